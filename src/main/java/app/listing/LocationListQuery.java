/*
 * Builds the getLocationList GraphQL query, which takes an optional search term and an optional
 * parent id, and decodes its response into immutable value objects. A caller sets the inputs
 * through Builder or the constructor. Variables keeps only the inputs that were set, both as a map
 * and as a JSON writer. prepareRequest hands the whole query and the caller's flags to
 * OperationSerializer. For the response, DataMapper reads the locationList object,
 * LocationListMapper reads its data list and LocationItemMapper reads each element, each indexing
 * a static FIELDS array that mirrors QUERY_DOCUMENT; the marshallers walk the same arrays to write
 * objects back out.
 */
package app.listing;

import okio.ByteString;
import com.apollographql.apollo.api.Input;
import api.Operation;
import com.apollographql.apollo.api.OperationName;
import api.QueryOperation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import support.core.ArgumentsBuilder;
import support.core.Converter;
import support.core.FieldMarshaller;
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

public final class LocationListQuery implements QueryOperation<LocationListQuery.Data, LocationListQuery.Data, LocationListQuery.Variables> {
  /**
   * The selection set here must match the FIELDS arrays below: locationList maps to Data.FIELDS,
   * its two fields to LocationList.FIELDS, and the eight fields of data to LocationItem.FIELDS in
   * the same order. Adding a field means updating this text, the matching FIELDS entry, the
   * constructor, mapper, marshaller, equals, hashCode and toString together.
   */
  public static final String QUERY_DOCUMENT = Strings.collapseWhitespace("query getLocationList($term: String, $parentId: Int) {\n"
      + "  locationList(term: $term, parentId: $parentId) {\n"
      + "    __typename\n"
      + "    data {\n"
      + "      __typename\n"
      + "      id\n"
      + "      titleFullPath\n"
      + "      slug\n"
      + "      latitude\n"
      + "      longitude\n"
      + "      hasChildren\n"
      + "      zoomLevel\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * A single shared instance returned by name(); its value equals the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "getLocationList";
    }
  };

  /**
   * Set once in the constructor and never replaced, so the query's inputs are fixed after
   * construction.
   */
  private final Variables variables;

  /**
   * Both arguments must be Input objects, never null; pass Input.absent() to leave a variable out
   * of the request. A null argument fails here with the given message instead of later during
   * serialization.
   */
  public LocationListQuery(Input<String> term, Input<Integer> parentId) {
    Preconditions.requireNonNullWithMessage(term, "term == null");
    Preconditions.requireNonNullWithMessage(parentId, "parentId == null");
    this.variables = new Variables(term, parentId);
  }

  @Override
  public String getOperationId() {
    // A fixed string returned as is; nothing in the document derives it from QUERY_DOCUMENT, so
    // editing the query text does not change it.
    return "13ba79e616342deae7e6c5a85ae3cd2fb5d4eea0d9156f74c4447d2e9434ce88";
  }

  @Override
  public String getQueryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables getVariables() {
    return variables;
  }

  @Override
  public Data mapData(Data data) {
    return data;
  }

  @Override
  public Converter<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ByteString prepareRequest(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  public static final class Builder {
    /**
     * Both inputs start absent, so a variable whose setter is never called is left out of the
     * request entirely.
     */
    private Input<String> term = Input.absent();

    private Input<Integer> parentId = Input.absent();

    Builder() {
    }

    public Builder setTerm(String term) {
      // Input.fromNullable turns null into a defined input holding null, so setTerm(null) differs
      // from never calling setTerm: the key "term" still appears in the variables map.
      this.term = Input.fromNullable(term);
      return this;
    }

    public Builder setParentId(Integer parentId) {
      // Same rule as setTerm: passing null still defines the variable, with a null value.
      this.parentId = Input.fromNullable(parentId);
      return this;
    }

    public LocationListQuery build() {
      // Reads the current field values, so one Builder can produce several queries as its setters
      // are called between builds.
      return new LocationListQuery(term, parentId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> term;

    private final Input<Integer> parentId;

    /**
     * Holds only the defined inputs, in insertion order: term first, then parentId.
     */
    private final transient Map<String, Object> parameters;

    Variables(Input<String> term, Input<Integer> parentId) {
      this.parameters = new LinkedHashMap<>();
      this.term = term;
      this.parentId = parentId;
      // For example, a builder with only setParentId(5) called gives the map {parentId=5}, with no
      // term key.
      if (term.defined) {
        parameters.put("term", term.value);
      }
      if (parentId.defined) {
        parameters.put("parentId", parentId.value);
      }
    }

    @Override
    public Writable marshaller() {
      return new Writable() {
        @Override
        public void write(JsonWriter writer) throws IOException {
          // Follows the same defined checks as the constructor, so the JSON output and valueMap
          // always show the same set of keys.
          if (term.defined) {
            writer.writeString("term", term.value);
          }
          if (parentId.defined) {
            writer.writeInt("parentId", parentId.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(parameters);
    }
  }

  /**
   * Ответ запроса на получение списка местоположений
   */
  public static class Data implements Operation.Data {
    /**
     * A single entry whose arguments bind the field's term and parentId to the query variables of
     * the same names (kind "Variable"); the true flag marks the field optional, so locationList
     * may be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("locationList", "locationList", new ArgumentsBuilder(2).put("term", new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "term").build()).put("parentId", new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "parentId").build()).build(), true, Collections.emptyList())
    };

    final LocationList locationList;

    /**
     * Filled lazily on the first toString call; every field is final, so the cached text stays
     * valid.
     */
    private transient volatile String toString;

    private transient volatile int hashCode;

    /**
     * A separate flag rather than a zero check, so that a computed hash of 0 is still cached and
     * not recomputed on each call.
     */
    private transient volatile boolean hashCodeCalculated;

    public Data(LocationList locationList) {
      this.locationList = locationList;
    }

    /**
     * Список местоположений
     */
    public LocationList getLocationList() {
      return this.locationList;
    }

    @Override
    public FieldMarshaller marshaller() {
      return new FieldMarshaller() {
        @Override
        public void handle(Serializer writer) {
          // A null locationList is written as a null object, not skipped.
          writer.writeObject(FIELDS[0], locationList != null ? locationList.marshaller() : null);
        }
      };
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Compares null-safely: two Data objects with null lists are equal.
        return ((this.locationList == null) ? (that.locationList == null) : this.locationList.equals(that.locationList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // Worked example: with locationList null, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (locationList == null) ? 0 : locationList.hashCode();
        hashCode = h;
        hashCodeCalculated = true;
      }
      return hashCode;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
      if (toString == null) {
        StringBuilder sb = new StringBuilder("Data{");
        sb.append("locationList=").append(locationList);
        toString = sb.append("}").toString();
      }
      return toString;
    }

    public static final class DataMapper implements Converter<Data> {
      /**
       * Created once per DataMapper and reused for every conversion.
       */
      final LocationList.LocationListMapper locationListMapper = new LocationList.LocationListMapper();

      @Override
      public Data convert(Reader reader) {
        // The nested decoder only delegates, so all parsing of the inner object lives in
        // LocationListMapper.
        final LocationList locationList = reader.readObject(Data.FIELDS[0], new Reader.ObjectDecoder<LocationList>() {
          @Override
          public LocationList decode(Reader reader) {
            return locationListMapper.convert(reader);
          }
        }
        );
        return new Data(locationList);
      }
    }
  }

  /**
   * Список местоположений
   */
  public static class LocationList {
    /**
     * __typename is required (the false flag), while the data list is optional and may be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("data", "data", null, true, Collections.emptyList())
    };

    final String typename;

    final List<LocationItem> items;

    private transient volatile String toString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeCalculated;

    public LocationList(String typename, List<LocationItem> items) {
      // A response without __typename fails here with "__typename == null", which stops the
      // mapping.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      // Stored as given, so it may be null when the response has no data list.
      this.items = items;
    }

    public List<LocationItem> getItems() {
      return this.items;
    }

    public FieldMarshaller marshaller() {
      return new FieldMarshaller() {
        @Override
        public void handle(Serializer writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeList(FIELDS[1], items, new Serializer.ListSerializer() {
            @Override
            public void writeItems(List items, Serializer.ObjectSerializer itemWriter) {
              // The serializer passes a raw List, cast back here; each element writes itself
              // through its own marshaller.
              for (final LocationItem data : (List<LocationItem>) items) {
                itemWriter.writeValue(data.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LocationList) {
        LocationList that = (LocationList) o;
        // typename is compared directly because the constructor guarantees it is non-null; items
        // is compared null-safely.
        return (typename.equals(that.typename)) && ((this.items == null) ? (that.items == null) : this.items.equals(that.items));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, in int
        // arithmetic that wraps on overflow; null fields contribute 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (items == null) ? 0 : items.hashCode();
        hashCode = h;
        hashCodeCalculated = true;
      }
      return hashCode;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
      if (toString == null) {
        StringBuilder sb = new StringBuilder("LocationList{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("data=").append(items);
        toString = sb.append("}").toString();
      }
      return toString;
    }

    public static final class LocationListMapper implements Converter<LocationList> {
      final LocationItem.LocationItemMapper locationItemMapper = new LocationItem.LocationItemMapper();

      @Override
      public LocationList convert(Reader reader) {
        // Reads in FIELDS order; a missing __typename makes the constructor below throw.
        final String typename = reader.readString(FIELDS[0]);
        final List<LocationItem> items = reader.readList(FIELDS[1], new Reader.ListDecoder<LocationItem>() {
          @Override
          public LocationItem decode(Reader.ReadSource readSource) {
            // Each list element is read as a nested object and turned into a LocationItem by the
            // shared item mapper.
            return readSource.readWith(new Reader.ObjectDecoder<LocationItem>() {
              @Override
              public LocationItem decode(Reader reader) {
                return locationItemMapper.convert(reader);
              }
            }
            );
          }
        }
        );
        return new LocationList(typename, items);
      }
    }
  }

  /**
   * Местоположение
   */
  public static class LocationItem {
    /**
     * The mapper and the marshaller both index this array, so entries must keep this order; only
     * __typename is required, the other seven are optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
        ResponseField.forString("titleFullPath", "titleFullPath", null, true, Collections.emptyList()),
        ResponseField.forString("slug", "slug", null, true, Collections.emptyList()),
        ResponseField.forDouble("latitude", "latitude", null, true, Collections.emptyList()),
        ResponseField.forDouble("longitude", "longitude", null, true, Collections.emptyList()),
        ResponseField.forBoolean("hasChildren", "hasChildren", null, true, Collections.emptyList()),
        ResponseField.forInt("zoomLevel", "zoomLevel", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer id;

    final String titleFullPath;

    final String slug;

    final Double latitude;

    final Double longitude;

    final Boolean hasChildren;

    final Integer zoomLevel;

    private transient volatile String toString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeCalculated;

    public LocationItem(String typename, Integer id, String titleFullPath, String slug, Double latitude, Double longitude, Boolean hasChildren,
        Integer zoomLevel) {
      // Only __typename is mandatory; every other field may be null when the response leaves it
      // out or sends null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.id = id;
      this.titleFullPath = titleFullPath;
      this.slug = slug;
      this.latitude = latitude;
      this.longitude = longitude;
      this.hasChildren = hasChildren;
      this.zoomLevel = zoomLevel;
    }

    /**
     * идентификатор
     */
    public Integer getId() {
      return this.id;
    }

    /**
     * полный путь местоположения
     */
    public String getTitleFullPath() {
      return this.titleFullPath;
    }

    /**
     * локатор
     */
    public String getSlug() {
      return this.slug;
    }

    /**
     * широта
     */
    public Double getLatitude() {
      return this.latitude;
    }

    /**
     * долгота
     */
    public Double getLongitude() {
      return this.longitude;
    }

    /**
     * Наличие дочерних мест
     */
    public Boolean getHasChildren() {
      return this.hasChildren;
    }

    /**
     * масштаб карты
     */
    public Integer getZoomLevel() {
      return this.zoomLevel;
    }

    public FieldMarshaller marshaller() {
      return new FieldMarshaller() {
        @Override
        public void handle(Serializer writer) {
          // Writes the eight fields in FIELDS index order, passing null values through unchanged.
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], titleFullPath);
          writer.writeString(FIELDS[3], slug);
          writer.writeDouble(FIELDS[4], latitude);
          writer.writeDouble(FIELDS[5], longitude);
          writer.writeBoolean(FIELDS[6], hasChildren);
          writer.writeInt(FIELDS[7], zoomLevel);
        }
      };
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LocationItem) {
        LocationItem that = (LocationItem) o;
        // Every field is compared, and a null equals only a null. Double.equals compares bit
        // patterns, so NaN equals NaN while 0.0 and -0.0 differ.
        return (this.typename.equals(that.typename)) && ((this.id == null) ? (that.id == null) : this.id.equals(that.id)) && ((this.titleFullPath == null) ? (that.titleFullPath == null) : this.titleFullPath.equals(that.titleFullPath)) && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug)) && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude)) && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude)) && ((this.hasChildren == null) ? (that.hasChildren == null) : this.hasChildren.equals(that.hasChildren)) && ((this.zoomLevel == null) ? (that.zoomLevel == null) : this.zoomLevel.equals(that.zoomLevel));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // The same multiply-and-XOR fold as LocationList, applied to all eight fields in
        // declaration order.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (titleFullPath == null) ? 0 : titleFullPath.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 1000003;
        h ^= (hasChildren == null) ? 0 : hasChildren.hashCode();
        h *= 1000003;
        h ^= (zoomLevel == null) ? 0 : zoomLevel.hashCode();
        hashCode = h;
        hashCodeCalculated = true;
      }
      return hashCode;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
      // Built once and cached; later calls return the same string.
      if (toString == null) {
        StringBuilder sb = new StringBuilder("Data1{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("id=").append(id).append(", ");
        sb.append("titleFullPath=").append(titleFullPath).append(", ");
        sb.append("slug=").append(slug).append(", ");
        sb.append("latitude=").append(latitude).append(", ");
        sb.append("longitude=").append(longitude).append(", ");
        sb.append("hasChildren=").append(hasChildren).append(", ");
        sb.append("zoomLevel=").append(zoomLevel);
        toString = sb.append("}").toString();
      }
      return toString;
    }

    public static final class LocationItemMapper implements Converter<LocationItem> {
      @Override
      public LocationItem convert(Reader reader) {
        // Each read uses the FIELDS entry at the matching index, so the order of reads follows the
        // array.
        final String typename = reader.readString(FIELDS[0]);
        final Integer id = reader.readInt(FIELDS[1]);
        final String titleFullPath = reader.readString(FIELDS[2]);
        final String slug = reader.readString(FIELDS[3]);
        final Double latitude = reader.readDouble(FIELDS[4]);
        final Double longitude = reader.readDouble(FIELDS[5]);
        final Boolean hasChildren = reader.readBoolean(FIELDS[6]);
        final Integer zoomLevel = reader.readInt(FIELDS[7]);
        return new LocationItem(typename, id, titleFullPath, slug, latitude, longitude, hasChildren, zoomLevel);
      }
    }
  }
}
