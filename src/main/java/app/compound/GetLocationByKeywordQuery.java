/*
 * Defines one GraphQL query operation that sends a single required string variable and turns the
 * JSON reply into immutable nested value objects. The query object owns its Variables, and the
 * Operation methods expose the minified document, name, constant id and variables that
 * OperationRequestBodyComposer needs to build the request body. responseFieldMapper starts the
 * read path, which runs Data, then Location, then LocationData, then Translation, each level with
 * its own mapper. Each value class has a static responseFields array whose index order is shared
 * by its mapper, which reads the fields, and its marshaller, which writes them back. Each class
 * caches its hashCode and toString lazily in volatile transient fields, which works because every
 * data field is final.
 */
package app.compound;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import app.apollo.Query;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.ByteString;

/**
 * Data is both the raw and the wrapped result type, so wrapData has nothing to convert and returns
 * its argument.
 */
public final class GetLocationByKeywordQuery implements Query<GetLocationByKeywordQuery.Data, GetLocationByKeywordQuery.Data, GetLocationByKeywordQuery.Variables> {

    /**
     * Minified once, when the class loads. $keyword is declared String!, which matches the null
     * checks in the constructor and in Builder. The selection set must stay in step with the
     * responseFields arrays below, because each mapper reads exactly the fields listed there.
     */
    public static final String queryDocument = QueryDocumentMinifier.minify("query getLocationByKeword($keyword: String!) {\n"
            + "  location(term: $keyword) {\n"
            + "    __typename\n"
            + "    data {\n"
            + "      __typename\n"
            + "      id\n"
            + "      referenceId\n"
            + "      translations {\n"
            + "        __typename\n"
            + "        locale\n"
            + "        name\n"
            + "      }\n"
            + "      isCompoundLocation\n"
            + "      zoomLevel\n"
            + "      slug\n"
            + "      name\n"
            + "      titleFullPath\n"
            + "      latitude\n"
            + "      longitude\n"
            + "    }\n"
            + "  }\n"
            + "}");

    /**
     * Returns the same name that the query document declares after the word query, so the two
     * strings must be edited together.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "getLocationByKeword";
        }
    };

    /**
     * Set once in the constructor, so every call to variables() returns this same instance.
     */
    private final Variables variables;

    /**
     * Fails fast on a null keyword via Utils.checkNotNull. An empty string passes the check and is
     * sent as is.
     */
    public GetLocationByKeywordQuery(String keyword) {
        Utils.checkNotNull(keyword, "keyword == null");
        this.variables = new Variables(keyword);
    }

    /**
     * Gives a mutable Builder as a second way to construct the query; its build method applies the
     * same null check as this constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Passes this operation to OperationRequestBodyComposer, which reads the document, name, id
     * and variables through the methods below. The two flags and the scalar adapters are forwarded
     * unchanged.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
            ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    /**
     * Builds a new DataMapper on each call. The mapper keeps only child mappers and no state from
     * any one response, so each call starts with nothing left over.
     */
    @Override
    public ResponseFieldMapper<GetLocationByKeywordQuery.Data> responseFieldMapper() {
        return new GetLocationByKeywordQuery.Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return queryDocument;
    }

    @Override
    public GetLocationByKeywordQuery.Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    /**
     * Constant identifier for this exact operation, handed to the request composer through the
     * Operation interface alongside or instead of the document text.
     */
    @Override
    public String operationId() {
        return "11251df4bdee19db9f0edb77167d9ca4c0ab26738921e711a24a204532f891a2";
    }

    /**
     * Identity, because the raw and the wrapped data types are the same class.
     */
    @Override
    public GetLocationByKeywordQuery.Data wrapData(Data data) {
        return data;
    }

    /**
     * Keeps the keyword twice: as a field that the marshaller writes out, and in valueMap for
     * callers that read variables by name.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order. The field is transient, so Java serialization
         * leaves it out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String keyword;

        Variables(String keyword) {
            this.keyword = keyword;
            // The key must equal the variable name in the query document, without the leading $.
            valueMap.put("keyword", keyword);
        }

        /**
         * Writes the keyword under the key "keyword". Because it reads the final field, every
         * marshaller made here writes the same output.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("keyword", GetLocationByKeywordQuery.Variables.this.keyword);
                }
            };
        }

        /**
         * Returns a read-only view, so callers cannot change the variables that will be sent.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the reply, holding only the nullable location field.
     */
    public static class Data implements Operation.Data {
        /**
         * Declares location as a nullable object field (the true flag) with no conditions. Its
         * argument map binds term to a value of kind Variable named keyword, which mirrors
         * location(term: $keyword) in the query text.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forObject("location", "location", new UnmodifiableMapBuilder<String, Object>(1).put("term", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "keyword").build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the reply carries null for location.
         */
        final Location location;

