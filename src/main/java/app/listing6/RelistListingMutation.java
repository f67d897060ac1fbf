/*
 * Runs the relist mutation for a listing identified by an int id. A client builds it with that id,
 * asks it for a request body, and hands the response to its mapper. Mapping runs top-down:
 * RelistListingData.Mapper reads the optional relist object through RelistPayload.Mapper, which
 * reads each error with RelistError.Mapper and the nested data object with
 * RelistStatusData.Mapper. Each value class also has a marshaller that writes the same fields back
 * in the same order, so reading and writing stay symmetric. Every FIELDS array is accessed by
 * position and must follow the selection order in the query document.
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
import java.util.List;
import java.util.Map;
import okio.ByteString;

/**
 * The parsed data type and the wrapped result type are both RelistListingData, and the variables
 * type is RelistListingVariables.
 */
public final class RelistListingMutation implements Mutation<RelistListingMutation.RelistListingData, RelistListingMutation.RelistListingData, RelistListingMutation.RelistListingVariables> {
    /**
     * Selection text sent to the server, with whitespace collapsed by the minifier. Each selection
     * set lists its fields in the order the matching FIELDS array declares them, so adding or
     * moving a field here means changing that array, its marshaller and its mapper together.
     */
    public static final String document = QueryDocumentMinifier.minify(
            "mutation relistListing($id: Int!) {\n"
                    + "  relist(id: $id) {\n"
                    + "    __typename\n"
                    + "    statusCode\n"
                    + "    errors {\n"
                    + "      __typename\n"
                    + "      messages\n"
                    + "    }\n"
                    + "    statusMessage\n"
                    + "    data {\n"
                    + "      __typename\n"
                    + "      status\n"
                    + "      id\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");

    /**
     * Single shared name object, so every instance reports the same operation name whatever id it
     * carries.
     */
    public static final OperationName operation = new OperationName() {
        @Override public String name() {
            return "relistListing";
        }
    };

    /**
     * Set once in the constructor, so an instance always sends the id it was built with.
     */
    private final RelistListingVariables variables;

    /**
     * Wraps the id in a variables object once; no other per-instance state is kept.
     */
    public RelistListingMutation(int id) {
        variables = new RelistListingMutation.RelistListingVariables(id);
    }

    /**
     * Constant identifier returned for every instance; only the variables differ between requests.
     */
    @Override public String operationId() {
        return "3ea2e6ed5fb843408c827077ca8784215461add461967c324ddbd1db9ba942ad";
    }

    @Override public String queryDocument() {
        return document;
    }

    /**
     * Returns the argument unchanged, because the data type and the wrapped result type are the
     * same class here.
     */
    @Override public RelistListingMutation.RelistListingData wrapData(RelistListingMutation.RelistListingData data) {
        return data;
    }

    /**
     * Returns a new mapper on each call; the mapper holds only its child mapper and no
     * per-response state.
     */
    @Override public ResponseFieldMapper<RelistListingMutation.RelistListingData> responseFieldMapper() {
        return new RelistListingData.Mapper();
    }

    @Override public RelistListingMutation.RelistListingVariables variables() {
        return variables;
    }

    /**
     * Passes the two flags and the scalar adapters straight to the library composer together with
     * this operation. The composer gets the document, name, identifier and variables through the
     * methods above.
     */
    @Override public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                      ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override public OperationName name() {
        return operation;
    }

    public static RelistListingMutation.Builder builder() {
        return new RelistListingMutation.Builder();
    }
    /**
     * Mutable alternative to the constructor. The id starts at Java's default of 0, so build()
     * without setId produces a mutation for id 0.
     */
    public static final class Builder {
        private int id;

        Builder() {
        }

        public RelistListingMutation build() {
            return new RelistListingMutation(id);
        }

        /**
         * Returns the same builder so that calls can be chained before build().
         */
        public RelistListingMutation.Builder setId(int id) {
            this.id = id;
            return this;
        }
    }

    /**
     * Holds the single $id variable in two forms: a map for lookups and a marshaller for writing
     * the request.
     */
    public static final class RelistListingVariables extends Operation.Variables {
        /**
         * Insertion-ordered map that only the constructor fills. It is transient, so it is left
         * out of the serialized form.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final int id;

        RelistListingVariables(int id) {
            this.id = id;
            // The key matches the $id variable name declared in the document.
            valueMap.put("id", id);
        }

        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes from the int field, not from valueMap. The two agree only because the
                    // constructor sets both from the same argument.
                    writer.writeInt("id", id);
                }
            };
        }

        /**
         * Callers get a read-only view, and any attempt to change it throws
         * UnsupportedOperationException.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the response. It holds the relist payload, which may be null because its field is
     * declared optional.
     */
    public static class RelistListingData implements Operation.Data {
        /**
         * The argument map records that the relist field's id argument takes its value from the
         * $id variable rather than from a literal. The true flag marks the object as optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("relist", "relist", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id").build())
                        .build(), true, Collections.emptyList())};

        final RelistPayload relist;

        /**
         * Lazy caches for toString and hashCode. All fields are final, so a value computed once
         * stays correct for the life of the object.
         */
        private transient volatile String toStringCache;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeComputed;

