/*
 * Defines a GraphQL mutation that sends one listing as the variable input and maps the reply into
 * immutable nested value classes. A caller creates the mutation through the constructor or
 * Builder, and the listing is held in Variables, which can write it as JSON or return it as a map.
 * prepareRequest hands the whole operation to OperationSerializer. A response is read by
 * Data3.DataMapper, which passes down through AddListingMapper and ListingDataMapper to the
 * section, property type and mortgage option mappers, each reading its own FIELDS array in order.
 * Every response class can write itself back through a marshaller that uses the same FIELDS, and
 * caches its toString text and hash on first use, which works because its fields are final.
 */
package app.listing;

import api.Operation;
import api.Operation2;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import okio.ByteString;
import listing.PropertyListing2;
import support.core.ArgumentsBuilder;
import support.core.Converter;
import support.core.Handler2;
import support.core.JsonWriter;
import support.core.OperationSerializer;
import support.core.Preconditions;
import support.core.Reader;
import support.core.Serializer;
import support.core.Strings;
import support.core.Writable;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AddListingMutation
 * Add new property listing
 */
public final class AddListingMutation implements Operation<AddListingMutation.Data3, AddListingMutation.Data3, AddListingMutation.Variables> {
  /**
   * The query text, built once at class load from the joined lines and passed through
   * Strings.collapseWhitespace. Its selection sets must stay in step with the FIELDS arrays of the
   * nested classes: each mapper reads fields by position in its array, and each name there matches
   * a name selected here. A field added here but not added to FIELDS, the constructor and the
   * mapper is never read.
   */
  public static final String DOCUMENT = Strings.collapseWhitespace(
      "mutation addListing($input: ListingInput!) {\n"
          + "  addListing(input: $input) {\n"
          + "    __typename\n"
          + "    data {\n"
          + "      __typename\n"
          + "      id\n"
          + "      title\n"
          + "      status\n"
          + "      description\n"
          + "      address\n"
          + "      price\n"
          + "      paymentMethod\n"
          + "      propertyView\n"
          + "      latitude\n"
          + "      longitude\n"
          + "      isFeatured\n"
          + "      videoUrl\n"
          + "      mortgageOptions {\n"
          + "        __typename\n"
          + "        id\n"
          + "        title\n"
          + "      }\n"
          + "      propertyType {\n"
          + "        __typename\n"
          + "        id\n"
          + "        singularName\n"
          + "        pluralName\n"
          + "        inheritanceType\n"
          + "        isDefault\n"
          + "      }\n"
          + "      section {\n"
          + "        __typename\n"
          + "        id\n"
          + "        title\n"
          + "        inheritanceType\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "}");

  /**
   * A single shared instance whose name() returns addListing, the same name the mutation declares
   * in DOCUMENT; name() hands out this instance every time.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "addListing";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every getVariables call returns the same
   * object.
   */
  private final Variables variables;

  public AddListingMutation(PropertyListing2 input) {
    // Rejects a null listing before Variables is built, so Variables never holds null and its
    // marshaller can call input.writable() without a check.
    Preconditions.requireNonNullWithMessage(input, "input == null");

    variables = new Variables(input);
  }

  /**
   * Returns a new Builder on each call, so builders are never shared between callers.
   */
  public static AddListingMutation.Builder builder() {
    return new AddListingMutation.Builder();
  }

