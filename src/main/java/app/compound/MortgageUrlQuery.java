/*
 * Defines a GraphQL query with no variables that fetches one object carrying a status code, a
 * status message and a single string payload, plus the models its response maps into. The
 * operation class supplies query text, name, empty variables and a mapper, and hands request
 * building to OperationSerializer. Data3.Mapper reads the mortgageURL object and delegates it to
 * MortgageUrl.Mapper, which reads four scalar fields by FIELDS index. Marshallers write the same
 * fields back in the same order, and both models cache toString and hashCode on first use.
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

public final class MortgageUrlQuery implements MutationOperation<MortgageUrlQuery.Data3, MortgageUrlQuery.Data3, Operation2.Variables> {
    /**
     * Here data is a plain scalar with no sub-selection, unlike the settings query; it is read as
     * a string in MortgageUrl.FIELDS, so its response value must be a string.
     */
    public static final String QUERY_DOCUMENT = Strings.collapseWhitespace("query mortgageURL {\n" +
            "  mortgageURL {\n" +
            "    __typename\n" +
            "    statusCode\n" +
            "    statusMessage\n" +
            "    data\n" +
            "  }\n" +
            "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            // Returns the same name used after the query keyword in QUERY_DOCUMENT.
            return "mortgageURL";
        }
    };

    private final Operation2.Variables variables = Operation2.EMPTY_VARIABLES;

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public MortgageUrlQuery.Data3 adaptData(MortgageUrlQuery.Data3 data) {
        return data;
    }

    @Override
    public Operation2.Variables variables() {
        return variables;
    }

    @Override
    public Converter<MortgageUrlQuery.Data3> responseMapper() {
        // A fresh mapper per call, each with its own MortgageUrl.Mapper.
        return new MortgageUrlQuery.Data3.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String persistedQueryId() {
        return "84815870f8cdba4ad81c619c4cae578da5aefb354a64e63ba2d478a35fd91955";
    }

    @Override
    public ByteString createRequest(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Forwards the flags and scalar adapters untouched; OperationSerializer decides the
        // request body.
        return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The query has no variables, so the builder has nothing to configure and build() always makes
     * an equivalent query.
     */
    public static final class Builder {
        Builder() {
        }

        public MortgageUrlQuery build() {
            return new MortgageUrlQuery();
        }
    }

    public static class Data3 implements Operation2.Data3 {
        /**
         * The top-level mortgageURL object is optional, so Data3 may hold null and its marshaller
         * writes null in that case.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("mortgageURL", "mortgageURL", null, true, Collections.emptyList())
        };

        final MortgageUrl mortgageUrl;

        /**
         * Lazily built string and hash caches, safe to reuse because mortgageUrl is final;
         * volatile publishes them across threads.
         */
        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public Data3(MortgageUrl mortgageUrl) {
            this.mortgageUrl = mortgageUrl;
        }

        public MortgageUrl getMortgageUrl() {
            return this.mortgageUrl;
        }

        @Override
        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    serializer.writeObject(FIELDS[0], mortgageUrl != null ? mortgageUrl.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // The label uses the response key mortgageURL rather than the Java field name.
                this.toStringCache = "Data{"
                        + "mortgageURL=" + this.mortgageUrl
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MortgageUrlQuery.Data3) {
                MortgageUrlQuery.Data3 that = (MortgageUrlQuery.Data3) o;
                return (this.mortgageUrl == null) ? (that.mortgageUrl == null) : this.mortgageUrl.equals(that.mortgageUrl);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: with mortgageUrl null the cached hash is 1 * 1000003 ^ 0 = 1000003.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (this.mortgageUrl == null) ? 0 : this.mortgageUrl.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class Mapper implements Converter<MortgageUrlQuery.Data3> {
            final MortgageUrl.Mapper mortgageUrlMapper = new MortgageUrl.Mapper();

            @Override
            public MortgageUrlQuery.Data3 convert(Reader reader) {
                // The decoder only forwards the nested reader, so all four fields are parsed in
                // MortgageUrl.Mapper.
                final MortgageUrl mortgageUrl = reader.readObject(FIELDS[0], new Reader.ObjectDecoder<MortgageUrl>() {
                    @Override
                    public MortgageUrl decode(Reader reader) {
                        return mortgageUrlMapper.convert(reader);
                    }
                });
                return new MortgageUrlQuery.Data3(mortgageUrl);
            }
        }
    }

    public static class MortgageUrl {
        /**
         * Only __typename is required; statusCode, statusMessage and data may each be null. Both
         * convert and marshaller address these by index 0 to 3, so the array order ties each slot
         * to its reader and writer call.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()),
                ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.emptyList()),
                ResponseField.forString("data", "data", null, true, Collections.emptyList())
        };

        final String typename;

        final Integer statusCode;

        final String statusMessage;

        final String data;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public MortgageUrl(String typename, Integer statusCode, String statusMessage, String data) {
            // typename must be non-null for equals and hashCode, which dereference it without
            // checks; the other three fields may be null.
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
            this.data = data;
        }

        /**
         * The only getter on this class; statusCode and statusMessage are reachable only through
         * toString, equals and the marshaller.
         */
        public String getData() {
            return this.data;
        }

        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    // Writes each field with the writer matching its FIELDS type, in array order.
                    serializer.writeString(FIELDS[0], typename);
                    serializer.writeInt(FIELDS[1], statusCode);
                    serializer.writeString(FIELDS[2], statusMessage);
                    serializer.writeString(FIELDS[3], data);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                this.toStringCache = "MortgageURL{"
                        + "__typename=" + this.typename + ", "
                        + "statusCode=" + this.statusCode + ", "
                        + "statusMessage=" + this.statusMessage + ", "
                        + "data=" + this.data
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MortgageUrl) {
                MortgageUrl that = (MortgageUrl) o;
                // typename is compared directly since the constructor forbids null; the three
                // optional fields use the null-safe form.
                return this.typename.equals(that.typename)
                        && (this.statusCode == null ? that.statusCode == null : this.statusCode.equals(that.statusCode))
                        && (this.statusMessage == null ? that.statusMessage == null : this.statusMessage.equals(that.statusMessage))
                        && (this.data == null ? that.data == null : this.data.equals(that.data));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Example with statusCode 200 and the other optional fields null: ((((1000003 ^ t)
                // * 1000003 ^ 200) * 1000003 ^ 0) * 1000003 ^ 0), where t is the typename hash.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.statusCode == null) ? 0 : this.statusCode.hashCode();
                h *= 1000003;
                h ^= (this.statusMessage == null) ? 0 : this.statusMessage.hashCode();
                h *= 1000003;
                h ^= (this.data == null) ? 0 : this.data.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class Mapper implements Converter<MortgageUrl> {
            @Override
            public MortgageUrl convert(Reader reader) {
                // Reads in FIELDS order; readInt returns an Integer, so a missing statusCode stays
                // null instead of becoming 0.
                final String typename = reader.readString(FIELDS[0]);
                final Integer statusCode = reader.readInt(FIELDS[1]);
                final String statusMessage = reader.readString(FIELDS[2]);
                final String data = reader.readString(FIELDS[3]);
                return new MortgageUrl(typename, statusCode, statusMessage, data);
            }
        }
    }
}
