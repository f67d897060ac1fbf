/*
 * Sends a setListingMainPhoto GraphQL mutation with a listing id and a photo id, and maps the
 * reply into value objects. The constructor or builder packs the two int ids into a variables
 * object; prepareRequest passes the operation to OperationSerializer, and responseFieldMapper
 * returns the mapper that reads the root object and then its four fields. Both variables are
 * required primitives, so there is no absent case: both always appear in the value map and in the
 * written JSON.
 */
package app.listing;

import okio.ByteString;

import api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import support.core.ArgumentsBuilder;
import support.core.Converter;
import support.core.JsonWriter;
import support.core.Marshaller;
import support.core.OperationSerializer;
import support.core.Preconditions;
import support.core.Reader;
import support.core.Serializer;
import support.core.Strings;
import support.core.Writable;

public final class SetListingMainPhotoMutation implements Operation<SetListingMainPhotoMutation.SetListingMainPhotoData, SetListingMainPhotoMutation.SetListingMainPhotoData, SetListingMainPhotoMutation.SetListingMainPhotoVariables> {
    /**
     * The mutation selects data and errors as plain scalars, which the result class reads as a
     * Boolean and a String.
     */
    public static final String operationDocument = Strings.collapseWhitespace("mutation setListingMainPhoto($listingId: Int!, $photoId: Int!) {\n"
                + "  setListingMainPhoto(listingId: $listingId, photoId: $photoId) {\n"
                + "    __typename\n"
                + "    statusCode\n"
                + "    data\n"
                + "    errors\n"
                + "  }\n"
                + "}");

    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "setListingMainPhoto";
        }
    };

    /**
     * Set once in the constructor. Both ids are primitives, so no null check is needed here.
     */
    private final SetListingMainPhotoMutation.SetListingMainPhotoVariables variables;

    public SetListingMainPhotoMutation(int listingId, int photoId) {
        this.variables = new SetListingMainPhotoMutation.SetListingMainPhotoVariables(listingId, photoId);
    }

    @Override
    public String getOperationId() {
        // Returns a constant identifier that does not depend on the two ids.
        return "47e317a965b180e7cd81b15ba37b34b75efdd93e4bd402e6d373f10962eb02fe";
    }

    @Override
    public String getQueryDocument() {
        return operationDocument;
    }

    @Override
    public SetListingMainPhotoMutation.SetListingMainPhotoVariables getVariables() {
        return variables;
    }

    @Override
    public ByteString prepareRequest(boolean autoPersistQueries, boolean withQueryDocument,
                                     ScalarTypeAdapters scalarTypeAdapters) {
        // Serialization is delegated with both flags passed through, so OperationSerializer
        // decides what the body contains.
        return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public Converter<SetListingMainPhotoData> responseFieldMapper() {
        // A fresh mapper per call; it creates its own result mapper, so nothing is shared between
        // replies.
        return new SetListingMainPhotoData.SetListingMainPhotoDataMapper();
    }

    @Override
    public SetListingMainPhotoMutation.SetListingMainPhotoData mapData(SetListingMainPhotoMutation.SetListingMainPhotoData data) {
        return data;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    public static SetListingMainPhotoMutation.SetListingMainPhotoBuilder builder() {
        return new SetListingMainPhotoMutation.SetListingMainPhotoBuilder();
    }

    public static final class SetListingMainPhotoBuilder {
        /**
         * Both ids default to 0 if their setters are never called, and build passes that 0 on
         * as-is.
         */
        private int listingId;

        private int photoId;

        SetListingMainPhotoBuilder() {
        }

        public SetListingMainPhotoMutation.SetListingMainPhotoBuilder setListingId(int listingId) {
            this.listingId = listingId;
            return this;
        }

        public SetListingMainPhotoMutation.SetListingMainPhotoBuilder setPhotoId(int photoId) {
            this.photoId = photoId;
            return this;
        }

        public SetListingMainPhotoMutation build() {
            return new SetListingMainPhotoMutation(
                    listingId,
                    photoId);
        }
    }

    public static final class SetListingMainPhotoVariables extends Operation.Variables {
        private final int listingId;

        private final int photoId;

        /**
         * Insertion order puts listingId before photoId, matching the order in which the
         * marshaller writes them.
         */
        private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

        SetListingMainPhotoVariables(int listingId, int photoId) {
            this.listingId = listingId;
            this.photoId = photoId;
            this.variableValues.put("listingId", listingId);
            // Both variables are always added, so the map always holds exactly two entries.
            this.variableValues.put("photoId", photoId);
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(variableValues);
        }

        @Override
        public Writable marshaller() {
            return new Writable() {
                @Override
                public void write(final JsonWriter writer) throws IOException {
                    // Writes the same two keys as valueMap, in the same order.
                    writer.writeInt("listingId", listingId);
                    writer.writeInt("photoId", photoId);
                }
            };
        }
    }

    public static class SetListingMainPhotoData implements Operation.Data {
        /**
         * One root object whose two arguments refer to the operation variables by name. The true
         * flag lets the root be null.
         */
        static final ResponseField[] fields = {
                ResponseField.forObject("setListingMainPhoto", "setListingMainPhoto", new ArgumentsBuilder(2)
                        .put("listingId", new ArgumentsBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "listingId")
                                .build())
                        .put("photoId", new ArgumentsBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "photoId")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        final SetListingMainPhotoMutation.SetListingMainPhotoResult response;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeComputed;

        public SetListingMainPhotoData(SetListingMainPhotoMutation.SetListingMainPhotoResult response) {
            this.response = response;
        }

        public SetListingMainPhotoMutation.SetListingMainPhotoResult getResponse() {
            return response;
        }

        @Override
        public Marshaller marshaller() {
            return new Marshaller() {
                @Override
                public void handle(final Serializer writer) {
                    // A null result is written as a null object rather than calling its
                    // marshaller.
                    writer.writeObject(fields[0], response != null ? response.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Data{"
                        + "setListingMainPhoto=" + response
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SetListingMainPhotoMutation.SetListingMainPhotoData) {
                SetListingMainPhotoMutation.SetListingMainPhotoData that = (SetListingMainPhotoMutation.SetListingMainPhotoData) o;
                // Equal when both results are null or when the results are equal.
                return ((this.response == null) ? (that.response == null) : this.response.equals(that.response));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Worked example: with a null result, h = 1 * 1000003 ^ 0 = 1000003.
                h ^= (response == null) ? 0 : response.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class SetListingMainPhotoDataMapper implements Converter<SetListingMainPhotoMutation.SetListingMainPhotoData> {
            final SetListingMainPhotoMutation.SetListingMainPhotoResult.SetListingMainPhotoResultMapper responseMapper = new SetListingMainPhotoMutation.SetListingMainPhotoResult.SetListingMainPhotoResultMapper();

            @Override
            public SetListingMainPhotoMutation.SetListingMainPhotoData convert(Reader reader) {
                // The decoder receives the nested object's reader and passes it to the result
                // mapper, whose output is wrapped below.
                final SetListingMainPhotoMutation.SetListingMainPhotoResult response = reader.readObject(fields[0], new Reader.ObjectDecoder<SetListingMainPhotoMutation.SetListingMainPhotoResult>() {
                    @Override
                    public SetListingMainPhotoMutation.SetListingMainPhotoResult decode(final Reader reader) {
                        return responseMapper.convert(reader);
                    }
                });
                return new SetListingMainPhotoMutation.SetListingMainPhotoData(response);
            }
        }
    }

    public static class SetListingMainPhotoResult {
        /**
         * Addressed by index in marshaller and mapper. data is read as a Boolean and errors as a
         * single String, and only __typename is non-optional.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()),
                ResponseField.forBoolean("data", "data", null, true, Collections.emptyList()),
                ResponseField.forString("errors", "errors", null, true, Collections.emptyList())
        };

        final String typename;

        final Integer statusCode;

        final Boolean data;

        final String errors;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeValue;

        private transient volatile boolean hashCodeComputed;

        public SetListingMainPhotoResult(String typename, Integer statusCode, Boolean data, String errors) {
            // __typename is the only value checked for null; statusCode, data and errors are
            // stored even when null.
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.statusCode = statusCode;
            this.data = data;
            this.errors = errors;
        }

        public Boolean getData() {
            return data;
        }

        public Marshaller marshaller() {
            return new Marshaller() {
                @Override
                public void handle(final Serializer writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeInt(fields[1], statusCode);
                    writer.writeBoolean(fields[2], data);
                    writer.writeString(fields[3], errors);
                }
            };
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Same scheme as the other value classes: multiply by 1000003, then XOR in each
                // field's hash in turn, with null fields adding 0.
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (statusCode == null) ? 0 : statusCode.hashCode();
                h *= 1000003;
                h ^= (data == null) ? 0 : data.hashCode();
                h *= 1000003;
                h ^= (errors == null) ? 0 : errors.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "SetListingMainPhoto{"
                        + "__typename=" + typename + ", "
                        + "statusCode=" + statusCode + ", "
                        + "data=" + data + ", "
                        + "errors=" + errors
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SetListingMainPhotoMutation.SetListingMainPhotoResult) {
                SetListingMainPhotoMutation.SetListingMainPhotoResult that = (SetListingMainPhotoMutation.SetListingMainPhotoResult)obj;
                // typename is compared directly because it is never null; the other three fields
                // are compared null-safely.
                return this.typename.equals(that.typename)
                        && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
                        && ((this.data == null) ? (that.data == null) : this.data.equals(that.data))
                        && ((this.errors == null) ? (that.errors == null) : this.errors.equals(that.errors));
            }
            return false;
        }

        public static final class SetListingMainPhotoResultMapper implements Converter<SetListingMainPhotoMutation.SetListingMainPhotoResult> {
            @Override
            public SetListingMainPhotoMutation.SetListingMainPhotoResult convert(Reader reader) {
                // Reads the four values in fields-array order and passes them to the constructor,
                // which applies the non-null check to __typename.
                final String typename = reader.readString(fields[0]);
                final Integer statusCode = reader.readInt(fields[1]);
                final Boolean data = reader.readBoolean(fields[2]);
                final String errors = reader.readString(fields[3]);
                return new SetListingMainPhotoMutation.SetListingMainPhotoResult(typename, statusCode, data, errors);
            }
        }
    }
}
