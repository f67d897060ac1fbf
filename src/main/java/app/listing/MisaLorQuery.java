/*
 * Defines a GraphQL query that sends one integer listing id and decodes the reply into nested
 * immutable value classes. The userDevice and photoSize arguments are fixed. The query object
 * exposes the document, name, operation id and variables that prepareRequest hands to the shared
 * serializer. responseFieldMapper returns the converter chain for the reply, which runs from
 * MisaLorDataMapper to MisaLorResultMapper; that mapper reads the data list and decodes each
 * element with one VallaToMapper. Each value class reads and writes its fields by index through a
 * static ResponseField array, and caches its hashCode and toString after first use.
 */
package app.listing;

import okio.ByteString;
import api.Operation;
import com.apollographql.apollo.api.OperationName;
import api.QueryOperation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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

public final class MisaLorQuery implements QueryOperation<MisaLorQuery.MisaLorData, MisaLorQuery.MisaLorData, MisaLorQuery.MisaLorVariables> {
    /**
     * The selection set here must match the ResponseField arrays below, field for field and in
     * order. The userDevice and photoSize values are fixed and appear again in the argument map of
     * MisaLorData.fields.
     */
    public static final String queryDocument = support.core.Strings.collapseWhitespace("query getMisaLor($id: Int!) {\n  getMisaLor(listing: $id, userDevice: MOBILE, photoSize: MEDIUM) {\n    __typename\n    data {\n      __typename\n      points\n      duration\n      sampleImage\n      leads\n      views\n      type\n      impressions\n      name\n    }\n    statusCode\n    statusMessage\n  }\n}");
    /**
     * A shared constant whose name matches the operation name in queryDocument.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "getMisaLor";
        }
    };
    /**
     * Set once in the constructor, so the query's input never changes afterwards.
     */
    private final MisaLorVariables variables;

    public MisaLorQuery(int id) {
        this.variables = new MisaLorVariables( id);
    }

    /**
     * An id that is never set on the builder stays 0, so builder().build() asks for listing 0.
     * builder().setId(7).build() gives the same variables as new MisaLorQuery(7).
     */
    public static MisaLorBuilder builder() {
        return new MisaLorBuilder();
    }

