/*
 * Defines a GraphQL mutation for Apollo that sends a listing id and a lead, then reads back a
 * result object with a type name, message, status message and status code. Callers go through
 * builder(), whose build() checks the lead and calls the constructor, which wraps both values in
 * an immutable Variables object. When the request is sent, composeRequestBody hands this operation
 * to Apollo's body composer, which uses the query document, the operation id and the Variables
 * marshaller. The response is parsed by Data.DataMapper, which passes the nested object to
 * GenerateSimilarListingsLead.Mapper. Data and GenerateSimilarListingsLead cache their toString
 * and hashCode results after the first call.
 */
package app.compound;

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
import app.listing7.ContactRequest;
import okio.ByteString;

public final class GenerateSimilarListingsLeadMutation implements Mutation<GenerateSimilarListingsLeadMutation.Data, GenerateSimilarListingsLeadMutation.Data, GenerateSimilarListingsLeadMutation.Variables> {
    /**
     * Minified when the class loads. The $listingId and $lead names must match the keys written by
     * Variables.marshaller and the variable names in Data.fields, because Apollo links arguments
     * to values by these names. Both are non-null in the schema (Int!, LeadInput!).
     */
    public static final String document = QueryDocumentMinifier.minify("mutation generateSimilarListingsLead($listingId: Int!, $lead:LeadInput!) {\n  generateSimilarListingsLead(listingId: $listingId, lead:$lead) {\n    __typename\n    message\n    statusMessage\n    statusCode\n  }\n}");
    /**
     * Returned by name(); the string matches the mutation name inside document.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "generateSimilarListingsLead";
        }
    };
    /**
     * Set once in the constructor and never replaced, so variables() returns the same object on
     * every call.
     */
    private final Variables variables;

    public static final class Builder {
        /**
         * An int, so it stays 0 if setListingId is never called; only the lead is checked in
         * build().
         */
        private int listingId;
        private ContactRequest lead;

        Builder() {
        }

        public Builder setListingId(int listingId2) {
            this.listingId = listingId2;
            return this;
        }

        public Builder setLead(ContactRequest lead2) {
            this.lead = lead2;
            return this;
        }

