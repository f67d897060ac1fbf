/*
 * Defines one GraphQL query that fetches the rules for a single listing by integer id and turns
 * the JSON reply into three nested immutable value classes. A caller makes the query with the
 * constructor or the builder. The network layer then reads the document, name, operation id and
 * variables through prepareRequest and the getters. responseFieldMapper supplies the converter
 * chain for the reply, which runs from ListingRulesDataMapper to ListingRulesResultMapper to
 * ListingRulesMapper. Each value class has a static fields array that its mapper and its
 * marshaller both index by position, so reading and writing follow the same field order.
 */
package app.listing;

import okio.ByteString;
import api.Operation;
import com.apollographql.apollo.api.OperationName;
import api.QueryOperation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import support.core.Converter;
import support.core.FieldMarshaller;
import support.core.JsonWriter;
import support.core.OperationSerializer;
import support.core.Preconditions;
import support.core.Reader;
import support.core.Serializer;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import support.core.Writable;

public final class ListingRulesQuery implements QueryOperation<ListingRulesQuery.ListingRulesData, ListingRulesQuery.ListingRulesData, ListingRulesQuery.ListingRulesVariables> {
    /**
     * Built once, when the class is initialised. The names in its selection set line up with the
     * ResponseField arrays of ListingRulesResult and ListingRules. The argument name listingId
     * matches the key in ListingRulesData.fields.
     */
    public static final String queryDocument = support.core.Strings.collapseWhitespace("query getListingRules($id: Int!) {\n  getListingRules(listingId: $id) {\n    __typename\n    statusCode\n    data {\n      __typename\n      requiredPhotos\n      publicationFees\n    }\n  }\n}");
    /**
     * One shared anonymous instance, so name() returns the same object for every query. Its value
     * matches the operation name written in queryDocument.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "getListingRules";
        }
    };
    /**
     * The only input to the query; it is set once in the constructor and never replaced.
     */
    private final ListingRulesVariables variables;

    public ListingRulesQuery(int id) {
        this.variables = new ListingRulesVariables( id);
    }

    /**
     * An alternative to the constructor. An id that is never set on the builder stays at the int
     * default, so builder().build() queries listing 0.
     */
    public static ListingRulesBuilder builder() {
        return new ListingRulesBuilder();
    }

