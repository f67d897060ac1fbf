/*
 * Describes a GraphQL mutation that takes two int variables, id and type, and parses the reply
 * into a status code and a status message. An instance is built from the constructor or builder()
 * and keeps its variables for life. The Apollo runtime reads queryDocument, variables and
 * operationId to send the request, and calls responseFieldMapper to parse the answer. Parsing runs
 * from DeductVallaToCreditDataMapper, which reads the one top-level object, down to
 * DeductVallaToCreditMapper, which reads its three fields by position. The value classes cache
 * toString and hashCode and can be written back out through their marshallers.
 */
package app.listing6;

import app.apollo.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.ByteString;

public final class DeductVallaToCreditMutation implements Mutation<DeductVallaToCreditMutation.DeductVallaToCreditData, DeductVallaToCreditMutation.DeductVallaToCreditData, DeductVallaToCreditMutation.DeductVallaToCreditVariables> {
    public static final String QUERY_DOCUMENT;
    public static final OperationName OPERATION_NAME;
    /**
     * Fixed at construction, and variables() hands out this same object.
     */
    private final DeductVallaToCreditMutation.DeductVallaToCreditVariables variables;

    /**
     * id and type are primitives, so no null check is made. Both go straight into the variables
     * object.
     */
    public DeductVallaToCreditMutation(int id, int type) {
        this.variables = new DeductVallaToCreditMutation.DeductVallaToCreditVariables(id, type);
    }

