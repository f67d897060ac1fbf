/*
 * Defines one GraphQL query that fetches a single listing by its integer id, together with typed
 * classes for every object the response can contain. A caller builds the query with an id. The
 * Apollo client composes the request body from the minified document, the variables, the operation
 * name and the operation id, then passes the JSON response to the mapper returned by
 * responseFieldMapper. That mapper works top-down: Data3 reads the listing object, and Listing2
 * reads its scalars and hands each nested object and list item to the mapper of a smaller class.
 * Every response class can be written back through its marshaller, which emits fields in the order
 * of its FIELDS array; response objects never change after construction and cache their hash code
 * and string form on first use.
 */
package app.listing6;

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
import okio.ByteString;
import ui.FeaturedType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The first two type arguments are the raw and wrapped data types. Both are Data3, so the parsed
 * result reaches the caller without any conversion step, and Variables carries the single $id
 * argument.
 */
public final class ListingDetailsQuery implements Query<ListingDetailsQuery.Data3, ListingDetailsQuery.Data3, ListingDetailsQuery.Variables> {
    /**
     * The selection set here must stay in step with each FIELDS array below. Every object
     * selection lists __typename first and then its fields in one fixed order, because the mappers
     * and marshallers address fields by array index. A field added to this text without a matching
     * ResponseField, reader call and constructor argument would be requested from the server but
     * never read. The minifier collapses the newlines and indentation before the text is stored.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getListingDetails($id: Int!) {\n"
            + "  listing(id: $id) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    title\n"
            + "    description\n"
            + "    address\n"
            + "    rejectionReasons {\n"
            + "      __typename\n"
            + "      title\n"
            + "      description\n"
            + "    }\n"
            + "    eligibleForMortgageData {\n"
            + "      __typename\n"
            + "      id\n"
            + "      title\n"
            + "    }\n"
            + "    status\n"
            + "    user {\n"
            + "      __typename\n"
            + "      isInSpecialAddListingGroup\n"
            + "    }\n"
            + "    isFeatured\n"
            + "    referenceId\n"
            + "    propertyViewLabel\n"
            + "    paymentMethodLabel\n"
            + "    expiresAt\n"
            + "    featureExpiresAt\n"
            + "    location {\n"
            + "      __typename\n"
            + "      titleFullPath\n"
            + "    }\n"
            + "    publishedAt\n"
            + "    area\n"
            + "    price\n"
            + "    featuredType\n"
            + "    photos {\n"
            + "      __typename\n"
            + "      thumbnails {\n"
            + "        __typename\n"
            + "        small\n"
            + "        large\n"
            + "      }\n"
            + "    }\n"
            + "    attributes {\n"
            + "      __typename\n"
            + "      rooms\n"
            + "      floor\n"
            + "      yearBuild\n"
            + "      baths\n"
            + "      finishType\n"
            + "      finishTypeLabel\n"
            + "      deleteReason\n"
            + "    }\n"
            + "  }\n"
            + "}");
    /**
     * Returns the same name that the document declares after the query keyword, so the two must be
     * changed together.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getListingDetails";
        }
    };

    /**
     * Holds the single $id value, fixed in the constructor and returned unchanged by variables()
     * for the whole life of the query.
     */
    private final Variables variables;

    /**
     * Same result as builder().setId(id).build(). The primitive int cannot be null, which fits the
     * non-null Int! declared for $id in the document.
     */
    public ListingDetailsQuery(int id) {
        variables = new Variables(id);
    }

    /**
     * The builder's id field starts at the int default 0, so calling build() without setId asks
     * for listing 0 instead of failing.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Delegates the whole body to the library composer, which reads queryDocument(), variables(),
     * name() and operationId() from this object. The two flags decide whether the persisted-query
     * id and the full document text go into the body.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Returns a fresh DataMapper on each call. Each DataMapper builds its own tree of nested
     * mappers once, and that tree then serves the whole response.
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
     * A fixed identifier for this operation that the composer places in the persisted-query part
     * of the body when autoPersistQueries is on. It belongs to the exact text of QUERY_DOCUMENT,
     * so the two are kept as a pair.
     */
    @Override
    public String operationId() {
        return "7cfdb09008f33c85e266579624c3257a894cfd2e58c8d613fbfead2ac45b1bce";
    }

    /**
     * With Data3 as both the raw and the wrapped type, there is nothing to convert, and the parsed
     * object is returned as it is.
     */
    @Override
    public Data3 wrapData(Data3 data) {
        return data;
    }

    /**
     * One entry of the listing's photos list. It carries only its type name and one optional
     * thumbnails object, so a photo without thumbnails is still kept, with thumbnails set to null.
     */
    public static class Photo2 {
        /**
         * Index 0 is the required __typename and index 1 the optional thumbnails object.
         * PhotoMapper and the marshaller both address these two by position.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.emptyList())
        };
        final String typename;
        final Thumbnails2 thumbnails;
        /**
         * These lazy caches are filled by toString and hashCode on first use and reused
         * afterwards. That is valid because every field they read is final. The separate
         * hashComputed flag tells a computed hash of 0 apart from one that has not been computed
         * yet.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashComputed;

        /**
         * Throws through Utils.checkNotNull when typename is null, because __typename is requested
         * as a required field. Thumbnails may be null.
         */
        public Photo2(String typename, Thumbnails2 thumbnails) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.thumbnails = thumbnails;
        }

