/*
 * Builds and parses a GraphQL mutation that sends an optional list of integer listing ids to the
 * server's createImpression field and reads back a type name, a status code and a status message.
 * The builder or constructor wraps the ids in an Input, and CreateImpressionVariables turns that
 * Input into both a name-to-value map and a marshaller that writes the request variables.
 * composeRequestBody hands this operation to Apollo's request composer, which draws on the query
 * document, the operation id and those variables. On the way back, CreateImpressionDataMapper
 * reads the single top-level object and delegates to CreateImpressionMapper. Both response classes
 * are immutable value objects whose hash code and string form are computed lazily and cached.
 */
package app.compound;

import app.apollo.Mutation;
import com.apollographql.apollo.api.Input;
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
import java.util.List;
import java.util.Map;
import okio.ByteString;

public final class CreateImpressionMutation implements Mutation<CreateImpressionMutation.CreateImpressionData, CreateImpressionMutation.CreateImpressionData, CreateImpressionMutation.CreateImpressionVariables> {
    /**
     * The selection set here (__typename, statusCode, statusMessage) must stay in step with
     * CreateImpression.FIELDS, because the mapper reads fields by those response names.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation createImpression($listingsIds: [Int!]) {\n  createImpression(listingsIds: $listingsIds) {\n    __typename\n    statusCode\n    statusMessage\n  }\n}");
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "createImpression";
        }
    };
    private final CreateImpressionVariables variables;

    /**
     * The Input wrapper itself must not be null; an unset value is expressed as Input.absent(),
     * not as null, so the variables can tell "not sent" apart from "sent as null".
     */
    public CreateImpressionMutation(Input<List<Integer>> listingsIds) {
        Utils.checkNotNull(listingsIds, "listingsIds == null");
        variables = new CreateImpressionVariables(listingsIds);
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The two flags are passed straight through to the shared composer, which decides from
        // them whether the body carries the query text, the persisted-query id, or both.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Constant identifier for this operation, which the composer can use when automatic
        // persisted queries are enabled.
        return "5b35830b700f41b83657a6a12c555e58d1cbcab6d932219e3ef88c2334988348";
    }

    @Override
    public CreateImpressionData wrapData(CreateImpressionData createImpressionData) {
        // Data and its wrapped form are the same type here, so the parsed object is returned
        // unchanged.
        return createImpressionData;
    }

    @Override
    public ResponseFieldMapper<CreateImpressionData> responseFieldMapper() {
        // A fresh mapper is built on every call; the mapper holds no per-response state, so the
        // instances are interchangeable.
        return new CreateImpressionData.CreateImpressionDataMapper();
    }

    @Override
    public CreateImpressionVariables variables() {
        return variables;
    }

    public static class CreateImpressionData implements Operation.Data {
        /**
         * One nullable object field; the argument map tells the library that the listingsIds
         * argument takes its value from the variable of the same name rather than from a literal.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("createImpression", "createImpression", new UnmodifiableMapBuilder<String, Object>(1).put("listingsIds", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "listingsIds").build()).build(), true, Collections.emptyList())
        };
        final CreateImpression createImpression;
        /**
         * These caches are transient, so they are not serialized, and volatile, so other threads
         * see the stored values; two threads may race and compute the same value twice, which
         * gives an identical result because the fields are final.
         */
        private transient volatile boolean hashCodeComputed;
        private transient volatile int memoizedHashCode;
        private transient volatile String memoizedToString;

        public CreateImpressionData(CreateImpression createImpression) {
            this.createImpression = createImpression;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField responseField = FIELDS[0];
                    CreateImpression createImpression = CreateImpressionData.this.createImpression;
                    // A missing createImpression object is written as an explicit null, not
                    // skipped.
                    writer.writeObject(responseField, createImpression != null ? createImpression.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof CreateImpressionData) {
                CreateImpressionData createImpressionData = (CreateImpressionData) other;
                CreateImpression createImpression2 = this.createImpression;
                CreateImpression createImpression3 = createImpressionData.createImpression;
                // Null-safe comparison: two Data objects that both lack createImpression are
                // equal.
                return createImpression2 == null ? createImpression3 == null : createImpression2.equals(createImpression3);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                CreateImpression createImpression2 = this.createImpression;
                // With a null createImpression the result is 1000003 ^ 0 = 1000003; otherwise the
                // nested hash is XOR-ed with 1000003.
                this.memoizedHashCode = 1000003 ^ (createImpression2 == null ? 0 : createImpression2.hashCode());
                this.hashCodeComputed = true;
            }
            return this.memoizedHashCode;
        }

        @Override
        public String toString() {
            if (this.memoizedToString == null) {
                // Caching is valid only because createImpression is final and CreateImpression is
                // itself immutable.
                this.memoizedToString = "Data{createImpression=" + this.createImpression + "}";
            }
            return this.memoizedToString;
        }

        public static final class CreateImpressionDataMapper implements ResponseFieldMapper<CreateImpressionData> {
            final CreateImpression.CreateImpressionMapper createImpressionMapper = new CreateImpression.CreateImpressionMapper();