    @Override
    public ByteString prepareRequest(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The whole operation is passed, not just its variables, so the serializer can reach the
        // document, name, id and variables through the getters below. The two flags are forwarded
        // unchanged.
        return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Converter<ListingRulesData> responseFieldMapper() {
        // Returns a new mapper on each call. Each mapper builds its own nested
        // ListingRulesResultMapper, so mappers share no state across responses.
        return new ListingRulesData.ListingRulesDataMapper();
    }

    @Override
    public String getQueryDocument() {
        return queryDocument;
    }

    @Override
    public ListingRulesVariables getVariables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public String getOperationId() {
        // A fixed identifier string for this operation, returned unchanged on every call whatever
        // the id variable holds.
        return "27a95f1f38387060df609cb14d3bdca9b87d7cb43f2e99b7f7d70d272072f781";
    }

    @Override
    public ListingRulesData mapData(ListingRulesData data) {
        return data;
    }

    /**
     * Each setter returns this, so calls chain. For example, builder().setId(42).build() yields a
     * query whose variables hold id 42.
     */
    public static final class ListingRulesBuilder {
        private int id;

        ListingRulesBuilder() {
        }

        public ListingRulesBuilder setId(int id) {
            this.id = id;
            return this;
        }


        public ListingRulesQuery build() {

            return new ListingRulesQuery(id);
        }


    }

    /**
     * Keeps the id twice: in the field that marshaller() writes and in the map entry that
     * valueMap() returns. Both are set in the constructor from the same argument, so they agree.
     */
    public static final class ListingRulesVariables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps insertion order, so valueMap lists variables in the order the
         * constructor adds them. transient leaves the map out of Java serialization.
         */
        private final transient Map<String, Object> variableValues = new LinkedHashMap<>();
        private final int id;

        ListingRulesVariables(int id) {
            this.id = id;
            this.variableValues.put("id", id);

        }

        @Override
        public Writable marshaller() {
            // Writes the id as a JSON integer under the key id, matching the $id variable declared
            // in queryDocument.
            return new Writable() {
                @Override
                public void write(JsonWriter writer) throws IOException {
                    writer.writeInt("id", id);


                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Each call wraps the same backing map in a fresh read-only view, so callers cannot
            // add or remove variables through it.
            return (java.util.Collections.unmodifiableMap( variableValues));

        }
    }

    /**
     * Root of the decoded response, holding the single getListingRules object. That object may be
     * null; marshaller, equals, hashCode and toString all handle that case.
     */
    public static class ListingRulesData implements Operation.Data {

        /**
         * The argument map describes listingId as a reference to the variable named id, not a
         * literal value. The true argument marks the field as optional, which matches the null
         * handling in this class.
         */
        static final ResponseField[] fields = {
                ResponseField.forObject("getListingRules", "getListingRules", new UnmodifiableMapBuilder<String, java.lang.Object>(1)
                        .put("listingId", new UnmodifiableMapBuilder<String, java.lang.Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), true, java.util.Collections.emptyList())
        };
        final ListingRulesResult listingRulesResult;
        /**
         * The three cache fields are volatile, so a value computed by one thread is visible to
         * others. A race only makes two threads compute and store the same result.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;


        public ListingRulesData(ListingRulesResult listingRulesResult) {
            this.listingRulesResult = listingRulesResult;
        }

        @Override
        public FieldMarshaller marshaller() {

            return new FieldMarshaller() {
                @Override
                public void handle(Serializer writer) {
                    // Passes null instead of a marshaller when the result is absent, so the writer
                    // gets a null field rather than an object.
                    writer.writeObject(fields[0], listingRulesResult != null ? listingRulesResult.responseFieldMarshaller() : null);
                }
            };
        }

        public ListingRulesResult getListingRulesResult() {
            return listingRulesResult;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof ListingRulesData) {
                ListingRulesData that = (ListingRulesData) obj;
                // Two instances are equal when both results are null or when the results are equal
                // by value.
                return (this.listingRulesResult == null) ? (that.listingRulesResult == null) : this.listingRulesResult.equals(that.listingRulesResult);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Uses a separate flag instead of a zero check, so a hash that happens to be 0 is
            // still cached. With a null result the value is 1 * 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (listingRulesResult == null) ? 0 : listingRulesResult.hashCode();

                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Built on the first call. Later calls return the same string, which reflects the
                // final fields.
                cachedToString = "Data{"
                        + "getListingRules=" + listingRulesResult
                        + "}";
            }
            return cachedToString;
        }

        public static final class ListingRulesDataMapper implements Converter<ListingRulesData> {
            /**
             * Created with the data mapper and reused for every response that mapper converts.
             */
            final ListingRulesResult.ListingRulesResultMapper listingRulesResultMapper = new ListingRulesResult.ListingRulesResultMapper();

            @Override
            public ListingRulesData convert(Reader reader) {
                // The decoder hands the nested object's reader to listingRulesResultMapper, so
                // decoding descends one level per mapper.
                final ListingRulesResult listingRulesResult = reader.readObject(fields[0], new Reader.ObjectDecoder<ListingRulesResult>() {
                    @Override
                    public ListingRulesResult decode(Reader reader) {
                        return listingRulesResultMapper.convert(reader);
                    }
                });
                return new ListingRulesData(listingRulesResult);
            }
        }
    }

    /**
     * The object returned by the getListingRules field: a status code plus an optional data object
     * holding the actual rules.
     */
    public static class ListingRulesResult {
        /**
         * Order matters. ListingRulesResultMapper reads fields[0..2] by position and
         * responseFieldMarshaller writes them by position, so reordering this array without
         * updating both breaks decoding. __typename is the only entry not marked optional.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forInt("statusCode", "statusCode", null, true, java.util.Collections.emptyList()),
                ResponseField.forObject("data", "data", null, true, java.util.Collections.emptyList())
        };

        public ListingRulesResult(String typename, Integer statusCode, ListingRules data) {
            // typename goes through Preconditions.requireNonNullWithMessage. This is why equals
            // and hashCode call typename.equals and typename.hashCode without their own null
            // check.
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.statusCode = statusCode;
            this.data = data;
        }

        final String typename;
        /**
         * Boxed, so an absent status code stays null instead of becoming 0.
         */
        final Integer statusCode;
        final ListingRules data;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public ListingRules getData() {
            return this.data;
        }

        public FieldMarshaller responseFieldMarshaller() {
            return new FieldMarshaller() {
                @Override
                public void handle(Serializer writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeInt(fields[1], statusCode);
                    // Writes null for an absent data object instead of calling a marshaller on it.
                    writer.writeObject(fields[2], data != null ? data.responseFieldMarshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof ListingRulesResult) {
                ListingRulesResult that = (ListingRulesResult) obj;
                // Compares typename, statusCode and data in turn, treating two nulls as equal, and
                // stops at the first mismatch.
                return this.typename.equals(that.typename)
                        && ((this.statusCode == null) ? that.statusCode == null : this.statusCode.equals(that.statusCode))
                        && ((this.data == null) ? that.data == null : this.data.equals(that.data))
                        ;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds each field in the same order as equals: multiply by 1000003, then XOR in the
            // field hash, using 0 for null. For example, with typename "a" (hash 97), the first
            // step gives 1000003 ^ 97 = 999970 before the next multiply.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (statusCode == null) ? 0 : statusCode.hashCode();
                h *= 1000003;
                h ^= (data == null) ? 0 : data.hashCode();

                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The label is GetListingRules rather than the class name, which matters when
                // searching logs.
                cachedToString = "GetListingRules{"
                        + "__typename=" + typename + ", "
                        + "statusCode=" + statusCode + ", "
                        + "data=" + data
                        + "}";
            }
            return cachedToString;
        }

        public static final class ListingRulesResultMapper implements Converter<ListingRulesResult> {
            final ListingRules.ListingRulesMapper listingRulesMapper = new ListingRules.ListingRulesMapper();

            @Override
            public ListingRulesResult convert(Reader reader) {
                // Reads the fields in the same index order as the fields array. A null __typename
                // from the reader is rejected by the constructor.
                final String __typename = reader.readString(fields[0]);
                final Integer statusCode = reader.readInt(fields[1]);
                final ListingRules data = reader.readObject(fields[2], new Reader.ObjectDecoder<ListingRules>() {
                    @Override
                    public ListingRules decode(Reader reader) {
                        return listingRulesMapper.convert(reader);
                    }
                });
                return new ListingRulesResult(__typename, statusCode, data);
            }
        }
    }

    /**
     * The innermost object: the number of required photos and the publication fee, both optional.
     */
    public static class ListingRules {
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forInt("requiredPhotos", "requiredPhotos", null, true, java.util.Collections.emptyList()),
                ResponseField.forDouble("publicationFees", "publicationFees", null, true, java.util.Collections.emptyList())
        };

        public ListingRules(String typename, Integer requiredPhotos, Double publicationFees) {
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.requiredPhotos = requiredPhotos;
            this.publicationFees = publicationFees;
        }

        final String typename;
        final Integer requiredPhotos;
        /**
         * Boxed like requiredPhotos, so a missing value can stay null. Fee amounts are held as
         * binary floating point.
         */
        final Double publicationFees;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Integer getRequiredPhotos() {
            return this.requiredPhotos;
        }

        public Double getPublicationFees() {
            return this.publicationFees;
        }

        public FieldMarshaller responseFieldMarshaller() {
            return new FieldMarshaller() {
                @Override
                public void handle(Serializer writer) {
                    // Writes the fields in the same order in which ListingRulesMapper reads them.
                    writer.writeString(fields[0], typename);
                    writer.writeInt(fields[1], requiredPhotos);
                    writer.writeDouble(fields[2], publicationFees);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof ListingRules) {
                ListingRules that = (ListingRules) obj;
                return this.typename.equals(that.typename)
                        && ((this.requiredPhotos == null) ? that.requiredPhotos == null : this.requiredPhotos.equals(that.requiredPhotos))
                        && ((this.publicationFees == null) ? that.publicationFees == null : this.publicationFees.equals(that.publicationFees))
                        ;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (requiredPhotos == null) ? 0 : requiredPhotos.hashCode();
                h *= 1000003;
                h ^= (publicationFees == null) ? 0 : publicationFees.hashCode();

                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Log output labels this object Data1, not ListingRules.
                cachedToString = "Data1{"
                        + "__typename=" + typename + ", "
                        + "requiredPhotos=" + requiredPhotos + ", "
                        + "publicationFees=" + publicationFees
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Holds no state, so one instance can convert any number of responses.
         */
        public static final class ListingRulesMapper implements Converter<ListingRules> {
            @Override
            public ListingRules convert(Reader reader) {
                final String __typename = reader.readString(fields[0]);
                final Integer requiredPhotos = reader.readInt(fields[1]);
                final Double publicationFees = reader.readDouble(fields[2]);
                return new ListingRules(__typename, requiredPhotos, publicationFees);
            }
        }
    }

}