        /**
         * Writes the two fields back in FIELDS order. When thumbnails is null, the writer receives
         * a null marshaller for that field instead of having the field skipped.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Photo2.this.typename);
                    writer.writeObject(FIELDS[1], Photo2.this.thumbnails != null ? Photo2.this.thumbnails.marshaller() : null);
                }
            };
        }

        public Thumbnails2 getThumbnails() {
            return this.thumbnails;
        }

        /**
         * Two photos are equal when their type names match and their thumbnails are either both
         * null or equal under Thumbnails2.equals, which compares the small and large strings field
         * by field.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Photo2) {
                Photo2 that = (Photo2) o;
                return this.typename.equals(that.typename)
                        && (this.thumbnails == null ? that.thumbnails == null : this.thumbnails.equals(that.thumbnails));
            }
            return false;
        }

        /**
         * Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's
         * hash, with null adding 0; int overflow simply wraps. With thumbnails null the last XOR
         * adds nothing, so the result is (1000003 ^ typename.hashCode()) * 1000003.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (thumbnails == null) ? 0 : thumbnails.hashCode();
                cachedHashCode = h;
                hashComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * The label uses the GraphQL type name Photo, not the Java class name. Thumbnails are
         * printed through Thumbnails2.toString, so the first call also fills the cache of the
         * nested object.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Photo{"
                        + "__typename=" + typename + ", "
                        + "thumbnails=" + thumbnails
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Creates one ThumbnailsMapper per PhotoMapper and reuses it for every photo read through
         * this instance, which avoids allocating a new mapper for each list item.
         */
        public static final class PhotoMapper implements ResponseFieldMapper<Photo2> {
            final Thumbnails2.ThumbnailsMapper thumbnailsMapper = new Thumbnails2.ThumbnailsMapper();

