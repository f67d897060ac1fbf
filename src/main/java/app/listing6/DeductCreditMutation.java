/*
 * Describes one GraphQL mutation for an Apollo client. It holds a single int variable and supplies
 * the minified query text, the operation name and a fixed id, then turns the reply into typed
 * objects. Callers build an instance with the constructor or builder(). The library reads
 * queryDocument, variables and operationId to send the request, and calls responseFieldMapper to
 * parse the answer. Parsing runs from DeductCreditDataMapper, which reads the one top-level
 * object, down to DeductCreditMapper, which fills a DeductCredit. Each value class can be written
 * back through its marshaller, and the response types are immutable and cache toString and
 * hashCode.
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

public final class DeductCreditMutation implements Mutation<DeductCreditMutation.DeductCreditData, DeductCreditMutation.DeductCreditData, DeductCreditMutation.DeductCreditVariables> {
    /**
     * Assigned once in the static block below, and queryDocument returns this same string for
     * every instance.
     */
    public static final String QUERY_DOCUMENT;
    public static final OperationName OPERATION_NAME;
    /**
     * Set once in the constructor and returned as it is by variables(). The instance holds no
     * other state.
     */
    private final DeductCreditMutation.DeductCreditVariables variables;

    public DeductCreditMutation(int listingId) {
        this.variables = new DeductCreditMutation.DeductCreditVariables(listingId);
    }

    /**
     * Returns a fresh builder. If setListingId is never called, the int default means build sends
     * listingId 0.
     */
    public static DeductCreditMutation.DeductCreditMutationBuilder builder() {
        return new DeductCreditMutation.DeductCreditMutationBuilder();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ResponseFieldMapper<DeductCreditData> responseFieldMapper() {
        // Returns a new mapper on each call. That mapper starts at the top-level data object and
        // owns the nested mapper.
        return new DeductCreditMutation.DeductCreditData.DeductCreditDataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public DeductCreditMutation.DeductCreditVariables variables() {
        return this.variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // A fixed string literal, so it does not change when QUERY_DOCUMENT is edited.
        return "4bd3a4668e1650f57d0b140462dbe74c897893db36e1807c79848ce3a5be5706";
    }

    @Override
    public DeductCreditMutation.DeductCreditData wrapData(DeductCreditMutation.DeductCreditData data) {
        // The data type and the wrapped type are the same class here, so the parsed data is
        // returned unchanged.
        return data;
    }

    static {
        // The minifier strips the newlines and indentation from the literal. The variable
        // $listingId is passed as the field argument id, and the selected names __typename,
        // message and status must match DeductCredit.FIELDS.
        QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation deductCredit($listingId: Int!) {\n  deductCredit(id: $listingId) {\n    __typename\n    message\n    status\n  }\n}");
        // An anonymous OperationName whose name matches the operation name written inside
        // QUERY_DOCUMENT.
        OPERATION_NAME = new OperationName() {
            @Override
            public String name() {
                return "deductCredit";
            }
        };
    }

    /**
     * Holds the selected fields of the mutation result. Every field is final, so the cached
     * toString and hashCode never go stale.
     */
    public static class DeductCredit {
        /**
         * Entries are used by position: marshaller and DeductCreditMapper both address them as 0,
         * 1 and 2. __typename is marked non-optional, while message and status are optional and
         * may be null.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("message", "message", null, true, Collections.emptyList()), ResponseField.forString("status", "status", null, true, Collections.emptyList())};
        final String typename;
        final String message;
        final String status;
        /**
         * These are caches for toString and hashCode. transient keeps them out of serialized form,
         * and volatile lets a cached value written by one thread be seen by others.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public DeductCredit(String typename, String message, String status) {
            // Only typename goes through Utils.checkNotNull. equals and hashCode call methods on typename
            // without a null test, so they rely on it being non-null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.message = message;
            this.status = status;
        }

        public String getMessage() {
            return this.message;
        }

        public String getStatus() {
            return this.status;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes the three values in FIELDS order with the same names the mapper reads, so a
            // parsed object can be written back out.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], DeductCredit.this.typename);
                    writer.writeString(FIELDS[1], DeductCredit.this.message);
                    writer.writeString(FIELDS[2], DeductCredit.this.status);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call. Two threads may both build it, but the results are equal
            // because every input is final. A null message or status prints as null.
            if (this.$toString == null) {
                this.$toString = "DeductCredit{__typename=" + this.typename + ", message=" + this.message + ", status=" + this.status + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof DeductCredit)) {
                return false;
            } else {
                DeductCreditMutation.DeductCredit that = (DeductCreditMutation.DeductCredit) o;
                // typename is compared without a null test because the constructor rejects null.
                // message and status count as equal when both are null.
                return this.typename.equals(that.typename) && (this.message == null ? that.message == null : this.message.equals(that.message)) && (this.status == null ? that.status == null : this.status.equals(that.status));
            }
        }

        @Override
        public int hashCode() {
            // $hashCode is stored before the flag is set, so a thread that reads the flag as true
            // also sees the stored value.
            if (!this.$hashCodeMemoized) {
                // Each round multiplies by 1000003 and XORs in one field hash, with null counting
                // as 0, so the result depends on field order. With typename hash t and both others
                // null, h = ((1000003 ^ t) * 1000003) * 1000003, and int overflow wraps.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.message == null ? 0 : this.message.hashCode();
                h *= 1000003;
                h ^= this.status == null ? 0 : this.status.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class DeductCreditMapper implements ResponseFieldMapper<DeductCredit> {
            public DeductCreditMapper() {
            }

            @Override
            public DeductCreditMutation.DeductCredit map(ResponseReader responseReader) {
                // Reads follow FIELDS order, using the same reader call readString for all three string
                // fields.
                String __typename = responseReader.readString(DeductCredit.FIELDS[0]);
                String message = responseReader.readString(DeductCredit.FIELDS[1]);
                String status = responseReader.readString(DeductCredit.FIELDS[2]);
                // A null __typename read here makes the constructor throw. A null message or
                // status passes through.
                return new DeductCredit(__typename, message, status);
            }
        }
    }

    /**
     * Root of the parsed reply. Its only field is the mutation's result object, which may be null.
     */
    public static class DeductCreditData implements Operation.Data {
        /**
         * A single optional object field. Its argument map ties the GraphQL argument id to the
         * variable listingId, mirroring deductCredit(id: $listingId) in QUERY_DOCUMENT.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("deductCredit", "deductCredit", (new UnmodifiableMapBuilder<String, Object>(1)).put("id", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "listingId").build()).build(), true, Collections.emptyList())};
        final DeductCreditMutation.DeductCredit deductCredit;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public DeductCreditData(DeductCreditMutation.DeductCredit deductCredit) {
            this.deductCredit = deductCredit;
        }

        public DeductCreditMutation.DeductCredit getDeductCredit() {
            return this.deductCredit;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // When the result object is null, null is written in place of a nested
                    // marshaller, so no nested fields are written.
                    writer.writeObject(FIELDS[0], DeductCreditData.this.deductCredit != null ? DeductCreditData.this.deductCredit.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{deductCredit=" + this.deductCredit + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof DeductCreditData)) {
                return false;
            } else {
                DeductCreditMutation.DeductCreditData that = (DeductCreditMutation.DeductCreditData) o;
                // Two instances are equal when both results are null or when the results are equal
                // field by field.
                return this.deductCredit == null ? that.deductCredit == null : this.deductCredit.equals(that.deductCredit);
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // With a null result there is one round: h = 1 * 1000003 ^ 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= this.deductCredit == null ? 0 : this.deductCredit.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class DeductCreditDataMapper implements ResponseFieldMapper<DeductCreditData> {
            /**
             * One child mapper per data mapper, reused for every nested read.
             */
            final DeductCreditMutation.DeductCredit.DeductCreditMapper deductCreditFieldMapper = new DeductCreditMutation.DeductCredit.DeductCreditMapper();

            public DeductCreditDataMapper() {
            }

            @Override
            public DeductCreditMutation.DeductCreditData map(ResponseReader responseReader) {
                // readObject hands the callback a reader for the nested object, and the callback
                // delegates to the child mapper.
                DeductCreditMutation.DeductCredit deductCredit = responseReader.readObject(DeductCreditData.FIELDS[0], new ResponseReader.ObjectReader<DeductCredit>() {
                    @Override
                    public DeductCreditMutation.DeductCredit read(ResponseReader reader) {
                        return DeductCreditDataMapper.this.deductCreditFieldMapper.map(reader);
                    }
                });
                return new DeductCreditData(deductCredit);
            }
        }
    }

    /**
     * Holds the variable both as an int field, written by marshaller, and in valueMap. The two
     * must carry the same name and value.
     */
    public static final class DeductCreditVariables extends Operation.Variables {
        /**
         * LinkedHashMap keeps keys in insertion order, and transient leaves the map out of
         * serialized form.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final int listingId;

        DeductCreditVariables(int listingId) {
            this.listingId = listingId;
            // Key must match $listingId in QUERY_DOCUMENT and the name written in marshaller().
            this.valueMap.put("listingId", listingId);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as an Int, matching the non-null $listingId: Int! in QUERY_DOCUMENT.
                    writer.writeInt("listingId", DeductCreditMutation.DeductCreditVariables.this.listingId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add or change variables. The map itself
            // is filled only in the constructor.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static final class DeductCreditMutationBuilder {
        /**
         * Stays 0 until setListingId is called.
         */
        private int listingId;

        DeductCreditMutationBuilder() {
        }

        /**
         * Returns this so calls can be chained before build. Calling it again overwrites the
         * earlier value.
         */
        public DeductCreditMutation.DeductCreditMutationBuilder setListingId(int listingId) {
            this.listingId = listingId;
            return this;
        }

        public DeductCreditMutation build() {
            return new DeductCreditMutation(this.listingId);
        }
    }
}