        /**
         * Hash and string caches are volatile and transient. Two threads may both compute them,
         * but both get the same value because every data field is final.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Data( Location location ) {
            this.location = location;

        }

        /**
         * Writes location through responseFields[0], passing a null marshaller when location is
         * absent so that a null is written.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(responseFields[0], location != null ? location.marshaller() : null);
                }
            };
        }

        public Location getLocation() {
            return this.location;
        }

        /**
         * Equality depends on location only and is null-safe: two Data objects that both hold a
         * null location are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.location == null) ? (that.location == null) : this.location.equals(that.location));
            }
            return false;
        }

        /**
         * Starts h at 1, multiplies by 1000003 and XORs in each field's hash, using 0 for null.
         * Worked case: a null location gives 1 × 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
         * The separate hashCodeComputed flag lets a computed hash of 0 still be cached.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (location == null) ? 0 : location.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Built on the first call and reused afterwards. A null location prints as location=null.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "location=" + location
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Holds one LocationMapper that is reused for every map call on this mapper.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final Location.LocationMapper locationMapper = new Location.LocationMapper();

            @Override
            public Data map(ResponseReader responseReader) {
                // readObject hands the nested reader for location to LocationMapper. The result is
                // wrapped in Data only after the whole subtree has been read.
                final Location location = responseReader.readObject(responseFields[0], new ResponseReader.ObjectReader<Location>() {
                    @Override
                    public Location read(ResponseReader reader) {
                        return locationMapper.map(reader);
                    }
                });
                return new Data(location);
            }
        }
    }

    /**
     * Wrapper for the location field, holding __typename and the list of matches.
     */
    public static class Location {
        /**
         * Index 0 is __typename, which is non-null (the false flag); index 1 is the nullable data
         * list. Both the marshaller and LocationMapper address fields by these indices.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("data", "data", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        /**
         * May be null. Otherwise each element is a LocationData.
         */
        final List<LocationData> data;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked; a null typename makes Utils.checkNotNull reject the object.
         * The list reference is stored as given, without copying.
         */
        public Location( String typename,  List<LocationData> data) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.data = data;
        }

        public List<LocationData> getData() {
            return this.data;
        }

        /**
         * Writes __typename first, then data. Each list item is written as a nested object through
         * that item's own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    writer.writeList(responseFields[1], data, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Uses a raw Iterator and casts each element to LocationData, which
                            // matches the declared element type of the data field.
                            Iterator it = items.iterator();
                            while(it.hasNext()) {
                                LocationData item = (LocationData)it.next();
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * typename is compared directly because the constructor rules out null. data is compared
         * with List.equals, which is order-sensitive, so the same matches in a different order are
         * not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Location) {
                Location that = (Location) o;
                return (this.typename.equals(that.typename))
                        && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
            }
            return false;
        }

        /**
         * Two rounds of the multiply-and-XOR scheme: first the typename hash, then the list hash,
         * or 0 when data is null.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (data == null) ? 0 : data.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Relies on List.toString for data, so each LocationData prints through its own cached
            // toString.
            if (cachedToString == null) {
                cachedToString = "Location{"
                        + "__typename=" + typename + ", "
                        + "data=" + data
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Holds one LocationDataMapper that is reused for every element of the list.
         */
        public static final class LocationMapper implements ResponseFieldMapper<Location> {
            final LocationData.LocationDataMapper locationDataMapper = new LocationData.LocationDataMapper();

