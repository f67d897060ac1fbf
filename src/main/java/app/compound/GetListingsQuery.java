/*
 * Defines one listing-search GraphQL operation for the Apollo client: the request text, the typed
 * filter variables sent with it, and a tree of immutable value classes the response is parsed
 * into. Callers fill a Builder, whose build() passes every value through the query constructor
 * into a Variables object. The library then asks the query for its document, name, identifier,
 * variables and request body. On the way back, Data3.Mapper starts a recursive descent in which
 * each nested Mapper reads its FIELDS in index order and hands child objects and lists to the
 * child type's Mapper. Each value class can also write itself back out in the same FIELDS order,
 * and caches its hash code and string form after first use.
 */
package app.compound;

import app.listing7.CoordinateParams;
import app.listing7.FinancingType;
import app.listing7.FinishLevel;
import app.listing7.MapBoundsParams;
import app.listing7.PaymentType;
import app.listing7.PromotionType;
import com.apollographql.apollo.api.Input;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.ByteString;

/**
 * Bean class for Query "getListings".
 *
 */
public final class GetListingsQuery implements
    Query<GetListingsQuery.Data3, GetListingsQuery.Data3, GetListingsQuery.Variables> {
  /**
   * The query document  to interpret by the GraphQL engine.
   *
   * query getListings($location: String, $propertyType: Int!, $section: Int!, $minPrice: Int, $maxPrice: Int, $minArea: Int, $maxArea: Int, $floor: String, $room: String, $bath: String, $finishType: [FinishTypes], $propertyView: String, $minFloor: Int, $minRoom: Int, $photos: Boolean, $keywordSearch: String, $sort: String, $direction: String, $paymentMethod: [PaymentMethod], $deliveryYear: Int, $page: Int!, $limit: Int!, $bounds: BoundsType, $coordinates: CoordinatesType, $minPublishedAt: String, $maxPublishedAt: String, $isMortgage:Boolean, $eligibleForMortgage:EligibleForMortgage) {
   *   listingList(location: $location, propertyType: $propertyType, section: $section, minPrice: $minPrice, maxPrice: $maxPrice, minArea: $minArea, maxArea: $maxArea, floor: $floor, room: $room, bath: $bath, finishType: $finishType, propertyView: $propertyView, minFloor: $minFloor, minRoom: $minRoom, photos: $photos, keywordSearch: $keywordSearch, sort: $sort, direction: $direction, paymentMethod: $paymentMethod, deliveryYear: $deliveryYear, page: $page, limit: $limit, isMortgage:$isMortgage, bounds: $bounds, coordinates: $coordinates, minPublishedAt: $minPublishedAt, maxPublishedAt: $maxPublishedAt, eligibleForMortgage:$eligibleForMortgage) {
   *     __typename
   *     default {
   *       __typename
   *       paginate {
   *         __typename
   *         page
   *         limit
   *         totalCount
   *       }
   *       data {
   *         __typename
   *         section {
   *           __typename
   *           id
   *           title
   *         }
   *         category
   *         hasSimilarListings
   *         similarListingsCount
   *         financialAidURL
   *         referenceId
   *         isMortgage
   *         isMortgageApproved
   *         id
   *         isProjectOrUnit
   *         title
   *         whatsAppNumber
   *         description
   *         propertyViewLabel
   *         area
   *         price
   *         latitude
   *         longitude
   *         isFeatured
   *         featuredType
   *         price
   *         address
   *         publishedAt
   *         isCallRequest
   *         category
   *         propertyType {
   *           __typename
   *           id
   *           singularName
   *         }
   *         eligibleForMortgageData {
   *           __typename
   *           id
   *           title
   *         }
   *         location {
   *           __typename
   *           id
   *           referenceId
   *           titleFullPath
   *         }
   *         attributes {
   *           __typename
   *           rooms
   *           baths
   *           yearBuild
   *           finishType
   *         }
   *         photosCount
   *         mainPhoto {
   *           __typename
   *           id
   *           caption
   *           thumbnails {
   *             __typename
   *             large
   *             small
   *           }
   *         }
   *         photos {
   *           __typename
   *           id
   *           name
   *           type
   *           thumbnails {
   *             __typename
   *             small
   *             large
   *             thumb
   *           }
   *         }
   *         phones {
   *           __typename
   *           id
   *           number
   *           countryCode
   *         }
   *         user {
   *           __typename
   *           id
   *           fullName
   *           phoneNumber
   *           countryCode
   *           activeListingsCount
   *           clientsServedCount
   *           email
   *           logo {
   *             __typename
   *             thumbnails {
   *               __typename
   *               small
   *             }
   *           }
   *           createdAt
   *         }
   *       }
   *     }
   *   }
   * }
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getListings($location: String, $propertyType: Int!, $section: Int!, $minPrice: Int, $maxPrice: Int, $minArea: Int, $maxArea: Int, $floor: String, $room: String, $bath: String, $finishType: [FinishTypes], $propertyView: String, $minFloor: Int, $minRoom: Int, $photos: Boolean, $keywordSearch: String, $sort: String, $direction: String, $paymentMethod: [PaymentMethod], $deliveryYear: Int, $page: Int!, $limit: Int!, $bounds: BoundsType, $coordinates: CoordinatesType, $minPublishedAt: String, $maxPublishedAt: String, $isMortgage:Boolean, $eligibleForMortgage:EligibleForMortgage) {\n"
      + "  listingList(location: $location, propertyType: $propertyType, section: $section, minPrice: $minPrice, maxPrice: $maxPrice, minArea: $minArea, maxArea: $maxArea, floor: $floor, room: $room, bath: $bath, finishType: $finishType, propertyView: $propertyView, minFloor: $minFloor, minRoom: $minRoom, photos: $photos, keywordSearch: $keywordSearch, sort: $sort, direction: $direction, paymentMethod: $paymentMethod, deliveryYear: $deliveryYear, page: $page, limit: $limit, isMortgage:$isMortgage, bounds: $bounds, coordinates: $coordinates, minPublishedAt: $minPublishedAt, maxPublishedAt: $maxPublishedAt, eligibleForMortgage:$eligibleForMortgage) {\n"
      + "    __typename\n"
      + "    default {\n"
      + "      __typename\n"
      + "      paginate {\n"
      + "        __typename\n"
      + "        page\n"
      + "        limit\n"
      + "        totalCount\n"
      + "      }\n"
      + "      data {\n"
      + "        __typename\n"
      + "        section {\n"
      + "          __typename\n"
      + "          id\n"
      + "          title\n"
      + "        }\n"
      + "        category\n"
      + "        hasSimilarListings\n"
      + "        similarListingsCount\n"
      + "        financialAidURL\n"
      + "        referenceId\n"
      + "        isMortgage\n"
      + "        isMortgageApproved\n"
      + "        id\n"
      + "        isProjectOrUnit\n"
      + "        title\n"
      + "        whatsAppNumber\n"
      + "        description\n"
      + "        propertyViewLabel\n"
      + "        area\n"
      + "        price\n"
      + "        latitude\n"
      + "        longitude\n"
      + "        isFeatured\n"
      + "        featuredType\n"
      + "        price\n"
      + "        address\n"
      + "        publishedAt\n"
      + "        isCallRequest\n"
      + "        category\n"
      + "        propertyType {\n"
      + "          __typename\n"
      + "          id\n"
      + "          singularName\n"
      + "        }\n"
      + "        eligibleForMortgageData {\n"
      + "          __typename\n"
      + "          id\n"
      + "          title\n"
      + "        }\n"
      + "        location {\n"
      + "          __typename\n"
      + "          id\n"
      + "          referenceId\n"
      + "          titleFullPath\n"
      + "        }\n"
      + "        attributes {\n"
      + "          __typename\n"
      + "          rooms\n"
      + "          baths\n"
      + "          yearBuild\n"
      + "          finishType\n"
      + "        }\n"
      + "        photosCount\n"
      + "        mainPhoto {\n"
      + "          __typename\n"
      + "          id\n"
      + "          caption\n"
      + "          thumbnails {\n"
      + "            __typename\n"
      + "            large\n"
      + "            small\n"
      + "          }\n"
      + "        }\n"
      + "        photos {\n"
      + "          __typename\n"
      + "          id\n"
      + "          name\n"
      + "          type\n"
      + "          thumbnails {\n"
      + "            __typename\n"
      + "            small\n"
      + "            large\n"
      + "            thumb\n"
      + "          }\n"
      + "        }\n"
      + "        phones {\n"
      + "          __typename\n"
      + "          id\n"
      + "          number\n"
      + "          countryCode\n"
      + "        }\n"
      + "        user {\n"
      + "          __typename\n"
      + "          id\n"
      + "          fullName\n"
      + "          phoneNumber\n"
      + "          countryCode\n"
      + "          activeListingsCount\n"
      + "          clientsServedCount\n"
      + "          email\n"
      + "          logo {\n"
      + "            __typename\n"
      + "            thumbnails {\n"
      + "              __typename\n"
      + "              small\n"
      + "            }\n"
      + "          }\n"
      + "          createdAt\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Set once in the constructor and never replaced, so this query's variables and request body
   * stay fixed for the object's lifetime; changing a filter means building a new query.
   */
  private final Variables variables;

  /**
   * Entry point for callers. Every Input field of the new Builder starts absent and the four int
   * fields start at 0, so unset optional filters are left out of the request, while propertyType,
   * section, page and limit are sent as 0 unless their setters are called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four required values arrive as primitive ints and every optional value arrives wrapped in
   * Input, which tells "leave out" (absent) apart from "send null" (defined with a null value).
   * Builder.build() and the Variables constructor take the same 28 values in the same positional
   * order. Many neighbours share a type, such as the string filters floor, room and bath, so
   * swapping two of them still compiles but sends the wrong filter. Keep all three parameter lists
   * aligned when adding or removing a variable.
   */
  public GetListingsQuery(Input<String> location, int propertyType, int section,
      Input<Integer> minPrice, Input<Integer> maxPrice, Input<Integer> minArea,
      Input<Integer> maxArea, Input<String> floor, Input<String> room, Input<String> bath,
      Input<List<FinishLevel>> finishType, Input<String> propertyView, Input<Integer> minFloor,
      Input<Integer> minRoom, Input<Boolean> photos, Input<String> keywordSearch,
      Input<String> sort, Input<String> direction, Input<List<PaymentType>> paymentMethod,
      Input<Integer> deliveryYear, int page, int limit, Input<MapBoundsParams> bounds,
      Input<CoordinateParams> coordinates, Input<String> minPublishedAt,
      Input<String> maxPublishedAt, Input<Boolean> isMortgage,
      Input<FinancingType> eligibleForMortgage) {
    // Each Input wrapper must itself be a non-null reference; checkNotNull fails fast with the
    // named message before any Variables object exists. A filter the caller does not want is
    // expressed as Input.absent(), not as a null reference, and the int values need no check.
    Utils.checkNotNull(location, "location == null");
    Utils.checkNotNull(minPrice, "minPrice == null");
    Utils.checkNotNull(maxPrice, "maxPrice == null");
    Utils.checkNotNull(minArea, "minArea == null");
    Utils.checkNotNull(maxArea, "maxArea == null");
    Utils.checkNotNull(floor, "floor == null");
    Utils.checkNotNull(room, "room == null");
    Utils.checkNotNull(bath, "bath == null");
    Utils.checkNotNull(finishType, "finishType == null");
    Utils.checkNotNull(propertyView, "propertyView == null");
    Utils.checkNotNull(minFloor, "minFloor == null");
    Utils.checkNotNull(minRoom, "minRoom == null");
    Utils.checkNotNull(photos, "photos == null");
    Utils.checkNotNull(keywordSearch, "keywordSearch == null");
    Utils.checkNotNull(sort, "sort == null");
    Utils.checkNotNull(direction, "direction == null");
    Utils.checkNotNull(paymentMethod, "paymentMethod == null");
    Utils.checkNotNull(deliveryYear, "deliveryYear == null");
    Utils.checkNotNull(bounds, "bounds == null");
    Utils.checkNotNull(coordinates, "coordinates == null");
    Utils.checkNotNull(minPublishedAt, "minPublishedAt == null");
    Utils.checkNotNull(maxPublishedAt, "maxPublishedAt == null");
    Utils.checkNotNull(isMortgage, "isMortgage == null");
    Utils.checkNotNull(eligibleForMortgage, "eligibleForMortgage == null");
    // Variables stores these references and derives its value map from them at once, so this runs
    // only after every wrapper has passed its null check.
    variables = new Variables(location, propertyType, section, minPrice, maxPrice, minArea, maxArea, floor, room, bath, finishType, propertyView, minFloor, minRoom, photos, keywordSearch, sort, direction, paymentMethod, deliveryYear, page, limit, bounds, coordinates, minPublishedAt, maxPublishedAt, isMortgage, eligibleForMortgage);
  }

  /**
   * The query name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    // Returns the same text that follows "query" in QUERY_DOCUMENT. The library writes this name
    // into the request body, so the two must be changed together.
    @Override
    public String name() {
      return "getListings";
    }
  };

  /**
   * Returns the minified single-line text built once when the class loads, not the indented form
   * shown in the comment above.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Body assembly is delegated to the library, which pulls this query's name, identifier, document
   * and variables marshaller. autoPersistQueries makes it attach operationId() as a
   * persisted-query extension, and withQueryDocument decides whether the full document text is
   * included. scalarTypeAdapters is passed through for encoding scalar variable values.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  /**
   * Returns the instance built in the constructor on every call, so the value map and marshaller
   * the library sees reflect the builder state at the moment build() ran.
   */
  @Override
  public GetListingsQuery.Variables variables() {
    return variables;
  }

  /**
   * Creates a fresh root mapper per call. Its constructor creates one child mapper per nested
   * type, down to the thumbnail mappers, and parsing begins at Data3.FIELDS, whose only entry is
   * listingList.
   */
  @Override
  public ResponseFieldMapper<GetListingsQuery.Data3> responseFieldMapper() {
    return new GetListingsQuery.Data3.Mapper();
  }

  /**
   * Data3 is declared as both the raw data type and the wrapped result type of this Query, so the
   * parsed object is handed back unchanged and no conversion step exists.
   */
  @Override
  public Data3 wrapData(Data3 data) {
    return data;
  }

  /**
   * Fixed identifier returned for this operation and used by composeRequestBody when persisted
   * queries are on. It is a literal, not computed from QUERY_DOCUMENT here, so editing the
   * document text does not change it.
   */
  @Override
  public String operationId() {
    return "dd8b5aa02bcc31b517b998da4e6c33e82f24cd9b9063e3759ca515711137e88c";
  }

  /**
   * Hands back the single OPERATION_NAME instance created when the class loads, rather than a new
   * object per call.
   */
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Bean class for nested Object "SmallThumbnails".
   *
   * __typename
   * small
   */
  public static class SmallThumbnails {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds the response's __typename. It is the only field the constructor rejects when null,
     * matching the non-optional flag on FIELDS[0], and equals, hashCode and toString all
     * dereference it without a null guard.
     */
    final String typename;

    /**
     * May be null, because FIELDS[1] is declared optional and the constructor stores whatever the
     * mapper read.
     */
    final String small;

    /**
     * Lazily filled by toString(). Being volatile, a string written by one thread is seen by
     * others; transient marks it as derived state rather than data.
     */
    private transient volatile String cachedString;

    /**
     * Meaningful only once hashCodeComputed is true; before that it holds the default 0.
     */
    private transient volatile int cachedHashCode;

    /**
     * Set after cachedHashCode is stored. Both are volatile, so a thread that reads true also sees
     * the stored hash. Two threads racing on first use may both compute it, but they compute and
     * store the same number.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Usually called by Mapper with values read from a response. A null typename fails the check
     * with "__typename == null"; small is stored exactly as given, null included.
     */
    public SmallThumbnails(String typename, String small) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.small = small;
    }

    /**
     * Only the small URL is exposed; typename has no getter in this class.
     */
    public String getSmall() {
      return small;
    }

    /**
     * Each call returns a new marshaller. The writer pairs every value with the ResponseField at
     * the same index, so FIELDS, this method and Mapper.map must keep one field order; reordering
     * only one of them would write values under the wrong names.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], small);
        }
      };
    }

    /**
     * Identity is checked first to skip field comparison for the same object. Otherwise both
     * objects must be SmallThumbnails, their typename strings must be equal, and small must be
     * null on both sides or equal. Any other type, or null, yields false.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SmallThumbnails) {
        SmallThumbnails that = (SmallThumbnails) o;
        return this.typename.equals(that.typename)
            && (this.small == null ? that.small == null : this.small.equals(that.small));
      }
      return false;
    }

    /**
     * Starts from 1 and, per field, multiplies by 1000003 and then XORs in the field's hash, with
     * int overflow wrapping. A null field contributes 0. Example: typename "T" (hash 84) and small
     * null give ((1 * 1000003) ^ 84) * 1000003 ^ 0. The result is computed once and reused, which
     * holds because every field is final.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.small == null) ? 0 : this.small.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Builds the text on the first call and returns the same string afterwards. The fields are
     * final, so the cached text cannot fall out of date.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Thumbnails2{"
            + "__typename=" + this.typename + ", "
            + "small=" + this.small
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Stateless reader: it reads FIELDS[0] and then FIELDS[1] and passes both straight to the
     * constructor. A null __typename therefore ends in a failure rather than in a partly filled
     * object.
     */
    public static final class Mapper implements ResponseFieldMapper<SmallThumbnails> {
      @Override
      public SmallThumbnails map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String small = reader.readString(FIELDS[1]);
        return new SmallThumbnails(typename, small);
      }
    }
  }

  /**
   * Bean class for nested Object "Logo".
   *
   * __typename
   * thumbnails
   */
  public static class Logo2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename, enforced by the constructor and used without a null guard in equals and
     * hashCode.
     */
    final String typename;

    /**
     * Nested object that may be null. The marshaller writes a null object in that case instead of
     * calling a marshaller on it.
     */
    final SmallThumbnails thumbnails;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores the thumbnails reference directly, so the logo and the caller that built it share
     * that same SmallThumbnails instance.
     */
    public Logo2(String typename, SmallThumbnails thumbnails) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.thumbnails = thumbnails;
    }

    public SmallThumbnails getThumbnails() {
      return thumbnails;
    }

    /**
     * The null test before thumbnails.marshaller() matters: calling marshaller() on a null
     * reference would throw, while passing null lets the writer record an explicit null for the
     * field.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], thumbnails != null ? thumbnails.marshaller() : null);
        }
      };
    }

    /**
     * Equality recurses into SmallThumbnails.equals, so two logos match only when their typenames
     * and their nested thumbnail values match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Logo2) {
        Logo2 that = (Logo2) o;
        return this.typename.equals(that.typename)
            && (this.thumbnails == null ? that.thumbnails == null : this.thumbnails.equals(that.thumbnails));
      }
      return false;
    }

    /**
     * Mixes in the nested thumbnails' own cached hash, so hashing a logo computes each nested hash
     * at most once over the life of those objects.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.thumbnails == null) ? 0 : this.thumbnails.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Logo{"
            + "__typename=" + this.typename + ", "
            + "thumbnails=" + this.thumbnails
            + "}";
      }
      // Returns the text cached on first call, which embeds the nested thumbnails' own cached
      // toString output.
      return this.cachedString;
    }

    /**
     * Holds one SmallThumbnails.Mapper created with this mapper and reused for every logo it
     * reads, so mapping a list of users does not create a child mapper per row.
     */
    public static final class Mapper implements ResponseFieldMapper<Logo2> {
      final SmallThumbnails.Mapper thumbnailsMapper
          = new SmallThumbnails.Mapper();

      @Override
      public Logo2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The anonymous ObjectReader is how the library descends into the nested JSON object: it
        // supplies a reader scoped to that object and this code hands it to the child mapper. When
        // the field's value is null, no nested object is built and thumbnails stays null.
        final SmallThumbnails thumbnails = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<SmallThumbnails>() {
          @Override
          public SmallThumbnails read(ResponseReader reader) {
            return thumbnailsMapper.map(reader);
          }
        });
        return new Logo2(typename, thumbnails);
      }
    }
  }

  /**
   * Bean class for nested Object "User".
   *
   * __typename
   * id
   * fullName
   * phoneNumber
   * countryCode
   * activeListingsCount
   * clientsServedCount
   * email
   * logo
   * createdAt
   */
  public static class User2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("fullName", "fullName", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("countryCode", "countryCode", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("activeListingsCount", "activeListingsCount", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("clientsServedCount", "clientsServedCount", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("logo", "logo", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("createdAt", "createdAt", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename; the other nine fields of a user are optional and stored as given.
     */
    final String typename;

    /**
     * Holds the response field "id" under the Java name userId, exposed through getId(). It is a
     * nullable Integer because FIELDS[1] is optional, unlike the primitive ids of Phone2, Photo2
     * and MainPhoto2.
     */
    final Integer userId;

    final String fullName;

    final String phoneNumber;

    final String countryCode;

    /**
     * Counts are nullable Integers, so a missing value stays null rather than turning into 0;
     * callers must check before unboxing.
     */
    final Integer activeListingsCount;

    final Integer clientsServedCount;

    final String email;

    final Logo2 logo;

    /**
     * Kept as the raw string from the response; no date parsing or time-zone handling happens in
     * this class.
     */
    final String createdAt;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores all ten values positionally in declaration order. Six parameters are Strings and
     * three are Integers, so callers other than Mapper must match the order exactly, since a swap
     * still compiles.
     */
    public User2(String typename, Integer userId, String fullName, String phoneNumber,
        String countryCode, Integer activeListingsCount, Integer clientsServedCount, String email,
        Logo2 logo, String createdAt) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.userId = userId;
      this.fullName = fullName;
      this.phoneNumber = phoneNumber;
      this.countryCode = countryCode;
      this.activeListingsCount = activeListingsCount;
      this.clientsServedCount = clientsServedCount;
      this.email = email;
      this.logo = logo;
      this.createdAt = createdAt;
    }

    /**
     * Returns the boxed value, which is null when the response gave no id; unboxing it directly
     * would throw.
     */
    public Integer getId() {
      return userId;
    }

    public String getFullName() {
      return fullName;
    }

    public String getPhoneNumber() {
      return phoneNumber;
    }

    public String getCountryCode() {
      return countryCode;
    }

    public Integer getActiveListingsCount() {
      return activeListingsCount;
    }

    public Integer getClientsServedCount() {
      return clientsServedCount;
    }

    public String getEmail() {
      return email;
    }

    public Logo2 getLogo() {
      return logo;
    }

    public String getCreatedAt() {
      return createdAt;
    }

    /**
     * Writes the ten fields in FIELDS order. The logo is delegated to Logo2's marshaller, or
     * written as a null object when absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], userId);
          writer.writeString(FIELDS[2], fullName);
          writer.writeString(FIELDS[3], phoneNumber);
          writer.writeString(FIELDS[4], countryCode);
          writer.writeInt(FIELDS[5], activeListingsCount);
          writer.writeInt(FIELDS[6], clientsServedCount);
          writer.writeString(FIELDS[7], email);
          writer.writeObject(FIELDS[8], logo != null ? logo.marshaller() : null);
          writer.writeString(FIELDS[9], createdAt);
        }
      };
    }

    /**
     * All ten fields are compared with null-safe checks, recursing into Logo2.equals for the logo,
     * so two users are equal only when every scalar and the whole nested logo tree agree.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User2) {
        User2 that = (User2) o;
        return this.typename.equals(that.typename)
            && (this.userId == null ? that.userId == null : this.userId.equals(that.userId))
            && (this.fullName == null ? that.fullName == null : this.fullName.equals(that.fullName))
            && (this.phoneNumber == null ? that.phoneNumber == null : this.phoneNumber.equals(that.phoneNumber))
            && (this.countryCode == null ? that.countryCode == null : this.countryCode.equals(that.countryCode))
            && (this.activeListingsCount == null ? that.activeListingsCount == null : this.activeListingsCount.equals(that.activeListingsCount))
            && (this.clientsServedCount == null ? that.clientsServedCount == null : this.clientsServedCount.equals(that.clientsServedCount))
            && (this.email == null ? that.email == null : this.email.equals(that.email))
            && (this.logo == null ? that.logo == null : this.logo.equals(that.logo))
            && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt));
      }
      return false;
    }

    /**
     * Ten multiply-and-XOR rounds, one per field in declaration order. Changing the order of these
     * lines changes the hash values but not which objects are equal, so hashes kept from earlier
     * runs would no longer match.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.userId == null) ? 0 : this.userId.hashCode();
        h *= 1000003;
        h ^= (this.fullName == null) ? 0 : this.fullName.hashCode();
        h *= 1000003;
        h ^= (this.phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
        h *= 1000003;
        h ^= (this.countryCode == null) ? 0 : this.countryCode.hashCode();
        h *= 1000003;
        h ^= (this.activeListingsCount == null) ? 0 : this.activeListingsCount.hashCode();
        h *= 1000003;
        h ^= (this.clientsServedCount == null) ? 0 : this.clientsServedCount.hashCode();
        h *= 1000003;
        h ^= (this.email == null) ? 0 : this.email.hashCode();
        h *= 1000003;
        h ^= (this.logo == null) ? 0 : this.logo.hashCode();
        h *= 1000003;
        h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * The label writes "id=" for userId, matching the response field name rather than the Java
     * field name.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "User{"
            + "__typename=" + this.typename + ", "
            + "id=" + this.userId + ", "
            + "fullName=" + this.fullName + ", "
            + "phoneNumber=" + this.phoneNumber + ", "
            + "countryCode=" + this.countryCode + ", "
            + "activeListingsCount=" + this.activeListingsCount + ", "
            + "clientsServedCount=" + this.clientsServedCount + ", "
            + "email=" + this.email + ", "
            + "logo=" + this.logo + ", "
            + "createdAt=" + this.createdAt
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Holds one Logo2.Mapper for its lifetime; that mapper in turn holds one
     * SmallThumbnails.Mapper, so the whole user subtree reuses three mapper objects.
     */
    public static final class Mapper implements ResponseFieldMapper<User2> {
      final Logo2.Mapper logoMapper = new Logo2.Mapper();

      @Override
      public User2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readInt yields a boxed Integer, and for this optional field null passes straight into
        // the constructor.
        final Integer userId = reader.readInt(FIELDS[1]);
        final String fullName = reader.readString(FIELDS[2]);
        final String phoneNumber = reader.readString(FIELDS[3]);
        final String countryCode = reader.readString(FIELDS[4]);
        final Integer activeListingsCount = reader.readInt(FIELDS[5]);
        final Integer clientsServedCount = reader.readInt(FIELDS[6]);
        final String email = reader.readString(FIELDS[7]);
        // Logo is read between email and createdAt to follow FIELDS order; the index passed here
        // must stay 8 as long as FIELDS keeps logo at that slot.
        final Logo2 logo = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<Logo2>() {
          @Override
          public Logo2 read(ResponseReader reader) {
            return logoMapper.map(reader);
          }
        });
        final String createdAt = reader.readString(FIELDS[9]);
        // All ten arguments are positional and several share a type, so this call must follow the
        // constructor's parameter order exactly.
        return new User2(typename, userId, fullName, phoneNumber, countryCode, activeListingsCount, clientsServedCount, email, logo, createdAt);
      }
    }
  }

  /**
   * Bean class for nested Object "Phone".
   *
   * __typename
   * id
   * number
   * countryCode
   */
  public static class Phone2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("countryCode", "countryCode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename; the constructor rejects null here but leaves number and countryCode
     * nullable.
     */
    final String typename;

    /**
     * Primitive int because FIELDS[1] is non-optional. equals compares it with ==, and hashCode
     * XORs the raw value in instead of calling a hashCode method, which for an int gives the same
     * number.
     */
    final int id;

    final String number;

    final String countryCode;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * id cannot be null here because it is a primitive. Any null check on the response id
     * therefore happens earlier, when Mapper unboxes it.
     */
    public Phone2(String typename, int id, String number, String countryCode) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.number = number;
      this.countryCode = countryCode;
    }

    /**
     * Returns the primitive id, so callers get 0 only if the constructor was given 0; a response
     * with no id fails inside Mapper.map before a Phone2 exists.
     */
    public int getId() {
      return id;
    }

    public String getNumber() {
      return number;
    }

    /**
     * Writes the four fields in FIELDS order. The int id is boxed for writeInt, so a value is
     * always written for it, while number and countryCode may be written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], number);
          writer.writeString(FIELDS[3], countryCode);
        }
      };
    }

    /**
     * Compares id with == and the two strings null-safely. Two phones with equal ids but different
     * numbers are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Phone2) {
        Phone2 that = (Phone2) o;
        return this.typename.equals(that.typename)
            && this.id == that.id
            && (this.number == null ? that.number == null : this.number.equals(that.number))
            && (this.countryCode == null ? that.countryCode == null : this.countryCode.equals(that.countryCode));
      }
      return false;
    }

    /**
     * Example: typename "T" (hash 84), id 7, both strings null: h = 1*1000003 ^ 84; h = h*1000003
     * ^ 7; then two more rounds each XOR 0. Overflow wraps silently, which is expected here.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= (this.number == null) ? 0 : this.number.hashCode();
        h *= 1000003;
        h ^= (this.countryCode == null) ? 0 : this.countryCode.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached on first use; the text includes the phone number and country code as plain strings.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Phone{"
            + "__typename=" + this.typename + ", "
            + "id=" + this.id + ", "
            + "number=" + this.number + ", "
            + "countryCode=" + this.countryCode
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Stateless mapper, so ListingMapper's single phonesMapper instance can read every element of
     * a phones list.
     */
    public static final class Mapper implements ResponseFieldMapper<Phone2> {
      @Override
      public Phone2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readInt returns a boxed Integer that is unboxed into int here, so a null id would throw
        // NullPointerException at this line instead of producing a Phone2.
        final int id = reader.readInt(FIELDS[1]);
        final String number = reader.readString(FIELDS[2]);
        final String countryCode = reader.readString(FIELDS[3]);
        return new Phone2(typename, id, number, countryCode);
      }
    }
  }

  /**
   * Bean class for nested Object "Thumbnails".
   *
   * __typename
   * small
   * large
   * thumb
   */
  public static class PhotoThumbnails {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("large", "large", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("thumb", "thumb", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename; this thumbnail type belongs to entries of the photos list and carries
     * three size URLs.
     */
    final String typename;

    final String small;

    final String large;

    /**
     * Third URL variant, present only in this thumbnail type: the query selects small, large and
     * thumb under photos, but only large and small under mainPhoto and only small under the user
     * logo. That is why three separate thumbnail classes exist.
     */
    final String thumb;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores each URL as given; any of the three may be null because their FIELDS entries are
     * optional.
     */
    public PhotoThumbnails(String typename, String small, String large, String thumb) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.small = small;
      this.large = large;
      this.thumb = thumb;
    }

    /**
     * Getters exist for small and large only; thumb is reachable through equals, toString and the
     * marshaller but has no accessor.
     */
    public String getSmall() {
      return small;
    }

    public String getLarge() {
      return large;
    }

    /**
     * Writes small, large and thumb in that order, which differs from MainPhotoThumbnails'
     * large-then-small order. Each class must follow its own FIELDS array.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], small);
          writer.writeString(FIELDS[2], large);
          writer.writeString(FIELDS[3], thumb);
        }
      };
    }

    /**
     * Compares typename and all three URLs null-safely; a PhotoThumbnails never equals a
     * MainPhotoThumbnails even with the same URLs, because the instanceof test fails.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PhotoThumbnails) {
        PhotoThumbnails that = (PhotoThumbnails) o;
        return this.typename.equals(that.typename)
            && (this.small == null ? that.small == null : this.small.equals(that.small))
            && (this.large == null ? that.large == null : this.large.equals(that.large))
            && (this.thumb == null ? that.thumb == null : this.thumb.equals(that.thumb));
      }
      return false;
    }

    /**
     * Four multiply-and-XOR rounds over typename, small, large and thumb in that order, computed
     * once and cached.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.small == null) ? 0 : this.small.hashCode();
        h *= 1000003;
        h ^= (this.large == null) ? 0 : this.large.hashCode();
        h *= 1000003;
        h ^= (this.thumb == null) ? 0 : this.thumb.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached on first use; the three URLs appear in field order.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Thumbnails1{"
            + "__typename=" + this.typename + ", "
            + "small=" + this.small + ", "
            + "large=" + this.large + ", "
            + "thumb=" + this.thumb
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Reads in FIELDS order; since all three URL fields are optional, a thumbnail object holding
     * only a typename maps to an instance whose URLs are all null.
     */
    public static final class Mapper implements ResponseFieldMapper<PhotoThumbnails> {
      @Override
      public PhotoThumbnails map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String small = reader.readString(FIELDS[1]);
        final String large = reader.readString(FIELDS[2]);
        final String thumb = reader.readString(FIELDS[3]);
        return new PhotoThumbnails(typename, small, large, thumb);
      }
    }
  }

  /**
   * Bean class for nested Object "Photos".
   *
   * __typename
   * id
   * name
   * type
   * thumbnails
   */
  public static class Photo2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for one element of the photos list.
     */
    final String typename;

    /**
     * Non-optional primitive id, so equals uses == and hashCode XORs the raw value.
     */
    final int id;

    final String name;

    final String type;

    /**
     * Nested thumbnail set selected under photos; null when the response has no thumbnails object
     * for this photo.
     */
    final PhotoThumbnails thumbnails;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores the thumbnails reference directly, shared with its creator, and accepts null name,
     * type and thumbnails.
     */
    public Photo2(String typename, int id, String name, String type, PhotoThumbnails thumbnails) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.name = name;
      this.type = type;
      this.thumbnails = thumbnails;
    }

    /**
     * Primitive id, so there is no null case for callers; the null case is handled earlier in
     * Mapper.map.
     */
    public int getId() {
      return id;
    }

    /**
     * May return null, so callers reading a URL through getThumbnails().getSmall() must check the
     * intermediate value first.
     */
    public PhotoThumbnails getThumbnails() {
      return thumbnails;
    }

    /**
     * Writes the five fields in FIELDS order, delegating thumbnails to PhotoThumbnails' marshaller
     * or writing an explicit null when it is absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], name);
          writer.writeString(FIELDS[3], type);
          writer.writeObject(FIELDS[4], thumbnails != null ? thumbnails.marshaller() : null);
        }
      };
    }

    /**
     * Compares the primitive id with == and the rest null-safely, recursing into
     * PhotoThumbnails.equals for the nested URLs.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Photo2) {
        Photo2 that = (Photo2) o;
        return this.typename.equals(that.typename)
            && this.id == that.id
            && (this.name == null ? that.name == null : this.name.equals(that.name))
            && (this.type == null ? that.type == null : this.type.equals(that.type))
            && (this.thumbnails == null ? that.thumbnails == null : this.thumbnails.equals(that.thumbnails));
      }
      return false;
    }

    /**
     * Five rounds in declaration order; the nested thumbnails contribute their own cached hash, or
     * 0 when null.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.thumbnails == null) ? 0 : this.thumbnails.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached text that embeds the nested thumbnails' cached toString output.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Photo{"
            + "__typename=" + this.typename + ", "
            + "id=" + this.id + ", "
            + "name=" + this.name + ", "
            + "type=" + this.type + ", "
            + "thumbnails=" + this.thumbnails
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Holds one PhotoThumbnails.Mapper reused for every photo this mapper reads, including all
     * elements of one photos list.
     */
    public static final class Mapper implements ResponseFieldMapper<Photo2> {
      final PhotoThumbnails.Mapper thumbnailsMapper
          = new PhotoThumbnails.Mapper();

      @Override
      public Photo2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Unboxing here means a photo entry without an id throws NullPointerException instead of
        // being mapped.
        final int id = reader.readInt(FIELDS[1]);
        final String name = reader.readString(FIELDS[2]);
        final String type = reader.readString(FIELDS[3]);
        // The nested reader runs only when a thumbnails object is present; otherwise thumbnails is
        // null and the photo is still built.
        final PhotoThumbnails thumbnails = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<PhotoThumbnails>() {
          @Override
          public PhotoThumbnails read(ResponseReader reader) {
            return thumbnailsMapper.map(reader);
          }
        });
        return new Photo2(typename, id, name, type, thumbnails);
      }
    }
  }

  /**
   * Bean class for nested Object "Thumbnails".
   *
   * __typename
   * large
   * small
   */
  public static class MainPhotoThumbnails {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("large", "large", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for the thumbnail set selected under mainPhoto.
     */
    final String typename;

    /**
     * Listed before small, matching the query's selection order under mainPhoto; FIELDS,
     * marshaller and Mapper all follow large-then-small here.
     */
    final String large;

    final String small;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The URL parameters are both Strings, large first; passing them in the other order compiles
     * but swaps the sizes.
     */
    public MainPhotoThumbnails(String typename, String large, String small) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.large = large;
      this.small = small;
    }

    /**
     * Only the large URL has a getter; small is reachable through equals, toString and the
     * marshaller.
     */
    public String getLarge() {
      return large;
    }

    /**
     * Writes typename, large, small, matching this class's FIELDS indexes 0, 1, 2.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], large);
          writer.writeString(FIELDS[2], small);
        }
      };
    }

    /**
     * Typename and both URLs must match null-safely; comparing against other thumbnail classes
     * yields false.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MainPhotoThumbnails) {
        MainPhotoThumbnails that = (MainPhotoThumbnails) o;
        return this.typename.equals(that.typename)
            && (this.large == null ? that.large == null : this.large.equals(that.large))
            && (this.small == null ? that.small == null : this.small.equals(that.small));
      }
      return false;
    }

    /**
     * Three rounds over typename, large and small, computed once and cached.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.large == null) ? 0 : this.large.hashCode();
        h *= 1000003;
        h ^= (this.small == null) ? 0 : this.small.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached text listing large before small, following field order.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Thumbnails{"
            + "__typename=" + this.typename + ", "
            + "large=" + this.large + ", "
            + "small=" + this.small
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Stateless mapper reading indexes 0, 1, 2 in order and passing the values to the constructor
     * in the same order.
     */
    public static final class Mapper implements ResponseFieldMapper<MainPhotoThumbnails> {
      @Override
      public MainPhotoThumbnails map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String large = reader.readString(FIELDS[1]);
        final String small = reader.readString(FIELDS[2]);
        return new MainPhotoThumbnails(typename, large, small);
      }
    }
  }

  /**
   * Bean class for nested Object "MainPhoto".
   *
   * __typename
   * id
   * caption
   * thumbnails
   */
  public static class MainPhoto2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("caption", "caption", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for the listing's single main photo.
     */
    final String typename;

    /**
     * Non-optional primitive id, unboxed by Mapper.map from the response.
     */
    final int id;

    final String caption;

    /**
     * Large and small URLs for the main photo; null when the response has no thumbnails object.
     */
    final MainPhotoThumbnails thumbnails;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores caption and thumbnails as given, null allowed; only typename is checked.
     */
    public MainPhoto2(String typename, int id, String caption, MainPhotoThumbnails thumbnails) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.caption = caption;
      this.thumbnails = thumbnails;
    }

    public int getId() {
      return id;
    }

    /**
     * Nullable caption string, returned as read from the response.
     */
    public String getCaption() {
      return caption;
    }

    /**
     * May return null; callers wanting getLarge() must check this value first.
     */
    public MainPhotoThumbnails getThumbnails() {
      return thumbnails;
    }

    /**
     * Writes four fields in FIELDS order, delegating thumbnails to MainPhotoThumbnails or writing
     * a null object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], caption);
          writer.writeObject(FIELDS[3], thumbnails != null ? thumbnails.marshaller() : null);
        }
      };
    }

    /**
     * Compares id with == and caption and thumbnails null-safely, recursing into the nested
     * thumbnails' equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MainPhoto2) {
        MainPhoto2 that = (MainPhoto2) o;
        return this.typename.equals(that.typename)
            && this.id == that.id
            && (this.caption == null ? that.caption == null : this.caption.equals(that.caption))
            && (this.thumbnails == null ? that.thumbnails == null : this.thumbnails.equals(that.thumbnails));
      }
      return false;
    }

    /**
     * Four rounds: typename hash, raw id, caption hash or 0, nested thumbnails hash or 0.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= (this.caption == null) ? 0 : this.caption.hashCode();
        h *= 1000003;
        h ^= (this.thumbnails == null) ? 0 : this.thumbnails.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached text embedding the nested thumbnails' cached string.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "MainPhoto{"
            + "__typename=" + this.typename + ", "
            + "id=" + this.id + ", "
            + "caption=" + this.caption + ", "
            + "thumbnails=" + this.thumbnails
            + "}";
      }
      return this.cachedString;
    }

    /**
     * One MainPhotoThumbnails.Mapper is created with this mapper and reused for each listing's
     * main photo.
     */
    public static final class Mapper implements ResponseFieldMapper<MainPhoto2> {
      final MainPhotoThumbnails.Mapper thumbnailsMapper
          = new MainPhotoThumbnails.Mapper();

      @Override
      public MainPhoto2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Unboxing to int means a main photo without an id fails here with NullPointerException;
        // the whole mapping of its listing fails with it.
        final int id = reader.readInt(FIELDS[1]);
        final String caption = reader.readString(FIELDS[2]);
        // Reads index 3; when thumbnails is null in the response the nested mapper is not run and
        // the field stays null.
        final MainPhotoThumbnails thumbnails = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<MainPhotoThumbnails>() {
          @Override
          public MainPhotoThumbnails read(ResponseReader reader) {
            return thumbnailsMapper.map(reader);
          }
        });
        return new MainPhoto2(typename, id, caption, thumbnails);
      }
    }
  }

  /**
   * Bean class for nested Object "Attributes".
   *
   * __typename
   * rooms
   * baths
   * yearBuild
   * finishType
   */
  public static class Attributes2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("rooms", "rooms", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("baths", "baths", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("yearBuild", "yearBuild", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("finishType", "finishType", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for the listing's attribute block.
     */
    final String typename;

    /**
     * Nullable counts: a listing without room or bath data keeps null here rather than 0.
     */
    final Integer rooms;

    final Integer baths;

    /**
     * Year stored as a nullable Integer exactly as the response sent it; no range or calendar
     * check is made.
     */
    final Integer yearBuild;

    /**
     * Kept as a plain String, while the finishType request variable is a list of FinishLevel
     * enums; no conversion between the two happens in this class.
     */
    final String finishType;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores the four attribute values as given; only typename is null-checked.
     */
    public Attributes2(String typename, Integer rooms, Integer baths, Integer yearBuild,
        String finishType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.rooms = rooms;
      this.baths = baths;
      this.yearBuild = yearBuild;
      this.finishType = finishType;
    }

    /**
     * Boxed return, so callers must check for null before arithmetic or comparison.
     */
    public Integer getRooms() {
      return rooms;
    }

    public Integer getBaths() {
      return baths;
    }

    /**
     * Writes typename, rooms, baths, yearBuild, finishType in FIELDS order; null Integers are
     * passed to writeInt unchanged.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], rooms);
          writer.writeInt(FIELDS[2], baths);
          writer.writeInt(FIELDS[3], yearBuild);
          writer.writeString(FIELDS[4], finishType);
        }
      };
    }

    /**
     * All four attributes plus typename must match null-safely for two attribute blocks to be
     * equal.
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
            && (this.baths == null ? that.baths == null : this.baths.equals(that.baths))
            && (this.yearBuild == null ? that.yearBuild == null : this.yearBuild.equals(that.yearBuild))
            && (this.finishType == null ? that.finishType == null : this.finishType.equals(that.finishType));
      }
      return false;
    }

    /**
     * Five rounds in field order; Integer.hashCode equals the int value, so rooms 3 contributes
     * ^3.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.rooms == null) ? 0 : this.rooms.hashCode();
        h *= 1000003;
        h ^= (this.baths == null) ? 0 : this.baths.hashCode();
        h *= 1000003;
        h ^= (this.yearBuild == null) ? 0 : this.yearBuild.hashCode();
        h *= 1000003;
        h ^= (this.finishType == null) ? 0 : this.finishType.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached on first use; the text shows the raw finishType string.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Attributes{"
            + "__typename=" + this.typename + ", "
            + "rooms=" + this.rooms + ", "
            + "baths=" + this.baths + ", "
            + "yearBuild=" + this.yearBuild + ", "
            + "finishType=" + this.finishType
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Stateless mapper reading the five fields in order; no value is validated beyond typename's
     * null check in the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Attributes2> {
      @Override
      public Attributes2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer rooms = reader.readInt(FIELDS[1]);
        final Integer baths = reader.readInt(FIELDS[2]);
        final Integer yearBuild = reader.readInt(FIELDS[3]);
        final String finishType = reader.readString(FIELDS[4]);
        return new Attributes2(typename, rooms, baths, yearBuild, finishType);
      }
    }
  }

  /**
   * Bean class for nested Object "Location".
   *
   * __typename
   * id
   * referenceId
   * titleFullPath
   */
  public static class Location2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("referenceId", "referenceId", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("titleFullPath", "titleFullPath", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for the listing's location.
     */
    final String typename;

    /**
     * Both ids are nullable Integers because their FIELDS entries are optional.
     */
    final Integer id;

    final Integer referenceId;

    /**
     * Full-path title string as sent by the response; no splitting or formatting happens here.
     */
    final String titleFullPath;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores id, referenceId and titleFullPath as given.
     */
    public Location2(String typename, Integer id, Integer referenceId, String titleFullPath) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.referenceId = referenceId;
      this.titleFullPath = titleFullPath;
    }

    /**
     * Exposes referenceId but not id; the plain id is still compared in equals and written by the
     * marshaller.
     */
    public Integer getReferenceId() {
      return referenceId;
    }

    public String getTitleFullPath() {
      return titleFullPath;
    }

    /**
     * Writes the four fields in FIELDS order, id before referenceId.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeInt(FIELDS[2], referenceId);
          writer.writeString(FIELDS[3], titleFullPath);
        }
      };
    }

    /**
     * Both ids and the title must match null-safely; two locations sharing a referenceId but
     * differing in id are not equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location2) {
        Location2 that = (Location2) o;
        return this.typename.equals(that.typename)
            && (this.id == null ? that.id == null : this.id.equals(that.id))
            && (this.referenceId == null ? that.referenceId == null : this.referenceId.equals(that.referenceId))
            && (this.titleFullPath == null ? that.titleFullPath == null : this.titleFullPath.equals(that.titleFullPath));
      }
      return false;
    }

    /**
     * Four rounds over typename, id, referenceId and titleFullPath, cached after the first call.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.referenceId == null) ? 0 : this.referenceId.hashCode();
        h *= 1000003;
        h ^= (this.titleFullPath == null) ? 0 : this.titleFullPath.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached text including both ids and the full path.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Location{"
            + "__typename=" + this.typename + ", "
            + "id=" + this.id + ", "
            + "referenceId=" + this.referenceId + ", "
            + "titleFullPath=" + this.titleFullPath
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Stateless mapper reading indexes 0 to 3 in order.
     */
    public static final class Mapper implements ResponseFieldMapper<Location2> {
      @Override
      public Location2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final Integer referenceId = reader.readInt(FIELDS[2]);
        final String titleFullPath = reader.readString(FIELDS[3]);
        return new Location2(typename, id, referenceId, titleFullPath);
      }
    }
  }

  /**
   * Bean class for nested Object "EligibleForMortgageDatum".
   *
   * __typename
   * id
   * title
   */
  public static class EligibleForMortgageDatum {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for one element of eligibleForMortgageData.
     */
    final String typename;

    /**
     * Nullable id, since FIELDS[1] is optional.
     */
    final Integer id;

    final String title;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * This class declares no getters, so id and title are reachable only through equals, hashCode,
     * toString and the marshaller.
     */
    public EligibleForMortgageDatum(String typename, Integer id, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.title = title;
    }

    /**
     * Writes typename, id and title in FIELDS order; a null id is passed to writeInt unchanged.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    /**
     * Compares typename, id and title; List.equals on the owning listing calls this once per
     * element, in order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EligibleForMortgageDatum) {
        EligibleForMortgageDatum that = (EligibleForMortgageDatum) o;
        return this.typename.equals(that.typename)
            && (this.id == null ? that.id == null : this.id.equals(that.id))
            && (this.title == null ? that.title == null : this.title.equals(that.title));
      }
      return false;
    }

    /**
     * Three rounds over typename, id and title; the owning list's hash combines these element
     * hashes in list order.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached on first use and embedded in the listing's toString through the list's own string
     * form.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "EligibleForMortgageDatum{"
            + "__typename=" + this.typename + ", "
            + "id=" + this.id + ", "
            + "title=" + this.title
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Stateless mapper shared by every element of one eligibleForMortgageData list.
     */
    public static final class Mapper implements ResponseFieldMapper<EligibleForMortgageDatum> {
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
   * Bean class for nested Object "PropertyType".
   *
   * __typename
   * id
   * singularName
   */
  public static class PropertyType2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("singularName", "singularName", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for the listing's property type.
     */
    final String typename;

    /**
     * Nullable id; the request's propertyType variable is a required int, but the response value
     * here may still be null.
     */
    final Integer id;

    final String singularName;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores id and singularName as given.
     */
    public PropertyType2(String typename, Integer id, String singularName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.singularName = singularName;
    }

    /**
     * Boxed id, null when absent from the response.
     */
    public Integer getId() {
      return id;
    }

    public String getSingularName() {
      return singularName;
    }

    /**
     * Writes typename, id, singularName in FIELDS order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], singularName);
        }
      };
    }

    /**
     * Both values and the typename must match null-safely.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PropertyType2) {
        PropertyType2 that = (PropertyType2) o;
        return this.typename.equals(that.typename)
            && (this.id == null ? that.id == null : this.id.equals(that.id))
            && (this.singularName == null ? that.singularName == null : this.singularName.equals(that.singularName));
      }
      return false;
    }

    /**
     * Three rounds over typename, id and singularName, computed once.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.singularName == null) ? 0 : this.singularName.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached on first use.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "PropertyType{"
            + "__typename=" + this.typename + ", "
            + "id=" + this.id + ", "
            + "singularName=" + this.singularName
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Stateless mapper reading three fields in order.
     */
    public static final class Mapper implements ResponseFieldMapper<PropertyType2> {
      @Override
      public PropertyType2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final String singularName = reader.readString(FIELDS[2]);
        return new PropertyType2(typename, id, singularName);
      }
    }
  }

  /**
   * Bean class for nested Object "Section".
   *
   * __typename
   * id
   * title
   */
  public static class Section2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for the listing's section object.
     */
    final String typename;

    /**
     * Nullable Integer in the response, whereas the section request variable is a required int.
     */
    final Integer id;

    final String title;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores id and title as given.
     */
    public Section2(String typename, Integer id, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.title = title;
    }

    /**
     * Boxed id; callers must check for null before unboxing.
     */
    public Integer getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    /**
     * Writes typename, id, title in FIELDS order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    /**
     * Typename, id and title must match null-safely.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Section2) {
        Section2 that = (Section2) o;
        return this.typename.equals(that.typename)
            && (this.id == null ? that.id == null : this.id.equals(that.id))
            && (this.title == null ? that.title == null : this.title.equals(that.title));
      }
      return false;
    }

    /**
     * Three rounds, computed once and cached.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached on first use.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Section{"
            + "__typename=" + this.typename + ", "
            + "id=" + this.id + ", "
            + "title=" + this.title
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Stateless mapper reading indexes 0, 1 and 2.
     */
    public static final class Mapper implements ResponseFieldMapper<Section2> {
      @Override
      public Section2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        return new Section2(typename, id, title);
      }
    }
  }

  /**
   * Bean class for nested Object "Data".
   *
   * __typename
   * section
   * category
   * hasSimilarListings
   * similarListingsCount
   * financialAidURL
   * referenceId
   * isMortgage
   * isMortgageApproved
   * id
   * isProjectOrUnit
   * title
   * whatsAppNumber
   * description
   * propertyViewLabel
   * area
   * price
   * latitude
   * longitude
   * isFeatured
   * featuredType
   * price
   * address
   * publishedAt
   * isCallRequest
   * category
   * propertyType
   * eligibleForMortgageData
   * location
   * attributes
   * photosCount
   * mainPhoto
   * photos
   * phones
   * user
   */
  public static class Listing2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("section", "section", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("category", "category", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("hasSimilarListings", "hasSimilarListings", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("similarListingsCount", "similarListingsCount", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("financialAidURL", "financialAidURL", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("referenceId", "referenceId", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("isMortgage", "isMortgage", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("isMortgageApproved", "isMortgageApproved", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("isProjectOrUnit", "isProjectOrUnit", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("whatsAppNumber", "whatsAppNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("propertyViewLabel", "propertyViewLabel", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("area", "area", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("price", "price", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("latitude", "latitude", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("longitude", "longitude", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("isFeatured", "isFeatured", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("featuredType", "featuredType", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("publishedAt", "publishedAt", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("isCallRequest", "isCallRequest", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("propertyType", "propertyType", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("eligibleForMortgageData", "eligibleForMortgageData", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("attributes", "attributes", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("photosCount", "photosCount", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("mainPhoto", "mainPhoto", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("photos", "photos", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("phones", "phones", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for one listing; every other listing field is optional and may be null.
     * The query text selects category and price twice, and GraphQL merges repeated selections, so
     * FIELDS holds each once and has 33 entries, indexes 0 to 32.
     */
    final String typename;

    /**
     * Nested section object, or null.
     */
    final Section2 section;

    /**
     * Raw category string; no enum conversion is applied to it.
     */
    final String category;

    final Boolean hasSimilarListings;

    final Integer similarListingsCount;

    final String financialAidURL;

    final Integer referenceId;

    final Boolean isMortgage;

    final Boolean isMortgageApproved;

    /**
     * Nullable listing id; unlike Phone2 and Photo2, a listing can be mapped without an id.
     */
    final Integer id;

    final Boolean isProjectOrUnit;

    final String title;

    final String whatsAppNumber;

    final String description;

    final String propertyViewLabel;

    /**
     * Area and price are Strings, not numbers. Sorting or comparing by them needs conversion by
     * the caller, and a price such as "1,000" cannot be parsed as an int directly.
     */
    final String area;

    final String price;

    /**
     * Coordinates as nullable Doubles; a listing with no position has both null rather than 0.0,
     * so map code must check before plotting.
     */
    final Double latitude;

    final Double longitude;

    final Boolean isFeatured;

    /**
     * Enum converted from the response string by Mapper.map and written back through rawValue(); a
     * null string stays null.
     */
    final PromotionType featuredType;

    final String address;

    final String publishedAt;

    final Boolean isCallRequest;

    final PropertyType2 propertyType;

    /**
     * May be null when the response has no list. Elements are mapped one by one; null elements are
     * not filtered out in this class.
     */
    final List<EligibleForMortgageDatum> eligibleForMortgageData;

    final Location2 location;

    final Attributes2 attributes;

    final Integer photosCount;

    final MainPhoto2 mainPhoto;

    /**
     * Ordered photo entries as sent; the separate photosCount field is read independently and is
     * not derived from this list's size.
     */
    final List<Photo2> photos;

    final List<Phone2> phones;

    /**
     * Nested agent or owner object with its own nested logo; null when absent.
     */
    final User2 user;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores all 33 values as given, keeping direct references to the lists, so the lists are
     * shared with whoever built this object. Only typename is checked. Many adjacent parameters
     * share a type (String, Boolean, Integer), so any caller other than Mapper must match the
     * order exactly.
     */
    public Listing2(String typename, Section2 section, String category, Boolean hasSimilarListings,
        Integer similarListingsCount, String financialAidURL, Integer referenceId,
        Boolean isMortgage, Boolean isMortgageApproved, Integer id, Boolean isProjectOrUnit,
        String title, String whatsAppNumber, String description, String propertyViewLabel,
        String area, String price, Double latitude, Double longitude, Boolean isFeatured,
        PromotionType featuredType, String address, String publishedAt, Boolean isCallRequest,
        PropertyType2 propertyType, List<EligibleForMortgageDatum> eligibleForMortgageData,
        Location2 location, Attributes2 attributes, Integer photosCount, MainPhoto2 mainPhoto,
        List<Photo2> photos, List<Phone2> phones, User2 user) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.section = section;
      this.category = category;
      this.hasSimilarListings = hasSimilarListings;
      this.similarListingsCount = similarListingsCount;
      this.financialAidURL = financialAidURL;
      this.referenceId = referenceId;
      this.isMortgage = isMortgage;
      this.isMortgageApproved = isMortgageApproved;
      this.id = id;
      this.isProjectOrUnit = isProjectOrUnit;
      this.title = title;
      this.whatsAppNumber = whatsAppNumber;
      this.description = description;
      this.propertyViewLabel = propertyViewLabel;
      this.area = area;
      this.price = price;
      this.latitude = latitude;
      this.longitude = longitude;
      this.isFeatured = isFeatured;
      this.featuredType = featuredType;
      this.address = address;
      this.publishedAt = publishedAt;
      this.isCallRequest = isCallRequest;
      this.propertyType = propertyType;
      this.eligibleForMortgageData = eligibleForMortgageData;
      this.location = location;
      this.attributes = attributes;
      this.photosCount = photosCount;
      this.mainPhoto = mainPhoto;
      this.photos = photos;
      this.phones = phones;
      this.user = user;
    }

    public Section2 getSection() {
      return section;
    }

    public String getCategory() {
      return category;
    }

    /**
     * Nullable Boolean; unboxing it in a condition without a null check throws.
     */
    public Boolean getHasSimilarListings() {
      return hasSimilarListings;
    }

    public Integer getSimilarListingsCount() {
      return similarListingsCount;
    }

    public String getFinancialAidURL() {
      return financialAidURL;
    }

    /**
     * Listing referenceId, separate from id and from Location2's referenceId.
     */
    public Integer getReferenceId() {
      return referenceId;
    }

    public Boolean getIsMortgageApproved() {
      return isMortgageApproved;
    }

    public Boolean getIsProjectOrUnit() {
      return isProjectOrUnit;
    }

    public String getTitle() {
      return title;
    }

    public String getWhatsAppNumber() {
      return whatsAppNumber;
    }

    public String getPropertyViewLabel() {
      return propertyViewLabel;
    }

    /**
     * Returned as the raw response string; see the area field for parsing notes.
     */
    public String getArea() {
      return area;
    }

    public String getPrice() {
      return price;
    }

    public Boolean getIsFeatured() {
      return isFeatured;
    }

    /**
     * The enum from PromotionType.safeValueOf, or null when the response had no featuredType.
     */
    public PromotionType getFeaturedType() {
      return featuredType;
    }

    public String getAddress() {
      return address;
    }

    public String getPublishedAt() {
      return publishedAt;
    }

    public Boolean getIsCallRequest() {
      return isCallRequest;
    }

    public PropertyType2 getPropertyType() {
      return propertyType;
    }

    /**
     * The list reference held by this object, or null; changes made through it affect this
     * listing's equals and hashCode results.
     */
    public List<EligibleForMortgageDatum> getEligibleForMortgageData() {
      return eligibleForMortgageData;
    }

    public Location2 getLocation() {
      return location;
    }

    public Attributes2 getAttributes() {
      return attributes;
    }

    public MainPhoto2 getMainPhoto() {
      return mainPhoto;
    }

    /**
     * Same list reference as stored, or null when the response had no photos list.
     */
    public List<Photo2> getPhotos() {
      return photos;
    }

    public List<Phone2> getPhones() {
      return phones;
    }

    public User2 getUser() {
      return user;
    }

    /**
     * Writes all 33 fields in FIELDS index order. Nested objects delegate to their own marshallers
     * after a null guard, and the three lists go through a ListWriter that marshals each element.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], section != null ? section.marshaller() : null);
          writer.writeString(FIELDS[2], category);
          writer.writeBoolean(FIELDS[3], hasSimilarListings);
          writer.writeInt(FIELDS[4], similarListingsCount);
          writer.writeString(FIELDS[5], financialAidURL);
          writer.writeInt(FIELDS[6], referenceId);
          writer.writeBoolean(FIELDS[7], isMortgage);
          writer.writeBoolean(FIELDS[8], isMortgageApproved);
          writer.writeInt(FIELDS[9], id);
          writer.writeBoolean(FIELDS[10], isProjectOrUnit);
          writer.writeString(FIELDS[11], title);
          writer.writeString(FIELDS[12], whatsAppNumber);
          writer.writeString(FIELDS[13], description);
          writer.writeString(FIELDS[14], propertyViewLabel);
          writer.writeString(FIELDS[15], area);
          writer.writeString(FIELDS[16], price);
          writer.writeDouble(FIELDS[17], latitude);
          writer.writeDouble(FIELDS[18], longitude);
          writer.writeBoolean(FIELDS[19], isFeatured);
          // Enums travel as their rawValue string, the same form Mapper.map reads back at index
          // 20.
          writer.writeString(FIELDS[20], featuredType != null ? featuredType.rawValue() : null);
          writer.writeString(FIELDS[21], address);
          writer.writeString(FIELDS[22], publishedAt);
          writer.writeBoolean(FIELDS[23], isCallRequest);
          writer.writeObject(FIELDS[24], propertyType != null ? propertyType.marshaller() : null);
          // Each element is cast to EligibleForMortgageDatum and written through its own
          // marshaller. A null element would throw when marshaller() is called on it.
          writer.writeList(FIELDS[25], eligibleForMortgageData, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter serializer) {
              for (Object $item : items) {
                serializer.writeObject(((EligibleForMortgageDatum) $item).marshaller());
              }
            }
          });
          writer.writeObject(FIELDS[26], location != null ? location.marshaller() : null);
          writer.writeObject(FIELDS[27], attributes != null ? attributes.marshaller() : null);
          writer.writeInt(FIELDS[28], photosCount);
          writer.writeObject(FIELDS[29], mainPhoto != null ? mainPhoto.marshaller() : null);
          // Photo elements are cast and marshalled in list order, so a round trip keeps the photo
          // order.
          writer.writeList(FIELDS[30], photos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter serializer) {
              for (Object $item : items) {
                serializer.writeObject(((Photo2) $item).marshaller());
              }
            }
          });
          // Phone elements are cast and marshalled the same way; the cast fails if the list holds
          // another type.
          writer.writeList(FIELDS[31], phones, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter serializer) {
              for (Object $item : items) {
                serializer.writeObject(((Phone2) $item).marshaller());
              }
            }
          });
          // Index 32 is the last entry; any field added to FIELDS must get its index here, in
          // Mapper.map and in the constructor call.
          writer.writeObject(FIELDS[32], user != null ? user.marshaller() : null);
        }
      };
    }

    /**
     * Compares all 33 fields null-safely. Lists are compared with List.equals, which checks the
     * same size and equal elements in the same order, so two listings whose photos differ only in
     * order are not equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Listing2) {
        Listing2 that = (Listing2) o;
        return this.typename.equals(that.typename)
            && (this.section == null ? that.section == null : this.section.equals(that.section))
            && (this.category == null ? that.category == null : this.category.equals(that.category))
            && (this.hasSimilarListings == null ? that.hasSimilarListings == null : this.hasSimilarListings.equals(that.hasSimilarListings))
            && (this.similarListingsCount == null ? that.similarListingsCount == null : this.similarListingsCount.equals(that.similarListingsCount))
            && (this.financialAidURL == null ? that.financialAidURL == null : this.financialAidURL.equals(that.financialAidURL))
            && (this.referenceId == null ? that.referenceId == null : this.referenceId.equals(that.referenceId))
            && (this.isMortgage == null ? that.isMortgage == null : this.isMortgage.equals(that.isMortgage))
            && (this.isMortgageApproved == null ? that.isMortgageApproved == null : this.isMortgageApproved.equals(that.isMortgageApproved))
            && (this.id == null ? that.id == null : this.id.equals(that.id))
            && (this.isProjectOrUnit == null ? that.isProjectOrUnit == null : this.isProjectOrUnit.equals(that.isProjectOrUnit))
            && (this.title == null ? that.title == null : this.title.equals(that.title))
            && (this.whatsAppNumber == null ? that.whatsAppNumber == null : this.whatsAppNumber.equals(that.whatsAppNumber))
            && (this.description == null ? that.description == null : this.description.equals(that.description))
            && (this.propertyViewLabel == null ? that.propertyViewLabel == null : this.propertyViewLabel.equals(that.propertyViewLabel))
            && (this.area == null ? that.area == null : this.area.equals(that.area))
            && (this.price == null ? that.price == null : this.price.equals(that.price))
            && (this.latitude == null ? that.latitude == null : this.latitude.equals(that.latitude))
            && (this.longitude == null ? that.longitude == null : this.longitude.equals(that.longitude))
            && (this.isFeatured == null ? that.isFeatured == null : this.isFeatured.equals(that.isFeatured))
            && (this.featuredType == null ? that.featuredType == null : this.featuredType.equals(that.featuredType))
            && (this.address == null ? that.address == null : this.address.equals(that.address))
            && (this.publishedAt == null ? that.publishedAt == null : this.publishedAt.equals(that.publishedAt))
            && (this.isCallRequest == null ? that.isCallRequest == null : this.isCallRequest.equals(that.isCallRequest))
            && (this.propertyType == null ? that.propertyType == null : this.propertyType.equals(that.propertyType))
            && (this.eligibleForMortgageData == null ? that.eligibleForMortgageData == null : this.eligibleForMortgageData.equals(that.eligibleForMortgageData))
            && (this.location == null ? that.location == null : this.location.equals(that.location))
            && (this.attributes == null ? that.attributes == null : this.attributes.equals(that.attributes))
            && (this.photosCount == null ? that.photosCount == null : this.photosCount.equals(that.photosCount))
            && (this.mainPhoto == null ? that.mainPhoto == null : this.mainPhoto.equals(that.mainPhoto))
            && (this.photos == null ? that.photos == null : this.photos.equals(that.photos))
            && (this.phones == null ? that.phones == null : this.phones.equals(that.phones))
            && (this.user == null ? that.user == null : this.user.equals(that.user));
      }
      return false;
    }

    /**
     * Thirty-three multiply-and-XOR rounds in declaration order; the nested objects and lists
     * contribute their own hashes, and those objects cache their own values.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.section == null) ? 0 : this.section.hashCode();
        h *= 1000003;
        h ^= (this.category == null) ? 0 : this.category.hashCode();
        h *= 1000003;
        h ^= (this.hasSimilarListings == null) ? 0 : this.hasSimilarListings.hashCode();
        h *= 1000003;
        h ^= (this.similarListingsCount == null) ? 0 : this.similarListingsCount.hashCode();
        h *= 1000003;
        h ^= (this.financialAidURL == null) ? 0 : this.financialAidURL.hashCode();
        h *= 1000003;
        h ^= (this.referenceId == null) ? 0 : this.referenceId.hashCode();
        h *= 1000003;
        h ^= (this.isMortgage == null) ? 0 : this.isMortgage.hashCode();
        h *= 1000003;
        h ^= (this.isMortgageApproved == null) ? 0 : this.isMortgageApproved.hashCode();
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.isProjectOrUnit == null) ? 0 : this.isProjectOrUnit.hashCode();
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (this.whatsAppNumber == null) ? 0 : this.whatsAppNumber.hashCode();
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        h ^= (this.propertyViewLabel == null) ? 0 : this.propertyViewLabel.hashCode();
        h *= 1000003;
        h ^= (this.area == null) ? 0 : this.area.hashCode();
        h *= 1000003;
        h ^= (this.price == null) ? 0 : this.price.hashCode();
        h *= 1000003;
        h ^= (this.latitude == null) ? 0 : this.latitude.hashCode();
        h *= 1000003;
        h ^= (this.longitude == null) ? 0 : this.longitude.hashCode();
        h *= 1000003;
        h ^= (this.isFeatured == null) ? 0 : this.isFeatured.hashCode();
        h *= 1000003;
        h ^= (this.featuredType == null) ? 0 : this.featuredType.hashCode();
        h *= 1000003;
        h ^= (this.address == null) ? 0 : this.address.hashCode();
        h *= 1000003;
        h ^= (this.publishedAt == null) ? 0 : this.publishedAt.hashCode();
        h *= 1000003;
        h ^= (this.isCallRequest == null) ? 0 : this.isCallRequest.hashCode();
        h *= 1000003;
        h ^= (this.propertyType == null) ? 0 : this.propertyType.hashCode();
        h *= 1000003;
        h ^= (this.eligibleForMortgageData == null) ? 0 : this.eligibleForMortgageData.hashCode();
        h *= 1000003;
        h ^= (this.location == null) ? 0 : this.location.hashCode();
        h *= 1000003;
        h ^= (this.attributes == null) ? 0 : this.attributes.hashCode();
        h *= 1000003;
        h ^= (this.photosCount == null) ? 0 : this.photosCount.hashCode();
        h *= 1000003;
        h ^= (this.mainPhoto == null) ? 0 : this.mainPhoto.hashCode();
        h *= 1000003;
        h ^= (this.photos == null) ? 0 : this.photos.hashCode();
        h *= 1000003;
        h ^= (this.phones == null) ? 0 : this.phones.hashCode();
        h *= 1000003;
        h ^= (this.user == null) ? 0 : this.user.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Builds one long string embedding every nested object's cached text and the lists' element
     * strings. It is cached, so later calls cost nothing.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Data1{"
            + "__typename=" + this.typename + ", "
            + "section=" + this.section + ", "
            + "category=" + this.category + ", "
            + "hasSimilarListings=" + this.hasSimilarListings + ", "
            + "similarListingsCount=" + this.similarListingsCount + ", "
            + "financialAidURL=" + this.financialAidURL + ", "
            + "referenceId=" + this.referenceId + ", "
            + "isMortgage=" + this.isMortgage + ", "
            + "isMortgageApproved=" + this.isMortgageApproved + ", "
            + "id=" + this.id + ", "
            + "isProjectOrUnit=" + this.isProjectOrUnit + ", "
            + "title=" + this.title + ", "
            + "whatsAppNumber=" + this.whatsAppNumber + ", "
            + "description=" + this.description + ", "
            + "propertyViewLabel=" + this.propertyViewLabel + ", "
            + "area=" + this.area + ", "
            + "price=" + this.price + ", "
            + "latitude=" + this.latitude + ", "
            + "longitude=" + this.longitude + ", "
            + "isFeatured=" + this.isFeatured + ", "
            + "featuredType=" + this.featuredType + ", "
            + "address=" + this.address + ", "
            + "publishedAt=" + this.publishedAt + ", "
            + "isCallRequest=" + this.isCallRequest + ", "
            + "propertyType=" + this.propertyType + ", "
            + "eligibleForMortgageData=" + this.eligibleForMortgageData + ", "
            + "location=" + this.location + ", "
            + "attributes=" + this.attributes + ", "
            + "photosCount=" + this.photosCount + ", "
            + "mainPhoto=" + this.mainPhoto + ", "
            + "photos=" + this.photos + ", "
            + "phones=" + this.phones + ", "
            + "user=" + this.user
            + "}";
      }
      return this.cachedString;
    }

    /**
     * The mapper holds one child mapper per nested type, created once and reused for every listing
     * in a page. That works because each child mapper keeps no per-object state.
     */
    public static final class Mapper implements ResponseFieldMapper<Listing2> {
      final Section2.Mapper sectionMapper = new Section2.Mapper();

      final PropertyType2.Mapper propertyTypeMapper = new PropertyType2.Mapper();

      final EligibleForMortgageDatum.Mapper eligibleForMortgageDataMapper = new EligibleForMortgageDatum.Mapper();

      final Location2.Mapper locationMapper = new Location2.Mapper();

      final Attributes2.Mapper attributesMapper = new Attributes2.Mapper();

      final MainPhoto2.Mapper mainPhotoMapper = new MainPhoto2.Mapper();

      final Photo2.Mapper photosMapper = new Photo2.Mapper();

      final Phone2.Mapper phonesMapper = new Phone2.Mapper();

      final User2.Mapper userMapper = new User2.Mapper();

      /**
       * Reads fields strictly in FIELDS index order, 0 to 32. Scalars are read directly; objects
       * and lists are read through ObjectReader and ListReader callbacks that delegate to the
       * matching child mapper.
       */
      @Override
      public Listing2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Section2 section = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Section2>() {
          @Override
          public Section2 read(ResponseReader reader) {
            return sectionMapper.map(reader);
          }
        });
        final String category = reader.readString(FIELDS[2]);
        final Boolean hasSimilarListings = reader.readBoolean(FIELDS[3]);
        final Integer similarListingsCount = reader.readInt(FIELDS[4]);
        final String financialAidURL = reader.readString(FIELDS[5]);
        final Integer referenceId = reader.readInt(FIELDS[6]);
        final Boolean isMortgage = reader.readBoolean(FIELDS[7]);
        final Boolean isMortgageApproved = reader.readBoolean(FIELDS[8]);
        final Integer id = reader.readInt(FIELDS[9]);
        final Boolean isProjectOrUnit = reader.readBoolean(FIELDS[10]);
        final String title = reader.readString(FIELDS[11]);
        final String whatsAppNumber = reader.readString(FIELDS[12]);
        final String description = reader.readString(FIELDS[13]);
        final String propertyViewLabel = reader.readString(FIELDS[14]);
        final String area = reader.readString(FIELDS[15]);
        final String price = reader.readString(FIELDS[16]);
        final Double latitude = reader.readDouble(FIELDS[17]);
        final Double longitude = reader.readDouble(FIELDS[18]);
        final Boolean isFeatured = reader.readBoolean(FIELDS[19]);
        // The enum arrives as a string and is converted only when non-null, so a missing
        // featuredType stays null and safeValueOf is never given null.
        final String featuredTypeStr = reader.readString(FIELDS[20]);
        final PromotionType featuredType = featuredTypeStr != null ? PromotionType.safeValueOf(featuredTypeStr) : null;
        final String address = reader.readString(FIELDS[21]);
        final String publishedAt = reader.readString(FIELDS[22]);
        final Boolean isCallRequest = reader.readBoolean(FIELDS[23]);
        final PropertyType2 propertyType = reader.readObject(FIELDS[24], new ResponseReader.ObjectReader<PropertyType2>() {
          @Override
          public PropertyType2 read(ResponseReader reader) {
            return propertyTypeMapper.map(reader);
          }
        });
        // ListReader is invoked once per list element and returns a mapped item each time; the
        // nested ObjectReader then gives the child mapper a reader scoped to that element's
        // object.
        final List<EligibleForMortgageDatum> eligibleForMortgageData = reader.readList(FIELDS[25], new ResponseReader.ListReader<EligibleForMortgageDatum>() {
          @Override
          public EligibleForMortgageDatum read(ResponseReader.ListItemReader source) {
            return source.readObject(new ResponseReader.ObjectReader<EligibleForMortgageDatum>() {
              @Override
              public EligibleForMortgageDatum read(ResponseReader reader) {
                return eligibleForMortgageDataMapper.map(reader);
              }
            });
          }
        });
        final Location2 location = reader.readObject(FIELDS[26], new ResponseReader.ObjectReader<Location2>() {
          @Override
          public Location2 read(ResponseReader reader) {
            return locationMapper.map(reader);
          }
        });
        final Attributes2 attributes = reader.readObject(FIELDS[27], new ResponseReader.ObjectReader<Attributes2>() {
          @Override
          public Attributes2 read(ResponseReader reader) {
            return attributesMapper.map(reader);
          }
        });
        // photosCount is read as its own field and is not computed from the photos list read at
        // index 30.
        final Integer photosCount = reader.readInt(FIELDS[28]);
        final MainPhoto2 mainPhoto = reader.readObject(FIELDS[29], new ResponseReader.ObjectReader<MainPhoto2>() {
          @Override
          public MainPhoto2 read(ResponseReader reader) {
            return mainPhotoMapper.map(reader);
          }
        });
        final List<Photo2> photos = reader.readList(FIELDS[30], new ResponseReader.ListReader<Photo2>() {
          @Override
          public Photo2 read(ResponseReader.ListItemReader source) {
            return source.readObject(new ResponseReader.ObjectReader<Photo2>() {
              @Override
              public Photo2 read(ResponseReader reader) {
                return photosMapper.map(reader);
              }
            });
          }
        });
        final List<Phone2> phones = reader.readList(FIELDS[31], new ResponseReader.ListReader<Phone2>() {
          @Override
          public Phone2 read(ResponseReader.ListItemReader source) {
            return source.readObject(new ResponseReader.ObjectReader<Phone2>() {
              @Override
              public Phone2 read(ResponseReader reader) {
                return phonesMapper.map(reader);
              }
            });
          }
        });
        final User2 user = reader.readObject(FIELDS[32], new ResponseReader.ObjectReader<User2>() {
          @Override
          public User2 read(ResponseReader reader) {
            return userMapper.map(reader);
          }
        });
        // Passes all 33 values in constructor order; this call, FIELDS and the marshaller must
        // list the fields identically.
        return new Listing2(typename, section, category, hasSimilarListings, similarListingsCount, financialAidURL, referenceId, isMortgage, isMortgageApproved, id, isProjectOrUnit, title, whatsAppNumber, description, propertyViewLabel, area, price, latitude, longitude, isFeatured, featuredType, address, publishedAt, isCallRequest, propertyType, eligibleForMortgageData, location, attributes, photosCount, mainPhoto, photos, phones, user);
      }
    }
  }

  /**
   * Bean class for nested Object "Paginate".
   *
   * __typename
   * page
   * limit
   * totalCount
   */
  public static class Paginate2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("page", "page", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("limit", "limit", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("totalCount", "totalCount", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for the pagination block.
     */
    final String typename;

    /**
     * Page number as reported by the response, which may differ from the page variable sent; it is
     * not copied from Variables.
     */
    final Integer page;

    final Integer limit;

    /**
     * Total number of matching results reported by the response; with limit 20 and totalCount 45,
     * a caller would need three pages, though no such arithmetic happens here.
     */
    final Integer totalCount;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores the three counts as given, null allowed.
     */
    public Paginate2(String typename, Integer page, Integer limit, Integer totalCount) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.page = page;
      this.limit = limit;
      this.totalCount = totalCount;
    }

    /**
     * Boxed page number, null if the response omitted it.
     */
    public Integer getPage() {
      return page;
    }

    public Integer getLimit() {
      return limit;
    }

    /**
     * Boxed total; callers must check for null before unboxing.
     */
    public Integer getTotalCount() {
      return totalCount;
    }

    /**
     * Writes typename, page, limit, totalCount in FIELDS order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], page);
          writer.writeInt(FIELDS[2], limit);
          writer.writeInt(FIELDS[3], totalCount);
        }
      };
    }

    /**
     * All three counts and the typename must match null-safely.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Paginate2) {
        Paginate2 that = (Paginate2) o;
        return this.typename.equals(that.typename)
            && (this.page == null ? that.page == null : this.page.equals(that.page))
            && (this.limit == null ? that.limit == null : this.limit.equals(that.limit))
            && (this.totalCount == null ? that.totalCount == null : this.totalCount.equals(that.totalCount));
      }
      return false;
    }

    /**
     * Four rounds, computed once and cached.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.page == null) ? 0 : this.page.hashCode();
        h *= 1000003;
        h ^= (this.limit == null) ? 0 : this.limit.hashCode();
        h *= 1000003;
        h ^= (this.totalCount == null) ? 0 : this.totalCount.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached on first use.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Paginate{"
            + "__typename=" + this.typename + ", "
            + "page=" + this.page + ", "
            + "limit=" + this.limit + ", "
            + "totalCount=" + this.totalCount
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Stateless mapper reading four fields in order.
     */
    public static final class Mapper implements ResponseFieldMapper<Paginate2> {
      @Override
      public Paginate2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer page = reader.readInt(FIELDS[1]);
        final Integer limit = reader.readInt(FIELDS[2]);
        final Integer totalCount = reader.readInt(FIELDS[3]);
        return new Paginate2(typename, page, limit, totalCount);
      }
    }
  }

  /**
   * Bean class for nested Object "Default".
   *
   * __typename
   * paginate
   * data
   */
  public static class DefaultListings {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("paginate", "paginate", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("data", "data", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for the result block under the response key "default".
     */
    final String typename;

    /**
     * Pagination details for this page of results, or null.
     */
    final Paginate2 paginate;

    /**
     * The listings of this page, in response order; null when the response has no data list.
     */
    final List<Listing2> data;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores the list reference directly, so the page and its creator share it.
     */
    public DefaultListings(String typename, Paginate2 paginate, List<Listing2> data) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.paginate = paginate;
      this.data = data;
    }

    public Paginate2 getPaginate() {
      return paginate;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object's equals
     * and hashCode results.
     */
    public List<Listing2> getData() {
      return data;
    }

    /**
     * Writes typename, the paginate object (or null) and the listings list, marshalling each
     * Listing2 in order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], paginate != null ? paginate.marshaller() : null);
          writer.writeList(FIELDS[2], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter serializer) {
              // Each element is cast to Listing2; a null element would throw when marshaller() is
              // called on it.
              for (Object $item : items) {
                serializer.writeObject(((Listing2) $item).marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Compares pagination and the whole listing list, element by element in order, so equality
     * here walks the entire nested tree.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DefaultListings) {
        DefaultListings that = (DefaultListings) o;
        return this.typename.equals(that.typename)
            && (this.paginate == null ? that.paginate == null : this.paginate.equals(that.paginate))
            && (this.data == null ? that.data == null : this.data.equals(that.data));
      }
      return false;
    }

    /**
     * Hashing the data list hashes every listing, each of which caches its own value after first
     * use.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.paginate == null) ? 0 : this.paginate.hashCode();
        h *= 1000003;
        h ^= (this.data == null) ? 0 : this.data.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Embeds every listing's cached string, so the first call on a large page builds a long string
     * once.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Default{"
            + "__typename=" + this.typename + ", "
            + "paginate=" + this.paginate + ", "
            + "data=" + this.data
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Holds one Paginate2.Mapper and one Listing2.Mapper; the listing mapper is reused for every
     * element of the page.
     */
    public static final class Mapper implements ResponseFieldMapper<DefaultListings> {
      final Paginate2.Mapper paginateMapper = new Paginate2.Mapper();

      final Listing2.Mapper dataMapper = new Listing2.Mapper();

      @Override
      public DefaultListings map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Paginate2 paginate = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Paginate2>() {
          @Override
          public Paginate2 read(ResponseReader reader) {
            return paginateMapper.map(reader);
          }
        });
        // Reads the page of listings element by element, delegating each object to the shared
        // Listing2 mapper.
        final List<Listing2> data = reader.readList(FIELDS[2], new ResponseReader.ListReader<Listing2>() {
          @Override
          public Listing2 read(ResponseReader.ListItemReader source) {
            return source.readObject(new ResponseReader.ObjectReader<Listing2>() {
              @Override
              public Listing2 read(ResponseReader reader) {
                return dataMapper.map(reader);
              }
            });
          }
        });
        return new DefaultListings(typename, paginate, data);
      }
    }
  }

  /**
   * Bean class for nested Object "ListingList".
   *
   * __typename
   * default
   */
  public static class ListingList2 {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("default", "default", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required __typename for the listingList object.
     */
    final String typename;

    /**
     * Holds the response object under the key "default", which is a reserved word in Java, so the
     * field, the getter getDefault and the toString label use other names.
     */
    final DefaultListings defaultListings;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores the nested result block as given, null allowed.
     */
    public ListingList2(String typename, DefaultListings defaultListings) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.defaultListings = defaultListings;
    }

    /**
     * May return null when the response's default object is missing; callers must check before
     * calling getData().
     */
    public DefaultListings getDefault() {
      return defaultListings;
    }

    /**
     * Writes typename and the nested block, delegating to DefaultListings' marshaller or writing
     * an explicit null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], defaultListings != null ? defaultListings.marshaller() : null);
        }
      };
    }

    /**
     * Typename and the nested block must match; the comparison recurses through pagination and
     * every listing.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListingList2) {
        ListingList2 that = (ListingList2) o;
        return this.typename.equals(that.typename)
            && (this.defaultListings == null ? that.defaultListings == null : this.defaultListings.equals(that.defaultListings));
      }
      return false;
    }

    /**
     * Two rounds, computed once; the nested block supplies its own cached hash.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.defaultListings == null) ? 0 : this.defaultListings.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Cached on first use; the label is "default_" for the nested block.
     */
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "ListingList{"
            + "__typename=" + this.typename + ", "
            + "default_=" + this.defaultListings
            + "}";
      }
      return this.cachedString;
    }

    /**
     * Holds one DefaultListings.Mapper for its lifetime, which in turn holds the listing and
     * pagination mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<ListingList2> {
      final DefaultListings.Mapper defaultListingsMapper
          = new DefaultListings.Mapper();

      @Override
      public ListingList2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Reads the "default" object through the nested mapper; a null object leaves
        // defaultListings null.
        final DefaultListings defaultListings = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<DefaultListings>() {
          @Override
          public DefaultListings read(ResponseReader reader) {
            return defaultListingsMapper.map(reader);
          }
        });
        return new ListingList2(typename, defaultListings);
      }
    }
  }

  /**
   * Class for Operation 'getListings'
   */
  public static class Data3 implements Operation.Data {
    /**
     * Field mapping to recognize the nested Object in the Query response.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("listingList", "listingList", new UnmodifiableMapBuilder<String, Object>(28)
                .put("location", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "location")
                .build())
                .put("propertyType", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "propertyType")
                .build())
                .put("section", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "section")
                .build())
                .put("minPrice", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "minPrice")
                .build())
                .put("maxPrice", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "maxPrice")
                .build())
                .put("minArea", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "minArea")
                .build())
                .put("maxArea", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "maxArea")
                .build())
                .put("floor", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "floor")
                .build())
                .put("room", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "room")
                .build())
                .put("bath", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "bath")
                .build())
                .put("finishType", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "finishType")
                .build())
                .put("propertyView", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "propertyView")
                .build())
                .put("minFloor", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "minFloor")
                .build())
                .put("minRoom", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "minRoom")
                .build())
                .put("photos", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "photos")
                .build())
                .put("keywordSearch", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "keywordSearch")
                .build())
                .put("sort", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "sort")
                .build())
                .put("direction", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "direction")
                .build())
                .put("paymentMethod", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "paymentMethod")
                .build())
                .put("deliveryYear", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "deliveryYear")
                .build())
                .put("page", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "page")
                .build())
                .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "limit")
                .build())
                .put("isMortgage", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "isMortgage")
                .build())
                .put("bounds", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "bounds")
                .build())
                .put("coordinates", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "coordinates")
                .build())
                .put("minPublishedAt", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "minPublishedAt")
                .build())
                .put("maxPublishedAt", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "maxPublishedAt")
                .build())
                .put("eligibleForMortgage", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "eligibleForMortgage")
                .build())
                .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Root of the parsed response. Unlike the nested classes it has no __typename field, and the
     * constructor performs no null check, so listingList may be null.
     */
    final ListingList2 listingList;

    /**
     * Accepts null, since FIELDS[0] marks listingList optional; this is also how an absent result
     * is represented.
     */
    public Data3(ListingList2 listingList) {
      this.listingList = listingList;
    }

    /**
     * May return null; the listings are reached through getListingList().getDefault().getData(),
     * each step of which may also be null.
     */
    public ListingList2 getListingList() {
      return listingList;
    }

    /**
     * Writes the single root field, delegating to ListingList2's marshaller or writing an explicit
     * null.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], listingList != null ? listingList.marshaller() : null);
        }
      };
    }

    /**
     * Only listingList is compared; two roots with null lists are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data3) {
        Data3 that = (Data3) o;
        return (this.listingList == null ? that.listingList == null : this.listingList.equals(that.listingList));
      }
      return false;
    }

    /**
     * Cached hash, meaningful only once hashCodeComputed is true. The field names differ from the
     * nested classes, but the caching rule is the same.
     */
    private transient volatile int hashCode;

    /**
     * Set after the hash is stored, and both are volatile, so a thread that sees true also sees
     * the stored value.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * One round: 1 * 1000003 XOR the list object's hash, or XOR 0 when listingList is null, so an
     * empty result hashes to 1000003.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (listingList == null) ? 0 : listingList.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Cached string for toString(), volatile so one thread's write is seen by others.
     */
    private transient volatile String toStringVar;

    /**
     * Built once; the label is "Data" and the text includes the whole nested tree.
     */
    @Override
    public String toString() {
      if (toStringVar == null) {
        toStringVar = "Data{"
            + "listingList=" + listingList
            + "}";
      }
      return toStringVar;
    }

    /**
     * Root mapper used by responseFieldMapper(); it owns the ListingList2 mapper and, through it,
     * every other mapper in this query.
     */
    public static final class Mapper implements ResponseFieldMapper<Data3> {
      final ListingList2.Mapper listingListMapper = new ListingList2.Mapper();

      @Override
      public Data3 map(ResponseReader reader) {
        // Reads the single root field through FIELDS[0], whose argument map ties the listingList
        // field to this query's variables.
        final ListingList2 listingList = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ListingList2>() {
          @Override
          public ListingList2 read(ResponseReader reader) {
            return listingListMapper.map(reader);
          }
        });
        return new Data3(listingList);
      }
    }
  }

  /**
   * Constructor parameter for operation 'getListings'
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Provide the means to get the value map for this Operation.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Optional values stay wrapped in Input so that the constructor and marshaller can tell "leave
     * out" from "send null". The four primitive fields are sent every time.
     */
    private final Input<String> location;

    /**
     * Required id sent with every request; when the Builder setter is never called this is 0.
     */
    private final int propertyType;

    private final int section;

    private final Input<Integer> minPrice;

    private final Input<Integer> maxPrice;

    private final Input<Integer> minArea;

    private final Input<Integer> maxArea;

    private final Input<String> floor;

    private final Input<String> room;

    private final Input<String> bath;

    private final Input<List<FinishLevel>> finishType;

    private final Input<String> propertyView;

    private final Input<Integer> minFloor;

    private final Input<Integer> minRoom;

    private final Input<Boolean> photos;

    private final Input<String> keywordSearch;

    private final Input<String> sort;

    private final Input<String> direction;

    private final Input<List<PaymentType>> paymentMethod;

    private final Input<Integer> deliveryYear;

    /**
     * Required paging values sent with every request; each is 0 when its Builder setter was not
     * called.
     */
    private final int page;

    private final int limit;

    private final Input<MapBoundsParams> bounds;

    private final Input<CoordinateParams> coordinates;

    private final Input<String> minPublishedAt;

    private final Input<String> maxPublishedAt;

    private final Input<Boolean> isMortgage;

    private final Input<FinancingType> eligibleForMortgage;

    /**
     * Package-private, so the query constructor is the only shown caller. After storing each value
     * it fills valueMap in declaration order, adding an entry only for defined Inputs. Example:
     * location absent and minPrice set to null give a map with no "location" key and a "minPrice"
     * key mapped to null.
     */
    Variables(Input<String> location, int propertyType, int section, Input<Integer> minPrice, Input<Integer> maxPrice, Input<Integer> minArea, Input<Integer> maxArea, Input<String> floor, Input<String> room, Input<String> bath, Input<List<FinishLevel>> finishType, Input<String> propertyView, Input<Integer> minFloor, Input<Integer> minRoom, Input<Boolean> photos, Input<String> keywordSearch, Input<String> sort, Input<String> direction, Input<List<PaymentType>> paymentMethod, Input<Integer> deliveryYear, int page, int limit, Input<MapBoundsParams> bounds, Input<CoordinateParams> coordinates, Input<String> minPublishedAt, Input<String> maxPublishedAt, Input<Boolean> isMortgage, Input<FinancingType> eligibleForMortgage) {
      this.location = location;
      this.propertyType = propertyType;
      this.section = section;
      this.minPrice = minPrice;
      this.maxPrice = maxPrice;
      this.minArea = minArea;
      this.maxArea = maxArea;
      this.floor = floor;
      this.room = room;
      this.bath = bath;
      this.finishType = finishType;
      this.propertyView = propertyView;
      this.minFloor = minFloor;
      this.minRoom = minRoom;
      this.photos = photos;
      this.keywordSearch = keywordSearch;
      this.sort = sort;
      this.direction = direction;
      this.paymentMethod = paymentMethod;
      this.deliveryYear = deliveryYear;
      this.page = page;
      this.limit = limit;
      this.bounds = bounds;
      this.coordinates = coordinates;
      this.minPublishedAt = minPublishedAt;
      this.maxPublishedAt = maxPublishedAt;
      this.isMortgage = isMortgage;
      this.eligibleForMortgage = eligibleForMortgage;
      // Absent inputs are skipped entirely rather than stored as null, so the map's keys show
      // which variables the caller set.
      if (location.defined) {
        valueMap.put("location", location.value);
      }
      // The required ints are added unconditionally and autoboxed to Integer.
      valueMap.put("propertyType", propertyType);
      valueMap.put("section", section);
      if (minPrice.defined) {
        valueMap.put("minPrice", minPrice.value);
      }
      if (maxPrice.defined) {
        valueMap.put("maxPrice", maxPrice.value);
      }
      if (minArea.defined) {
        valueMap.put("minArea", minArea.value);
      }
      if (maxArea.defined) {
        valueMap.put("maxArea", maxArea.value);
      }
      if (floor.defined) {
        valueMap.put("floor", floor.value);
      }
      if (room.defined) {
        valueMap.put("room", room.value);
      }
      if (bath.defined) {
        valueMap.put("bath", bath.value);
      }
      if (finishType.defined) {
        valueMap.put("finishType", finishType.value);
      }
      if (propertyView.defined) {
        valueMap.put("propertyView", propertyView.value);
      }
      if (minFloor.defined) {
        valueMap.put("minFloor", minFloor.value);
      }
      if (minRoom.defined) {
        valueMap.put("minRoom", minRoom.value);
      }
      if (photos.defined) {
        valueMap.put("photos", photos.value);
      }
      if (keywordSearch.defined) {
        valueMap.put("keywordSearch", keywordSearch.value);
      }
      if (sort.defined) {
        valueMap.put("sort", sort.value);
      }
      if (direction.defined) {
        valueMap.put("direction", direction.value);
      }
      if (paymentMethod.defined) {
        valueMap.put("paymentMethod", paymentMethod.value);
      }
      if (deliveryYear.defined) {
        valueMap.put("deliveryYear", deliveryYear.value);
      }
      // page and limit are added here, between deliveryYear and bounds, so the LinkedHashMap keeps
      // the order of the query's variable declarations.
      valueMap.put("page", page);
      valueMap.put("limit", limit);
      if (bounds.defined) {
        valueMap.put("bounds", bounds.value);
      }
      if (coordinates.defined) {
        valueMap.put("coordinates", coordinates.value);
      }
      if (minPublishedAt.defined) {
        valueMap.put("minPublishedAt", minPublishedAt.value);
      }
      if (maxPublishedAt.defined) {
        valueMap.put("maxPublishedAt", maxPublishedAt.value);
      }
      if (isMortgage.defined) {
        valueMap.put("isMortgage", isMortgage.value);
      }
      if (eligibleForMortgage.defined) {
        valueMap.put("eligibleForMortgage", eligibleForMortgage.value);
      }
    }

    /**
     * Writes the JSON variables object for the request body. It repeats the valueMap rules (absent
     * inputs skipped, required ints always written), but converts enums, lists and input objects
     * into wire form.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Inputs that are defined but hold null are written as explicit nulls; absent ones
          // produce no key at all.
          if (location.defined) {
            writer.writeString("location", location.value);
          }
          writer.writeInt("propertyType", propertyType);
          writer.writeInt("section", section);
          if (minPrice.defined) {
            writer.writeInt("minPrice", minPrice.value);
          }
          if (maxPrice.defined) {
            writer.writeInt("maxPrice", maxPrice.value);
          }
          if (minArea.defined) {
            writer.writeInt("minArea", minArea.value);
          }
          if (maxArea.defined) {
            writer.writeInt("maxArea", maxArea.value);
          }
          if (floor.defined) {
            writer.writeString("floor", floor.value);
          }
          if (room.defined) {
            writer.writeString("room", room.value);
          }
          if (bath.defined) {
            writer.writeString("bath", bath.value);
          }
          if (finishType.defined) {
            // A defined but null list is written as null. Otherwise each FinishLevel is written as
            // its rawValue string, and null elements become null entries.
            writer.writeList("finishType", finishType.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // Iterates the caller's list at write time, so changes made to that list after
                // build() and before sending would show up in the body.
                for (FinishLevel $item : finishType.value) {
                  listItemWriter.writeString($item != null? $item.rawValue() : null);
                }
              }
            } : null);
          }
          if (propertyView.defined) {
            writer.writeString("propertyView", propertyView.value);
          }
          if (minFloor.defined) {
            writer.writeInt("minFloor", minFloor.value);
          }
          if (minRoom.defined) {
            writer.writeInt("minRoom", minRoom.value);
          }
          if (photos.defined) {
            writer.writeBoolean("photos", photos.value);
          }
          if (keywordSearch.defined) {
            writer.writeString("keywordSearch", keywordSearch.value);
          }
          if (sort.defined) {
            writer.writeString("sort", sort.value);
          }
          if (direction.defined) {
            writer.writeString("direction", direction.value);
          }
          if (paymentMethod.defined) {
            writer.writeList("paymentMethod", paymentMethod.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (PaymentType $item : paymentMethod.value) {
                  // Same element rule as finishType: rawValue for each PaymentType, null for null
                  // entries.
                  listItemWriter.writeString($item != null? $item.rawValue() : null);
                }
              }
            } : null);
          }
          if (deliveryYear.defined) {
            writer.writeInt("deliveryYear", deliveryYear.value);
          }
          // Written unconditionally as ints; a page of 0 is sent as 0 rather than omitted.
          writer.writeInt("page", page);
          writer.writeInt("limit", limit);
          if (bounds.defined) {
            // Input objects are written through their toJson() result; a defined null bounds value
            // is written as null.
            writer.writeObject("bounds", bounds.value != null ? bounds.value.toJson() : null);
          }
          if (coordinates.defined) {
            // Same toJson rule as bounds, applied to the coordinates input object.
            writer.writeObject("coordinates", coordinates.value != null ? coordinates.value.toJson() : null);
          }
          if (minPublishedAt.defined) {
            writer.writeString("minPublishedAt", minPublishedAt.value);
          }
          if (maxPublishedAt.defined) {
            writer.writeString("maxPublishedAt", maxPublishedAt.value);
          }
          if (isMortgage.defined) {
            writer.writeBoolean("isMortgage", isMortgage.value);
          }
          if (eligibleForMortgage.defined) {
            // The enum is sent as its rawValue string, or as null when the defined value is null.
            writer.writeString("eligibleForMortgage", eligibleForMortgage.value != null? eligibleForMortgage.value.rawValue() : null);
          }
        }
      };
    }

    /**
     * Returns a read-only view of the map built in the constructor; attempts to change it through
     * the view throw.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Builder for Query 'getListings'
   */
  public static final class Builder {
    /**
     * Each optional field starts as Input.absent(), so a filter whose setter is never called is
     * left out of the request.
     */
    private Input<String> location = Input.absent();

    /**
     * Starts at 0 and is sent as 0 unless setPropertyType is called.
     */
    private int propertyType;

    private int section;

    private Input<Integer> minPrice = Input.absent();

    private Input<Integer> maxPrice = Input.absent();

    private Input<Integer> minArea = Input.absent();

    private Input<Integer> maxArea = Input.absent();

    private Input<String> floor = Input.absent();

    private Input<String> room = Input.absent();

    private Input<String> bath = Input.absent();

    private Input<List<FinishLevel>> finishType = Input.absent();

    private Input<String> propertyView = Input.absent();

    private Input<Integer> minFloor = Input.absent();

    private Input<Integer> minRoom = Input.absent();

    private Input<Boolean> photos = Input.absent();

    private Input<String> keywordSearch = Input.absent();

    private Input<String> sort = Input.absent();

    private Input<String> direction = Input.absent();

    private Input<List<PaymentType>> paymentMethod = Input.absent();

    private Input<Integer> deliveryYear = Input.absent();

    /**
     * page and limit start at 0 like the other ints; a request built without setPage and setLimit
     * sends page 0 and limit 0.
     */
    private int page;

    private int limit;

    private Input<MapBoundsParams> bounds = Input.absent();

    private Input<CoordinateParams> coordinates = Input.absent();

    private Input<String> minPublishedAt = Input.absent();

    private Input<String> maxPublishedAt = Input.absent();

    private Input<Boolean> isMortgage = Input.absent();

    /**
     * Last of the 28 values, all of which build() passes to the query constructor in order.
     */
    private Input<FinancingType> eligibleForMortgage = Input.absent();

    /**
     * Package-private; callers obtain a Builder through GetListingsQuery.builder().
     */
    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so setLocation(null)
     * sends an explicit null location, which differs from never calling the setter.
     */
    public Builder setLocation(String location) {
      this.location = Input.fromNullable(location);
      return this;
    }

    /**
     * Stored as a plain int with no range check; any value, including negatives, is sent.
     */
    public Builder setPropertyType(int propertyType) {
      this.propertyType = propertyType;
      return this;
    }

    public Builder setSection(int section) {
      this.section = section;
      return this;
    }

    /**
     * Passing null here sends minPrice as explicit null; leaving the setter uncalled omits it.
     * Nothing checks that minPrice is at most maxPrice.
     */
    public Builder setMinPrice(Integer minPrice) {
      this.minPrice = Input.fromNullable(minPrice);
      return this;
    }

    public Builder setMaxPrice(Integer maxPrice) {
      this.maxPrice = Input.fromNullable(maxPrice);
      return this;
    }

    public Builder setMinArea(Integer minArea) {
      this.minArea = Input.fromNullable(minArea);
      return this;
    }

    public Builder setMaxArea(Integer maxArea) {
      this.maxArea = Input.fromNullable(maxArea);
      return this;
    }

    /**
     * The room filter is a String, separate from the Integer minRoom filter; both may be set
     * together.
     */
    public Builder setRoom(String room) {
      this.room = Input.fromNullable(room);
      return this;
    }

    /**
     * The list reference is stored without a copy and read only when the request body is written,
     * so the caller should not change it in between.
     */
    public Builder setFinishType(List<FinishLevel> finishType) {
      this.finishType = Input.fromNullable(finishType);
      return this;
    }

    public Builder setPropertyView(String propertyView) {
      this.propertyView = Input.fromNullable(propertyView);
      return this;
    }

    public Builder setMinRoom(Integer minRoom) {
      this.minRoom = Input.fromNullable(minRoom);
      return this;
    }

    public Builder setPhotos(Boolean photos) {
      this.photos = Input.fromNullable(photos);
      return this;
    }

    /**
     * A null argument sends keywordSearch as null; an empty string is sent as given.
     */
    public Builder setKeywordSearch(String keywordSearch) {
      this.keywordSearch = Input.fromNullable(keywordSearch);
      return this;
    }

    public Builder setSort(String sort) {
      this.sort = Input.fromNullable(sort);
      return this;
    }

    public Builder setDirection(String direction) {
      this.direction = Input.fromNullable(direction);
      return this;
    }

    /**
     * Stored without a copy; each PaymentType is turned into its rawValue string when the body is
     * written.
     */
    public Builder setPaymentMethod(List<PaymentType> paymentMethod) {
      this.paymentMethod = Input.fromNullable(paymentMethod);
      return this;
    }

    public Builder setDeliveryYear(Integer deliveryYear) {
      this.deliveryYear = Input.fromNullable(deliveryYear);
      return this;
    }

    /**
     * Stored as given; no lower bound is enforced, so 0 or negative pages reach the request
     * unchanged.
     */
    public Builder setPage(int page) {
      this.page = page;
      return this;
    }

    /**
     * Stored as given with no bounds check; the server's pagination reply reports its own limit in
     * Paginate2.
     */
    public Builder setLimit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder setMinPublishedAt(String minPublishedAt) {
      this.minPublishedAt = Input.fromNullable(minPublishedAt);
      return this;
    }

    public Builder setMaxPublishedAt(String maxPublishedAt) {
      this.maxPublishedAt = Input.fromNullable(maxPublishedAt);
      return this;
    }

    /**
     * The enum is held until the body is written, when it is sent as its rawValue string; null
     * sends an explicit null.
     */
    public Builder setEligibleForMortgage(FinancingType eligibleForMortgage) {
      this.eligibleForMortgage = Input.fromNullable(eligibleForMortgage);
      return this;
    }

    /**
     * May be called more than once; each call builds a new query from the current field values.
     * Optional fields whose setters were never called stay absent and are left out of the request.
     */
    public GetListingsQuery build() {
      return new GetListingsQuery(location, propertyType, section, minPrice, maxPrice, minArea, maxArea, floor, room, bath, finishType, propertyView, minFloor, minRoom, photos, keywordSearch, sort, direction, paymentMethod, deliveryYear, page, limit, bounds, coordinates, minPublishedAt, maxPublishedAt, isMortgage, eligibleForMortgage);
    }
  }
}
