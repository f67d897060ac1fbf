/*
 * Fetches one property listing by its integer id over GraphQL and turns the JSON response into a
 * tree of immutable value objects. The outer class supplies the minified query text, a fixed
 * operation id, the variables and a fresh response mapper; the Apollo runtime composes the request
 * from these, then calls Data3.DataMapper, which passes each nested selection to the mapper of the
 * matching nested class. Every nested class keeps a static FIELDS array whose order follows the
 * selection order in the query text, and its mapper reads, and its marshaller writes, fields by
 * those array indexes. Values are final after construction, while toString and hashCode are
 * computed on first use and cached per instance.
 */
package app.listing;

import app.apollo.Query;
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

public final class GetListingByIdQuery implements Query<GetListingByIdQuery.Data3, GetListingByIdQuery.Data3, GetListingByIdQuery.Variables> {
  /**
   * Minified once when the class loads, and shared by every instance and by queryDocument(). Each
   * selection in this text has a matching ResponseField in some nested FIELDS array, so adding,
   * removing or reordering a field here means changing that array and the holding class's fields,
   * constructor, mapper, marshaller, equals, hashCode and toString together. The single argument
   * $id is declared Int!, which is why Variables and Builder keep it as a primitive int that can
   * never be null.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("query getListingByID($id: Int!) {\n"
      + "  listing(id: $id) {\n"
      + "    __typename\n"
      + "    phones {\n"
      + "      __typename\n"
      + "      number\n"
      + "      countryCode\n"
      + "    }\n"
      + "    status\n"
      + "    id\n"
      + "    eligibleForMortgageData {\n"
      + "      __typename\n"
      + "      id\n"
      + "      title\n"
      + "    }\n"
      + "    user {\n"
      + "      __typename\n"
      + "      id\n"
      + "      email\n"
      + "      fullName\n"
      + "    }\n"
      + "    mortgageOptions {\n"
      + "      __typename\n"
      + "      id\n"
      + "      title\n"
      + "    }\n"
      + "    isMortgageApproved\n"
      + "    marketPropertyType\n"
      + "    videoUrl\n"
      + "    referenceId\n"
      + "    title\n"
      + "    description\n"
      + "    address\n"
      + "    photos {\n"
      + "      __typename\n"
      + "      thumbnails {\n"
      + "        __typename\n"
      + "        large\n"
      + "        thumb\n"
      + "        small\n"
      + "      }\n"
      + "      id\n"
      + "    }\n"
      + "    mainPhoto {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "    latitude\n"
      + "    longitude\n"
      + "    location {\n"
      + "      __typename\n"
      + "      hasChildren\n"
      + "      titleFullPath\n"
      + "      name\n"
      + "      slug\n"
      + "      latitude\n"
      + "      longitude\n"
      + "      zoomLevel\n"
      + "      id\n"
      + "    }\n"
      + "    translations {\n"
      + "      __typename\n"
      + "      locale\n"
      + "      title\n"
      + "      description\n"
      + "    }\n"
      + "    area\n"
      + "    price\n"
      + "    paymentMethod\n"
      + "    propertyView\n"
      + "    attributes {\n"
      + "      __typename\n"
      + "      rooms\n"
      + "      baths\n"
      + "      yearBuild\n"
      + "      finishType\n"
      + "      floor\n"
      + "      floors\n"
      + "      landArea\n"
      + "    }\n"
      + "    section {\n"
      + "      __typename\n"
      + "      id\n"
      + "      translations {\n"
      + "        __typename\n"
      + "        locale\n"
      + "        title\n"
      + "      }\n"
      + "    }\n"
      + "    propertyType {\n"
      + "      __typename\n"
      + "      id\n"
      + "      parentId\n"
      + "      isDefault\n"
      + "      inheritanceType\n"
      + "      translations {\n"
      + "        __typename\n"
      + "        locale\n"
      + "        pluralName\n"
      + "        singularName\n"
      + "        id\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * One shared anonymous instance serves every query object through name(); the string it returns
   * matches the operation name declared at the start of queryDocument, so renaming the operation
   * in the text means changing both.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getListingByID";
    }
  };

  /**
   * Created once in the constructor and never replaced, so variables() returns the same object for the
   * life of the query.
   */
  private final Variables variables;

  /**
   * Wraps the id in a new Variables and keeps nothing else, so two queries built with the same id
   * differ only by identity. This class does not check the range of id; zero and negative values
   * go to the server as given.
   */
  public GetListingByIdQuery(int id) {
    variables = new Variables(id);
  }

  // Query text sent to the server.
  @Override
  public String queryDocument() {
    return queryDocument;
  }

  // Composes the request body for this query.
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Delegates the whole body to the library composer, passing this query, whose queryDocument,
    // operationId, name and variables are the inputs this class offers; both flags and the scalar
    // adapters are passed through unchanged.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Operation id of this query.
  @Override
  public String operationId() {
    // Returns the same fixed string for every instance. It is not computed from queryDocument
    // anywhere in this class, so editing the query text leaves this value as it is.
    return "6c47f7299e7c592951bf589a7bf1e16af1c6ffeb3893b3231fe9a12cdf7bd20b";
  }

  // Mapper that reads the response data.
  @Override
  public ResponseFieldMapper<Data3> responseFieldMapper() {
    // Creates a new DataMapper on each call, and with it a new ListingMapper and that mapper's
    // eleven child mappers. None of the mappers keeps state between map calls; their only fields
    // are final references to other mappers.
    return new Data3.DataMapper();
  }

  // Variables of this query.
  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Returns the response data unchanged.
  @Override public Data3 wrapData(Data3 data) {
    // Both the raw and the wrapped data type arguments of Query are Data3, so no conversion is
    // needed and the object built by the mapper is the one the caller receives.
    return data;
  }

  /**
   * The Builder starts with id 0, so builder().build() without an id(...) call creates a query for
   * listing 0 rather than failing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the attributes object of a listing: the non-null __typename plus seven values that may
   * each be null. Instances come from AttributesMapper while a response is read, or from direct
   * construction; marshaller() writes them back in the same field order the mapper reads.
   */
  public static class Attributes2 {
    /**
     * Array order is the contract for the mapper and the marshaller below: index 0 is __typename,
     * 1 rooms, 2 baths, 3 yearBuild, 4 finishType, 5 floor, 6 floors and 7 landArea. The fourth
     * factory argument is the optional flag; only __typename passes false, so every other value
     * may come back null and is therefore held in a boxed type.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("rooms", "rooms", null, true, Collections.emptyList()), ResponseField.forInt("baths", "baths", null, true, Collections.emptyList()), ResponseField.forInt("yearBuild", "yearBuild", null, true, Collections.emptyList()), ResponseField.forString("finishType", "finishType", null, true, Collections.emptyList()), ResponseField.forInt("floor", "floor", null, true, Collections.emptyList()), ResponseField.forInt("floors", "floors", null, true, Collections.emptyList()), ResponseField.forInt("landArea", "landArea", null, true, Collections.emptyList())};

    /**
     * Never null once the constructor returns; equals and hashCode rely on that and call
     * typename's methods without a null check.
     */
    final String typename;

    final Integer rooms;

    final Integer baths;

    final Integer yearBuild;

    final String finishType;

    final Integer floor;

    final Integer floors;

    final Integer landArea;

    /**
     * Filled on the first toString() call and returned after that; caching works because every
     * field it prints is final. It is volatile so a string stored by one thread is seen by others,
     * and two threads racing on the first call each build an equal string, so whichever store
     * lands last makes no difference. Being transient, Java serialization would leave it out.
     */
    private transient volatile String cachedString;

    public Attributes2(String typename, Integer rooms, Integer baths, Integer yearBuild,
        String finishType, Integer floor, Integer floors, Integer landArea) {
      // Utils.checkNotNull throws with the message "__typename == null" when the type name is
      // missing, so an object without it is never built; the remaining seven values are stored
      // exactly as given, null included.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.rooms = rooms;
      this.baths = baths;
      this.yearBuild = yearBuild;
      this.finishType = finishType;
      this.floor = floor;
      this.floors = floors;
      this.landArea = landArea;
    }

    public Integer rooms() {
      return rooms;
    }

    public Integer baths() {
      return baths;
    }

    public Integer yearBuild() {
      return yearBuild;
    }

    public String finishType() {
      return finishType;
    }

    public Integer floor() {
      return floor;
    }

    public Integer floors() {
      return floors;
    }

