/*
 * Defines a GraphQL query with no variables that fetches one object of account-related strings,
 * and the immutable models its response maps into. The operation class provides the query text,
 * name, shared empty variables and a mapper, and leaves request building to OperationSerializer.
 * Data3.Mapper reads the single top-level object and hands it to NpsData.Mapper, which reads its
 * four string fields by FIELDS index. Both models write themselves back through marshallers that
 * walk the same arrays, and both cache toString and hashCode once computed.
 */
package app.compound;

import okio.ByteString;
import api.MutationOperation;
import api.Operation2;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import java.util.Collections;
import support.core.Converter;
import support.core.Handler2;
import support.core.OperationSerializer;
import support.core.Preconditions;
import support.core.Reader;
import support.core.Serializer;
import support.core.Strings;

public final class GetUserNpsTypeDataQuery implements MutationOperation<GetUserNpsTypeDataQuery.Data3, GetUserNpsTypeDataQuery.Data3, Operation2.Variables> {
    /**
     * The response name getNpsData requested here is the key Data3.FIELDS reads, and the four
     * fields under it line up with NpsData.FIELDS in the same order.
     */
    public static final String QUERY_DOCUMENT = Strings.collapseWhitespace("query getUserNPSTypeData {\n" +
            "  getNpsData {\n" +
            "    __typename\n" +
            "    userEmail\n" +
            "    accountType\n" +
            "    createdAt\n" +
            "  }\n" +
            "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            // Matches the operation name in QUERY_DOCUMENT, including its capitalisation, which
            // differs from the Java class name.
            return "getUserNPSTypeData";
        }
    };

    private final Operation2.Variables variables = Operation2.EMPTY_VARIABLES;

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetUserNpsTypeDataQuery.Data3 adaptData(GetUserNpsTypeDataQuery.Data3 data) {
        return data;
    }

    @Override
    public Operation2.Variables variables() {
        return variables;
    }

    @Override
    public Converter<GetUserNpsTypeDataQuery.Data3> responseMapper() {
        // Returns a new mapper per call; it creates its own NpsData.Mapper, so the two are never
        // shared between calls.
        return new GetUserNpsTypeDataQuery.Data3.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String persistedQueryId() {
        return "7de4bd8caa987e325db36b13517ce65c037b4b5e573b8868b4d33968123ffa4a";
    }

    @Override
    public ByteString createRequest(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // All request encoding happens in OperationSerializer; this method only forwards the two
        // flags and the scalar adapters.
        return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No fields to set because the query has no variables; build() always returns a fresh,
     * identical query.
     */
    public static final class Builder {
        Builder() {
        }

        public GetUserNpsTypeDataQuery build() {
            return new GetUserNpsTypeDataQuery();
        }
    }

    public static class Data3 implements Operation2.Data3 {
        /**
         * The field is marked optional, so the mapped npsData can be null and the marshaller and
         * equals handle that case.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("getNpsData", "getNpsData", null, true, Collections.emptyList())
        };

        final NpsData npsData;

        /**
         * Caches for the derived string and hash; volatile publishes them across threads, and
         * transient excludes them from Java serialization.
         */
        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public Data3(NpsData npsData) {
            this.npsData = npsData;
        }

        public NpsData getNpsData() {
            return this.npsData;
        }

        @Override
        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    // A null npsData is written as a null object under getNpsData rather than
                    // omitted.
                    serializer.writeObject(FIELDS[0], npsData != null ? npsData.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // The label reads Data and the key getNpsData, following the response names rather
                // than the Java names.
                this.toStringCache = "Data{"
                        + "getNpsData=" + this.npsData
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetUserNpsTypeDataQuery.Data3) {
                GetUserNpsTypeDataQuery.Data3 that = (GetUserNpsTypeDataQuery.Data3) o;
                return (this.npsData == null) ? (that.npsData == null) : this.npsData.equals(that.npsData);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: with npsData null the cached hash is 1 * 1000003 ^ 0 = 1000003; otherwise
            // the nested hash is XOR-ed into 1000003.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (this.npsData == null) ? 0 : this.npsData.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class Mapper implements Converter<GetUserNpsTypeDataQuery.Data3> {
            final NpsData.Mapper npsDataMapper = new NpsData.Mapper();

            @Override
            public GetUserNpsTypeDataQuery.Data3 convert(Reader reader) {
                // The decoder only forwards the nested reader, keeping per-field parsing in
                // NpsData.Mapper.
                final NpsData npsData = reader.readObject(FIELDS[0], new Reader.ObjectDecoder<NpsData>() {
                    @Override
                    public NpsData decode(Reader reader) {
                        return npsDataMapper.convert(reader);
                    }
                });
                return new GetUserNpsTypeDataQuery.Data3(npsData);
            }
        }
    }

    public static class NpsData {
        /**
         * __typename is required (false); userEmail, accountType and createdAt are optional
         * strings. All four are read and written with string readers and writers, so createdAt
         * stays an unparsed string here.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("userEmail", "userEmail", null, true, Collections.emptyList()),
                ResponseField.forString("accountType", "accountType", null, true, Collections.emptyList()),
                ResponseField.forString("createdAt", "createdAt", null, true, Collections.emptyList())
        };

        final String typename;

        final String userEmail;

        final String accountType;

        final String createdAt;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public NpsData(String typename, String userEmail, String accountType, String createdAt) {
            // typename must be non-null; the other three may be null, and each getter returns
            // exactly what the response carried.
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.userEmail = userEmail;
            this.accountType = accountType;
            this.createdAt = createdAt;
        }

        public String getUserEmail() {
            return this.userEmail;
        }

        public String getAccountType() {
            return this.accountType;
        }

        public String getCreatedAt() {
            return this.createdAt;
        }

        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    // Four string writes in FIELDS order, so the output keys match the response
                    // this object was read from.
                    serializer.writeString(FIELDS[0], typename);
                    serializer.writeString(FIELDS[1], userEmail);
                    serializer.writeString(FIELDS[2], accountType);
                    serializer.writeString(FIELDS[3], createdAt);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "GetNpsData{"
                        + "__typename=" + this.typename + ", "
                        + "userEmail=" + this.userEmail + ", "
                        + "accountType=" + this.accountType + ", "
                        + "createdAt=" + this.createdAt
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof NpsData) {
                NpsData that = (NpsData) o;
                // typename is compared without a null check because the constructor guarantees it;
                // the three optional strings are compared null-safely.
                return this.typename.equals(that.typename)
                        && (this.userEmail == null ? that.userEmail == null : this.userEmail.equals(that.userEmail))
                        && (this.accountType == null ? that.accountType == null : this.accountType.equals(that.accountType))
                        && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Same fold as the other models: multiply by 1000003, then XOR the next hash, with
                // a null field adding 0 so a null and an empty-hash value share a slot
                // contribution.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.userEmail == null) ? 0 : this.userEmail.hashCode();
                h *= 1000003;
                h ^= (this.accountType == null) ? 0 : this.accountType.hashCode();
                h *= 1000003;
                h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class Mapper implements Converter<NpsData> {
            @Override
            public NpsData convert(Reader reader) {
                // Reads the four strings in FIELDS order; a null typename is rejected by the
                // constructor below.
                final String typename = reader.readString(FIELDS[0]);
                final String userEmail = reader.readString(FIELDS[1]);
                final String accountType = reader.readString(FIELDS[2]);
                final String createdAt = reader.readString(FIELDS[3]);
                return new NpsData(typename, userEmail, accountType, createdAt);
            }
        }
    }
}