    /**
     * Returns a fresh builder. An id or type that is never set stays 0.
     */
    public static DeductVallaToCreditMutation.DeductVallaToCreditMutationBuilder builder() {
        return new DeductVallaToCreditMutation.DeductVallaToCreditMutationBuilder();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Passes this operation and both flags through to the library composer unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ResponseFieldMapper<DeductVallaToCreditData> responseFieldMapper() {
        // Returns a new data mapper on each call, and that mapper owns one
        // DeductVallaToCreditMapper.
        return new DeductVallaToCreditMutation.DeductVallaToCreditData.DeductVallaToCreditDataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public DeductVallaToCreditMutation.DeductVallaToCreditVariables variables() {
        return this.variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // A fixed literal, so editing QUERY_DOCUMENT does not change it.
        return "4f2073c49a58f967617d455feed9ad04ac8c70750b46ea478ef2d1c9d86240b7";
    }

    @Override
    public DeductVallaToCreditMutation.DeductVallaToCreditData wrapData(DeductVallaToCreditMutation.DeductVallaToCreditData data) {
        // The data and wrapped types are the same class, so the parsed data is returned unchanged.
        return data;
    }

    static {
        // $id feeds the argument listing. The key "id" in DeductVallaToCreditVariables and
        // the variableName "id" in DeductVallaToCreditData.FIELDS must stay in step with it.
        QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation deductVallaToCredit($id:Int!, $type: Int!) {\n  deductVallaToCredit(listing: $id, type: $type) {\n    __typename\n    statusCode\n    statusMessage\n  }\n}");
        // Its name matches the operation named inside QUERY_DOCUMENT.
        OPERATION_NAME = new OperationName() {
            @Override
            public String name() {
                return "deductVallaToCredit";
            }
        };
    }

    /**
     * Immutable result object. statusCode and statusMessage may be null, but __typename may not.
     */
    public static class DeductVallaToCredit {
        /**
         * Entries are used by position. Index 1 is the Integer statusCode: it is built with ResponseField.forInt,
         * read with readInt and written with writeInt. Indexes 0 and 2 are strings. Changing an entry's type
         * means changing all three call sites.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()), ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.emptyList())};
        final String typename;
        final Integer statusCode;
        final String statusMessage;
        /**
         * These are lazily filled caches. transient keeps them out of serialized form, and
         * volatile publishes them across threads.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public DeductVallaToCredit(String typename, Integer statusCode, String statusMessage) {
            // Only typename goes through Utils.checkNotNull; equals and hashCode dereference it without a null
            // test.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }

        public Integer getStatusCode() {
            return this.statusCode;
        }

        public String getStatusMessage() {
            return this.statusMessage;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes the values in FIELDS order, using the writer method that matches each entry's
            // type. A null statusCode is handed to writeInt as it is.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], DeductVallaToCredit.this.typename);
                    writer.writeInt(FIELDS[1], DeductVallaToCredit.this.statusCode);
                    writer.writeString(FIELDS[2], DeductVallaToCredit.this.statusMessage);
                }
            };
        }

        @Override
        public String toString() {
            // Built once from final fields, so the cached string stays correct. A null statusCode
            // or statusMessage prints as null.
            if (this.$toString == null) {
                this.$toString = "DeductVallaToCredit{__typename=" + this.typename + ", statusCode=" + this.statusCode + ", statusMessage=" + this.statusMessage + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof DeductVallaToCredit)) {
                return false;
            } else {
                DeductVallaToCreditMutation.DeductVallaToCredit that = (DeductVallaToCreditMutation.DeductVallaToCredit) o;
                // statusCode is a boxed Integer, so it is compared with equals rather than ==. Two
                // separately boxed values of 500 lie outside the Integer cache and can fail ==
                // while passing equals.
                return this.typename.equals(that.typename) && (this.statusCode == null ? that.statusCode == null : this.statusCode.equals(that.statusCode)) && (this.statusMessage == null ? that.statusMessage == null : this.statusMessage.equals(that.statusMessage));
            }
        }

        @Override
        public int hashCode() {
            // $hashCode is written before the flag, so a thread that sees the flag set also sees
            // the value.
            if (!this.$hashCodeMemoized) {
                // There are three rounds of multiplying by 1000003 and XORing. Integer.hashCode is
                // the int itself, so a statusCode of 200 contributes 200 in the second round, and
                // each null contributes 0.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.statusCode == null ? 0 : this.statusCode.hashCode();
                h *= 1000003;
                h ^= this.statusMessage == null ? 0 : this.statusMessage.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class DeductVallaToCreditMapper implements ResponseFieldMapper<DeductVallaToCredit> {
            public DeductVallaToCreditMapper() {
            }

            @Override
            public DeductVallaToCreditMutation.DeductVallaToCredit map(ResponseReader responseReader) {
                String __typename = responseReader.readString(DeductVallaToCredit.FIELDS[0]);
                // Kept boxed, so a null statusCode in the reply is held as null rather than 0.
                Integer statusCode = responseReader.readInt(DeductVallaToCredit.FIELDS[1]);
                String statusMessage = responseReader.readString(DeductVallaToCredit.FIELDS[2]);
                // The constructor throws if __typename came back null.
                return new DeductVallaToCredit(__typename, statusCode, statusMessage);
            }
        }
    }

    /**
     * Root of the parsed reply. It holds only the mutation's result object, which may be null.
     */
    public static class DeductVallaToCreditData implements Operation.Data {
        /**
         * Two arguments are defined: listing takes the variable id, and type takes the variable
         * type, matching deductVallaToCredit(listing: $id, type: $type). The object field itself
         * is optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("deductVallaToCredit", "deductVallaToCredit", (new UnmodifiableMapBuilder<String, Object>(2)).put("listing", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "id").build()).put("type", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "type").build()).build(), true, Collections.emptyList())};
        final DeductVallaToCreditMutation.DeductVallaToCredit deductVallaToCredit;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public DeductVallaToCreditData(DeductVallaToCreditMutation.DeductVallaToCredit deductVallaToCredit) {
            this.deductVallaToCredit = deductVallaToCredit;
        }

        public DeductVallaToCreditMutation.DeductVallaToCredit getDeductVallaToCredit() {
            return this.deductVallaToCredit;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null result is written as null without calling a nested marshaller.
                    writer.writeObject(FIELDS[0], DeductVallaToCreditData.this.deductVallaToCredit != null ? DeductVallaToCreditData.this.deductVallaToCredit.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{deductVallaToCredit=" + this.deductVallaToCredit + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof DeductVallaToCreditData)) {
                return false;
            } else {
                DeductVallaToCreditMutation.DeductVallaToCreditData that = (DeductVallaToCreditMutation.DeductVallaToCreditData) o;
                // Two instances are equal when both results are null or when the results are
                // equal.
                return this.deductVallaToCredit == null ? that.deductVallaToCredit == null : this.deductVallaToCredit.equals(that.deductVallaToCredit);
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // With no result object, h = 1 * 1000003 ^ 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= this.deductVallaToCredit == null ? 0 : this.deductVallaToCredit.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class DeductVallaToCreditDataMapper implements ResponseFieldMapper<DeductVallaToCreditData> {
            /**
             * A single child mapper, reused for every nested read.
             */
            final DeductVallaToCreditMutation.DeductVallaToCredit.DeductVallaToCreditMapper deductVallaToCreditFieldMapper = new DeductVallaToCreditMutation.DeductVallaToCredit.DeductVallaToCreditMapper();

            public DeductVallaToCreditDataMapper() {
            }

            @Override
            public DeductVallaToCreditMutation.DeductVallaToCreditData map(ResponseReader responseReader) {
                // readObject hands the callback a reader for the nested object, and the callback
                // delegates to the child mapper.
                DeductVallaToCreditMutation.DeductVallaToCredit deductVallaToCredit = responseReader.readObject(DeductVallaToCreditData.FIELDS[0], new ResponseReader.ObjectReader<DeductVallaToCredit>() {
                    @Override
                    public DeductVallaToCreditMutation.DeductVallaToCredit read(ResponseReader reader) {
                        return DeductVallaToCreditDataMapper.this.deductVallaToCreditFieldMapper.map(reader);
                    }
                });
                return new DeductVallaToCreditData(deductVallaToCredit);
            }
        }
    }

    /**
     * The variables are kept twice, as int fields for marshaller and in valueMap. Both use the
     * names id and type.
     */
    public static final class DeductVallaToCreditVariables extends Operation.Variables {
        /**
         * Insertion order gives the keys in the order id, then type.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final int id;
        private final int type;

        DeductVallaToCreditVariables(int id, int type) {
            this.id = id;
            this.type = type;
            // Keys must match $id and $type in QUERY_DOCUMENT and the names written in marshaller().
            this.valueMap.put("id", id);
            this.valueMap.put("type", type);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes id first and then type, the same order the constructor puts them into
                    // valueMap. Both are non-null Int in QUERY_DOCUMENT.
                    writer.writeInt("id", DeductVallaToCreditMutation.DeductVallaToCreditVariables.this.id);
                    writer.writeInt("type", DeductVallaToCreditMutation.DeductVallaToCreditVariables.this.type);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the map filled in the constructor.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static final class DeductVallaToCreditMutationBuilder {
        /**
         * Both stay 0 until set.
         */
        private int id;
        private int type;

        DeductVallaToCreditMutationBuilder() {
        }

        /**
         * Returns this for chaining, and a repeat call overwrites the earlier value.
         */
        public DeductVallaToCreditMutation.DeductVallaToCreditMutationBuilder setId(int id) {
            this.id = id;
            return this;
        }

        /**
         * Returns this for chaining, and a repeat call overwrites the earlier value.
         */
        public DeductVallaToCreditMutation.DeductVallaToCreditMutationBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public DeductVallaToCreditMutation build() {
            // Argument order matters here. Both arguments are int, so swapping them would still
            // compile but would send each value under the other's name.
            return new DeductVallaToCreditMutation(this.id, this.type);
        }
    }
}