        public RelistListingData(RelistPayload relist) {
            this.relist = relist;
        }

        public RelistPayload getRelist() {
            return this.relist;
        }

        @Override public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    // A null payload is written as a null object instead of calling a marshaller,
                    // which matches the optional field.
                    writer.writeObject(FIELDS[0], relist != null ? relist.marshaller() : null);
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = "Data{"
                        + "relist=" + relist
                        + "}";
            }
            return toStringCache;
        }

        @Override public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RelistListingMutation.RelistListingData) {
                RelistListingMutation.RelistListingData that = (RelistListingMutation.RelistListingData) obj;
                // Two roots are equal when both payloads are null or when RelistPayload.equals
                // says the payloads match.
                return (this.relist == null) ? (that.relist == null) : this.relist.equals(that.relist);
            }
            return false;
        }

        /**
         * Computes the hash once and then caches it. With relist null, h starts at 1, becomes
         * 1000003 after the multiply, and the XOR with 0 leaves 1000003.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (relist == null) ? 0 : relist.hashCode();
                // The value is stored before the flag is set. Both are volatile, so a thread that
                // sees the flag set also sees the stored value.
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<RelistListingMutation.RelistListingData> {
            /**
             * Created once per mapper and reused for every payload that mapper reads.
             */
            final RelistPayload.Mapper relistMapper = new RelistPayload.Mapper();

            @Override public RelistListingMutation.RelistListingData map(ResponseReader reader) {
                // The object callback delegates to the shared payload mapper. The result may be
                // null for this optional field, and it becomes the root's only value.
                final RelistPayload relist = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<RelistPayload>() {
                    @Override public RelistPayload read(ResponseReader reader) {
                        return relistMapper.map(reader);
                    }
                });
                return new RelistListingMutation.RelistListingData(relist);
            }
        }
    }

    /**
     * Outcome of the relist call: a status code and message, an optional list of errors, and an
     * optional data object about the listing.
     */
    public static class RelistPayload {
        /**
         * Only __typename is required; the other four entries are optional. The marshaller and the
         * mapper below use indices 0 to 4 directly, so the order here must not change.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()), ResponseField.forList("errors", "errors", null, true, Collections.emptyList()), ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.emptyList()), ResponseField.forObject("data", "data", null, true, Collections.emptyList())};

        final String typename;

        final Integer statusCode;

        final List<RelistError> errors;

        final String statusMessage;

        final RelistStatusData data;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeComputed;

        public RelistPayload(String typename, Integer statusCode, List<RelistError> errors, String statusMessage, RelistStatusData data) {
            // Rejects a missing __typename at construction; every other field may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.statusCode = statusCode;
            this.errors = errors;
            this.statusMessage = statusMessage;
            this.data = data;
        }

        public Integer getStatusCode() {
            return this.statusCode;
        }

        public String getStatusMessage() {
            return this.statusMessage;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], statusCode);
                    // Each error writes itself through its own marshaller, so the nested errors
                    // array keeps the objects in list order.
                    writer.writeList(FIELDS[2], errors, new ResponseWriter.ListWriter() {
                        @Override public void write(List items, ResponseWriter.ListItemWriter writer) {
                            for (RelistError item : (List<RelistError>) items) {
                                writer.writeObject(item.marshaller());
                            }
                        }
                    });
                    writer.writeString(FIELDS[3], statusMessage);
                    // A null data object is written as null rather than through a marshaller.
                    writer.writeObject(FIELDS[4], data != null ? data.marshaller() : null);
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = "Relist{"
                        + "__typename=" + typename + ", "
                        + "statusCode=" + statusCode + ", "
                        + "errors=" + errors + ", "
                        + "statusMessage=" + statusMessage + ", "
                        + "data=" + data
                        + "}";
            }
            return toStringCache;
        }

        @Override public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RelistPayload) {
                RelistPayload that = (RelistPayload) obj;
                // typename is compared directly because the constructor guarantees it is non-null.
                // Each nullable field counts as equal when both sides are null or when equals
                // holds.
                return (this.typename.equals(that.typename))
                        && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
                        && ((this.errors == null) ? (that.errors == null) : this.errors.equals(that.errors))
                        && ((this.statusMessage == null) ? (that.statusMessage == null) : this.statusMessage.equals(that.statusMessage))
                        && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
            }
            return false;
        }

        /**
         * Folds in each field with a multiply by 1000003 followed by an XOR, in the same order
         * that equals checks them. A null field contributes 0, and the result is cached after the
         * first call.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (statusCode == null) ? 0 : statusCode.hashCode();
                h *= 1000003;
                h ^= (errors == null) ? 0 : errors.hashCode();
                h *= 1000003;
                h ^= (statusMessage == null) ? 0 : statusMessage.hashCode();
                h *= 1000003;
                h ^= (data == null) ? 0 : data.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<RelistPayload> {
            /**
             * Both child mappers are built once per payload mapper and reused for every item they
             * read.
             */
            final RelistError.Mapper errorsMapper = new RelistError.Mapper();

            final RelistStatusData.Mapper dataMapper = new RelistStatusData.Mapper();

            /**
             * Reads the five fields in FIELDS order, so the values passed to the constructor line
             * up with its parameter list.
             */
            @Override public RelistPayload map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final Integer statusCode = reader.readInt(FIELDS[1]);
                // The list callback runs once per element and parses each element as an object
                // with the shared error mapper. For example, a list of two errors yields two
                // RelistError instances in response order.
                final List<RelistError> errors = reader.readList(FIELDS[2], new ResponseReader.ListReader<RelistError>() {
                    @Override public RelistError read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<RelistError>() {
                            @Override public RelistError read(ResponseReader reader) {
                                return errorsMapper.map(reader);
                            }
                        });
                    }
                });
                final String statusMessage = reader.readString(FIELDS[3]);
                // The nested object, when present, is parsed by the shared status data mapper.
                final RelistStatusData data = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<RelistStatusData>() {
                    @Override public RelistStatusData read(ResponseReader reader) {
                        return dataMapper.map(reader);
                    }
                });
                return new RelistPayload(__typename, statusCode, errors, statusMessage, data);
            }
        }
    }

    /**
     * State of the listing after relisting: its status text and id, both optional.
     */
    public static class RelistStatusData {
        /**
         * Positions 0, 1 and 2 correspond to __typename, status and id in the document. The
         * marshaller and the mapper refer to them by index.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("status", "status", null, true, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList())};

        final String typename;

        final String status;

        final Integer id;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeComputed;

        public RelistStatusData(String typename, String status, Integer id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.status = status;
            this.id = id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], status);
                    writer.writeInt(FIELDS[2], id);
                }
            };
        }

        /**
         * Description built on first use from the three final fields and reused afterwards.
         */
        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = "Data1{"
                        + "__typename=" + typename + ", "
                        + "status=" + status + ", "
                        + "id=" + id
                        + "}";
            }
            return toStringCache;
        }

        @Override public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RelistStatusData) {
                RelistStatusData that = (RelistStatusData) obj;
                // Follows the same null rules as the other value classes: typename is non-null,
                // while status and id match when both are null or when they are equal.
                return (this.typename.equals(that.typename))
                        && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
                        && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
            }
            return false;
        }

        /**
         * Mixes typename, status and id in that order with the 1000003 multiplier, using 0 for
         * null parts. The hash is computed only once.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (status == null) ? 0 : status.hashCode();
                h *= 1000003;
                h ^= (id == null) ? 0 : id.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        /**
         * Stateless. It reads the three fields in FIELDS order and leaves the constructor to
         * reject a missing __typename.
         */
        public static final class Mapper implements ResponseFieldMapper<RelistStatusData> {
            @Override public RelistStatusData map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String status = reader.readString(FIELDS[1]);
                final Integer id = reader.readInt(FIELDS[2]);
                return new RelistStatusData(__typename, status, id);
            }
        }
    }

    /**
     * One error entry from the payload, carrying a list of message strings that may be null.
     */
    public static class RelistError {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("messages", "messages", null, true, Collections.emptyList())};

        final String typename;

        final List<String> messages;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeComputed;

        public RelistError(String typename, List<String> messages) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.messages = messages;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Writes each message as a plain string list item, keeping the order of the
                    // list.
                    writer.writeList(FIELDS[1], messages, new ResponseWriter.ListWriter() {
                        @Override public void write(List items, ResponseWriter.ListItemWriter writer) {
                            for (String item : (List<String>) items) {
                                writer.writeString(item);
                            }
                        }
                    });
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = "Error{"
                        + "__typename=" + typename + ", "
                        + "messages=" + messages
                        + "}";
            }
            return toStringCache;
        }

        @Override public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RelistError) {
                RelistError that = (RelistError) obj;
                return (this.typename.equals(that.typename))
                        && ((this.messages == null) ? (that.messages == null) : this.messages.equals(that.messages));
            }
            return false;
        }

        /**
         * Combines typename and the messages list. List.hashCode depends on element order, so the
         * same messages in another order give a different hash, which is consistent with equals.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (messages == null) ? 0 : messages.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<RelistError> {
            @Override public RelistError map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Each list item is read as a single string, so the result keeps the order of the
                // messages in the response.
                final List<String> messages = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
                    @Override public String read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                return new RelistError(__typename, messages);
            }
        }
    }
}