            @Override
            public Location map(ResponseReader responseReader) {
                // Read before the list. If the reply lacks __typename this is null, and the
                // Location constructor rejects it.
                final String typename = responseReader.readString(responseFields[0]);
                // readList calls this ListReader once per element. Each element is read as a
                // nested object by LocationDataMapper, so the list keeps the reply's element
                // order.
                final List<LocationData> data = responseReader.readList(responseFields[1], new ResponseReader.ListReader<LocationData>() {
                    @Override
                    public LocationData read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<LocationData>() {
                            @Override
                            public LocationData read(ResponseReader reader) {
                                return locationDataMapper.map(reader);
                            }
                        });
                    }
                });
                return new Location(typename, data);
            }
        }
    }

    /**
     * One matched location, with identifiers, translations, display strings and coordinates.
     */
    public static class LocationData {
        /**
         * Eleven fields at indices 0 to 10. Only __typename is non-null; all the rest are
         * nullable. The marshaller and LocationDataMapper both depend on this exact index order,
         * so inserting a field here shifts every index after it.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("referenceId", "referenceId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("translations", "translations", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("isCompoundLocation", "isCompoundLocation", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("zoomLevel", "zoomLevel", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("titleFullPath", "titleFullPath", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("latitude", "latitude", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("longitude", "longitude", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Non-null, enforced in the constructor. All other fields may be null when the reply omits
         * them or sends null.
         */
        final String typename;

        final Integer id;

        final Integer referenceId;

        final List<Translation> translations;

        final Boolean isCompoundLocation;

        final Integer zoomLevel;

        final String slug;

        final String name;

        final String titleFullPath;

        final Double latitude;

        final Double longitude;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. The other ten values, including the translations list, are
         * stored as passed.
         */
        public LocationData( String typename,  Integer id,  Integer referenceId,  List<Translation> translations,  Boolean isCompoundLocation,  Integer zoomLevel,  String slug,  String name,  String titleFullPath,  Double latitude,  Double longitude) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.referenceId = referenceId;
            this.translations = translations;
            this.isCompoundLocation = isCompoundLocation;
            this.zoomLevel = zoomLevel;
            this.slug = slug;
            this.name = name;
            this.titleFullPath = titleFullPath;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public Integer getId() {
            return this.id;
        }

        public Boolean getIsCompoundLocation() {
            return this.isCompoundLocation;
        }

        public Double getLatitude() {
            return this.latitude;
        }

        public Double getLongitude() {
            return this.longitude;
        }

        /**
         * Writes the eleven fields in index order, matching the order in which LocationDataMapper
         * reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    writer.writeInt(responseFields[1], id);
                    writer.writeInt(responseFields[2], referenceId);
                    // Each Translation is written as a nested object through its own marshaller.
                    writer.writeList(responseFields[3], translations, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator it = items.iterator();
                            while (it.hasNext()) {
                                Translation item = (Translation) it.next();
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    writer.writeBoolean(responseFields[4], isCompoundLocation);
                    writer.writeInt(responseFields[5], zoomLevel);
                    writer.writeString(responseFields[6], slug);
                    writer.writeString(responseFields[7], name);
                    writer.writeString(responseFields[8], titleFullPath);
                    writer.writeDouble(responseFields[9], latitude);
                    writer.writeDouble(responseFields[10], longitude);
                }
            };
        }

        /**
         * Compares all eleven fields null-safely. Because latitude and longitude use
         * Double.equals, NaN equals NaN, while 0.0 and -0.0 are not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LocationData) {
                LocationData that = (LocationData) o;
                return (this.typename.equals(that.typename))
                        && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
                        && ((this.referenceId == null) ? (that.referenceId == null) : this.referenceId.equals(that.referenceId))
                        && ((this.translations == null) ? (that.translations == null) : this.translations.equals(that.translations))
                        && ((this.isCompoundLocation == null) ? (that.isCompoundLocation == null) : this.isCompoundLocation.equals(that.isCompoundLocation))
                        && ((this.zoomLevel == null) ? (that.zoomLevel == null) : this.zoomLevel.equals(that.zoomLevel))
                        && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.titleFullPath == null) ? (that.titleFullPath == null) : this.titleFullPath.equals(that.titleFullPath))
                        && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude))
                        && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude));
            }
            return false;
        }

        public String getName() {
            return name;
        }

        public Integer getReferenceId() {
            return referenceId;
        }

        public String getSlug() {
            return slug;
        }

        /**
         * Eleven multiply-and-XOR rounds in field order, so changing the field order changes the
         * hash. Each null field contributes 0 in its round.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (id == null) ? 0 : id.hashCode();
                h *= 1000003;
                h ^= (referenceId == null) ? 0 : referenceId.hashCode();
                h *= 1000003;
                h ^= (translations == null) ? 0 : translations.hashCode();
                h *= 1000003;
                h ^= (isCompoundLocation == null) ? 0 : isCompoundLocation.hashCode();
                h *= 1000003;
                h ^= (zoomLevel == null) ? 0 : zoomLevel.hashCode();
                h *= 1000003;
                h ^= (slug == null) ? 0 : slug.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (titleFullPath == null) ? 0 : titleFullPath.hashCode();
                h *= 1000003;
                h ^= (latitude == null) ? 0 : latitude.hashCode();
                h *= 1000003;
                h ^= (longitude == null) ? 0 : longitude.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public String getTitleFullPath() {
            return titleFullPath;
        }

        public List<Translation> getTranslations() {
            return this.translations;
        }

        public Integer getZoomLevel() {
            return this.zoomLevel;
        }

        @Override
        public String toString() {
            // Prints every field, with null fields shown as null. translations prints through
            // List.toString, which calls each Translation's cached toString.
            if (cachedToString == null) {
                cachedToString = "Data1{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "referenceId=" + referenceId + ", "
                        + "translations=" + translations + ", "
                        + "isCompoundLocation=" + isCompoundLocation + ", "
                        + "zoomLevel=" + zoomLevel + ", "
                        + "slug=" + slug + ", "
                        + "name=" + name + ", "
                        + "titleFullPath=" + titleFullPath + ", "
                        + "latitude=" + latitude + ", "
                        + "longitude=" + longitude
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Holds one TranslationMapper that is reused for every translation in every location this
         * mapper reads.
         */
        public static final class LocationDataMapper implements ResponseFieldMapper<LocationData> {

            final Translation.TranslationMapper translationMapper = new Translation.TranslationMapper();

            @Override
            public LocationData map(ResponseReader responseReader) {
                // Reads the fields strictly by index, 0 to 10, taking each value from the
                // responseFields entry that shares its name.
                final String typename = responseReader.readString(responseFields[0]);
                final Integer id = responseReader.readInt(responseFields[1]);
                final Integer referenceId = responseReader.readInt(responseFields[2]);
                // Each translation element is read as a nested object by TranslationMapper. A null
                // list in the reply stays null here.
                final List<Translation> translations = responseReader.readList(responseFields[3], new ResponseReader.ListReader<Translation>() {
                    @Override
                    public Translation read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Translation>() {
                            @Override
                            public Translation read(ResponseReader reader) {
                                return translationMapper.map(reader);
                            }
                        });
                    }
                });
                final Boolean isCompoundLocation = responseReader.readBoolean(responseFields[4]);
                final Integer zoomLevel = responseReader.readInt(responseFields[5]);
                final String slug = responseReader.readString(responseFields[6]);
                final String name = responseReader.readString(responseFields[7]);
                final String titleFullPath = responseReader.readString(responseFields[8]);
                final Double latitude = responseReader.readDouble(responseFields[9]);
                final Double longitude = responseReader.readDouble(responseFields[10]);
                // Arguments follow the same order as responseFields. A null typename is rejected
                // by the constructor at this point.
                return new LocationData(typename, id, referenceId, translations, isCompoundLocation, zoomLevel, slug, name, titleFullPath, latitude, longitude);
            }
        }
    }

    /**
     * One locale and name pair for a location, together with __typename.
     */
    public static class Translation {
        /**
         * __typename is non-null; locale and name are nullable. Indices 0 to 2 are shared by the
         * marshaller and TranslationMapper.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("locale", "locale", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String locale;

        final String name;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked; locale and name may be null.
         */
        public Translation( String typename,  String locale,  String name) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.locale = locale;
            this.name = name;
        }

        /**
         * Writes __typename, locale and name in index order, with nulls written as they are.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    writer.writeString(responseFields[1], locale);
                    writer.writeString(responseFields[2], name);
                }
            };
        }

        public String getName() {
            return name;
        }

        /**
         * typename is compared directly, while locale and name are compared null-safely. Two
         * translations with the same locale and name but different __typename values are not
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Translation) {
                Translation that = (Translation) o;
                return (this.typename.equals(that.typename))
                        && ((this.locale == null) ? (that.locale == null) : this.locale.equals(that.locale))
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
            }
            return false;
        }

        /**
         * Three rounds of the multiply-and-XOR scheme. For example, when locale and name are null,
         * h becomes ((1000003 ^ typename hash) × 1000003 ^ 0) × 1000003 ^ 0, so only typename
         * affects the result.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (locale == null) ? 0 : locale.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards. Null locale or name prints as null.
            if (cachedToString == null) {
                cachedToString = "Translation{"
                        + "__typename=" + typename + ", "
                        + "locale=" + locale + ", "
                        + "name=" + name
                        + "}";
            }
            return cachedToString;
        }

        public static final class TranslationMapper implements ResponseFieldMapper<Translation> {

            /**
             * Reads the three fields by index and builds the Translation. A missing __typename
             * makes the constructor reject the object.
             */
            @Override
            public Translation map(ResponseReader responseReader) {
                final String typename = responseReader.readString(responseFields[0]);
                final String locale = responseReader.readString(responseFields[1]);
                final String name = responseReader.readString(responseFields[2]);
                return new Translation(typename, locale, name);
            }
        }
    }

    /**
     * Mutable, unsynchronized holder for the one variable. keyword may be set many times, and the
     * last value is the one used.
     */
    public static final class Builder {
        private String keyword;

        Builder() {
        }

        /**
         * Checks for null here so that an unset keyword fails at build time; the constructor then
         * repeats the same check.
         */
        public GetLocationByKeywordQuery build() {
            Utils.checkNotNull(keyword, "keyword == null");
            return new GetLocationByKeywordQuery(keyword);
        }

        /**
         * Returns this so that calls can be chained before build. A null passed here is only
         * caught by build.
         */
        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }
    }
}