            @Override
            public Photo2 map(ResponseReader reader) {
                // Reads fields in FIELDS order. For the nested object, readObject passes a reader
                // positioned on the thumbnails value to the callback, which delegates to the
                // shared ThumbnailsMapper.
                final String typename = reader.readString(FIELDS[0]);
                final Thumbnails2 thumbnails = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Thumbnails2>() {
                    @Override
                    public Thumbnails2 read(ResponseReader reader) {
                        return thumbnailsMapper.map(reader);
                    }
                });
                // The constructor rejects a missing __typename, so a response object without it
                // fails here instead of producing a half-filled Photo2.
                return new Photo2(typename, thumbnails);
            }
        }
    }

    /**
     * Optional numeric and text attributes of the listing. Every field except __typename may be
     * null, so callers of getRooms, getFloor and the other getters have to handle null rather than
     * assume 0.
     */
    public static class Attributes2 {
        /**
         * Eight entries: __typename first, then rooms, floor, yearBuild and baths read as Int,
         * then finishType, finishTypeLabel and deleteReason read as String. AttributesMapper and
         * the marshaller both depend on exactly this order.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("rooms", "rooms", null, true, Collections.emptyList()), ResponseField.forInt("floor", "floor", null, true, Collections.emptyList()), ResponseField.forInt("yearBuild", "yearBuild", null, true, Collections.emptyList()), ResponseField.forInt("baths", "baths", null, true, Collections.emptyList()), ResponseField.forString("finishType", "finishType", null, true, Collections.emptyList()), ResponseField.forString("finishTypeLabel", "finishTypeLabel", null, true, Collections.emptyList()), ResponseField.forString("deleteReason", "deleteReason", null, true, Collections.emptyList())
        };
        final String typename;
        /**
         * These are boxed Integer values rather than int, so a value the server leaves null stays
         * distinguishable from a real 0, such as a floor of 0.
         */
        final Integer rooms;
        final Integer floor;
        final Integer yearBuild;
        final Integer baths;
        final String finishType;
        final String finishTypeLabel;
        final String deleteReason;
        /**
         * These fields are transient, so Java serialization skips them. A deserialized copy starts
         * with null, 0 and false here and rebuilds its caches on first use.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashComputed;

        public Attributes2(String typename, Integer rooms, Integer floor, Integer yearBuild, Integer baths, String finishType, String finishTypeLabel, String deleteReason) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.rooms = rooms;
            this.floor = floor;
            this.yearBuild = yearBuild;
            this.baths = baths;
            this.finishType = finishType;
            this.finishTypeLabel = finishTypeLabel;
            this.deleteReason = deleteReason;
        }

        public Integer getBaths() {
            return this.baths;
        }

        public String getFinishTypeLabel() {
            return this.finishTypeLabel;
        }

        public Integer getFloor() {
            return this.floor;
        }

        /**
         * Each writer call uses the same FIELDS index as the matching reader call in
         * AttributesMapper, and both use the same type for that index, so a change to one side has
         * to be copied to the other.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Attributes2.this.typename);
                    writer.writeInt(FIELDS[1], Attributes2.this.rooms);
                    writer.writeInt(FIELDS[2], Attributes2.this.floor);
                    writer.writeInt(FIELDS[3], Attributes2.this.yearBuild);
                    writer.writeInt(FIELDS[4], Attributes2.this.baths);
                    writer.writeString(FIELDS[5], Attributes2.this.finishType);
                    writer.writeString(FIELDS[6], Attributes2.this.finishTypeLabel);
                    writer.writeString(FIELDS[7], Attributes2.this.deleteReason);
                }
            };
        }

        public Integer getRooms() {
            return this.rooms;
        }

        public Integer getYearBuild() {
            return this.yearBuild;
        }

        /**
         * Compares all eight fields, treating null as equal only to null. Integer.equals compares
         * values, so two separately boxed 12s still match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Attributes2) {
                Attributes2 that = (Attributes2) o;
                return this.typename.equals(that.typename)
                        && (this.rooms == null ? that.rooms == null : this.rooms.equals(that.rooms))
                        && (this.floor == null ? that.floor == null : this.floor.equals(that.floor))
                        && (this.yearBuild == null ? that.yearBuild == null : this.yearBuild.equals(that.yearBuild))
                        && (this.baths == null ? that.baths == null : this.baths.equals(that.baths))
                        && (this.finishType == null ? that.finishType == null : this.finishType.equals(that.finishType))
                        && (this.finishTypeLabel == null ? that.finishTypeLabel == null : this.finishTypeLabel.equals(that.finishTypeLabel))
                        && (this.deleteReason == null ? that.deleteReason == null : this.deleteReason.equals(that.deleteReason));
            }
            return false;
        }

        /**
         * Uses the same multiply-by-1000003-then-XOR scheme over the eight fields in declaration
         * order. Because a multiply follows each step, swapping values between fields, such as
         * rooms 3 with floor 5 against rooms 5 with floor 3, generally gives a different hash even
         * though the same numbers are involved.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (rooms == null) ? 0 : rooms.hashCode();
                h *= 1000003;
                h ^= (floor == null) ? 0 : floor.hashCode();
                h *= 1000003;
                h ^= (yearBuild == null) ? 0 : yearBuild.hashCode();
                h *= 1000003;
                h ^= (baths == null) ? 0 : baths.hashCode();
                h *= 1000003;
                h ^= (finishType == null) ? 0 : finishType.hashCode();
                h *= 1000003;
                h ^= (finishTypeLabel == null) ? 0 : finishTypeLabel.hashCode();
                h *= 1000003;
                h ^= (deleteReason == null) ? 0 : deleteReason.hashCode();
                cachedHashCode = h;
                hashComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Built on the first call and reused after that; null fields print as the text null.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Attributes{"
                        + "__typename=" + typename + ", "
                        + "rooms=" + rooms + ", "
                        + "floor=" + floor + ", "
                        + "yearBuild=" + yearBuild + ", "
                        + "baths=" + baths + ", "
                        + "finishType=" + finishType + ", "
                        + "finishTypeLabel=" + finishTypeLabel + ", "
                        + "deleteReason=" + deleteReason
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Holds no nested mappers, because every attribute is a scalar read directly from the
         * reader.
         */
        public static final class AttributesMapper implements ResponseFieldMapper<Attributes2> {
            @Override
            public Attributes2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Integer rooms = reader.readInt(FIELDS[1]);
                final Integer floor = reader.readInt(FIELDS[2]);
                final Integer yearBuild = reader.readInt(FIELDS[3]);
                final Integer baths = reader.readInt(FIELDS[4]);
                final String finishType = reader.readString(FIELDS[5]);
                final String finishTypeLabel = reader.readString(FIELDS[6]);
                final String deleteReason = reader.readString(FIELDS[7]);
                return new Attributes2(typename, rooms, floor, yearBuild, baths, finishType, finishTypeLabel, deleteReason);
            }
        }
    }

    /**
     * Holds only the listing's titleFullPath string besides __typename. titleFullPath may be null
     * when the server omits it.
     */
    public static class Location2 {
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("titleFullPath", "titleFullPath", null, true, Collections.emptyList())
        };
        final String typename;
        final String titleFullPath;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashComputed;

        public Location2(String typename, String titleFullPath) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.titleFullPath = titleFullPath;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Location2.this.typename);
                    writer.writeString(FIELDS[1], Location2.this.titleFullPath);
                }
            };
        }

        public String getTitleFullPath() {
            return this.titleFullPath;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Location2) {
                Location2 that = (Location2) o;
                // Two locations match when their type names match and titleFullPath is either
                // equal or null on both sides.
                return this.typename.equals(that.typename) && (this.titleFullPath == null ? that.titleFullPath == null : this.titleFullPath.equals(that.titleFullPath));
            }
            return false;
        }

        /**
         * Hashes the same two fields that equals compares, so equal locations always produce equal
         * hashes, as HashMap and HashSet require.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (titleFullPath == null) ? 0 : titleFullPath.hashCode();
                cachedHashCode = h;
                hashComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Location{"
                        + "__typename=" + typename + ", "
                        + "titleFullPath=" + titleFullPath
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads __typename and then titleFullPath. A missing __typename makes the constructor
         * throw.
         */
        public static final class LocationMapper implements ResponseFieldMapper<Location2> {
            @Override
            public Location2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String titleFullPath = reader.readString(FIELDS[1]);
                return new Location2(typename, titleFullPath);
            }
        }
    }

    /**
     * Two optional strings, small and large, read from the thumbnails object nested inside a
     * photo.
     */
    public static class Thumbnails2 {
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("small", "small", null, true, Collections.emptyList()), ResponseField.forString("large", "large", null, true, Collections.emptyList())
        };
        final String typename;
        final String small;
        final String large;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashComputed;

        public Thumbnails2(String typename, String small, String large) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.small = small;
            this.large = large;
        }

        public String getLarge() {
            return this.large;
        }

        /**
         * Writes __typename, small and large at FIELDS indexes 0, 1 and 2. Null strings are passed
         * to the writer as they are.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Thumbnails2.this.typename);
                    writer.writeString(FIELDS[1], Thumbnails2.this.small);
                    writer.writeString(FIELDS[2], Thumbnails2.this.large);
                }
            };
        }

        /**
         * Equal when the type names match and both small and large are either equal or null on
         * both sides.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnails2) {
                Thumbnails2 that = (Thumbnails2) o;
                return this.typename.equals(that.typename)
                        && (this.small == null ? that.small == null : this.small.equals(that.small))
                        && (this.large == null ? that.large == null : this.large.equals(that.large));
            }
            return false;
        }

        /**
         * With small and large both null, each of their steps only multiplies, so the result is
         * ((1000003 ^ typename.hashCode()) * 1000003) * 1000003, with int wraparound.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (small == null) ? 0 : small.hashCode();
                h *= 1000003;
                h ^= (large == null) ? 0 : large.hashCode();
                cachedHashCode = h;
                hashComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Thumbnails{"
                        + "__typename=" + typename + ", "
                        + "small=" + small + ", "
                        + "large=" + large
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads the three fields in FIELDS order and builds a Thumbnails2 from them. PhotoMapper
         * calls it once for each photo that has thumbnails.
         */
        public static final class ThumbnailsMapper implements ResponseFieldMapper<Thumbnails2> {
            @Override
            public Thumbnails2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String small = reader.readString(FIELDS[1]);
                final String large = reader.readString(FIELDS[2]);
                return new Thumbnails2(typename, small, large);
            }
        }
    }

    /**
     * One entry of the listing's rejectionReasons list, with an optional title and an optional
     * description.
     */
    public static class RejectionReason {
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList())
        };
        final String typename;
        final String title;
        final String description;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashComputed;

        public RejectionReason(String typename, String title, String description) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
            this.description = description;
        }

        public String getDescription() {
            return this.description;
        }

        /**
         * Writes the same three fields at the same indexes that RejectionReasonMapper reads them
         * from.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], RejectionReason.this.typename);
                    writer.writeString(FIELDS[1], RejectionReason.this.title);
                    writer.writeString(FIELDS[2], RejectionReason.this.description);
                }
            };
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Equal when the type names match and title and description are each either equal or null
         * on both sides.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RejectionReason) {
                RejectionReason that = (RejectionReason) o;
                return this.typename.equals(that.typename)
                        && (this.title == null ? that.title == null : this.title.equals(that.title))
                        && (this.description == null ? that.description == null : this.description.equals(that.description));
            }
            return false;
        }

        /**
         * Uses the same three-field scheme as Thumbnails2, so two rejection reasons with identical
         * strings also get identical hashes.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                cachedHashCode = h;
                hashComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "RejectionReason{"
                        + "__typename=" + typename + ", "
                        + "title=" + title + ", "
                        + "description=" + description
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Called once per list item by ListingMapper through its shared rejectionReasonMapper
         * field.
         */
        public static final class RejectionReasonMapper implements ResponseFieldMapper<RejectionReason> {
            @Override
            public RejectionReason map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String title = reader.readString(FIELDS[1]);
                final String description = reader.readString(FIELDS[2]);
                return new RejectionReason(typename, title, description);
            }
        }
    }

    /**
     * Wraps the listing owner's single Boolean flag. The flag is boxed so that a value the server
     * leaves out stays null instead of turning into false.
     */
    public static class User2 {
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("isInSpecialAddListingGroup", "isInSpecialAddListingGroup", null, true, Collections.emptyList())
        };
        final String typename;
        final Boolean isInSpecialAddListingGroup;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashComputed;

        public User2(String typename, Boolean isInSpecialAddListingGroup) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.isInSpecialAddListingGroup = isInSpecialAddListingGroup;
        }

        public Boolean getIsInSpecialAddListingGroup() {
            return this.isInSpecialAddListingGroup;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], User2.this.typename);
                    writer.writeBoolean(FIELDS[1], User2.this.isInSpecialAddListingGroup);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User2) {
                User2 that = (User2) o;
                return this.typename.equals(that.typename)
                        && (this.isInSpecialAddListingGroup == null ? that.isInSpecialAddListingGroup == null : this.isInSpecialAddListingGroup.equals(that.isInSpecialAddListingGroup));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0. For
                // one typename, the three states of the flag therefore give three different
                // hashes.
                h ^= (isInSpecialAddListingGroup == null) ? 0 : isInSpecialAddListingGroup.hashCode();
                cachedHashCode = h;
                hashComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "User{"
                        + "__typename=" + typename + ", "
                        + "isInSpecialAddListingGroup=" + isInSpecialAddListingGroup
                        + "}";
            }
            return cachedToString;
        }

        public static final class UserMapper implements ResponseFieldMapper<User2> {
            @Override
            public User2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readBoolean returns a boxed Boolean, so a null from the response passes straight
                // into the constructor.
                final Boolean isInSpecialAddListingGroup = reader.readBoolean(FIELDS[1]);
                return new User2(typename, isInSpecialAddListingGroup);
            }
        }
    }

    /**
     * One item of the eligibleForMortgageData list, holding an optional Int id and an optional
     * title.
     */
    public static class EligibleForMortgageDatum {
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList())
        };
        final String typename;
        final Integer id;
        final String title;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashComputed;

        public EligibleForMortgageDatum(String typename, Integer id, String title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.title = title;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], EligibleForMortgageDatum.this.typename);
                    writer.writeInt(FIELDS[1], EligibleForMortgageDatum.this.id);
                    writer.writeString(FIELDS[2], EligibleForMortgageDatum.this.title);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof EligibleForMortgageDatum) {
                EligibleForMortgageDatum that = (EligibleForMortgageDatum) o;
                // Compares id by Integer value and title by String content; null matches only
                // null.
                return this.typename.equals(that.typename)
                        && (this.id == null ? that.id == null : this.id.equals(that.id))
                        && (this.title == null ? that.title == null : this.title.equals(that.title));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (id == null) ? 0 : id.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                cachedHashCode = h;
                hashComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "EligibleForMortgageDatum{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "title=" + title
                        + "}";
            }
            return cachedToString;
        }

        public static final class EligibleForMortgageDatumMapper implements ResponseFieldMapper<EligibleForMortgageDatum> {
            @Override
            public EligibleForMortgageDatum map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Integer id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                return new EligibleForMortgageDatum(typename, id, title);
            }
        }
    }

    /**
     * The listing itself: scalar details, three lists (rejection reasons, mortgage data, photos),
     * three nested objects (user, location, attributes) and featuredType as an enum. Only
     * __typename is required, and every other field, each list included, may be null.
     */
    public static class Listing2 {
        /**
         * Twenty-two entries, numbered 0 to 21, in the order of the listing selection set.
         * featuredType at index 19 is declared as a String field, because the conversion to the
         * enum happens in ListingMapper and the marshaller, not in the reader.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("address", "address", null, true, Collections.emptyList()), ResponseField.forList("rejectionReasons", "rejectionReasons", null, true, Collections.emptyList()), ResponseField.forList("eligibleForMortgageData", "eligibleForMortgageData", null, true, Collections.emptyList()), ResponseField.forString("status", "status", null, true, Collections.emptyList()), ResponseField.forObject("user", "user", null, true, Collections.emptyList()), ResponseField.forBoolean("isFeatured", "isFeatured", null, true, Collections.emptyList()), ResponseField.forInt("referenceId", "referenceId", null, true, Collections.emptyList()), ResponseField.forString("propertyViewLabel", "propertyViewLabel", null, true, Collections.emptyList()), ResponseField.forString("paymentMethodLabel", "paymentMethodLabel", null, true, Collections.emptyList()), ResponseField.forString("expiresAt", "expiresAt", null, true, Collections.emptyList()), ResponseField.forString("featureExpiresAt", "featureExpiresAt", null, true, Collections.emptyList()), ResponseField.forObject("location", "location", null, true, Collections.emptyList()), ResponseField.forString("publishedAt", "publishedAt", null, true, Collections.emptyList()), ResponseField.forString("area", "area", null, true, Collections.emptyList()), ResponseField.forString("price", "price", null, true, Collections.emptyList()), ResponseField.forString("featuredType", "featuredType", null, true, Collections.emptyList()), ResponseField.forList("photos", "photos", null, true, Collections.emptyList()), ResponseField.forObject("attributes", "attributes", null, true, Collections.emptyList())
        };
        final String typename;
        final Integer id;
        final String title;
        final String description;
        final String address;
        /**
         * The constructor stores the list reference it is given, without copying it. The getter,
         * equals, hashCode and toString all read through that same reference.
         */
        final List<RejectionReason> rejectionReasons;
        final List<EligibleForMortgageDatum> eligibleForMortgageData;
        final String status;
        final User2 user;
        final Boolean isFeatured;
        final Integer referenceId;
        final String propertyViewLabel;
        final String paymentMethodLabel;
        /**
         * Time-related values such as expiresAt, featureExpiresAt and publishedAt stay as raw
         * strings; this class does no parsing of them.
         */
        final String expiresAt;
        final String featureExpiresAt;
        final Location2 location;
        final String publishedAt;
        /**
         * area and price arrive as String, not as numbers, and are compared, hashed and written
         * back as text.
         */
        final String area;
        final String price;
        /**
         * The enum form of the featuredType string. ListingMapper converts the string to the enum,
         * and the marshaller converts it back through rawValue().
         */
        final FeaturedType featuredType;
        final List<Photo2> photos;
        final Attributes2 attributes;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashComputed;

        /**
         * Only typename is checked. All 21 other arguments may be null, including the three lists
         * and the three nested objects.
         */
        public Listing2(String typename, Integer id, String title, String description, String address, List<RejectionReason> rejectionReasons, List<EligibleForMortgageDatum> eligibleForMortgageData, String status, User2 user, Boolean isFeatured, Integer referenceId, String propertyViewLabel, String paymentMethodLabel, String expiresAt, String featureExpiresAt, Location2 location, String publishedAt, String area, String price, FeaturedType featuredType, List<Photo2> photos, Attributes2 attributes) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.title = title;
            this.description = description;
            this.address = address;
            this.rejectionReasons = rejectionReasons;
            this.eligibleForMortgageData = eligibleForMortgageData;
            this.status = status;
            this.user = user;
            this.isFeatured = isFeatured;
            this.referenceId = referenceId;
            this.propertyViewLabel = propertyViewLabel;
            this.paymentMethodLabel = paymentMethodLabel;
            this.expiresAt = expiresAt;
            this.featureExpiresAt = featureExpiresAt;
            this.location = location;
            this.publishedAt = publishedAt;
            this.area = area;
            this.price = price;
            this.featuredType = featuredType;
            this.photos = photos;
            this.attributes = attributes;
        }

        public String getArea() {
            return this.area;
        }

        public Attributes2 getAttributes() {
            return this.attributes;
        }

        public String getDescription() {
            return this.description;
        }

        public List<EligibleForMortgageDatum> getEligibleForMortgageData() {
            return this.eligibleForMortgageData;
        }

        public String getExpiresAt() {
            return this.expiresAt;
        }

        public String getFeatureExpiresAt() {
            return this.featureExpiresAt;
        }

        public FeaturedType getFeaturedType() {
            return this.featuredType;
        }

        public Integer getId() {
            return this.id;
        }

        public Boolean getIsFeatured() {
            return this.isFeatured;
        }

        public Location2 getLocation() {
            return this.location;
        }

        /**
         * Writes all 22 fields in FIELDS order. Lists go through ListWriter callbacks that hand
         * each item's own marshaller to the list item writer. Nested objects go through their
         * marshallers, or a null marshaller when they are absent. featuredType is turned back into
         * its raw string.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Listing2.this.typename);
                    writer.writeInt(FIELDS[1], Listing2.this.id);
                    writer.writeString(FIELDS[2], Listing2.this.title);
                    writer.writeString(FIELDS[3], Listing2.this.description);
                    writer.writeString(FIELDS[4], Listing2.this.address);
                    // The callback casts the raw List back to RejectionReason items and writes
                    // them in list order.
                    writer.writeList(FIELDS[5], Listing2.this.rejectionReasons, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (RejectionReason aFrom : (List<RejectionReason>) items) {
                                listItemWriter.writeObject(aFrom.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[6], Listing2.this.eligibleForMortgageData, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (EligibleForMortgageDatum aFrom : (List<EligibleForMortgageDatum>) items) {
                                listItemWriter.writeObject(aFrom.marshaller());
                            }
                        }
                    });
                    writer.writeString(FIELDS[7], Listing2.this.status);
                    ResponseFieldMarshaller handler = null;
                    writer.writeObject(FIELDS[8], Listing2.this.user != null ? Listing2.this.user.marshaller() : null);
                    writer.writeBoolean(FIELDS[9], Listing2.this.isFeatured);
                    writer.writeInt(FIELDS[10], Listing2.this.referenceId);
                    writer.writeString(FIELDS[11], Listing2.this.propertyViewLabel);
                    writer.writeString(FIELDS[12], Listing2.this.paymentMethodLabel);
                    writer.writeString(FIELDS[13], Listing2.this.expiresAt);
                    writer.writeString(FIELDS[14], Listing2.this.featureExpiresAt);
                    writer.writeObject(FIELDS[15], Listing2.this.location != null ? Listing2.this.location.marshaller() : null);
                    writer.writeString(FIELDS[16], Listing2.this.publishedAt);
                    writer.writeString(FIELDS[17], Listing2.this.area);
                    writer.writeString(FIELDS[18], Listing2.this.price);
                    // rawValue() supplies the string form of the enum for writing; a null enum is
                    // written as a null string.
                    writer.writeString(FIELDS[19], Listing2.this.featuredType != null ? Listing2.this.featuredType.rawValue() : null);
                    // Photos are written in list order, each through its own marshaller, which in
                    // turn writes its thumbnails object.
                    writer.writeList(FIELDS[20], Listing2.this.photos, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Photo2 item : (List<Photo2>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    // When attributes is absent, the value written is the null handler, so it gets
                    // a null marshaller the same way user and location do.
                    writer.writeObject(FIELDS[21], Listing2.this.attributes != null ? Listing2.this.attributes.marshaller() : handler);
                }
            };
        }

        public String getPaymentMethodLabel() {
            return this.paymentMethodLabel;
        }

        public List<Photo2> getPhotos() {
            return this.photos;
        }

        public String getPrice() {
            return this.price;
        }

        public String getPropertyViewLabel() {
            return this.propertyViewLabel;
        }

        public String getPublishedAt() {
            return this.publishedAt;
        }

        public Integer getReferenceId() {
            return this.referenceId;
        }

        public List<RejectionReason> getRejectionReasons() {
            return this.rejectionReasons;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Prints every field, with nested objects and lists printed through their own toString
         * methods. The first call on a listing therefore also fills the string caches of all its
         * children.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Listing{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "title=" + title + ", "
                        + "description=" + description + ", "
                        + "address=" + address + ", "
                        + "rejectionReasons=" + rejectionReasons + ", "
                        + "eligibleForMortgageData=" + eligibleForMortgageData + ", "
                        + "status=" + status + ", "
                        + "user=" + user + ", "
                        + "isFeatured=" + isFeatured + ", "
                        + "referenceId=" + referenceId + ", "
                        + "propertyViewLabel=" + propertyViewLabel + ", "
                        + "paymentMethodLabel=" + paymentMethodLabel + ", "
                        + "expiresAt=" + expiresAt + ", "
                        + "featureExpiresAt=" + featureExpiresAt + ", "
                        + "location=" + location + ", "
                        + "publishedAt=" + publishedAt + ", "
                        + "area=" + area + ", "
                        + "price=" + price + ", "
                        + "featuredType=" + featuredType + ", "
                        + "photos=" + photos + ", "
                        + "attributes=" + attributes
                        + "}";
            }
            return cachedToString;
        }

        public User2 getUser() {
            return this.user;
        }

        /**
         * Compares all 22 fields. List fields use List.equals, which needs the same size and equal
         * items in the same positions, so the same photos in a different order make two listings
         * unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Listing2) {
                Listing2 that = (Listing2) o;
                return this.typename.equals(that.typename)
                        && (this.id == null ? that.id == null : this.id.equals(that.id))
                        && (this.title == null ? that.title == null : this.title.equals(that.title))
                        && (this.description == null ? that.description == null : this.description.equals(that.description))
                        && (this.address == null ? that.address == null : this.address.equals(that.address))
                        && (this.rejectionReasons == null ? that.rejectionReasons == null : this.rejectionReasons.equals(that.rejectionReasons))
                        && (this.eligibleForMortgageData == null ? that.eligibleForMortgageData == null : this.eligibleForMortgageData.equals(that.eligibleForMortgageData))
                        && (this.status == null ? that.status == null : this.status.equals(that.status))
                        && (this.user == null ? that.user == null : this.user.equals(that.user))
                        && (this.isFeatured == null ? that.isFeatured == null : this.isFeatured.equals(that.isFeatured))
                        && (this.referenceId == null ? that.referenceId == null : this.referenceId.equals(that.referenceId))
                        && (this.propertyViewLabel == null ? that.propertyViewLabel == null : this.propertyViewLabel.equals(that.propertyViewLabel))
                        && (this.paymentMethodLabel == null ? that.paymentMethodLabel == null : this.paymentMethodLabel.equals(that.paymentMethodLabel))
                        && (this.expiresAt == null ? that.expiresAt == null : this.expiresAt.equals(that.expiresAt))
                        && (this.featureExpiresAt == null ? that.featureExpiresAt == null : this.featureExpiresAt.equals(that.featureExpiresAt))
                        && (this.location == null ? that.location == null : this.location.equals(that.location))
                        && (this.publishedAt == null ? that.publishedAt == null : this.publishedAt.equals(that.publishedAt))
                        && (this.area == null ? that.area == null : this.area.equals(that.area))
                        && (this.price == null ? that.price == null : this.price.equals(that.price))
                        && (this.featuredType == null ? that.featuredType == null : this.featuredType.equals(that.featuredType))
                        && (this.photos == null ? that.photos == null : this.photos.equals(that.photos))
                        && (this.attributes == null ? that.attributes == null : this.attributes.equals(that.attributes));
            }
            return false;
        }

        /**
         * List.hashCode folds in item hashes in order, so the listing hash depends on item order
         * as well, consistent with equals. Every nested object contributes its own cached hash.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.id == null) ? 0 : this.id.hashCode();
                h *= 1000003;
                h ^= (this.title == null) ? 0 : this.title.hashCode();
                h *= 1000003;
                h ^= (this.description == null) ? 0 : this.description.hashCode();
                h *= 1000003;
                h ^= (this.address == null) ? 0 : this.address.hashCode();
                h *= 1000003;
                h ^= (this.rejectionReasons == null) ? 0 : this.rejectionReasons.hashCode();
                h *= 1000003;
                h ^= (this.eligibleForMortgageData == null) ? 0 : this.eligibleForMortgageData.hashCode();
                h *= 1000003;
                h ^= (this.status == null) ? 0 : this.status.hashCode();
                h *= 1000003;
                h ^= (this.user == null) ? 0 : this.user.hashCode();
                h *= 1000003;
                h ^= (this.isFeatured == null) ? 0 : this.isFeatured.hashCode();
                h *= 1000003;
                h ^= (this.referenceId == null) ? 0 : this.referenceId.hashCode();
                h *= 1000003;
                h ^= (this.propertyViewLabel == null) ? 0 : this.propertyViewLabel.hashCode();
                h *= 1000003;
                h ^= (this.paymentMethodLabel == null) ? 0 : this.paymentMethodLabel.hashCode();
                h *= 1000003;
                h ^= (this.expiresAt == null) ? 0 : this.expiresAt.hashCode();
                h *= 1000003;
                h ^= (this.featureExpiresAt == null) ? 0 : this.featureExpiresAt.hashCode();
                h *= 1000003;
                h ^= (this.location == null) ? 0 : this.location.hashCode();
                h *= 1000003;
                h ^= (this.publishedAt == null) ? 0 : this.publishedAt.hashCode();
                h *= 1000003;
                h ^= (this.area == null) ? 0 : this.area.hashCode();
                h *= 1000003;
                h ^= (this.price == null) ? 0 : this.price.hashCode();
                h *= 1000003;
                h ^= (this.featuredType == null) ? 0 : this.featuredType.hashCode();
                h *= 1000003;
                h ^= (this.photos == null) ? 0 : this.photos.hashCode();
                h *= 1000003;
                h ^= (this.attributes == null) ? 0 : this.attributes.hashCode();
                this.cachedHashCode = h;
                this.hashComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Creates its six child mappers once as fields and reuses them for every list item and
         * nested object read through this instance.
         */
        public static final class ListingMapper implements ResponseFieldMapper<Listing2> {
            final RejectionReason.RejectionReasonMapper rejectionReasonMapper = new RejectionReason.RejectionReasonMapper();
            final EligibleForMortgageDatum.EligibleForMortgageDatumMapper eligibleForMortgageDatumMapper = new EligibleForMortgageDatum.EligibleForMortgageDatumMapper();
            final User2.UserMapper userMapper = new User2.UserMapper();
            final Location2.LocationMapper locationMapper = new Location2.LocationMapper();
            final Photo2.PhotoMapper photoMapper = new Photo2.PhotoMapper();
            final Attributes2.AttributesMapper attributesMapper = new Attributes2.AttributesMapper();

            @Override
            public Listing2 map(ResponseReader reader) {
                // Reads fields in the same order as FIELDS, starting with __typename, which the
                // constructor later requires to be non-null.
                final String typename = reader.readString(FIELDS[0]);
                final Integer id = reader.readInt(FIELDS[1]);
                final String title = reader.readString(FIELDS[2]);
                final String description = reader.readString(FIELDS[3]);
                final String address = reader.readString(FIELDS[4]);
                // For each element, the ListReader callback receives an item reader, opens the
                // element as an object and passes it to the shared child mapper. The resulting
                // list keeps the response order.
                final List<RejectionReason> rejectionReasons = reader.readList(FIELDS[5], new ResponseReader.ListReader<RejectionReason>() {
                    @Override
                    public RejectionReason read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<RejectionReason>() {
                            @Override
                            public RejectionReason read(ResponseReader reader) {
                                return rejectionReasonMapper.map(reader);
                            }
                        });
                    }
                });
                final List<EligibleForMortgageDatum> eligibleForMortgageData = reader.readList(FIELDS[6], new ResponseReader.ListReader<EligibleForMortgageDatum>() {
                    @Override
                    public EligibleForMortgageDatum read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<EligibleForMortgageDatum>() {
                            @Override
                            public EligibleForMortgageDatum read(ResponseReader reader) {
                                return eligibleForMortgageDatumMapper.map(reader);
                            }
                        });
                    }
                });
                final String status = reader.readString(FIELDS[7]);
                // readObject hands a reader positioned on the user object to UserMapper; user is
                // otherwise used as it comes back.
                final User2 user = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<User2>() {
                    @Override
                    public User2 read(ResponseReader reader) {
                        return userMapper.map(reader);
                    }
                });
                final Boolean isFeatured = reader.readBoolean(FIELDS[9]);
                final Integer referenceId = reader.readInt(FIELDS[10]);
                final String propertyViewLabel = reader.readString(FIELDS[11]);
                final String paymentMethodLabel = reader.readString(FIELDS[12]);
                final String expiresAt = reader.readString(FIELDS[13]);
                final String featureExpiresAt = reader.readString(FIELDS[14]);
                final Location2 location = reader.readObject(FIELDS[15], new ResponseReader.ObjectReader<Location2>() {
                    @Override
                    public Location2 read(ResponseReader reader) {
                        return locationMapper.map(reader);
                    }
                });
                final String publishedAt = reader.readString(FIELDS[16]);
                final String area = reader.readString(FIELDS[17]);
                final String price = reader.readString(FIELDS[18]);
                // featuredType is read as a plain string here and converted only when the Listing2
                // is built below.
                final String featuredType = reader.readString(FIELDS[19]);
                final List<Photo2> photos = reader.readList(FIELDS[20], new ResponseReader.ListReader<Photo2>() {
                    @Override
                    public Photo2 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Photo2>() {
                            @Override
                            public Photo2 read(ResponseReader reader) {
                                return photoMapper.map(reader);
                            }
                        });
                    }
                });
                // attributes is the last of the 22 fields, read at index 21 through the shared
                // AttributesMapper.
                final Attributes2 attributes = reader.readObject(FIELDS[21], new ResponseReader.ObjectReader<Attributes2>() {
                    @Override
                    public Attributes2 read(ResponseReader reader) {
                        return attributesMapper.map(reader);
                    }
                });
                // A null featuredType stays null. A non-null string goes through
                // FeaturedType.safeValueOf, so that enum decides what an unrecognised value
                // becomes.
                return new Listing2(typename, id, title, description, address, rejectionReasons, eligibleForMortgageData, status, user, isFeatured, referenceId, propertyViewLabel, paymentMethodLabel, expiresAt, featureExpiresAt, location, publishedAt, area, price, featuredType != null ? FeaturedType.safeValueOf(featuredType) : null, photos, attributes);
            }
        }
    }

    /**
     * Root of the response, holding the query's single top-level field, listing. That field is
     * declared optional, so the server may return it as null.
     */
    public static class Data3 implements Operation.Data {
        // The listing field takes its "id" argument from the query's $id variable.
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("listing", "listing", new UnmodifiableMapBuilder<String, Object>(1).put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.emptyList())
        };
        final Listing2 listing;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashComputed;

        /**
         * There is no null check, because a null listing is a valid result of the query.
         */
        public Data3(Listing2 listing) {
            this.listing = listing;
        }

        /**
         * Entry point for writing the whole response back; the listing's marshaller then writes
         * every nested level below it.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], Data3.this.listing != null ? Data3.this.listing.marshaller() : null);
                }
            };
        }

        public Listing2 getListing() {
            return this.listing;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data3) {
                Data3 that = (Data3) o;
                return (this.listing == null ? that.listing == null : this.listing.equals(that.listing));
            }
            return false;
        }

        /**
         * With listing null, h = 1 * 1000003 = 1000003 and the XOR adds 0, so every Data3 without
         * a listing hashes to 1000003.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (listing == null) ? 0 : listing.hashCode();
                cachedHashCode = h;
                hashComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The label uses the GraphQL name Data; the listing part prints through
                // Listing2.toString.
                cachedToString = "Data{"
                        + "listing=" + listing
                        + "}";
            }
            return cachedToString;
        }

        /**
         * The parsing entry point returned by responseFieldMapper. It reads the listing object and
         * hands its reader to the one ListingMapper created with this DataMapper.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data3> {
            final Listing2.ListingMapper listingMapper = new Listing2.ListingMapper();

            @Override
            public Data3 map(ResponseReader reader) {
                final Listing2 listing = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Listing2>() {
                    @Override
                    public Listing2 read(ResponseReader reader) {
                        return listingMapper.map(reader);
                    }
                });
                return new Data3(listing);
            }
        }
    }

    /**
     * Holds $id twice: as the int that marshaller() writes into the request's variables, and in
     * valueMap for code that reads variables as a map. Both are set in the constructor and never
     * changed afterwards.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * An insertion-ordered map filled once in the constructor. valueMap() exposes it only
         * through an unmodifiable view.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final int id;

        /**
         * Package-private, so code outside app.listing6 gets Variables only by constructing the
         * query.
         */
        Variables(int id) {
            this.id = id;
            valueMap.put("id", id);
        }

        /**
         * The key written here has to match the $id variable declared in QUERY_DOCUMENT and the
         * variableName in Data3's field arguments.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeInt("id", Variables.this.id);
                }
            };
        }

        /**
         * Returns a read-only view over the live map rather than a copy. Any attempt to put into
         * or remove from it throws UnsupportedOperationException.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * A mutable builder with one field. setId returns this for chaining, and build() can be called
     * repeatedly, each time creating a new query from the current id.
     */
    public static final class Builder {
        private int id;

        /**
         * Package-private; code outside the package obtains a builder through
         * ListingDetailsQuery.builder().
         */
        Builder() {
        }

        public ListingDetailsQuery build() {
            return new ListingDetailsQuery(id);
        }

        /**
         * Accepts any int, including 0 and negative values; no range check happens here or in
         * build().
         */
        public Builder setId(int id) {
            this.id = id;
            return this;
        }
    }
}