    @Override
    public ByteString prepareRequest(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The whole query is passed so the serializer can reach the document, name, operation id
        // and variables. The two flags are forwarded unchanged.
        return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Converter<MisaLorData> responseFieldMapper() {
        // Builds a fresh mapper chain on each call: MisaLorDataMapper creates its own
        // MisaLorResultMapper, which creates its own VallaToMapper.
        return new MisaLorData.MisaLorDataMapper();
    }

    @Override
    public String getQueryDocument() {
        return queryDocument;
    }

    @Override
    public MisaLorVariables getVariables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public String getOperationId() {
        // A constant identifier returned on every call, independent of the id variable.
        return "526ac66f74faaf51c6bc0771c1c7bb05f4c2ea9fedf5ded2b8c49ee637a5970e";
    }

    @Override
    public MisaLorData mapData(MisaLorData data) {
        // The raw data type and the wrapped data type are both MisaLorData, so the same instance
        // is returned.
        return data;
    }

    /**
     * Setters return this for chaining. The query is only created in build().
     */
    public static final class MisaLorBuilder {
        private int id;

        MisaLorBuilder() {
        }

        public MisaLorBuilder setId(int id) {
            this.id = id;
            return this;
        }


        public MisaLorQuery build() {

            return new MisaLorQuery(id);
        }


    }

    /**
     * id is the only variable. userDevice and photoSize are literals in the document, so they
     * appear in neither marshaller() nor valueMap().
     */
    public static final class MisaLorVariables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps the insertion order of variables. transient leaves the map out of
         * Java serialization.
         */
        private final transient Map<String, Object> variableValues = new LinkedHashMap<>();
        private final int id;

        MisaLorVariables(int id) {
            this.id = id;
            this.variableValues.put("id", id);

        }

        @Override
        public Writable marshaller() {
            return new Writable() {
                @Override
                public void write(JsonWriter writer) throws IOException {
                    // The key id must match the $id declared in queryDocument and the variableName
                    // in MisaLorData.fields.
                    writer.writeInt("id", id);


                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Each call returns a new read-only view over the same backing map, so callers cannot
            // change the variables through it.
            return (java.util.Collections.unmodifiableMap( variableValues));

        }
    }

    /**
     * Root of the decoded response, holding the one getMisaLor result. That result may be null;
     * each method here checks for that.
     */
    public static class MisaLorData implements Operation.Data {

        /**
         * The map holds three arguments. listing refers to the id variable through a kind and
         * variableName entry, while userDevice and photoSize carry the same literal strings as the
         * document. The true argument marks the field as optional.
         */
        static final ResponseField[] fields = {
                ResponseField.forObject("getMisaLor", "getMisaLor", new UnmodifiableMapBuilder<String, java.lang.Object>(3)
                        .put("listing", new UnmodifiableMapBuilder<String, java.lang.Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .put("userDevice", "MOBILE")
                        .put("photoSize", "MEDIUM")
                        .build(), true, java.util.Collections.emptyList())
        };
        final MisaLorResult misaLorResult;
        /**
         * The volatile caches make a computed value visible across threads. A race only causes the
         * same value to be computed and stored twice.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;


        public MisaLorData(MisaLorResult misaLorResult) {
            this.misaLorResult = misaLorResult;
        }

        @Override
        public FieldMarshaller marshaller() {

            return new FieldMarshaller() {
                @Override
                public void handle(Serializer writer) {
                    // Writes null when the result is absent instead of calling a marshaller on it.
                    writer.writeObject(fields[0], misaLorResult != null ? misaLorResult.responseFieldMarshaller() : null);
                }
            };
        }

        public MisaLorResult getMisaLorResult() {
            return misaLorResult;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof MisaLorData) {
                MisaLorData that = (MisaLorData) obj;
                // Equal when both results are null or when they are equal by value.
                return (this.misaLorResult == null) ? (that.misaLorResult == null) : this.misaLorResult.equals(that.misaLorResult);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // A flag, not a zero test, records that the hash is cached. With a null result the
            // hash is 1 * 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (misaLorResult == null) ? 0 : misaLorResult.hashCode();

                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Log output labels this object Data, not MisaLorData.
                cachedToString = "Data{"
                        + "getMisaLor=" + misaLorResult
                        + "}";
            }
            return cachedToString;
        }

        public static final class MisaLorDataMapper implements Converter<MisaLorData> {
            /**
             * Created once per data mapper and reused for every response it converts.
             */
            final MisaLorResult.MisaLorResultMapper misaLorResultMapper = new MisaLorResult.MisaLorResultMapper();

            @Override
            public MisaLorData convert(Reader reader) {
                // The decoder passes the nested object's reader to misaLorResultMapper.
                final MisaLorResult misaLorResult = reader.readObject(fields[0], new Reader.ObjectDecoder<MisaLorResult>() {
                    @Override
                    public MisaLorResult decode(Reader reader) {
                        return misaLorResultMapper.convert(reader);
                    }
                });
                return new MisaLorData(misaLorResult);
            }
        }
    }

    /**
     * The result wrapper: a list of data entries plus statusCode and statusMessage, where only
     * __typename is not optional.
     */
    public static class MisaLorResult {
        /**
         * forList marks data as a list, so the mapper reads it with readList and the marshaller
         * writes it with writeList. Both use indexes 0 to 3 by position.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forList("data", "data", null, true, Collections.emptyList()),
                ResponseField.forInt("statusCode", "statusCode", null, true, java.util.Collections.emptyList()),
                ResponseField.forString("statusMessage", "statusMessage", null, true, java.util.Collections.emptyList())
        };

        /**
         * The list reference is stored as given, without a copy. equals and hashCode read it, and
         * hashCode keeps the value from its first call.
         */
        public MisaLorResult(String typename, List<VallaTo> data, Integer statusCode, String statusMessage) {
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.data = data;
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }

        final String typename;
        final List<VallaTo> data;
        final Integer statusCode;
        /**
         * statusCode and statusMessage are reachable only as package-private fields, since only
         * data has a getter.
         */
        final String statusMessage;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public List<VallaTo> getData() {
            return this.data;
        }

        public FieldMarshaller responseFieldMarshaller() {
            return new FieldMarshaller() {
                @Override
                public void handle(Serializer writer) {
                    writer.writeString(fields[0], typename);
                    // The ListSerializer receives the raw list and writes each element as a nested
                    // object through that element's own marshaller, in list order.
                    writer.writeList(fields[1], data, new Serializer.ListSerializer() {
                        @Override
                        public void writeItems(List items, Serializer.ObjectSerializer listItemWriter) {
                            // The cast is unchecked. Every element must be a VallaTo, which
                            // is the only type the mapper below produces for this list.
                            for (VallaTo item : (List<VallaTo>) items) {
                                listItemWriter.writeValue(item.responseFieldMarshaller());
                            }
                        }
                    });
                    // statusCode and statusMessage are written after the list, keeping the order
                    // of the fields array and the query.
                    writer.writeInt(fields[2], statusCode);
                    writer.writeString(fields[3], statusMessage);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof MisaLorResult) {
                MisaLorResult that = (MisaLorResult) obj;
                // List equality compares elements in order, so two results with the same VallaTo
                // entries in a different order are not equal.
                return this.typename.equals(that.typename)
                        && ((this.data == null) ? that.data == null : this.data.equals(that.data))
                        && ((this.statusCode == null) ? that.statusCode == null : this.statusCode.equals(that.statusCode))
                        && ((this.statusMessage == null) ? that.statusMessage == null : this.statusMessage.equals(that.statusMessage))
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
                // List.hashCode combines the element hashes in order. Each VallaTo computes and
                // caches its own hash here on first use.
                h ^= (data == null) ? 0 : data.hashCode();
                h *= 1000003;
                h ^= (statusCode == null) ? 0 : statusCode.hashCode();
                h *= 1000003;
                h ^= (statusMessage == null) ? 0 : statusMessage.hashCode();

                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Log output labels this object GetMisaLor.
                cachedToString = "GetMisaLor{"
                        + "__typename=" + typename + ", "
                        + "data=" + data + ", "
                        + "statusCode=" + statusCode + ", "
                        + "statusMessage=" + statusMessage
                        + "}";
            }
            return cachedToString;
        }

        public static final class MisaLorResultMapper implements Converter<MisaLorResult> {
            final VallaTo.VallaToMapper vallaToMapper = new VallaTo.VallaToMapper();

            @Override
            public MisaLorResult convert(Reader reader) {
                final String __typename = reader.readString(fields[0]);
                // Each list element is decoded as a nested object, using the one
                // vallaToMapper instance for every element.
                final List<VallaTo> data = reader.readList(fields[1], new Reader.ListDecoder<VallaTo>() {
                    @Override
                    public VallaTo decode(Reader.ReadSource readSource) {
                        return readSource.readWith(new Reader.ObjectDecoder<VallaTo>() {
                            @Override
                            public VallaTo decode(Reader reader) {
                                return vallaToMapper.convert(reader);
                            }
                        });
                    }
                });
                // Read after the list, matching the index order of the fields array.
                final Integer statusCode = reader.readInt(fields[2]);
                final String statusMessage = reader.readString(fields[3]);
                // A null __typename is rejected in the constructor; the other three values may be
                // null.
                return new MisaLorResult(__typename, data, statusCode, statusMessage);
            }
        }
    }

    /**
     * One entry of the data list. Every field besides __typename is an optional string, including
     * points, duration, leads, views and impressions, so any numbers arrive as text for callers to
     * parse.
     */
    public static class VallaTo {
        /**
         * Nine entries used by index 0 to 8. Their order must match the reads in VallaToMapper and
         * the writes in responseFieldMarshaller.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forString("points", "points", null, true, java.util.Collections.emptyList()),
                ResponseField.forString("duration", "duration", null, true, java.util.Collections.emptyList()),
                ResponseField.forString("sampleImage", "sampleImage", null, true, java.util.Collections.emptyList()),
                ResponseField.forString("leads", "leads", null, true, java.util.Collections.emptyList()),
                ResponseField.forString("views", "views", null, true, java.util.Collections.emptyList()),
                ResponseField.forString("type", "type", null, true, java.util.Collections.emptyList()),
                ResponseField.forString("impressions", "impressions", null, true, java.util.Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, java.util.Collections.emptyList())
        };

        public VallaTo(String typename, String points, String duration, String sampleImage, String leads, String views, String type, String impressions, String name) {
            // Only typename is checked for null; the other eight arguments are stored as given.
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.points = points;
            this.duration = duration;
            this.sampleImage = sampleImage;
            this.leads = leads;
            this.views = views;
            this.type = type;
            this.impressions = impressions;
            this.name = name;
        }

        final String typename;
        final String points;
        final String duration;
        final String sampleImage;
        final String leads;
        final String views;
        final String type;
        final String impressions;
        final String name;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * There are getters for eight fields; typename has none.
         */
        public String getPoints() {
            return this.points;
        }

        public String getDuration() {
            return this.duration;
        }

        public String getSampleImage() {
            return this.sampleImage;
        }

        public String getLeads() {
            return this.leads;
        }

        public String getViews() {
            return this.views;
        }

        public String getType() {
            return this.type;
        }

        public String getImpressions() {
            return this.impressions;
        }

        public String getName() {
            return this.name;
        }

        public FieldMarshaller responseFieldMarshaller() {
            return new FieldMarshaller() {
                @Override
                public void handle(Serializer writer) {
                    // Writes all nine fields with writeString in array order, the same order
                    // VallaToMapper reads them.
                    writer.writeString(fields[0], typename);
                    writer.writeString(fields[1], points);
                    writer.writeString(fields[2], duration);
                    writer.writeString(fields[3], sampleImage);
                    writer.writeString(fields[4], leads);
                    writer.writeString(fields[5], views);
                    writer.writeString(fields[6], type);
                    writer.writeString(fields[7], impressions);
                    writer.writeString(fields[8], name);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof VallaTo) {
                VallaTo that = (VallaTo) obj;
                // typename is compared without a null check because the constructor refuses a null
                // value. The other eight fields treat two nulls as equal.
                return this.typename.equals(that.typename)
                        && ((this.points == null) ? that.points == null : this.points.equals(that.points))
                        && ((this.duration == null) ? that.duration == null : this.duration.equals(that.duration))
                        && ((this.sampleImage == null) ? that.sampleImage == null : this.sampleImage.equals(that.sampleImage))
                        && ((this.leads == null) ? that.leads == null : this.leads.equals(that.leads))
                        && ((this.views == null) ? that.views == null : this.views.equals(that.views))
                        && ((this.type == null) ? that.type == null : this.type.equals(that.type))
                        && ((this.impressions == null) ? that.impressions == null : this.impressions.equals(that.impressions))
                        && ((this.name == null) ? that.name == null : this.name.equals(that.name));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Nine rounds of multiplying by 1000003 and XOR-ing in a field hash, with 0 for
                // null. Java int multiplication wraps on overflow, so h can end as any int,
                // including a negative one.
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (points == null) ? 0 : points.hashCode();
                h *= 1000003;
                h ^= (duration == null) ? 0 : duration.hashCode();
                h *= 1000003;
                h ^= (sampleImage == null) ? 0 : sampleImage.hashCode();
                h *= 1000003;
                h ^= (leads == null) ? 0 : leads.hashCode();
                h *= 1000003;
                h ^= (views == null) ? 0 : views.hashCode();
                h *= 1000003;
                h ^= (type == null) ? 0 : type.hashCode();
                h *= 1000003;
                h ^= (impressions == null) ? 0 : impressions.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();

                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Log output labels this object Data1, not VallaTo.
                cachedToString = "Data1{"
                        + "__typename=" + typename + ", "
                        + "points=" + points + ", "
                        + "duration=" + duration + ", "
                        + "sampleImage=" + sampleImage + ", "
                        + "leads=" + leads + ", "
                        + "views=" + views + ", "
                        + "type=" + type + ", "
                        + "impressions=" + impressions + ", "
                        + "name=" + name
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Holds no state. The single instance kept by MisaLorResultMapper decodes every element of
         * the list.
         */
        public static final class VallaToMapper implements Converter<VallaTo> {
            @Override
            public VallaTo convert(Reader reader) {
                // Each value goes to the constructor unchanged. Only a null __typename is rejected
                // there.
                final String __typename = reader.readString(fields[0]);
                final String points = reader.readString(fields[1]);
                final String duration = reader.readString(fields[2]);
                final String sampleImage = reader.readString(fields[3]);
                final String leads = reader.readString(fields[4]);
                final String views = reader.readString(fields[5]);
                final String type = reader.readString(fields[6]);
                final String impressions = reader.readString(fields[7]);
                final String name = reader.readString(fields[8]);
                return new VallaTo(__typename, points, duration, sampleImage, leads, views, type, impressions, name);
            }
        }
    }

}