        public GenerateSimilarListingsLeadMutation build() {
            // Rejects a missing lead before any mutation is built, with the same message as the
            // constructor's check.
            Utils.checkNotNull(this.lead, "lead == null");
            return new GenerateSimilarListingsLeadMutation(this.listingId, this.lead);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Holds the one top-level field, whose arguments are variable references ({kind: Variable,
         * variableName: ...}) that Apollo fills in from Variables.valueMap. The true flag marks
         * the field as optional, so Data may hold null.
         */
        static final ResponseField[] fields = {ResponseField.forObject("generateSimilarListingsLead", "generateSimilarListingsLead", new UnmodifiableMapBuilder<String, Object>(2).put("listingId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "listingId").build()).put("lead", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "lead").build()).build(), true, Collections.emptyList())};
        /**
         * Holds the cached hash, valid only after $hashCode$Mutable is set.
         */
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCode$Mutable;
        /**
         * Stays null until the first toString call, which fills it.
         */
        private transient volatile String $toString;
        final GenerateSimilarListingsLead generateSimilarListingsLead;

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * One nested mapper per DataMapper, reused for each read through DataMapper.this.
             */
            final GenerateSimilarListingsLead.Mapper generateSimilarListingsLeadMapper = new GenerateSimilarListingsLead.Mapper();

            public Data map(ResponseReader reader) {
                // The ObjectReader receives a reader on the nested object, and the nested Mapper
                // turns it into GenerateSimilarListingsLead.
                return new Data(reader.readObject(Data.fields[0], new ResponseReader.ObjectReader<GenerateSimilarListingsLead>() {
                    public GenerateSimilarListingsLead read(ResponseReader reader) {
                        return DataMapper.this.generateSimilarListingsLeadMapper.map(reader);
                    }
                }));
            }
        }

        public Data(GenerateSimilarListingsLead generateSimilarListingsLead2) {
            this.generateSimilarListingsLead = generateSimilarListingsLead2;
        }

        public GenerateSimilarListingsLead getGenerateSimilarListingsLead() {
            return this.generateSimilarListingsLead;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter serializer) {
                    ResponseField responseField = Data.fields[0];
                    GenerateSimilarListingsLead generateSimilarListingsLead2 = Data.this.generateSimilarListingsLead;
                    // A null result field is written as a null object instead of calling
                    // marshaller() on null.
                    serializer.writeObject(responseField, generateSimilarListingsLead2 != null ? generateSimilarListingsLead2.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{generateSimilarListingsLead=" + this.generateSimilarListingsLead + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            boolean leadsEqual;
            // Starts true and turns false only when this side is null and the other side is not,
            // so two null fields count as equal.
            boolean bothNull = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            GenerateSimilarListingsLead generateSimilarListingsLead2 = this.generateSimilarListingsLead;
            GenerateSimilarListingsLead generateSimilarListingsLead3 = ((Data) o).generateSimilarListingsLead;
            if (generateSimilarListingsLead2 == null) {
                if (generateSimilarListingsLead3 != null) {
                    bothNull = false;
                }
                leadsEqual = bothNull;
            } else {
                // The other side may be null here; GenerateSimilarListingsLead.equals then returns
                // false through its instanceof check.
                leadsEqual = generateSimilarListingsLead2.equals(generateSimilarListingsLead3);
            }
            return leadsEqual;
        }

        // Computed once and cached, since the instance is immutable.
        public int hashCode() {
            // If two threads race, both compute the same value, so writing it twice does no harm.
            if (!this.$hashCode$Mutable) {
                // With a null result field this is 0 ^ 1000003 = 1000003.
                this.$hashCode = (this.generateSimilarListingsLead == null ? 0 : this.generateSimilarListingsLead.hashCode()) ^ 1000003;
                this.$hashCode$Mutable = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Holds the two mutation arguments, both for writing the request and as a name-to-value map.
     */
    public static final class Variables extends Operation.Variables {
        private final ContactRequest lead;
        private final int listingId;
        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists listingId before lead. The field is
         * transient, so it is not serialized with the instance.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private and does no null check itself; it relies on the outer constructor having
         * already rejected a null lead.
         */
        Variables(int listingId2, ContactRequest lead2) {
            this.listingId = listingId2;
            this.lead = lead2;
            this.valueMap.put("listingId", listingId2);
            this.valueMap.put("lead", lead2);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written in the same order as valueMap: listingId first, then lead.
                    writer.writeInt("listingId", Variables.this.listingId);
                    // The lead is written as whatever its toJson() returns.
                    writer.writeObject("lead", Variables.this.lead.toJson());
                }
            };
        }

        public Map<String, Object> valueMap() {
            // A read-only view, so callers cannot add or remove variables.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class GenerateSimilarListingsLead {
        /**
         * Only __typename is required (optional flag false); the other three may be absent. The
         * index order here is what Mapper, marshaller and the constructor arguments rely on.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("message", "message", null, true, Collections.emptyList()), ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.emptyList()), ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList())};
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCode$Mutable;
        private transient volatile String $toString;
        final String __typename;
        final String message;
        final Integer statusCode;
        final String statusMessage;

        public static final class Mapper implements ResponseFieldMapper<GenerateSimilarListingsLead> {
            public GenerateSimilarListingsLead map(ResponseReader reader) {
                // Reads indexes 0 to 3 in turn: type name, message, status message, then status
                // code. This is also the constructor's parameter order, even though the fields are
                // declared in another order.
                return new GenerateSimilarListingsLead(reader.readString(GenerateSimilarListingsLead.fields[0]), reader.readString(GenerateSimilarListingsLead.fields[1]), reader.readString(GenerateSimilarListingsLead.fields[2]), reader.readInt(GenerateSimilarListingsLead.fields[3]));
            }
        }

        public GenerateSimilarListingsLead(String __typename2, String message2, String statusMessage2, Integer statusCode2) {
            // A missing type name fails here, so every instance has a non-null __typename.
            this.__typename = Utils.checkNotNull(__typename2, "__typename == null");
            this.message = message2;
            this.statusMessage = statusMessage2;
            this.statusCode = statusCode2;
        }

        /**
         * Only message has an accessor; statusMessage and statusCode show up only in toString,
         * equals, hashCode and marshalling.
         */
        public String message() {
            return this.message;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GenerateSimilarListingsLead.fields[0], GenerateSimilarListingsLead.this.__typename);
                    writer.writeString(GenerateSimilarListingsLead.fields[1], GenerateSimilarListingsLead.this.message);
                    writer.writeString(GenerateSimilarListingsLead.fields[2], GenerateSimilarListingsLead.this.statusMessage);
                    // statusCode is an Integer, so a null value is written as null.
                    writer.writeInt(GenerateSimilarListingsLead.fields[3], GenerateSimilarListingsLead.this.statusCode);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "GenerateSimilarListingsLead{__typename=" + this.__typename + ", message=" + this.message + ", statusMessage=" + this.statusMessage + ", statusCode=" + this.statusCode + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GenerateSimilarListingsLead)) {
                return false;
            }
            GenerateSimilarListingsLead generateSimilarListingsLead = (GenerateSimilarListingsLead) o;
            // Called without a null check because the constructor guarantees __typename is
            // non-null.
            if (!this.__typename.equals(generateSimilarListingsLead.__typename)) {
                return false;
            }
            // Each nullable field uses the same rule: two nulls match, and one null against a
            // value does not.
            if (this.message == null) {
                if (generateSimilarListingsLead.message != null) {
                    return false;
                }
            } else if (!this.message.equals(generateSimilarListingsLead.message)) {
                return false;
            }
            if (this.statusMessage == null) {
                if (generateSimilarListingsLead.statusMessage != null) {
                    return false;
                }
            } else if (!this.statusMessage.equals(generateSimilarListingsLead.statusMessage)) {
                return false;
            }
            if (this.statusCode == null) {
                if (generateSimilarListingsLead.statusCode != null) {
                    return false;
                }
            } else if (!this.statusCode.equals(generateSimilarListingsLead.statusCode)) {
                return false;
            }
            return true;
        }

        // Computed once and cached, since the instance is immutable.
        public int hashCode() {
            if (!this.$hashCode$Mutable) {
                // Starts the standard chain: each step XORs in a field hash and multiplies by
                // 1000003, and int overflow just wraps. If all three nullable fields are null and
                // the type name hashes to h, the result is ((((h ^ 1000003) * 1000003) * 1000003)
                // * 1000003).
                int hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003;
                int i = 0;
                int hashCode2 = (hashCode ^ (this.message == null ? 0 : this.message.hashCode())) * 1000003;
                // i stays 0 when statusMessage is null, matching the 0 used for the other null
                // fields.
                if (this.statusMessage != null) {
                    i = this.statusMessage.hashCode();
                }
                this.$hashCode = ((hashCode2 ^ i) * 1000003) ^ (this.statusCode == null ? 0 : this.statusCode.hashCode());
                this.$hashCode$Mutable = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Public, so it repeats the lead check for callers that skip the Builder.
     */
    public GenerateSimilarListingsLeadMutation(int listingId2, ContactRequest lead2) {
        Utils.checkNotNull(lead2, "lead == null");
        this.variables = new Variables(listingId2, lead2);
    }

    public String queryDocument() {
        return document;
    }

    /**
     * Data is both the response type and the wrapped type, so nothing needs converting.
     */
    public Data wrapData(Data data) {
        return data;
    }

    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh mapper on each call; DataMapper keeps no state between reads.
        return new Data.DataMapper();
    }

    // Persisted query hash identifying this operation on the server.
    public String operationId() {
        return "6ac6b52d9105a499576578a3b0de3e83996832f856da327574b3d8347a063136";
    }

    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates to Apollo; the two flags decide whether the operation id and the query text
        // are put in the body along with the variables.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public Variables variables() {
        return this.variables;
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The Builder constructor is package-private, so code outside this package gets a Builder only
     * through here.
     */
    public static Builder builder() {
        return new Builder();
    }
}