            @Override
            public CreateImpressionData map(ResponseReader responseReader) {
                // The anonymous ObjectReader only forwards to the shared nested mapper, which
                // reads the object's own fields from the sub-reader it is given.
                return new CreateImpressionData(responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreateImpression>() {
                    @Override
                    public CreateImpression read(ResponseReader reader) {
                        return CreateImpressionDataMapper.this.createImpressionMapper.map(reader);
                    }
                }));
            }
        }
    }

    public static class CreateImpression {
        /**
         * Indexes matter: the marshaller and the mapper both address fields as FIELDS[0..2]. Only
         * __typename is marked non-optional (the false flag); statusCode and statusMessage may be
         * null.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()), ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.emptyList())};
        final Integer statusCode;
        final String statusMessage;
        final String typename;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int memoizedHashCode;
        private transient volatile String memoizedToString;

        public CreateImpression(String typename, Integer statusCode, String statusMessage) {
            // A response without __typename fails here with an exception from checkNotNull, so
            // mapping cannot yield an object with a null type name.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Fields are written in FIELDS order, mirroring the order the mapper reads
                    // them.
                    writer.writeString(FIELDS[0], CreateImpression.this.typename);
                    writer.writeInt(FIELDS[1], CreateImpression.this.statusCode);
                    writer.writeString(FIELDS[2], CreateImpression.this.statusMessage);
                }
            };
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof CreateImpression) {
                CreateImpression createImpression = (CreateImpression) other;
                // typename is compared without a null check because the constructor guarantees it
                // is non-null; statusCode and statusMessage are compared null-safely below.
                if (this.typename.equals(createImpression.typename)) {
                    Integer thisStatusCode = this.statusCode;
                    if (thisStatusCode == null ? createImpression.statusCode == null : thisStatusCode.equals(createImpression.statusCode)) {
                        String thisStatusMessage = this.statusMessage;
                        String thatStatusMessage = createImpression.statusMessage;
                        return thisStatusMessage == null ? thatStatusMessage == null : thisStatusMessage.equals(thatStatusMessage);
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Each field is folded in turn as (h ^ fieldHash) * 1000003, and the last one is
                // XOR-ed without a final multiply. For example, with both status fields null the
                // result is ((typename.hashCode() ^ 1000003) * 1000003) * 1000003, since each null
                // adds 0.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer thisStatusCode = this.statusCode;
                int hashCode2 = (hashCode ^ (thisStatusCode == null ? 0 : thisStatusCode.hashCode())) * 1000003;
                String thisStatusMessage = this.statusMessage;
                this.memoizedHashCode = hashCode2 ^ (thisStatusMessage != null ? thisStatusMessage.hashCode() : 0);
                this.hashCodeComputed = true;
            }
            return this.memoizedHashCode;
        }

        @Override
        public String toString() {
            if (this.memoizedToString == null) {
                this.memoizedToString = "CreateImpression{__typename=" + this.typename + ", statusCode=" + this.statusCode + ", statusMessage=" + this.statusMessage + "}";
            }
            return this.memoizedToString;
        }

        public static final class CreateImpressionMapper implements ResponseFieldMapper<CreateImpression> {
            @Override
            public CreateImpression map(ResponseReader responseReader) {
                // readInt returns a boxed Integer, so a null statusCode in the response stays null
                // instead of becoming 0.
                return new CreateImpression(responseReader.readString(FIELDS[0]), responseReader.readInt(FIELDS[1]), responseReader.readString(FIELDS[2]));
            }
        }
    }

    public static final class CreateImpressionVariables extends Operation.Variables {
        /**
         * Kept alongside variablesMap because the marshaller needs the defined flag, which the map
         * alone cannot express.
         */
        private final Input<List<Integer>> listingsIds;
        /**
         * Transient, so it is left out of serialization; valueMap exposes it only through a
         * read-only view.
         */
        private final transient Map<String, Object> variablesMap;

        CreateImpressionVariables(Input<List<Integer>> input) {
            // LinkedHashMap keeps the variables in insertion order for valueMap().
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            this.variablesMap = linkedHashMap;
            this.listingsIds = input;
            // Only a defined input is sent as a variable
            if (input.defined) {
                // A defined Input whose value is null still adds the key, with a null value, so
                // the map has it even though the value is empty.
                linkedHashMap.put("listingsIds", input.value);
            }
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter jsonWriter) throws IOException {
                    // When the defined flag is set but the list is null, the key is still written, with
                    // a null list writer. This case is therefore sent differently from an unset
                    // value, which writes no key.
                    InputFieldWriter.ListWriter listWriter = null;
                    if (CreateImpressionVariables.this.listingsIds.defined) {
                        if (CreateImpressionVariables.this.listingsIds.value != null) {
                            listWriter = new InputFieldWriter.ListWriter() {
                                @Override
                                public void write(InputFieldWriter.ListItemWriter valueWriter) throws IOException {
                                    // The double cast goes through the raw List type to reach the
                                    // element type; each id is written in list order with
                                    // writeInt.
                                    for (Integer listingId : (List<Integer>) (List) CreateImpressionVariables.this.listingsIds.value) {
                                        valueWriter.writeInt(listingId);
                                    }
                                }
                            };
                        }
                        // Reached only for a defined Input; an absent Input skips this call, so
                        // the request carries no listingsIds entry at all.
                        jsonWriter.writeList("listingsIds", listWriter);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // The backing map is filled only in the constructor, so this read-only view reflects a
            // fixed set of variables.
            return Collections.unmodifiableMap(this.variablesMap);
        }
    }

    public static CreateImpressionBuilder builder() {
        return new CreateImpressionBuilder();
    }

    public static final class CreateImpressionBuilder {
        /**
         * Starts as absent, so calling build() without listingsIds(...) produces a mutation that
         * sends no listingsIds variable.
         */
        private Input<List<Integer>> listingsIds = Input.absent();

        CreateImpressionBuilder() {
        }

        public CreateImpressionBuilder listingsIds(List<Integer> list) {
            // fromNullable turns even a null list into a defined Input, so passing null here
            // differs from never calling this method.
            this.listingsIds = Input.fromNullable(list);
            return this;
        }

        public CreateImpressionMutation build() {
            // Each call creates a new mutation from the builder's current Input, so the builder
            // can be adjusted and built again.
            return new CreateImpressionMutation(this.listingsIds);
        }
    }
}
