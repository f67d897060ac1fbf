/*
 * Builds a GraphQL mutation that submits a lead for a set of companies and reads back a status
 * result with an optional list of errors. Callers assemble the arguments through the constructor
 * or through Builder, which both null-check the required values before handing them to Variables.
 * Variables holds the arguments both as a name-to-value map and as a marshaller that writes them
 * as request inputs. The Apollo runtime composes the request from the minified document, the
 * operation id and those variables. It then parses the response through Data3.DataMapper, which
 * delegates the nested result to GenerateTopSellerLeadMapper and each error entry to ErrorMapper.
 */
package app.compound;

import app.listing7.ContactAction;
import app.listing7.ContactRequest;
import com.apollographql.apollo.api.Input;
import app.apollo.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import okio.ByteString;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

public final class SendTopSellersLeadMutation implements Mutation<SendTopSellersLeadMutation.Data3, SendTopSellersLeadMutation.Data3, SendTopSellersLeadMutation.Variables> {


    /**
     * Minified once at class load; the selection set here has to match the FIELDS arrays of
     * GenerateTopSellerLead and Error, because the mappers read only the fields those descriptors
     * name.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation sendTopSellersLead($companies: [Int!], $countryCode:String!, $location: Int!, $lead: LeadInput!, $leadType:LeadType!) {\n"
                    + "  generateTopSellerLead(companies: $companies, countryCode: $countryCode, location: $location, lead:$lead, leadType:$leadType) {\n"
                    + "    __typename\n"
                    + "    statusCode\n"
                    + "    errors {\n"
                    + "      __typename\n"
                    + "      path\n"
                    + "      messages\n"
                    + "    }\n"
                    + "    message\n"
                    + "    statusMessage\n"
                    + "  }\n"
                    + "}");

    /**
     * Shared by all instances, so name() always returns this one object.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "sendTopSellersLead";
        }
    };

    private final Variables variables;

    /**
     * companies is wrapped in Input so a caller can leave it undefined, which omits it from the
     * request, as distinct from defined-but-null; location is a primitive and needs no null check,
     * while the other references are required and fail fast here.
     */
    public SendTopSellersLeadMutation(
            Input<List<Integer>> companies, String countryCode, int location, ContactRequest lead,
            ContactAction leadType) {
        Utils.checkNotNull(companies, "companies == null");
        Utils.checkNotNull(countryCode, "countryCode == null");

        Utils.checkNotNull(lead, "lead == null");
        Utils.checkNotNull(leadType, "leadType == null");
        // Variables is built only here, so the constructor and Builder.build() share the same
        // valueMap and marshaller setup.
        variables = new Variables(companies, countryCode, location, lead, leadType);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fixed id for this operation, sent in place of or alongside the document when the request is
     * composed as a persisted query.
     */
    @Override
    public String operationId() {
        return "933de485cc49df4c9e2a8c71b8936cd19d9b59707f0bcc482920fad3f1cb7d50";
    }

    /**
     * Delegates entirely to the library composer; the two flags decide whether a persisted-query
     * extension and the query text go into the body, and the adapters convert any custom scalars.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * A new mapper per call; it holds only a nested mapper, so no parse state is carried between
     * responses.
     */
    @Override
    public ResponseFieldMapper<Data3> responseFieldMapper() {
        return new Data3.DataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Data and the wrapped result are the same type here, so the parsed data is returned
     * unchanged.
     */
    @Override
    public Data3 wrapData(Data3 data) {
        return data;
    }

    /**
     * Holds the operation arguments in two forms fed from the same fields: valueMap for lookup by
     * name, and marshaller() for writing the JSON inputs.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered so entries keep the order they are put in below; transient so it is
         * left out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final Input<List<Integer>> companies;

        private final String countryCode;

        private final int location;

        private final ContactRequest lead;

        private final ContactAction leadType;

        Variables(Input<List<Integer>> companies, String countryCode, int location, ContactRequest lead, ContactAction leadType) {
            this.companies = companies;
            this.countryCode = countryCode;
            this.location = location;

            this.lead = lead;
            this.leadType = leadType;
            // An absent companies Input leaves the key out entirely, while a defined one is put
            // even when its value is null; e.g. setCompanies(null) yields companies -> null, but
            // never calling it yields no companies key.
            if (companies.defined) {
                valueMap.put("companies", companies.value);
            }
            valueMap.put("countryCode", countryCode);
            valueMap.put("location", location);
            valueMap.put("lead", lead);
            valueMap.put("leadType", leadType);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Called by the request composer to write the variables JSON; it reads the same fields
            // as valueMap but writes them in wire form.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Mirrors the valueMap rule: undefined omits the field, while a defined null
                    // value is written as an explicit null list because the ListWriter passed is
                    // null.
                    if (companies.defined) {
                        writer.writeList("companies", companies.value != null ? new InputFieldWriter.ListWriter() {
                            @Override
                            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                                // Each company id is written as an int item, in list order.
                                for (Integer $item : companies.value) {
                                    listItemWriter.writeInt($item);
                                }
                            }
                        } : null);
                    }
                    // countryCode and location are written unconditionally, matching their
                    // non-null types in the query signature.
                    writer.writeString("countryCode", countryCode);
                    writer.writeInt("location", location);
                    // lead is converted by its own toJson and written as a nested object; leadType
                    // is sent as its raw string value rather than the Java enum name.
                    writer.writeObject("lead", lead.toJson());
                    writer.writeString("leadType", leadType.rawValue());
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view, so callers can't add or change variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Mutable accumulator for the same arguments; companies starts absent, so leaving it unset
     * omits it from the request, and location stays 0 unless set.
     */
    public static final class Builder {
        private Input<List<Integer>> companies = Input.absent();

        private String countryCode;

        private int location;

        private ContactRequest lead;

        private ContactAction leadType;

        Builder() {
        }

        /**
         * fromNullable marks the Input as defined even for a null list, so calling this with null
         * sends an explicit null instead of omitting the field.
         */
        public Builder setCompanies(List<Integer> companies) {
            this.companies = Input.fromNullable(companies);
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setLocation(int location) {
            this.location = location;
            return this;
        }


        public Builder setLead(ContactRequest lead) {
            this.lead = lead;
            return this;
        }

        public Builder setLeadType(ContactAction leadType) {
            this.leadType = leadType;
            return this;
        }

        /**
         * Repeats the constructor's required checks so a missing setter call fails here; companies
         * needs no check because it starts as absent and is never null.
         */
        public SendTopSellersLeadMutation build() {
            Utils.checkNotNull(countryCode, "countryCode == null");

            Utils.checkNotNull(lead, "lead == null");
            Utils.checkNotNull(leadType, "leadType == null");
            return new SendTopSellersLeadMutation(companies, countryCode, location, lead, leadType);
        }
    }

    /**
     * Root of the parsed response, holding the single generateTopSellerLead result, which may be
     * null because its descriptor is marked optional.
     */
    public static class Data3 implements Operation.Data {

        final GenerateTopSellerLead generateTopSellerLead;

        public Data3(GenerateTopSellerLead generateTopSellerLead) {
            this.generateTopSellerLead = generateTopSellerLead;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null result is written as a null object rather than skipped.
                    writer.writeObject(FIELDS[0], generateTopSellerLead != null ? generateTopSellerLead.marshaller() : null);
                }
            };
        }

        public GenerateTopSellerLead getGenerateTopSellerLead() {
            return this.generateTopSellerLead;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Equal when both hold equal results, or both hold null.
            if (o instanceof Data3) {
                Data3 that = (Data3) o;
                return (this.generateTopSellerLead == null ? that.generateTopSellerLead == null : this.generateTopSellerLead.equals(that.generateTopSellerLead));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed lazily and cached; the boolean flag, not a zero check, marks completion, so
            // a real hash of 0 is still cached, and the final field keeps the cache valid.
            if (!hashCodeComputed) {
                // Starts at 1 and multiplies by 1000003 before each xor; with a null result the
                // hash is 1 * 1000003 ^ 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (generateTopSellerLead == null) ? 0 : generateTopSellerLead.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on first call and cached, like the hash.
            if (cachedString == null) {
                cachedString = "Data{"
                        + "generateTopSellerLead=" + generateTopSellerLead
                        + "}";
            }
            return cachedString;
        }

        /**
         * Volatile so a value cached by one thread is visible to others; threads racing on the
         * first call each build an equal string.
         */
        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Describes the single root field; its argument map binds each mutation argument to the
         * variable of the same name, and true marks the result as optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("generateTopSellerLead", "generateTopSellerLead", new UnmodifiableMapBuilder<String, Object>(5)
                        .put("companies", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "companies")
                                .build())
                        .put("countryCode", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "countryCode")
                                .build())
                        .put("location", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "location")
                                .build())
                        .put("lead", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "lead")
                                .build())
                        .put("leadType", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "leadType")
                                .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Reads the root object through FIELDS[0] and hands the nested reader to the
         * GenerateTopSellerLeadMapper; a null object in the response gives a Data3 holding null.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data3> {
            /**
             * Created once per DataMapper and reused for every read.
             */
            final GenerateTopSellerLead.GenerateTopSellerLeadMapper generateTopSellerLeadMapper = new GenerateTopSellerLead.GenerateTopSellerLeadMapper();

            @Override
            public Data3 map(ResponseReader reader) {
                final GenerateTopSellerLead generateTopSellerLead = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GenerateTopSellerLead>() {
                    @Override
                    public GenerateTopSellerLead read(ResponseReader reader) {
                        return generateTopSellerLeadMapper.map(reader);
                    }
                });
                return new Data3(generateTopSellerLead);
            }
        }
    }

    /**
     * Result of the mutation: a status code, an optional error list and two message strings, where
     * only __typename is required.
     */
    public static class GenerateTopSellerLead {

        final String typename;/*__typename*/

        final Integer statusCode;

        final List<Error> errors;

        final String message;

        final String statusMessage;

        public GenerateTopSellerLead(String typename, Integer statusCode, List<Error> errors, String message,
                                     String statusMessage) {
            // Only __typename is enforced non-null, matching its non-optional descriptor in
            // FIELDS; the other fields may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.statusCode = statusCode;
            this.errors = errors;
            this.message = message;
            this.statusMessage = statusMessage;
        }

        /**
         * Writes the fields in FIELDS order, each Error through its own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], statusCode);
                    writer.writeList(FIELDS[2], errors, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemSerializer) {
                            // The raw list parameter is the errors list passed above, so it is
                            // cast back to Error items.
                            for (Error $item : (List<Error>) list) {
                                listItemSerializer.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeString(FIELDS[3], message);
                    writer.writeString(FIELDS[4], statusMessage);
                }
            };
        }

        /**
         * statusCode is the only field with a public getter; the others are package-private.
         */
        public Integer getStatusCode() {
            return this.statusCode;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GenerateTopSellerLead) {
                GenerateTopSellerLead that = (GenerateTopSellerLead) o;
                // typename is compared directly because the constructor guarantees it is non-null;
                // the other four fields use null-safe comparisons.
                return this.typename.equals(that.typename)
                        && (this.statusCode == null ? that.statusCode == null : this.statusCode.equals(that.statusCode))
                        && (this.errors == null ? that.errors == null : this.errors.equals(that.errors))
                        && (this.message == null ? that.message == null : this.message.equals(that.message))
                        && (this.statusMessage == null ? that.statusMessage == null : this.statusMessage.equals(that.statusMessage));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same lazy scheme as Data3, with five multiply-xor rounds in field declaration order
            // and null fields contributing 0.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (statusCode == null) ? 0 : statusCode.hashCode();
                h *= 1000003;
                h ^= (errors == null) ? 0 : errors.hashCode();
                h *= 1000003;
                h ^= (message == null) ? 0 : message.hashCode();
                h *= 1000003;
                h ^= (statusMessage == null) ? 0 : statusMessage.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = "GenerateTopSellerLead{"
                        + "__typename=" + typename + ", "
                        + "statusCode=" + statusCode + ", "
                        + "errors=" + errors + ", "
                        + "message=" + message + ", "
                        + "statusMessage=" + statusMessage
                        + "}";
            }
            return cachedString;
        }

        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Index order here is the read and write order in the mapper and marshaller; only
         * __typename is non-optional, the rest may be absent or null.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("errors", "errors", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Reads the five fields in FIELDS order, delegating each entry of the errors list to one
         * reused ErrorMapper.
         */
        public static final class GenerateTopSellerLeadMapper implements ResponseFieldMapper<GenerateTopSellerLead> {
            final Error.ErrorMapper errorMapper = new Error.ErrorMapper();

            @Override
            public GenerateTopSellerLead map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Integer statusCode = reader.readInt(FIELDS[1]);
                // The ListReader is invoked per item, reading each as a nested object and mapping
                // it to an Error.
                final List<Error> errors = reader.readList(FIELDS[2], new ResponseReader.ListReader<Error>() {
                    @Override
                    public Error read(ResponseReader.ListItemReader readSource) {
                        return readSource.readObject(new ResponseReader.ObjectReader<Error>() {
                            @Override
                            public Error read(ResponseReader reader) {
                                return errorMapper.map(reader);
                            }
                        });
                    }
                });
                final String message = reader.readString(FIELDS[3]);
                final String statusMessage = reader.readString(FIELDS[4]);
                return new GenerateTopSellerLead(typename, statusCode, errors, message, statusMessage);
            }
        }
    }

    /**
     * One error entry of the result: a path and a list of message strings.
     */
    public static class Error {

        /*__typename*/
        final String typename;

        final String path;

        final List<String> messages;

        public Error(String typename, String path, List<String> messages) {
            // As in GenerateTopSellerLead, only __typename is required.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.path = path;
            this.messages = messages;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], path);
                    // messages is written item by item as strings, in list order.
                    writer.writeList(FIELDS[2], messages, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemSerializer) {
                            for (String $item : (List<String>) list) {
                                listItemSerializer.writeString($item);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Error) {
                Error that = (Error) o;
                // typename is non-null by the constructor check, so equals is called on it
                // directly; path and messages compare null-safely.
                return this.typename.equals(that.typename)
                        && (this.path == null ? that.path == null : this.path.equals(that.path))
                        && (this.messages == null ? that.messages == null : this.messages.equals(that.messages));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Three multiply-xor rounds over typename, path and messages; e.g. with path and
            // messages null and t the typename hash, h ends as ((1000003 ^ t) * 1000003) *
            // 1000003, with int overflow wrapping.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (path == null) ? 0 : path.hashCode();
                h *= 1000003;
                h ^= (messages == null) ? 0 : messages.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = "Error{"
                        + "__typename=" + typename + ", "
                        + "path=" + path + ", "
                        + "messages=" + messages
                        + "}";
            }
            return cachedString;
        }

        private transient volatile String cachedString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * path and messages are optional; the mapper reads the three fields in this order.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("path", "path", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("messages", "messages", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Stateless, so one instance can serve many reads, as GenerateTopSellerLeadMapper relies
         * on.
         */
        public static final class ErrorMapper implements ResponseFieldMapper<Error> {
            @Override
            public Error map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String path = reader.readString(FIELDS[1]);
                // Each list item is read as a plain string.
                final List<String> messages = reader.readList(FIELDS[2], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader readSource) {
                        return readSource.readString();
                    }
                });
                return new Error(typename, path, messages);
            }
        }
    }
}