  @Override public ByteString prepareRequest(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Passes this operation to OperationSerializer so it can read the document, name, identifier
    // and variables; the two flags and the scalar adapters are forwarded unchanged.
    return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override public Converter<Data3> responseFieldMapper() {
    // Returns a new DataMapper on each call, and that mapper builds its own child mappers, so no
    // mapper state is shared between responses.
    return new Data3.DataMapper();
  }

  @Override public String getQueryDocument() {
    return DOCUMENT;
  }

  /**
   * Data3 serves as both the raw and the mapped data type, so mapping returns the same object
   * unchanged.
   */
  @Override public Data3 mapData(Data3 data) {
    return data;
  }

  @Override public Variables getVariables() {
    return variables;
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String getOperationId() {
    // Returns a fixed identifier string that does not depend on the variables, so every instance
    // reports the same value.
    return "9d048a67f31673fc4658b0c83a278ca92260e6ddd69a402ba8b0d2922780c780";
  }

  /**
   * Carries the variables for one request in two forms: the marshaller writes them as JSON, and
   * valueMap exposes them as a name-to-value map.
   */
  public static final class Variables extends Operation2.Variables {
    /**
     * Insertion-ordered map filled once in the constructor and never changed afterwards; marked
     * transient so Java serialization skips it.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<>();

    private final PropertyListing2 input;

    Variables(PropertyListing2 input) {
      this.input = input;
      // The key input must match $input in DOCUMENT and the variableName bound in Data3.FIELDS, or
      // the server will not link the value to the argument.
      this.values.put("input", input);
    }

    /**
     * Each call returns a new Writable that writes one entry named input, whose content comes from
     * the listing's own writable().
     */
    @Override public Writable marshaller() {
      return new Writable() {
        @Override public void write(JsonWriter writer) throws IOException {
          writer.writeWritable("input", input.writable());
        }
      };
    }

    /**
     * Returns a read-only view, so callers cannot add or remove entries; the listing inside is the
     * same instance this object holds.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(values);
    }
  }

  /**
   * The object returned by the addListing field: a required type name plus an optional listing
   * payload.
   */
  public static class AddListing {
    /**
     * Descriptors in read and write order. The fourth argument marks whether a field may be null,
     * so __typename is required and data is optional, which matches the constructor accepting a
     * null data.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("data", "data", null, true, Collections.emptyList())
    };

    final String typename;

    final ListingData2 data;

    /**
     * Lazily built text for toString. Two threads may both build it, but the results are equal
     * because every field it reads is final.
     */
    private transient volatile String cachedString;

    /**
     * Paired with hashCodeComputed below, because zero is a legal hash and cannot mark an empty
     * cache by itself.
     */
    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AddListing(String typename, ListingData2 data) {
      // Throws with the message __typename == null when the type name is missing, which lets
      // equals and hashCode call typename methods without null checks; data may be null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.data = data;
    }

    public ListingData2 getData() {
      return this.data;
    }

    /**
     * Each call returns a new Handler2 that writes the fields in FIELDS order; a null data is
     * written as a null object instead of calling its marshaller.
     */
    public Handler2 marshaller() {
      return new Handler2() {
        @Override public void handle(Serializer writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], data != null ? data.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "AddListing{"
            + "__typename=" + typename + ", "
            + "data=" + data
            + "}";
      }
      return cachedString;
    }

    /**
     * Equal when the type names match and the data are either both null or equal; typename needs
     * no null check because the constructor forbids null.
     */
    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AddListing) {
        AddListing that = (AddListing) o;
        return this.typename.equals(that.typename)
            && (this.data == null ? that.data == null : this.data.equals(that.data));
      }
      return false;
    }

    /**
     * Mixes each field into h by multiplying by 1000003 and XOR-ing in that field's hash, with
     * null counting as 0. Overflow wraps around in int arithmetic, which is harmless for a hash.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        cachedHashCode = h;
        // Set after cachedHashCode. Both are volatile, so a thread that sees the flag as true also
        // sees the stored hash. If two threads race, both compute the same value.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Builds an AddListing from the reader, first the type name and then the nested data object,
     * using a ListingDataMapper created once per mapper instance.
     */
    public static final class AddListingMapper implements Converter<AddListing> {
      final ListingData2.ListingDataMapper listingDataMapper = new ListingData2.ListingDataMapper();

      @Override public AddListing convert(Reader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The decoder wraps listingDataMapper so the nested reader for the data object is handed
        // straight to it.
        final ListingData2 data = reader.readObject(FIELDS[1], new Reader.ObjectDecoder<ListingData2>() {
          @Override public ListingData2 decode(Reader reader) {
            return listingDataMapper.convert(reader);
          }
        });
        // A null __typename from the reader makes the constructor throw here, so a malformed reply
        // fails during mapping rather than later.
        return new AddListing(__typename, data);
      }
    }
  }

  /**
   *  Represents a property listing
   */
  public static class ListingData2 {
    /**
     * Sixteen descriptors, one per field, in the same order as the listing selection in DOCUMENT.
     * Both marshaller and ListingDataMapper index this array by position, so inserting a field
     * shifts every later index in both places.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.emptyList()),
        ResponseField.forString("status", "status", null, true, Collections.emptyList()),
        ResponseField.forString("description", "description", null, true, Collections.emptyList()),
        ResponseField.forString("address", "address", null, true, Collections.emptyList()),
        ResponseField.forString("price", "price", null, true, Collections.emptyList()),
        ResponseField.forString("paymentMethod", "paymentMethod", null, true, Collections.emptyList()),
        ResponseField.forString("propertyView", "propertyView", null, true, Collections.emptyList()),
        ResponseField.forDouble("latitude", "latitude", null, true, Collections.emptyList()),
        ResponseField.forDouble("longitude", "longitude", null, true, Collections.emptyList()),
        ResponseField.forBoolean("isFeatured", "isFeatured", null, true, Collections.emptyList()),
        ResponseField.forString("videoUrl", "videoUrl", null, true, Collections.emptyList()),
        ResponseField.forList("mortgageOptions", "mortgageOptions", null, true, Collections.emptyList()),
        ResponseField.forObject("propertyType", "propertyType", null, true, Collections.emptyList()),
        ResponseField.forObject("section", "section", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Boxed types let every field but typename hold null, matching the optional flag in FIELDS;
     * the same holds for the fields below.
     */
    final Integer id;

    /**
     *  Property Listing Title
     */
    final String title;

    /**
     *  Property Listing Status
     */
    final String status;

    /**
     *  Property Listing Description
     */
    final String description;

    /**
     *  Property Location
     */
    final String address;

    /**
     *  Price of property
     */
    final String price;

    /**
     *  Payment method
     */
    final String paymentMethod;

    /**
     *  Property View
     */
    final String propertyView;

    /**
     *  Latitude of property location
     */
    final Double latitude;

    /**
     *  Longitude of property location
     */
    final Double longitude;

    /**
     *  Is Listing Featured
     */
    final Boolean isFeatured;

    /**
     *  Optional video URL
     */
    final String videoUrl;

    /**
     *  List of mortgage options for the property
     */
    final List<MortgageOption> mortgageOptions;

    /**
     *  Property type
     */
    final PropertyType2 propertyType;

    /**
     *  Listing Section
     */
    final Section2 section;

    /**
     * Same lazy toString and hash caching as in AddListing; it depends on every field being final.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ListingData2(String typename, Integer id, String title, String status,
        String description, String address, String price, String paymentMethod,
        String propertyView, Double latitude, Double longitude, Boolean isFeatured,
        String videoUrl, List<MortgageOption> mortgageOptions, PropertyType2 propertyType,
        Section2 section) {
      // Only the type name is checked; every other argument may be null. The mortgage option list
      // is stored as the same list object the caller passed.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.id = id;
      this.title = title;
      this.status = status;
      this.description = description;
      this.address = address;
      this.price = price;
      this.paymentMethod = paymentMethod;
      this.propertyView = propertyView;
      this.latitude = latitude;
      this.longitude = longitude;
      this.isFeatured = isFeatured;
      this.videoUrl = videoUrl;
      this.mortgageOptions = mortgageOptions;
      this.propertyType = propertyType;
      this.section = section;
    }

    public Integer getId() {
      return this.id;
    }

    /**
     * Returns the stored list itself. Callers must not change it, because hashCode and toString
     * are cached on first use and would not reflect later changes.
     */
    public List<MortgageOption> getMortgageOptions() {
      return this.mortgageOptions;
    }

    public String getStatus() {
      return this.status;
    }

    /**
     * Each call returns a new Handler2 that writes all sixteen fields in FIELDS order; each nested
     * object is written through its own marshaller, or as null when absent.
     */
    public Handler2 marshaller() {
      return new Handler2() {
        @Override public void handle(Serializer writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
          writer.writeString(FIELDS[3], status);
          writer.writeString(FIELDS[4], description);
          writer.writeString(FIELDS[5], address);
          writer.writeString(FIELDS[6], price);
          writer.writeString(FIELDS[7], paymentMethod);
          writer.writeString(FIELDS[8], propertyView);
          writer.writeDouble(FIELDS[9], latitude);
          writer.writeDouble(FIELDS[10], longitude);
          writer.writeBoolean(FIELDS[11], isFeatured);
          writer.writeString(FIELDS[12], videoUrl);
          // Each item is cast to MortgageOption and written through its own marshaller, so the
          // list must hold only MortgageOption values.
          writer.writeList(FIELDS[13], mortgageOptions, new Serializer.ListSerializer() {
            @Override public void writeItems(List items, Serializer.ObjectSerializer listItemWriter) {
              for (Object item : (List<Object>) items) {
                listItemWriter.writeValue(((MortgageOption) item).marshaller());
              }
            }
          });
          writer.writeObject(FIELDS[14], propertyType != null ? propertyType.marshaller() : null);
          writer.writeObject(FIELDS[15], section != null ? section.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if (cachedString == null) {
        // Text is built from all sixteen fields once; nested objects and list items contribute
        // their own toString output.
        cachedString = "Data1{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "title=" + title + ", "
            + "status=" + status + ", "
            + "description=" + description + ", "
            + "address=" + address + ", "
            + "price=" + price + ", "
            + "paymentMethod=" + paymentMethod + ", "
            + "propertyView=" + propertyView + ", "
            + "latitude=" + latitude + ", "
            + "longitude=" + longitude + ", "
            + "isFeatured=" + isFeatured + ", "
            + "videoUrl=" + videoUrl + ", "
            + "mortgageOptions=" + mortgageOptions + ", "
            + "propertyType=" + propertyType + ", "
            + "section=" + section
            + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListingData2) {
        ListingData2 that = (ListingData2) o;
        // Compares all sixteen fields with null-safe equality. The list is compared element by
        // element through List.equals, which in turn uses MortgageOption.equals.
        return this.typename.equals(that.typename)
            && (this.id == null ? that.id == null : this.id.equals(that.id))
            && (this.title == null ? that.title == null : this.title.equals(that.title))
            && (this.status == null ? that.status == null : this.status.equals(that.status))
            && (this.description == null ? that.description == null : this.description.equals(that.description))
            && (this.address == null ? that.address == null : this.address.equals(that.address))
            && (this.price == null ? that.price == null : this.price.equals(that.price))
            && (this.paymentMethod == null ? that.paymentMethod == null : this.paymentMethod.equals(that.paymentMethod))
            && (this.propertyView == null ? that.propertyView == null : this.propertyView.equals(that.propertyView))
            && (this.latitude == null ? that.latitude == null : this.latitude.equals(that.latitude))
            && (this.longitude == null ? that.longitude == null : this.longitude.equals(that.longitude))
            && (this.isFeatured == null ? that.isFeatured == null : this.isFeatured.equals(that.isFeatured))
            && (this.videoUrl == null ? that.videoUrl == null : this.videoUrl.equals(that.videoUrl))
            && (this.mortgageOptions == null ? that.mortgageOptions == null : this.mortgageOptions.equals(that.mortgageOptions))
            && (this.propertyType == null ? that.propertyType == null : this.propertyType.equals(that.propertyType))
            && (this.section == null ? that.section == null : this.section.equals(that.section));
      }
      return false;
    }

    @Override public int hashCode() {
      // Same multiply-and-XOR scheme as in AddListing, applied to the sixteen fields in FIELDS
      // order. Field order matters: swapping two fields changes the result.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        h *= 1000003;
        h ^= (paymentMethod == null) ? 0 : paymentMethod.hashCode();
        h *= 1000003;
        h ^= (propertyView == null) ? 0 : propertyView.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 1000003;
        h ^= (isFeatured == null) ? 0 : isFeatured.hashCode();
        h *= 1000003;
        h ^= (videoUrl == null) ? 0 : videoUrl.hashCode();
        h *= 1000003;
        h ^= (mortgageOptions == null) ? 0 : mortgageOptions.hashCode();
        h *= 1000003;
        h ^= (propertyType == null) ? 0 : propertyType.hashCode();
        h *= 1000003;
        h ^= (section == null) ? 0 : section.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Child mappers are created once per ListingDataMapper and reused for every nested object and
     * every list item it reads.
     */
    public static final class ListingDataMapper implements Converter<ListingData2> {
      final MortgageOption.MortgageOptionMapper mortgageOptionMapper = new MortgageOption.MortgageOptionMapper();

      final PropertyType2.PropertyTypeMapper propertyTypeMapper = new PropertyType2.PropertyTypeMapper();

      final Section2.SectionMapper sectionMapper = new Section2.SectionMapper();

      /**
       * Reads values strictly in FIELDS order and builds the object only after all of them are
       * read, so the constructor gets the whole record at once.
       */
      @Override public ListingData2 convert(Reader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        final String status = reader.readString(FIELDS[3]);
        final String description = reader.readString(FIELDS[4]);
        final String address = reader.readString(FIELDS[5]);
        final String price = reader.readString(FIELDS[6]);
        final String paymentMethod = reader.readString(FIELDS[7]);
        final String propertyView = reader.readString(FIELDS[8]);
        final Double latitude = reader.readDouble(FIELDS[9]);
        final Double longitude = reader.readDouble(FIELDS[10]);
        final Boolean isFeatured = reader.readBoolean(FIELDS[11]);
        final String videoUrl = reader.readString(FIELDS[12]);
        // Each list element comes through a read source, is read as an object, and is then passed
        // to the shared mortgageOptionMapper.
        final List<MortgageOption> mortgageOptions = reader.readList(FIELDS[13], new Reader.ListDecoder<MortgageOption>() {
          @Override public MortgageOption decode(Reader.ReadSource source) {
            return source.readWith(new Reader.ObjectDecoder<MortgageOption>() {
              @Override public MortgageOption decode(Reader reader) {
                return mortgageOptionMapper.convert(reader);
              }
            });
          }
        });
        // The property type and section below follow the same pattern: a decoder that forwards the
        // nested reader to the matching mapper.
        final PropertyType2 propertyType = reader.readObject(FIELDS[14], new Reader.ObjectDecoder<PropertyType2>() {
          @Override public PropertyType2 decode(Reader reader) {
            return propertyTypeMapper.convert(reader);
          }
        });
        final Section2 section = reader.readObject(FIELDS[15], new Reader.ObjectDecoder<Section2>() {
          @Override public Section2 decode(Reader reader) {
            return sectionMapper.convert(reader);
          }
        });
        // Argument order must match the constructor's parameter order. Several neighbours are all
        // String, so a swap would still compile but put values in the wrong fields.
        return new ListingData2(__typename, id, title, status, description, address, price, paymentMethod, propertyView, latitude, longitude, isFeatured, videoUrl, mortgageOptions, propertyType, section);
      }
    }
  }

  /**
   *  Listing Section
   */
  public static class Section2 {
    /**
     * Four descriptors in the order of the section selection in DOCUMENT; marshaller and
     * SectionMapper both index them by position.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.emptyList()),
        ResponseField.forString("inheritanceType", "inheritanceType", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer id;

    final String title;

    final String inheritanceType;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Section2(String typename, Integer id, String title, String inheritanceType) {
      // Only the type name is required; id, title and inheritanceType may be null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.id = id;
      this.title = title;
      this.inheritanceType = inheritanceType;
    }

    /**
     * Each call returns a new Handler2 that writes the four fields in FIELDS order.
     */
    public Handler2 marshaller() {
      return new Handler2() {
        @Override public void handle(Serializer writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
          writer.writeString(FIELDS[3], inheritanceType);
        }
      };
    }

    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "Section{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "title=" + title + ", "
            + "inheritanceType=" + inheritanceType
            + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Section2) {
        Section2 that = (Section2) o;
        // Equal when the type names match and each optional field is either null on both sides or
        // equal.
        return this.typename.equals(that.typename)
            && (this.id == null ? that.id == null : this.id.equals(that.id))
            && (this.title == null ? that.title == null : this.title.equals(that.title))
            && (this.inheritanceType == null ? that.inheritanceType == null : this.inheritanceType.equals(that.inheritanceType));
      }
      return false;
    }

    @Override public int hashCode() {
      // Same multiply-and-XOR scheme over four fields, computed once and then served from the
      // cache.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (inheritanceType == null) ? 0 : inheritanceType.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Holds no state and reads the four fields in FIELDS order before building the section.
     */
    public static final class SectionMapper implements Converter<Section2> {
      @Override public Section2 convert(Reader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        final String inheritanceType = reader.readString(FIELDS[3]);
        return new Section2(__typename, id, title, inheritanceType);
      }
    }
  }

  /**
   * Property type from the listing reply: a required type name plus optional id, names,
   * inheritance type and default flag.
   */
  public static class PropertyType2 {
    /**
     * Six descriptors in the order of the propertyType selection in DOCUMENT; marshaller and
     * PropertyTypeMapper index them by position.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
        ResponseField.forString("singularName", "singularName", null, true, Collections.emptyList()),
        ResponseField.forString("pluralName", "pluralName", null, true, Collections.emptyList()),
        ResponseField.forString("inheritanceType", "inheritanceType", null, true, Collections.emptyList()),
        ResponseField.forBoolean("isDefault", "isDefault", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer id;

    /**
     *  Property Type Singular Name
     */
    final String singularName;

    /**
     *  Property Type Plural Name
     */
    final String pluralName;

    final String inheritanceType;

    final Boolean isDefault;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PropertyType2(String typename, Integer id, String singularName, String pluralName,
        String inheritanceType, Boolean isDefault) {
      // Only the type name is checked; the other five values may be null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.id = id;
      this.singularName = singularName;
      this.pluralName = pluralName;
      this.inheritanceType = inheritanceType;
      this.isDefault = isDefault;
    }

    /**
     * Each call returns a new Handler2 that writes the six fields in FIELDS order, with isDefault
     * written as a boolean.
     */
    public Handler2 marshaller() {
      return new Handler2() {
        @Override public void handle(Serializer writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], singularName);
          writer.writeString(FIELDS[3], pluralName);
          writer.writeString(FIELDS[4], inheritanceType);
          writer.writeBoolean(FIELDS[5], isDefault);
        }
      };
    }

    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "PropertyType{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "singularName=" + singularName + ", "
            + "pluralName=" + pluralName + ", "
            + "inheritanceType=" + inheritanceType + ", "
            + "isDefault=" + isDefault
            + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PropertyType2) {
        PropertyType2 that = (PropertyType2) o;
        // Compares the type name directly and the other five fields with null-safe equality.
        return this.typename.equals(that.typename)
            && (this.id == null ? that.id == null : this.id.equals(that.id))
            && (this.singularName == null ? that.singularName == null : this.singularName.equals(that.singularName))
            && (this.pluralName == null ? that.pluralName == null : this.pluralName.equals(that.pluralName))
            && (this.inheritanceType == null ? that.inheritanceType == null : this.inheritanceType.equals(that.inheritanceType))
            && (this.isDefault == null ? that.isDefault == null : this.isDefault.equals(that.isDefault));
      }
      return false;
    }

    @Override public int hashCode() {
      // Same multiply-and-XOR scheme over six fields, cached after the first call.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (singularName == null) ? 0 : singularName.hashCode();
        h *= 1000003;
        h ^= (pluralName == null) ? 0 : pluralName.hashCode();
        h *= 1000003;
        h ^= (inheritanceType == null) ? 0 : inheritanceType.hashCode();
        h *= 1000003;
        h ^= (isDefault == null) ? 0 : isDefault.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Holds no state and reads the six fields in FIELDS order, then builds the property type.
     */
    public static final class PropertyTypeMapper implements Converter<PropertyType2> {
      @Override public PropertyType2 convert(Reader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final String singularName = reader.readString(FIELDS[2]);
        final String pluralName = reader.readString(FIELDS[3]);
        final String inheritanceType = reader.readString(FIELDS[4]);
        final Boolean isDefault = reader.readBoolean(FIELDS[5]);
        return new PropertyType2(__typename, id, singularName, pluralName, inheritanceType, isDefault);
      }
    }
  }

  /**
   * One mortgage option from the listing reply: required type name, optional id and title.
   */
  public static class MortgageOption {
    /**
     * Three descriptors in the order of the mortgageOptions selection in DOCUMENT.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer id;

    final String title;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public MortgageOption(String typename, Integer id, String title) {
      // Only the type name is checked; id and title may be null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.id = id;
      this.title = title;
    }

    public Integer getId() {
      return this.id;
    }

    /**
     * Each call returns a new Handler2 that writes the three fields in FIELDS order; ListingData2
     * calls it once per list item.
     */
    public Handler2 marshaller() {
      return new Handler2() {
        @Override public void handle(Serializer writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    public String getTitle() {
      return this.title;
    }

    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "MortgageOption{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "title=" + title
            + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MortgageOption) {
        MortgageOption that = (MortgageOption) o;
        // Equal when the type names match and id and title are each null on both sides or equal;
        // List.equals in ListingData2 relies on this.
        return this.typename.equals(that.typename)
            && (this.id == null ? that.id == null : this.id.equals(that.id))
            && (this.title == null ? that.title == null : this.title.equals(that.title));
      }
      return false;
    }

    @Override public int hashCode() {
      // Same multiply-and-XOR scheme over three fields; List.hashCode in ListingData2 uses this
      // value for each item.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Holds no state, so one instance inside ListingDataMapper serves every list item.
     */
    public static final class MortgageOptionMapper implements Converter<MortgageOption> {
      @Override public MortgageOption convert(Reader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        return new MortgageOption(__typename, id, title);
      }
    }
  }

  /**
   * Root of the response, holding only the addListing field, which may be null; unlike the nested
   * classes it has no type name.
   */
  public static class Data3 implements Operation2.Data3 {
    /**
     * The single descriptor binds the argument input to the operation variable named input (kind
     * Variable) rather than to a literal value, matching addListing(input: $input) in DOCUMENT.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("addListing", "addListing",
                        new ArgumentsBuilder(1).put("input", new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "input").build()).build(),
                        true, Collections.emptyList())
    };

    final AddListing addListing;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data3(AddListing addListing) {
      this.addListing = addListing;
    }

    public AddListing getAddListing() {
      return this.addListing;
    }

    /**
     * Each call returns a new Handler2 that writes addListing through its own marshaller, or as
     * null when it is absent.
     */
    @Override public Handler2 marshaller() {
      return new Handler2() {
        @Override public void handle(Serializer writer) {
          writer.writeObject(FIELDS[0], addListing != null ? addListing.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
            + "addListing=" + addListing
            + "}";
      }
      return cachedString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data3) {
        Data3 that = (Data3) o;
        // With no type name, equality rests only on addListing, and two nulls count as equal.
        return (this.addListing == null ? that.addListing == null : this.addListing.equals(that.addListing));
      }
      return false;
    }

    @Override public int hashCode() {
      // Worked case: with addListing null, h starts at 1, becomes 1000003 after the multiply, and
      // stays 1000003 after XOR with 0. Every empty Data3 therefore hashes to 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (addListing == null) ? 0 : addListing.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * The mapper returned by responseFieldMapper. It reads addListing and passes the work down
     * from AddListingMapper to ListingDataMapper and then to the three leaf mappers.
     */
    public static final class DataMapper implements Converter<Data3> {
      final AddListing.AddListingMapper addListingMapper = new AddListing.AddListingMapper();

      @Override public Data3 convert(Reader reader) {
        // The decoder forwards the nested reader to addListingMapper, which was created once when
        // this mapper was built.
        final AddListing addListing = reader.readObject(FIELDS[0], new Reader.ObjectDecoder<AddListing>() {
          @Override public AddListing decode(Reader reader) {
            return addListingMapper.convert(reader);
          }
        });
        return new Data3(addListing);
      }
    }
  }

  /**
   * Mutable collector for the one input value; setInput may be called repeatedly, and the last
   * value wins.
   */
  public static final class Builder {
    private PropertyListing2 input;

    /**
     * Package-private, so outside code gets a builder through AddListingMutation.builder().
     */
    Builder() {
    }

    public Builder setInput(PropertyListing2 input) {
      this.input = input;
      return this;
    }

    public AddListingMutation build() {
      // A missing input fails here with the same message the constructor uses. build leaves the
      // builder unchanged, so each later call makes a new mutation with the same input.
      Preconditions.requireNonNullWithMessage(input, "input == null");
      return new AddListingMutation(input);
    }
  }
}