    /**
     * Returns a new marshaller on each call; it reads the final fields only when marshal runs and
     * writes them by FIELDS index from 0 to 7, the same sequence AttributesMapper reads. landArea
     * has no accessor in this class, yet it is still written here, so a round trip keeps it.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Attributes2.this.typename);
          writer.writeInt(FIELDS[1], Attributes2.this.rooms);
          writer.writeInt(FIELDS[2], Attributes2.this.baths);
          writer.writeInt(FIELDS[3], Attributes2.this.yearBuild);
          writer.writeString(FIELDS[4], Attributes2.this.finishType);
          writer.writeInt(FIELDS[5], Attributes2.this.floor);
          writer.writeInt(FIELDS[6], Attributes2.this.floors);
          writer.writeInt(FIELDS[7], Attributes2.this.landArea);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Built once per instance under the label "Attributes", not the class name, with null
        // values printed as the word null. For example, rooms 3 and baths 2 with the other
        // optional fields null give rooms=3, baths=2, yearBuild=null and so on through
        // landArea=null inside the braces.
        cachedString = "Attributes{"
            + "__typename=" + typename + ", "
            + "rooms=" + rooms + ", "
            + "baths=" + baths + ", "
            + "yearBuild=" + yearBuild + ", "
            + "finishType=" + finishType + ", "
            + "floor=" + floor + ", "
            + "floors=" + floors + ", "
            + "landArea=" + landArea
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Attributes2) {
        Attributes2 that = (Attributes2) o;
        // typename is compared directly because the constructor keeps it non-null; each other
        // field matches when both sides are null or when its equals holds. Integer.equals compares
        // values, so two separately boxed 3s for rooms count as equal even though they may be
        // different objects.
        return (this.typename.equals(that.typename))
         && ((this.rooms == null) ? (that.rooms == null) : this.rooms.equals(that.rooms))
         && ((this.baths == null) ? (that.baths == null) : this.baths.equals(that.baths))
         && ((this.yearBuild == null) ? (that.yearBuild == null) : this.yearBuild.equals(that.yearBuild))
         && ((this.finishType == null) ? (that.finishType == null) : this.finishType.equals(that.finishType))
         && ((this.floor == null) ? (that.floor == null) : this.floor.equals(that.floor))
         && ((this.floors == null) ? (that.floors == null) : this.floors.equals(that.floors))
         && ((this.landArea == null) ? (that.landArea == null) : this.landArea.equals(that.landArea));
      }
      return false;
    }

    /**
     * Holds the hash once computed; the separate flag below marks whether it is filled, so a hash
     * that happens to be 0 is still cached instead of being recomputed on every call.
     */
    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Folds the fields in declaration order: multiply the running value by 1000003, then XOR in
      // the field's hash, using 0 for a null field. The hash is stored before the flag is set, and
      // both are volatile, so a thread that sees the flag as true also sees the stored hash.
      // Products overflow and wrap silently, as int arithmetic always does in Java.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (rooms == null) ? 0 : rooms.hashCode();
        h *= 1000003;
        h ^= (baths == null) ? 0 : baths.hashCode();
        h *= 1000003;
        h ^= (yearBuild == null) ? 0 : yearBuild.hashCode();
        h *= 1000003;
        h ^= (finishType == null) ? 0 : finishType.hashCode();
        h *= 1000003;
        h ^= (floor == null) ? 0 : floor.hashCode();
        h *= 1000003;
        h ^= (floors == null) ? 0 : floors.hashCode();
        h *= 1000003;
        h ^= (landArea == null) ? 0 : landArea.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Reads the eight values by FIELDS index and passes them to the constructor in the same order;
     * a missing __typename makes the constructor throw, so no partly filled Attributes2 is
     * returned.
     */
    public static final class AttributesMapper implements ResponseFieldMapper<Attributes2> {
      @Override
      public Attributes2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer rooms = reader.readInt(FIELDS[1]);
        final Integer baths = reader.readInt(FIELDS[2]);
        final Integer yearBuild = reader.readInt(FIELDS[3]);
        final String finishType = reader.readString(FIELDS[4]);
        final Integer floor = reader.readInt(FIELDS[5]);
        final Integer floors = reader.readInt(FIELDS[6]);
        final Integer landArea = reader.readInt(FIELDS[7]);
        return new Attributes2(typename, rooms, baths, yearBuild, finishType, floor, floors, landArea);
      }
    }
  }

  /**
   * Root of the response data, holding the single listing selection; listing is null when the
   * response carries no listing for the requested id. Implementing Operation.Data requires
   * marshaller(), through which the whole tree below can be written back field by field.
   */
  public static class Data3 implements Operation.Data {
    /**
     * The one field carries its argument map, built as id mapped to a map whose kind is Variable
     * and whose variableName is id, which mirrors listing(id: $id) in the query text. The variable
     * name here must match the name used in queryDocument and in Variables; the field is optional,
     * so listing may be null.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forObject("listing", "listing", new UnmodifiableMapBuilder<String, Object>(1).put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.emptyList())};

    /**
     * May be null; each method in Data3 that uses it checks for null before calling into it.
     */
    final Listing2 listing;

    private transient volatile String cachedString;

    public Data3(Listing2 listing) {
      this.listing = listing;
    }

    public Listing2 listing() {
      return listing;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null instead of a marshaller when there is no listing, so listing.marshaller()
          // is never called on a null reference.
          writer.writeObject(FIELDS[0], listing != null ? listing.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
            + "listing=" + listing
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data3) {
        Data3 that = (Data3) o;
        // Two Data3 values are equal when both listings are null or when the listings are equal,
        // which in turn compares all 27 listing fields and the nested objects below them.
        return ((this.listing == null) ? (that.listing == null) : this.listing.equals(that.listing));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // With a single field the result is (1 * 1000003) XOR listing.hashCode(); when listing is
      // null that XOR uses 0, so the hash is exactly 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (listing == null) ? 0 : listing.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Top of the mapping chain. Its one ListingMapper is created together with this DataMapper and
     * reused for every map call, so mapping several responses with one DataMapper does not
     * allocate new child mappers.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data3> {
      final Listing2.ListingMapper listingMapper = new Listing2.ListingMapper();

      @Override
      public Data3 map(ResponseReader reader) {
        // readObject hands a nested reader to this callback for the listing object, and the
        // callback delegates to listingMapper, which reads all 27 listing fields and the nested
        // objects under them; whatever the reader returns becomes the Data3 listing.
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
   * One entry of a listing's eligibleForMortgageData list: the non-null __typename, a nullable
   * integer id and a nullable title. The class exposes no accessors for id or title; Listing2
   * holds a list of these and reaches them through the marshaller, toString, equals and hashCode
   * below.
   */
  public static class EligibleForMortgageDatum {
    /**
     * Index 0 is __typename, 1 is id and 2 is title; the mapper and marshaller below use these
     * same indexes, so inserting a field means shifting every later index in both.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList())};

    final String typename;

    final Integer id;

    final String title;

    private transient volatile String cachedString;

    public EligibleForMortgageDatum(String typename, Integer id, String title) {
      // Only the type name is checked; a response entry with neither id nor title still yields an
      // object with both fields null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.title = title;
    }

    /**
     * Writes the three fields in FIELDS order; Listing2's list writer calls this once for each
     * entry of its eligibleForMortgageData list.
     */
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
    public String toString() {
      if (cachedString == null) {
        // Printed label matches the class name; a null id or title shows as null rather than being
        // skipped.
        cachedString = "EligibleForMortgageDatum{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "title=" + title
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EligibleForMortgageDatum) {
        EligibleForMortgageDatum that = (EligibleForMortgageDatum) o;
        // An entry with a null id equals another only if that one's id is also null; a null never
        // equals a present value.
        return (this.typename.equals(that.typename))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Same multiply-by-1000003 and XOR fold as the other nested classes; since List.hashCode
      // combines element hashes, this value feeds into Listing2's hash through the list.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Stateless: it reads __typename, id and title by index and constructs one entry;
     * ListingMapper keeps one instance and calls it for each list item.
     */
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
   * Holds the whole listing selection: 27 fields, five of them lists of nested objects and six of
   * them single nested objects. ListingMapper builds it from a response and marshaller() writes it
   * back; both walk FIELDS indexes 0 to 26 in the same order, so the index a field uses must agree
   * across the array, the mapper and the marshaller.
   */
  public static class Listing2 {
    /**
     * Indexes run 0 __typename, 1 phones, 2 status, 3 id, 4 eligibleForMortgageData, 5 user, 6
     * mortgageOptions, 7 isMortgageApproved, 8 marketPropertyType, 9 videoUrl, 10 referenceId, 11
     * title, 12 description, 13 address, 14 photos, 15 mainPhoto, 16 latitude, 17 longitude, 18
     * location, 19 translations, 20 area, 21 price, 22 paymentMethod, 23 propertyView, 24
     * attributes, 25 section and 26 propertyType. Only __typename is non-optional.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("phones", "phones", null, true, Collections.emptyList()), ResponseField.forString("status", "status", null, true, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forList("eligibleForMortgageData", "eligibleForMortgageData", null, true, Collections.emptyList()), ResponseField.forObject("user", "user", null, true, Collections.emptyList()), ResponseField.forList("mortgageOptions", "mortgageOptions", null, true, Collections.emptyList()), ResponseField.forBoolean("isMortgageApproved", "isMortgageApproved", null, true, Collections.emptyList()), ResponseField.forInt("marketPropertyType", "marketPropertyType", null, true, Collections.emptyList()), ResponseField.forString("videoUrl", "videoUrl", null, true, Collections.emptyList()), ResponseField.forInt("referenceId", "referenceId", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("address", "address", null, true, Collections.emptyList()), ResponseField.forList("photos", "photos", null, true, Collections.emptyList()), ResponseField.forObject("mainPhoto", "mainPhoto", null, true, Collections.emptyList()), ResponseField.forDouble("latitude", "latitude", null, true, Collections.emptyList()), ResponseField.forDouble("longitude", "longitude", null, true, Collections.emptyList()), ResponseField.forObject("location", "location", null, true, Collections.emptyList()), ResponseField.forList("translations", "translations", null, true, Collections.emptyList()), ResponseField.forString("area", "area", null, true, Collections.emptyList()), ResponseField.forString("price", "price", null, true, Collections.emptyList()), ResponseField.forString("paymentMethod", "paymentMethod", null, true, Collections.emptyList()), ResponseField.forString("propertyView", "propertyView", null, true, Collections.emptyList()), ResponseField.forObject("attributes", "attributes", null, true, Collections.emptyList()), ResponseField.forObject("section", "section", null, true, Collections.emptyList()), ResponseField.forObject("propertyType", "propertyType", null, true, Collections.emptyList())};

    final String typename;

    /**
     * Stored by reference with no copy made in this class; if a caller changes the list later,
     * equals sees the change while toString and hashCode keep any value already cached.
     */
    final List<Phone2> phones;

    final String status;

    final Integer id;

    final List<EligibleForMortgageDatum> eligibleForMortgageData;

    final User2 user;

    final List<MortgageOption> mortgageOptions;

    final Boolean isMortgageApproved;

    final Integer marketPropertyType;

    final String videoUrl;

    final Integer referenceId;

    final String title;

    final String description;

    final String address;

    final List<Photo2> photos;

    final MainPhoto2 mainPhoto;

    /**
     * Compared with Double.equals, so 0.0 and -0.0 are unequal and NaN equals NaN, unlike the ==
     * operator on primitives.
     */
    final Double latitude;

    final Double longitude;

    final Location2 location;

    final List<ListingTranslation> translations;

    /**
     * area and price arrive as strings and are kept unparsed; any numeric handling is left to
     * whoever reads them.
     */
    final String area;

    final String price;

    final String paymentMethod;

    final String propertyView;

    final Attributes2 attributes;

    final Section2 section;

    final PropertyType2 propertyType;

    private transient volatile String cachedString;

    /**
     * Only __typename is checked; the other 26 values, lists and nested objects included, may be
     * null and are stored by reference.
     */
    public Listing2(String typename, List<Phone2> phones, String status, Integer id,
        List<EligibleForMortgageDatum> eligibleForMortgageData, User2 user,
        List<MortgageOption> mortgageOptions, Boolean isMortgageApproved, Integer marketPropertyType,
        String videoUrl, Integer referenceId, String title, String description, String address,
        List<Photo2> photos, MainPhoto2 mainPhoto, Double latitude, Double longitude,
        Location2 location, List<ListingTranslation> translations, String area, String price,
        String paymentMethod, String propertyView, Attributes2 attributes, Section2 section,
        PropertyType2 propertyType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.phones = phones;
      this.status = status;
      this.id = id;
      this.eligibleForMortgageData = eligibleForMortgageData;
      this.user = user;
      this.mortgageOptions = mortgageOptions;
      this.isMortgageApproved = isMortgageApproved;
      this.marketPropertyType = marketPropertyType;
      this.videoUrl = videoUrl;
      this.referenceId = referenceId;
      this.title = title;
      this.description = description;
      this.address = address;
      this.photos = photos;
      this.mainPhoto = mainPhoto;
      this.latitude = latitude;
      this.longitude = longitude;
      this.location = location;
      this.translations = translations;
      this.area = area;
      this.price = price;
      this.paymentMethod = paymentMethod;
      this.propertyView = propertyView;
      this.attributes = attributes;
      this.section = section;
      this.propertyType = propertyType;
    }

    /**
     * Accessors return the stored references directly. title, description, referenceId, latitude
     * and longitude have no accessor here; in this class they are reached only through the
     * marshaller, toString, equals and hashCode.
     */
    public List<Phone2> phones() {
      return phones;
    }

    public String status() {
      return status;
    }

    public Integer id() {
      return id;
    }

    public List<EligibleForMortgageDatum> eligibleForMortgageData() {
      return eligibleForMortgageData;
    }

    public User2 user() {
      return user;
    }

    public List<MortgageOption> mortgageOptions() {
      return mortgageOptions;
    }

    public Boolean isMortgageApproved() {
      return isMortgageApproved;
    }

    public Integer marketPropertyType() {
      return marketPropertyType;
    }

    public String videoUrl() {
      return videoUrl;
    }

    public String address() {
      return address;
    }

    public List<Photo2> photos() {
      return photos;
    }

    public MainPhoto2 mainPhoto() {
      return mainPhoto;
    }

    public Location2 location() {
      return location;
    }

    public List<ListingTranslation> translations() {
      return translations;
    }

    public String area() {
      return area;
    }

    public String price() {
      return price;
    }

    public String paymentMethod() {
      return paymentMethod;
    }

    public String propertyView() {
      return propertyView;
    }

    public Attributes2 attributes() {
      return attributes;
    }

    public Section2 section() {
      return section;
    }

    public PropertyType2 propertyType() {
      return propertyType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writing begins with __typename and then follows FIELDS order exactly; a value written
          // by this marshaller and read back by ListingMapper gives an equal Listing2 only while
          // the two use the same indexes.
          writer.writeString(FIELDS[0], Listing2.this.typename);
          // Each list is written by a callback that walks the items and hands each item's own
          // marshaller to the item writer, so nested objects write themselves with their own
          // FIELDS. The cast from the raw List is unchecked; it holds because the list passed in
          // is this object's phones.
          writer.writeList(FIELDS[1], Listing2.this.phones, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Phone2 $item : (List<Phone2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[2], Listing2.this.status);
          writer.writeInt(FIELDS[3], Listing2.this.id);
          writer.writeList(FIELDS[4], Listing2.this.eligibleForMortgageData, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (EligibleForMortgageDatum $item : (List<EligibleForMortgageDatum>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // A single nested object passes null when absent so marshaller() is never called on
          // null; mainPhoto, location, attributes, section and propertyType below follow the same
          // pattern.
          writer.writeObject(FIELDS[5], Listing2.this.user != null ? Listing2.this.user.marshaller() : null);
          writer.writeList(FIELDS[6], Listing2.this.mortgageOptions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (MortgageOption $item : (List<MortgageOption>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Boxed Boolean, Integer and Double values are passed as they are, so a null
          // isMortgageApproved reaches the writer as null rather than false.
          writer.writeBoolean(FIELDS[7], Listing2.this.isMortgageApproved);
          writer.writeInt(FIELDS[8], Listing2.this.marketPropertyType);
          writer.writeString(FIELDS[9], Listing2.this.videoUrl);
          writer.writeInt(FIELDS[10], Listing2.this.referenceId);
          writer.writeString(FIELDS[11], Listing2.this.title);
          writer.writeString(FIELDS[12], Listing2.this.description);
          writer.writeString(FIELDS[13], Listing2.this.address);
          writer.writeList(FIELDS[14], Listing2.this.photos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Photo2 $item : (List<Photo2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject(FIELDS[15], Listing2.this.mainPhoto != null ? Listing2.this.mainPhoto.marshaller() : null);
          writer.writeDouble(FIELDS[16], Listing2.this.latitude);
          writer.writeDouble(FIELDS[17], Listing2.this.longitude);
          writer.writeObject(FIELDS[18], Listing2.this.location != null ? Listing2.this.location.marshaller() : null);
          writer.writeList(FIELDS[19], Listing2.this.translations, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ListingTranslation $item : (List<ListingTranslation>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[20], Listing2.this.area);
          writer.writeString(FIELDS[21], Listing2.this.price);
          writer.writeString(FIELDS[22], Listing2.this.paymentMethod);
          writer.writeString(FIELDS[23], Listing2.this.propertyView);
          writer.writeObject(FIELDS[24], Listing2.this.attributes != null ? Listing2.this.attributes.marshaller() : null);
          writer.writeObject(FIELDS[25], Listing2.this.section != null ? Listing2.this.section.marshaller() : null);
          writer.writeObject(FIELDS[26], Listing2.this.propertyType != null ? Listing2.this.propertyType.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Nested objects and lists print through their own toString, so this string embeds the
        // text of the whole tree under the label "Listing". Once cached it is not rebuilt, even if
        // a caller later changes one of the stored lists.
        cachedString = "Listing{"
            + "__typename=" + typename + ", "
            + "phones=" + phones + ", "
            + "status=" + status + ", "
            + "id=" + id + ", "
            + "eligibleForMortgageData=" + eligibleForMortgageData + ", "
            + "user=" + user + ", "
            + "mortgageOptions=" + mortgageOptions + ", "
            + "isMortgageApproved=" + isMortgageApproved + ", "
            + "marketPropertyType=" + marketPropertyType + ", "
            + "videoUrl=" + videoUrl + ", "
            + "referenceId=" + referenceId + ", "
            + "title=" + title + ", "
            + "description=" + description + ", "
            + "address=" + address + ", "
            + "photos=" + photos + ", "
            + "mainPhoto=" + mainPhoto + ", "
            + "latitude=" + latitude + ", "
            + "longitude=" + longitude + ", "
            + "location=" + location + ", "
            + "translations=" + translations + ", "
            + "area=" + area + ", "
            + "price=" + price + ", "
            + "paymentMethod=" + paymentMethod + ", "
            + "propertyView=" + propertyView + ", "
            + "attributes=" + attributes + ", "
            + "section=" + section + ", "
            + "propertyType=" + propertyType
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Listing2) {
        Listing2 that = (Listing2) o;
        // Lists use List.equals, which compares element by element in order, so the same phones in
        // a different order make two listings unequal; nested objects compare through their own
        // equals.
        return (this.typename.equals(that.typename))
         && ((this.phones == null) ? (that.phones == null) : this.phones.equals(that.phones))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.eligibleForMortgageData == null) ? (that.eligibleForMortgageData == null) : this.eligibleForMortgageData.equals(that.eligibleForMortgageData))
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.mortgageOptions == null) ? (that.mortgageOptions == null) : this.mortgageOptions.equals(that.mortgageOptions))
         && ((this.isMortgageApproved == null) ? (that.isMortgageApproved == null) : this.isMortgageApproved.equals(that.isMortgageApproved))
         && ((this.marketPropertyType == null) ? (that.marketPropertyType == null) : this.marketPropertyType.equals(that.marketPropertyType))
         && ((this.videoUrl == null) ? (that.videoUrl == null) : this.videoUrl.equals(that.videoUrl))
         && ((this.referenceId == null) ? (that.referenceId == null) : this.referenceId.equals(that.referenceId))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.photos == null) ? (that.photos == null) : this.photos.equals(that.photos))
         && ((this.mainPhoto == null) ? (that.mainPhoto == null) : this.mainPhoto.equals(that.mainPhoto))
         && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude))
         && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.translations == null) ? (that.translations == null) : this.translations.equals(that.translations))
         && ((this.area == null) ? (that.area == null) : this.area.equals(that.area))
         && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
         && ((this.paymentMethod == null) ? (that.paymentMethod == null) : this.paymentMethod.equals(that.paymentMethod))
         && ((this.propertyView == null) ? (that.propertyView == null) : this.propertyView.equals(that.propertyView))
         && ((this.attributes == null) ? (that.attributes == null) : this.attributes.equals(that.attributes))
         && ((this.section == null) ? (that.section == null) : this.section.equals(that.section))
         && ((this.propertyType == null) ? (that.propertyType == null) : this.propertyType.equals(that.propertyType));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Applies the same fold over all 27 fields in declaration order; nested objects and list
      // elements contribute their own cached hashes, so the first call may walk the whole tree
      // while later calls return the stored value.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (phones == null) ? 0 : phones.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (eligibleForMortgageData == null) ? 0 : eligibleForMortgageData.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (mortgageOptions == null) ? 0 : mortgageOptions.hashCode();
        h *= 1000003;
        h ^= (isMortgageApproved == null) ? 0 : isMortgageApproved.hashCode();
        h *= 1000003;
        h ^= (marketPropertyType == null) ? 0 : marketPropertyType.hashCode();
        h *= 1000003;
        h ^= (videoUrl == null) ? 0 : videoUrl.hashCode();
        h *= 1000003;
        h ^= (referenceId == null) ? 0 : referenceId.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (photos == null) ? 0 : photos.hashCode();
        h *= 1000003;
        h ^= (mainPhoto == null) ? 0 : mainPhoto.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (translations == null) ? 0 : translations.hashCode();
        h *= 1000003;
        h ^= (area == null) ? 0 : area.hashCode();
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        h *= 1000003;
        h ^= (paymentMethod == null) ? 0 : paymentMethod.hashCode();
        h *= 1000003;
        h ^= (propertyView == null) ? 0 : propertyView.hashCode();
        h *= 1000003;
        h ^= (attributes == null) ? 0 : attributes.hashCode();
        h *= 1000003;
        h ^= (section == null) ? 0 : section.hashCode();
        h *= 1000003;
        h ^= (propertyType == null) ? 0 : propertyType.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Holds one mapper per nested type, eleven in all, created with this mapper and reused for
     * every list item and object it reads; none of them keeps data between calls.
     */
    public static final class ListingMapper implements ResponseFieldMapper<Listing2> {
      final Phone2.PhoneMapper phoneMapper = new Phone2.PhoneMapper();

      final EligibleForMortgageDatum.EligibleForMortgageDatumMapper eligibleForMortgageDatumMapper = new EligibleForMortgageDatum.EligibleForMortgageDatumMapper();

      final User2.UserMapper userMapper = new User2.UserMapper();

      final MortgageOption.MortgageOptionMapper mortgageOptionMapper = new MortgageOption.MortgageOptionMapper();

      final Photo2.PhotoMapper photoMapper = new Photo2.PhotoMapper();

      final MainPhoto2.MainPhotoMapper mainPhotoMapper = new MainPhoto2.MainPhotoMapper();

      final Location2.LocationMapper locationMapper = new Location2.LocationMapper();

      final ListingTranslation.ListingTranslationMapper listingTranslationMapper = new ListingTranslation.ListingTranslationMapper();

      final Attributes2.AttributesMapper attributesMapper = new Attributes2.AttributesMapper();

      final Section2.SectionMapper sectionMapper = new Section2.SectionMapper();

      final PropertyType2.PropertyTypeMapper propertyTypeMapper = new PropertyType2.PropertyTypeMapper();

      @Override
      public Listing2 map(ResponseReader reader) {
        // Reads fields in the same index order the marshaller writes them. For each list, a
        // ListReader callback reads one item as an object and passes it to the matching child
        // mapper, so a response with three phones runs phoneMapper.map three times and yields a
        // list of three Phone2 objects.
        final String typename = reader.readString(FIELDS[0]);
        final List<Phone2> phones = reader.readList(FIELDS[1], new ResponseReader.ListReader<Phone2>() {
          @Override
          public Phone2 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Phone2>() {
              @Override
              public Phone2 read(ResponseReader reader) {
                return phoneMapper.map(reader);
              }
            });
          }
        });
        final String status = reader.readString(FIELDS[2]);
        final Integer id = reader.readInt(FIELDS[3]);
        final List<EligibleForMortgageDatum> eligibleForMortgageData = reader.readList(FIELDS[4], new ResponseReader.ListReader<EligibleForMortgageDatum>() {
          @Override
          public EligibleForMortgageDatum read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<EligibleForMortgageDatum>() {
              @Override
              public EligibleForMortgageDatum read(ResponseReader reader) {
                return eligibleForMortgageDatumMapper.map(reader);
              }
            });
          }
        });
        // Single nested objects use an ObjectReader callback that delegates to the child mapper;
        // the same form repeats for mainPhoto, location, attributes, section and propertyType.
        final User2 user = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<User2>() {
          @Override
          public User2 read(ResponseReader reader) {
            return userMapper.map(reader);
          }
        });
        final List<MortgageOption> mortgageOptions = reader.readList(FIELDS[6], new ResponseReader.ListReader<MortgageOption>() {
          @Override
          public MortgageOption read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<MortgageOption>() {
              @Override
              public MortgageOption read(ResponseReader reader) {
                return mortgageOptionMapper.map(reader);
              }
            });
          }
        });
        // Scalar reads return boxed values, so a field missing or null in the response reaches the
        // constructor as null instead of a default such as false or 0.
        final Boolean isMortgageApproved = reader.readBoolean(FIELDS[7]);
        final Integer marketPropertyType = reader.readInt(FIELDS[8]);
        final String videoUrl = reader.readString(FIELDS[9]);
        final Integer referenceId = reader.readInt(FIELDS[10]);
        final String title = reader.readString(FIELDS[11]);
        final String description = reader.readString(FIELDS[12]);
        final String address = reader.readString(FIELDS[13]);
        final List<Photo2> photos = reader.readList(FIELDS[14], new ResponseReader.ListReader<Photo2>() {
          @Override
          public Photo2 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Photo2>() {
              @Override
              public Photo2 read(ResponseReader reader) {
                return photoMapper.map(reader);
              }
            });
          }
        });
        final MainPhoto2 mainPhoto = reader.readObject(FIELDS[15], new ResponseReader.ObjectReader<MainPhoto2>() {
          @Override
          public MainPhoto2 read(ResponseReader reader) {
            return mainPhotoMapper.map(reader);
          }
        });
        final Double latitude = reader.readDouble(FIELDS[16]);
        final Double longitude = reader.readDouble(FIELDS[17]);
        final Location2 location = reader.readObject(FIELDS[18], new ResponseReader.ObjectReader<Location2>() {
          @Override
          public Location2 read(ResponseReader reader) {
            return locationMapper.map(reader);
          }
        });
        final List<ListingTranslation> translations = reader.readList(FIELDS[19], new ResponseReader.ListReader<ListingTranslation>() {
          @Override
          public ListingTranslation read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<ListingTranslation>() {
              @Override
              public ListingTranslation read(ResponseReader reader) {
                return listingTranslationMapper.map(reader);
              }
            });
          }
        });
        final String area = reader.readString(FIELDS[20]);
        final String price = reader.readString(FIELDS[21]);
        final String paymentMethod = reader.readString(FIELDS[22]);
        final String propertyView = reader.readString(FIELDS[23]);
        final Attributes2 attributes = reader.readObject(FIELDS[24], new ResponseReader.ObjectReader<Attributes2>() {
          @Override
          public Attributes2 read(ResponseReader reader) {
            return attributesMapper.map(reader);
          }
        });
        final Section2 section = reader.readObject(FIELDS[25], new ResponseReader.ObjectReader<Section2>() {
          @Override
          public Section2 read(ResponseReader reader) {
            return sectionMapper.map(reader);
          }
        });
        final PropertyType2 propertyType = reader.readObject(FIELDS[26], new ResponseReader.ObjectReader<PropertyType2>() {
          @Override
          public PropertyType2 read(ResponseReader reader) {
            return propertyTypeMapper.map(reader);
          }
        });
        // Arguments must follow the constructor's parameter order, which matches FIELDS order;
        // swapping two neighbours of the same type, such as title and description, would still
        // compile and silently exchange their values.
        return new Listing2(typename, phones, status, id, eligibleForMortgageData, user, mortgageOptions, isMortgageApproved, marketPropertyType, videoUrl, referenceId, title, description, address, photos, mainPhoto, latitude, longitude, location, translations, area, price, paymentMethod, propertyView, attributes, section, propertyType);
      }
    }
  }

  /**
   * One localized text entry of a listing: a locale with a title and description, all nullable,
   * plus the non-null __typename. Listing2 holds a list of these and reads them through locale(),
   * title() and description().
   */
  public static class ListingTranslation {
    /**
     * Index 0 is __typename, 1 locale, 2 title and 3 description; all four are read and written as
     * strings.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("locale", "locale", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList())};

    final String typename;

    final String locale;

    final String title;

    final String description;

    private transient volatile String cachedString;

    public ListingTranslation(String typename, String locale, String title, String description) {
      // Stores the three texts as given, so an entry may carry a locale with no title or
      // description, or none of the three.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.locale = locale;
      this.title = title;
      this.description = description;
    }

    public String locale() {
      return locale;
    }

    public String title() {
      return title;
    }

    public String description() {
      return description;
    }

    /**
     * Writes the four strings in FIELDS order; Listing2 calls this once per entry of its
     * translations list.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ListingTranslation.this.typename);
          writer.writeString(FIELDS[1], ListingTranslation.this.locale);
          writer.writeString(FIELDS[2], ListingTranslation.this.title);
          writer.writeString(FIELDS[3], ListingTranslation.this.description);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // The label printed is "Translation", not the class name, which matters when searching log
        // output for these entries.
        cachedString = "Translation{"
            + "__typename=" + typename + ", "
            + "locale=" + locale + ", "
            + "title=" + title + ", "
            + "description=" + description
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListingTranslation) {
        ListingTranslation that = (ListingTranslation) o;
        // Two entries with the same locale but different titles are unequal; all four fields take
        // part.
        return (this.typename.equals(that.typename))
         && ((this.locale == null) ? (that.locale == null) : this.locale.equals(that.locale))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Folds typename, locale, title and description in that order, each multiplied in with
        // 1000003 and XORed, with null adding 0.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (locale == null) ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Reads four strings by index and builds one entry; ListingMapper calls it once for each
     * translations item.
     */
    public static final class ListingTranslationMapper implements ResponseFieldMapper<ListingTranslation> {
      @Override
      public ListingTranslation map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String locale = reader.readString(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        final String description = reader.readString(FIELDS[3]);
        return new ListingTranslation(typename, locale, title, description);
      }
    }
  }

  /**
   * Location of a listing: a path title, name, slug, coordinate pair, zoom level and id, plus a
   * flag telling whether the location has children. All fields except __typename are nullable;
   * slug has no accessor and is reached only through the methods below.
   */
  public static class Location2 {
    /**
     * Index 0 __typename, 1 hasChildren, 2 titleFullPath, 3 name, 4 slug, 5 latitude, 6 longitude,
     * 7 zoomLevel and 8 id; the mapper reads and the marshaller writes in exactly this order.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("hasChildren", "hasChildren", null, true, Collections.emptyList()), ResponseField.forString("titleFullPath", "titleFullPath", null, true, Collections.emptyList()), ResponseField.forString("name", "name", null, true, Collections.emptyList()), ResponseField.forString("slug", "slug", null, true, Collections.emptyList()), ResponseField.forDouble("latitude", "latitude", null, true, Collections.emptyList()), ResponseField.forDouble("longitude", "longitude", null, true, Collections.emptyList()), ResponseField.forInt("zoomLevel", "zoomLevel", null, true, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList())};

    final String typename;

    final Boolean hasChildren;

    final String titleFullPath;

    final String name;

    final String slug;

    final Double latitude;

    final Double longitude;

    final Integer zoomLevel;

    final Integer id;

    private transient volatile String cachedString;

    public Location2(String typename, Boolean hasChildren, String titleFullPath, String name,
        String slug, Double latitude, Double longitude, Integer zoomLevel, Integer id) {
      // Only the type name is required; a location with null coordinates is built without
      // complaint, so callers using latitude() or longitude() must handle null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.hasChildren = hasChildren;
      this.titleFullPath = titleFullPath;
      this.name = name;
      this.slug = slug;
      this.latitude = latitude;
      this.longitude = longitude;
      this.zoomLevel = zoomLevel;
      this.id = id;
    }

    public Boolean hasChildren() {
      return hasChildren;
    }

    public String titleFullPath() {
      return titleFullPath;
    }

    public String name() {
      return name;
    }

    public Double latitude() {
      return latitude;
    }

    public Double longitude() {
      return longitude;
    }

    public Integer zoomLevel() {
      return zoomLevel;
    }

    public Integer id() {
      return id;
    }

    /**
     * Coordinates go to writeDouble and zoomLevel and id to writeInt, each in FIELDS order, so the
     * written shape mirrors the read shape field by field.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Location2.this.typename);
          writer.writeBoolean(FIELDS[1], Location2.this.hasChildren);
          writer.writeString(FIELDS[2], Location2.this.titleFullPath);
          writer.writeString(FIELDS[3], Location2.this.name);
          writer.writeString(FIELDS[4], Location2.this.slug);
          writer.writeDouble(FIELDS[5], Location2.this.latitude);
          writer.writeDouble(FIELDS[6], Location2.this.longitude);
          writer.writeInt(FIELDS[7], Location2.this.zoomLevel);
          writer.writeInt(FIELDS[8], Location2.this.id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Printed under the label "Location", with null coordinates shown as null and present ones
        // in Double's usual text form.
        cachedString = "Location{"
            + "__typename=" + typename + ", "
            + "hasChildren=" + hasChildren + ", "
            + "titleFullPath=" + titleFullPath + ", "
            + "name=" + name + ", "
            + "slug=" + slug + ", "
            + "latitude=" + latitude + ", "
            + "longitude=" + longitude + ", "
            + "zoomLevel=" + zoomLevel + ", "
            + "id=" + id
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location2) {
        Location2 that = (Location2) o;
        // Coordinates use Double.equals, so 0.0 and -0.0 differ and NaN matches NaN; every other
        // field is compared null-safely.
        return (this.typename.equals(that.typename))
         && ((this.hasChildren == null) ? (that.hasChildren == null) : this.hasChildren.equals(that.hasChildren))
         && ((this.titleFullPath == null) ? (that.titleFullPath == null) : this.titleFullPath.equals(that.titleFullPath))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude))
         && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude))
         && ((this.zoomLevel == null) ? (that.zoomLevel == null) : this.zoomLevel.equals(that.zoomLevel))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Double.hashCode and Boolean.hashCode feed the same 1000003 fold as the other fields,
      // keeping equal locations at equal hashes.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (hasChildren == null) ? 0 : hasChildren.hashCode();
        h *= 1000003;
        h ^= (titleFullPath == null) ? 0 : titleFullPath.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 1000003;
        h ^= (zoomLevel == null) ? 0 : zoomLevel.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Stateless mapper that reads nine values by index and passes them to the constructor in
     * parameter order; ListingMapper holds one instance.
     */
    public static final class LocationMapper implements ResponseFieldMapper<Location2> {
      @Override
      public Location2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Boolean hasChildren = reader.readBoolean(FIELDS[1]);
        final String titleFullPath = reader.readString(FIELDS[2]);
        final String name = reader.readString(FIELDS[3]);
        final String slug = reader.readString(FIELDS[4]);
        final Double latitude = reader.readDouble(FIELDS[5]);
        final Double longitude = reader.readDouble(FIELDS[6]);
        final Integer zoomLevel = reader.readInt(FIELDS[7]);
        final Integer id = reader.readInt(FIELDS[8]);
        return new Location2(typename, hasChildren, titleFullPath, name, slug, latitude, longitude, zoomLevel, id);
      }
    }
  }

  /**
   * Identifies the listing's main photo by id alone. Unlike most nested classes here, its id is
   * declared non-optional and kept as a primitive int.
   */
  public static class MainPhoto2 {
    /**
     * Both entries pass false as the optional flag, so this is the one nested object whose every
     * field is expected in the response.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList())};

    final String typename;

    /**
     * Primitive int, so the value can never be null once constructed; 0 is a legal value, not a
     * marker for a missing id.
     */
    final int id;

    private transient volatile String cachedString;

    public MainPhoto2(String typename, int id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
    }

    public int id() {
      return id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], MainPhoto2.this.typename);
          writer.writeInt(FIELDS[1], MainPhoto2.this.id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "MainPhoto{"
            + "__typename=" + typename + ", "
            + "id=" + id
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MainPhoto2) {
        MainPhoto2 that = (MainPhoto2) o;
        // The primitive id compares with ==, so no null handling is needed for it.
        return (this.typename.equals(that.typename))
         && (this.id == that.id);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked example: a typename hash of 5 and id 7 give 1 * 1000003 = 1000003, then 1000003
        // XOR 5 = 1000006, then 1000006 * 1000003 = 1000009000018, which wraps to the int
        // -718379950, and XOR 7 gives -718379947.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id;
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    public static final class MainPhotoMapper implements ResponseFieldMapper<MainPhoto2> {
      @Override
      public MainPhoto2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readInt returns an Integer that is unboxed into int here, so a null id from the reader
        // throws NullPointerException at this line before the constructor runs.
        final int id = reader.readInt(FIELDS[1]);
        return new MainPhoto2(typename, id);
      }
    }
  }

  /**
   * One mortgage option of a listing: a nullable id and title plus the non-null __typename, with
   * accessors for both values.
   */
  public static class MortgageOption {
    /**
     * Index 0 is __typename, 1 id and 2 title; only __typename is non-optional.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList())};

    final String typename;

    final Integer id;

    final String title;

    private transient volatile String cachedString;

    public MortgageOption(String typename, Integer id, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.title = title;
    }

    public Integer id() {
      return id;
    }

    /**
     * Writes __typename, id and title in FIELDS order; Listing2 calls it once per entry of
     * mortgageOptions.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], MortgageOption.this.typename);
          writer.writeInt(FIELDS[1], MortgageOption.this.id);
          writer.writeString(FIELDS[2], MortgageOption.this.title);
        }
      };
    }

    public String title() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Printed under the class's own name, with a null id or title shown as null.
        cachedString = "MortgageOption{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "title=" + title
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MortgageOption) {
        MortgageOption that = (MortgageOption) o;
        // Two options with equal ids but different titles are unequal; every field takes part.
        return (this.typename.equals(that.typename))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Same fold as in EligibleForMortgageDatum, so an option and a datum with the same
        // typename, id and title reach the same int, though equals still keeps them apart by
        // class.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Reads three values by index and builds one option; ListingMapper calls it once per list
     * item.
     */
    public static final class MortgageOptionMapper implements ResponseFieldMapper<MortgageOption> {
      @Override
      public MortgageOption map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        return new MortgageOption(typename, id, title);
      }
    }
  }

  /**
   * One phone entry of a listing: number and countryCode kept as strings, both nullable, and the
   * non-null __typename.
   */
  public static class Phone2 {
    /**
     * Index 0 is __typename, 1 number and 2 countryCode; number stays a string, so any formatting
     * or leading zeros it arrives with are kept as they are.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("number", "number", null, true, Collections.emptyList()), ResponseField.forString("countryCode", "countryCode", null, true, Collections.emptyList())};

    final String typename;

    final String number;

    final String countryCode;

    private transient volatile String cachedString;

    public Phone2(String typename, String number, String countryCode) {
      // Stores the number and countryCode exactly as given; a phone with neither value still
      // yields an object.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.number = number;
      this.countryCode = countryCode;
    }

    public String number() {
      return number;
    }

    public String countryCode() {
      return countryCode;
    }

    /**
     * Writes the three strings in FIELDS order; Listing2 calls it once for each entry of its
     * phones list.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Phone2.this.typename);
          writer.writeString(FIELDS[1], Phone2.this.number);
          writer.writeString(FIELDS[2], Phone2.this.countryCode);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Printed under the label "Phone", with the number shown exactly as stored.
        cachedString = "Phone{"
            + "__typename=" + typename + ", "
            + "number=" + number + ", "
            + "countryCode=" + countryCode
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Phone2) {
        Phone2 that = (Phone2) o;
        // Compares number and countryCode as plain strings, so two spellings of the same number
        // count as different phones.
        return (this.typename.equals(that.typename))
         && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
         && ((this.countryCode == null) ? (that.countryCode == null) : this.countryCode.equals(that.countryCode));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Same 1000003 multiply and XOR fold, over typename, number and countryCode in that order.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= (countryCode == null) ? 0 : countryCode.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Reads three strings by index and builds one phone; ListingMapper calls it once per phones
     * item.
     */
    public static final class PhoneMapper implements ResponseFieldMapper<Phone2> {
      @Override
      public Phone2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String number = reader.readString(FIELDS[1]);
        final String countryCode = reader.readString(FIELDS[2]);
        return new Phone2(typename, number, countryCode);
      }
    }
  }

  /**
   * One photo of a listing: a non-optional primitive id and an optional nested thumbnails object.
   */
  public static class Photo2 {
    /**
     * Index 0 is __typename, 1 thumbnails and 2 id; thumbnails is optional while id passes false
     * for the optional flag.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList())};

    final String typename;

    final Thumbnails2 thumbnails;

    final int id;

    private transient volatile String cachedString;

    public Photo2(String typename, Thumbnails2 thumbnails, int id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // thumbnails may be null; id is a primitive and so always holds a value.
      this.thumbnails = thumbnails;
      this.id = id;
    }

    public Thumbnails2 thumbnails() {
      return thumbnails;
    }

    public int id() {
      return id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Photo2.this.typename);
          // Passes null instead of a marshaller when thumbnails is absent, so
          // thumbnails.marshaller() is never called on null; id is written last, matching its
          // FIELDS index.
          writer.writeObject(FIELDS[1], Photo2.this.thumbnails != null ? Photo2.this.thumbnails.marshaller() : null);
          writer.writeInt(FIELDS[2], Photo2.this.id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Embeds the nested thumbnails text, so the cached string covers both levels.
        cachedString = "Photo{"
            + "__typename=" + typename + ", "
            + "thumbnails=" + thumbnails + ", "
            + "id=" + id
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Photo2) {
        Photo2 that = (Photo2) o;
        // Thumbnails compare null-safely through their own equals, while the primitive id compares
        // with ==.
        return (this.typename.equals(that.typename))
         && ((this.thumbnails == null) ? (that.thumbnails == null) : this.thumbnails.equals(that.thumbnails))
         && (this.id == that.id);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // The primitive id is XORed in directly, with no boxing, after thumbnails contributes its
      // cached hash or 0 when absent.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (thumbnails == null) ? 0 : thumbnails.hashCode();
        h *= 1000003;
        h ^= id;
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Holds one ThumbnailsMapper created with it; ListingMapper owns a single PhotoMapper, so one
     * ThumbnailsMapper serves every photo in a response.
     */
    public static final class PhotoMapper implements ResponseFieldMapper<Photo2> {
      final Thumbnails2.ThumbnailsMapper thumbnailsMapper = new Thumbnails2.ThumbnailsMapper();

      @Override
      public Photo2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Thumbnails2 thumbnails = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Thumbnails2>() {
          @Override
          public Thumbnails2 read(ResponseReader reader) {
            return thumbnailsMapper.map(reader);
          }
        });
        // Unboxes the reader's Integer, so a null id throws NullPointerException here; thumbnails
        // is read first because FIELDS lists it before id.
        final int id = reader.readInt(FIELDS[2]);
        return new Photo2(typename, thumbnails, id);
      }
    }
  }

  /**
   * Property type of a listing: an id, a parentId, a default flag, an inheritanceType string and a
   * list of localized names, all nullable except __typename. The translations list has no accessor
   * and is reached through the methods below.
   */
  public static class PropertyType2 {
    /**
     * Index 0 __typename, 1 id, 2 parentId, 3 isDefault, 4 inheritanceType and 5 translations;
     * only index 5 is a list, written and read with item callbacks.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forInt("parentId", "parentId", null, true, Collections.emptyList()), ResponseField.forBoolean("isDefault", "isDefault", null, true, Collections.emptyList()), ResponseField.forString("inheritanceType", "inheritanceType", null, true, Collections.emptyList()), ResponseField.forList("translations", "translations", null, true, Collections.emptyList())};

    final String typename;

    final Integer id;

    final Integer parentId;

    final Boolean isDefault;

    final String inheritanceType;

    final List<PropertyTypeTranslation> translations;

    private transient volatile String cachedString;

    public PropertyType2(String typename, Integer id, Integer parentId, Boolean isDefault,
        String inheritanceType, List<PropertyTypeTranslation> translations) {
      // parentId is stored as given; no check here ties it to any other property type's id.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.parentId = parentId;
      this.isDefault = isDefault;
      this.inheritanceType = inheritanceType;
      this.translations = translations;
    }

    public Integer id() {
      return id;
    }

    public Integer parentId() {
      return parentId;
    }

    public Boolean isDefault() {
      return isDefault;
    }

    public String inheritanceType() {
      return inheritanceType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], PropertyType2.this.typename);
          writer.writeInt(FIELDS[1], PropertyType2.this.id);
          writer.writeInt(FIELDS[2], PropertyType2.this.parentId);
          writer.writeBoolean(FIELDS[3], PropertyType2.this.isDefault);
          writer.writeString(FIELDS[4], PropertyType2.this.inheritanceType);
          // Each translation writes itself through its own marshaller; the unchecked cast holds
          // because the list passed in is this object's translations.
          writer.writeList(FIELDS[5], PropertyType2.this.translations, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (PropertyTypeTranslation $item : (List<PropertyTypeTranslation>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Embeds each translation's text, whose label is "Translation2", inside this object's
        // "PropertyType" text.
        cachedString = "PropertyType{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "parentId=" + parentId + ", "
            + "isDefault=" + isDefault + ", "
            + "inheritanceType=" + inheritanceType + ", "
            + "translations=" + translations
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PropertyType2) {
        PropertyType2 that = (PropertyType2) o;
        // Translations compare in list order through List.equals, so the same locales in a
        // different order make two property types unequal.
        return (this.typename.equals(that.typename))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.parentId == null) ? (that.parentId == null) : this.parentId.equals(that.parentId))
         && ((this.isDefault == null) ? (that.isDefault == null) : this.isDefault.equals(that.isDefault))
         && ((this.inheritanceType == null) ? (that.inheritanceType == null) : this.inheritanceType.equals(that.inheritanceType))
         && ((this.translations == null) ? (that.translations == null) : this.translations.equals(that.translations));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folds six fields with the 1000003 multiply and XOR; the list contributes List.hashCode,
        // which depends on element order.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (parentId == null) ? 0 : parentId.hashCode();
        h *= 1000003;
        h ^= (isDefault == null) ? 0 : isDefault.hashCode();
        h *= 1000003;
        h ^= (inheritanceType == null) ? 0 : inheritanceType.hashCode();
        h *= 1000003;
        h ^= (translations == null) ? 0 : translations.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Holds one translation mapper, reused for every translations item of every property type it
     * maps.
     */
    public static final class PropertyTypeMapper implements ResponseFieldMapper<PropertyType2> {
      final PropertyTypeTranslation.PropertyTypeTranslationMapper propertyTypeTranslationMapper = new PropertyTypeTranslation.PropertyTypeTranslationMapper();

      @Override
      public PropertyType2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final Integer parentId = reader.readInt(FIELDS[2]);
        final Boolean isDefault = reader.readBoolean(FIELDS[3]);
        final String inheritanceType = reader.readString(FIELDS[4]);
        // Each list item is read as an object and handed to propertyTypeTranslationMapper; reading
        // stays in FIELDS order, so the list comes after inheritanceType.
        final List<PropertyTypeTranslation> translations = reader.readList(FIELDS[5], new ResponseReader.ListReader<PropertyTypeTranslation>() {
          @Override
          public PropertyTypeTranslation read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<PropertyTypeTranslation>() {
              @Override
              public PropertyTypeTranslation read(ResponseReader reader) {
                return propertyTypeTranslationMapper.map(reader);
              }
            });
          }
        });
        return new PropertyType2(typename, id, parentId, isDefault, inheritanceType, translations);
      }
    }
  }

  /**
   * One localized naming of a property type: a locale with plural and singular names and an id,
   * all nullable except __typename. The class has no accessors, so its values are reached through
   * the methods below.
   */
  public static class PropertyTypeTranslation {
    /**
     * Index 0 __typename, 1 locale, 2 pluralName, 3 singularName and 4 id; only id is read and
     * written as an integer.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("locale", "locale", null, true, Collections.emptyList()), ResponseField.forString("pluralName", "pluralName", null, true, Collections.emptyList()), ResponseField.forString("singularName", "singularName", null, true, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList())};

    final String typename;

    final String locale;

    final String pluralName;

    final String singularName;

    final Integer id;

    private transient volatile String cachedString;

    public PropertyTypeTranslation(String typename, String locale, String pluralName,
        String singularName, Integer id) {
      // Stores all four values as given; the plural and singular names are independent, and either
      // may be null without the other.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.locale = locale;
      this.pluralName = pluralName;
      this.singularName = singularName;
      this.id = id;
    }

    /**
     * Writes the five fields in FIELDS order; PropertyType2's list writer calls it once per
     * translation.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], PropertyTypeTranslation.this.typename);
          writer.writeString(FIELDS[1], PropertyTypeTranslation.this.locale);
          writer.writeString(FIELDS[2], PropertyTypeTranslation.this.pluralName);
          writer.writeString(FIELDS[3], PropertyTypeTranslation.this.singularName);
          writer.writeInt(FIELDS[4], PropertyTypeTranslation.this.id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // The label printed is "Translation2", not the class name, which keeps these apart from
        // listing translations in log output.
        cachedString = "Translation2{"
            + "__typename=" + typename + ", "
            + "locale=" + locale + ", "
            + "pluralName=" + pluralName + ", "
            + "singularName=" + singularName + ", "
            + "id=" + id
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PropertyTypeTranslation) {
        PropertyTypeTranslation that = (PropertyTypeTranslation) o;
        // Every field takes part, so two entries for the same locale with different plural names
        // are unequal.
        return (this.typename.equals(that.typename))
         && ((this.locale == null) ? (that.locale == null) : this.locale.equals(that.locale))
         && ((this.pluralName == null) ? (that.pluralName == null) : this.pluralName.equals(that.pluralName))
         && ((this.singularName == null) ? (that.singularName == null) : this.singularName.equals(that.singularName))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Same fold over five fields, ending with the boxed id or 0 when it is null.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (locale == null) ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= (pluralName == null) ? 0 : pluralName.hashCode();
        h *= 1000003;
        h ^= (singularName == null) ? 0 : singularName.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Reads the five values by index and builds one entry per list item.
     */
    public static final class PropertyTypeTranslationMapper implements ResponseFieldMapper<PropertyTypeTranslation> {
      @Override
      public PropertyTypeTranslation map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String locale = reader.readString(FIELDS[1]);
        final String pluralName = reader.readString(FIELDS[2]);
        final String singularName = reader.readString(FIELDS[3]);
        final Integer id = reader.readInt(FIELDS[4]);
        return new PropertyTypeTranslation(typename, locale, pluralName, singularName, id);
      }
    }
  }

  /**
   * Section of a listing: a nullable id and a list of localized titles, plus the non-null
   * __typename. Only id has an accessor; translations is reached through the methods below.
   */
  public static class Section2 {
    /**
     * Index 0 is __typename, 1 id and 2 translations; the list holds SectionTranslation items.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forList("translations", "translations", null, true, Collections.emptyList())};

    final String typename;

    final Integer id;

    final List<SectionTranslation> translations;

    private transient volatile String cachedString;

    public Section2(String typename, Integer id, List<SectionTranslation> translations) {
      // Stores the list by reference, so changes a caller makes to it later show in equals but not
      // in a toString or hashCode already cached.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.translations = translations;
    }

    public Integer id() {
      return id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Section2.this.typename);
          writer.writeInt(FIELDS[1], Section2.this.id);
          // Writes each translation through its own marshaller; the unchecked cast holds because
          // the list passed is this object's translations.
          writer.writeList(FIELDS[2], Section2.this.translations, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SectionTranslation $item : (List<SectionTranslation>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Embeds the translations, whose label is "Translation1", inside the "Section" text.
        cachedString = "Section{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "translations=" + translations
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Section2) {
        Section2 that = (Section2) o;
        // Compares translations in list order; a null list differs from an empty one, since only
        // null matches null.
        return (this.typename.equals(that.typename))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.translations == null) ? (that.translations == null) : this.translations.equals(that.translations));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // The list contributes List.hashCode, or 0 when null, so an empty list and a null list
        // give different hashes, in line with equals.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (translations == null) ? 0 : translations.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Holds one translation mapper reused for every section translation item it reads.
     */
    public static final class SectionMapper implements ResponseFieldMapper<Section2> {
      final SectionTranslation.SectionTranslationMapper sectionTranslationMapper = new SectionTranslation.SectionTranslationMapper();

      @Override
      public Section2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        // Each item is read as an object and handed to sectionTranslationMapper, so a section with
        // two locales yields a list of two SectionTranslation entries.
        final List<SectionTranslation> translations = reader.readList(FIELDS[2], new ResponseReader.ListReader<SectionTranslation>() {
          @Override
          public SectionTranslation read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<SectionTranslation>() {
              @Override
              public SectionTranslation read(ResponseReader reader) {
                return sectionTranslationMapper.map(reader);
              }
            });
          }
        });
        return new Section2(typename, id, translations);
      }
    }
  }

  /**
   * One localized title of a section: a nullable locale and title plus the non-null __typename.
   * There are no accessors; values are reached through the methods below.
   */
  public static class SectionTranslation {
    /**
     * Index 0 is __typename, 1 locale and 2 title, all strings.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("locale", "locale", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList())};

    final String typename;

    final String locale;

    final String title;

    private transient volatile String cachedString;

    public SectionTranslation(String typename, String locale, String title) {
      // Stores locale and title as given; neither is required.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.locale = locale;
      this.title = title;
    }

    /**
     * Writes the three strings in FIELDS order; Section2 calls it once per translation.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], SectionTranslation.this.typename);
          writer.writeString(FIELDS[1], SectionTranslation.this.locale);
          writer.writeString(FIELDS[2], SectionTranslation.this.title);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // The label printed is "Translation1", not the class name, which tells these entries apart
        // from listing and property type translations in log output.
        cachedString = "Translation1{"
            + "__typename=" + typename + ", "
            + "locale=" + locale + ", "
            + "title=" + title
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SectionTranslation) {
        SectionTranslation that = (SectionTranslation) o;
        // Both locale and title must match for two entries to be equal.
        return (this.typename.equals(that.typename))
         && ((this.locale == null) ? (that.locale == null) : this.locale.equals(that.locale))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Same fold over typename, locale and title, with null adding 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (locale == null) ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Reads three strings by index and builds one entry per list item.
     */
    public static final class SectionTranslationMapper implements ResponseFieldMapper<SectionTranslation> {
      @Override
      public SectionTranslation map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String locale = reader.readString(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        return new SectionTranslation(typename, locale, title);
      }
    }
  }

  /**
   * Image addresses of one photo in three sizes, large, thumb and small, each a nullable string,
   * plus the non-null __typename. Only large has an accessor; thumb and small are reached through
   * the methods below.
   */
  public static class Thumbnails2 {
    /**
     * Index 0 is __typename, 1 large, 2 thumb and 3 small; all are read and written as strings.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("large", "large", null, true, Collections.emptyList()), ResponseField.forString("thumb", "thumb", null, true, Collections.emptyList()), ResponseField.forString("small", "small", null, true, Collections.emptyList())};

    final String typename;

    final String large;

    final String thumb;

    final String small;

    private transient volatile String cachedString;

    public Thumbnails2(String typename, String large, String thumb, String small) {
      // Each size is independent, so a photo may have a large image without a small one, or none
      // at all.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.large = large;
      this.thumb = thumb;
      this.small = small;
    }

    public String large() {
      return large;
    }

    /**
     * Writes the four strings in FIELDS order; Photo2's marshaller calls this only when thumbnails
     * is present.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Thumbnails2.this.typename);
          writer.writeString(FIELDS[1], Thumbnails2.this.large);
          writer.writeString(FIELDS[2], Thumbnails2.this.thumb);
          writer.writeString(FIELDS[3], Thumbnails2.this.small);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Printed under the label "Thumbnails", and embedded in the cached text of the owning
        // Photo2.
        cachedString = "Thumbnails{"
            + "__typename=" + typename + ", "
            + "large=" + large + ", "
            + "thumb=" + thumb + ", "
            + "small=" + small
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnails2) {
        Thumbnails2 that = (Thumbnails2) o;
        // All three sizes must match, compared null-safely.
        return (this.typename.equals(that.typename))
         && ((this.large == null) ? (that.large == null) : this.large.equals(that.large))
         && ((this.thumb == null) ? (that.thumb == null) : this.thumb.equals(that.thumb))
         && ((this.small == null) ? (that.small == null) : this.small.equals(that.small));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folds typename and the three sizes in FIELDS order with the 1000003 multiply and XOR.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (large == null) ? 0 : large.hashCode();
        h *= 1000003;
        h ^= (thumb == null) ? 0 : thumb.hashCode();
        h *= 1000003;
        h ^= (small == null) ? 0 : small.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Reads four strings by index; PhotoMapper holds one instance and calls it for each photo that
     * has thumbnails.
     */
    public static final class ThumbnailsMapper implements ResponseFieldMapper<Thumbnails2> {
      @Override
      public Thumbnails2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String large = reader.readString(FIELDS[1]);
        final String thumb = reader.readString(FIELDS[2]);
        final String small = reader.readString(FIELDS[3]);
        return new Thumbnails2(typename, large, thumb, small);
      }
    }
  }

  /**
   * Owner of a listing: a nullable id, email and fullName, plus the non-null __typename, each
   * readable through an accessor.
   */
  public static class User2 {
    /**
     * Index 0 is __typename, 1 id, 2 email and 3 fullName; only id is an integer.
     */
    static final ResponseField[]  FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("email", "email", null, true, Collections.emptyList()), ResponseField.forString("fullName", "fullName", null, true, Collections.emptyList())};

    final String typename;

    final Integer id;

    final String email;

    final String fullName;

    private transient volatile String cachedString;

    public User2(String typename, Integer id, String email, String fullName) {
      // Stores the values as given; a user with only an id, or with none of the three values, is
      // still built.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.email = email;
      this.fullName = fullName;
    }

    public Integer id() {
      return id;
    }

    public String email() {
      return email;
    }

    public String fullName() {
      return fullName;
    }

    /**
     * Writes the four fields in FIELDS order; Listing2 calls it only when user is present.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], User2.this.typename);
          writer.writeInt(FIELDS[1], User2.this.id);
          writer.writeString(FIELDS[2], User2.this.email);
          writer.writeString(FIELDS[3], User2.this.fullName);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Printed under the label "User"; the text includes email and fullName as stored, and it
        // is embedded in the owning listing's cached string.
        cachedString = "User{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "email=" + email + ", "
            + "fullName=" + fullName
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User2) {
        User2 that = (User2) o;
        // All four fields must match for two users to be equal, even when their ids are equal.
        return (this.typename.equals(that.typename))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
         && ((this.fullName == null) ? (that.fullName == null) : this.fullName.equals(that.fullName));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Same fold over typename, id, email and fullName, with null adding 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        h *= 1000003;
        h ^= (fullName == null) ? 0 : fullName.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Reads four values by index and builds one user; ListingMapper holds one instance.
     */
    public static final class UserMapper implements ResponseFieldMapper<User2> {
      @Override
      public User2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final String email = reader.readString(FIELDS[2]);
        final String fullName = reader.readString(FIELDS[3]);
        return new User2(typename, id, email, fullName);
      }
    }
  }

  /**
   * Holds the single query variable twice: as the int id used by the marshaller and as a boxed
   * entry in valueMap; both are set once in the constructor and never change.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps entries in the order they are put, so the map lists variables in
     * insertion order; transient means Java serialization would skip it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int id;

    /**
     * Package-private, so outside the package instances come only through the query's constructor
     * or Builder. The put autoboxes id, so for a query built with 42, valueMap().get("id") yields
     * the Integer 42.
     */
    Variables(int id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    // Read-only view of the variable values.
    @Override
    public Map<String, Object> valueMap() {
      // The view reflects the backing map and throws UnsupportedOperationException on any attempt
      // to change it; nothing in this class changes the map after construction, so it always holds
      // the one id entry.
      return Collections.unmodifiableMap(valueMap);
    }

    // Writes the variables into the request.
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter jsonWriter) throws IOException {
          // Writes the int field rather than the map entry; for id 42 the writer receives the name
          // "id" with value 42, matching $id: Int! in the query text. Any IOException from the
          // writer propagates to the caller.
          jsonWriter.writeInt("id", id);
        }
      };
    }
  }

  /**
   * Mutable holder for the one argument; build() may be called more than once, and each call
   * returns a new query carrying the id set at that moment.
   */
  public static final class Builder {
    /**
     * Starts at 0, the int default, and stays there if id(...) is never called.
     */
    private int id;

    Builder() {
    }

    public Builder id(int id) {
      // Returns this so calls chain, as in builder().id(42).build(); a later call replaces an
      // earlier value.
      this.id = id;
      return this;
    }

    public GetListingByIdQuery build() {
      // Delegates to the public constructor, so a query from the Builder matches one built
      // directly with the same id.
      return new GetListingByIdQuery(id);
    }
  }
}
