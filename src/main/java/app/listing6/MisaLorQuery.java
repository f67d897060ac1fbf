/*
 * Builds a GraphQL query that fetches a list of entries for one listing and maps the response into
 * immutable objects; the device and the photo size are fixed inside the document. A MisaLorQuery
 * holds its integer id in MisaLorVariables, which exposes it as a read-only map and as a
 * marshaller that writes "id". After the request, MisaLorDataMapper reads the getMisaLor object
 * through GetMisaLorMapper. That mapper reads a list of data items, each through
 * MisaLorItemMapper, plus a status code and message. Every result class can write itself back with
 * the same ResponseField arrays used for reading, and caches its toString and hashCode after the
 * first call.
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
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.ByteString;

/**
 * The type parameters make the parsed data and the returned result the same class, so wrapData has
 * nothing to convert.
 */
public final class MisaLorQuery implements Query<MisaLorQuery.MisaLorData, MisaLorQuery.MisaLorData, MisaLorQuery.MisaLorVariables> {
 /**
  * The $id variable and the literal userDevice MOBILE and photoSize MEDIUM arguments must match
  * the argument map in MisaLorData.fields. If one is edited without the other, the field
  * description no longer matches the request.
  */
 public static final String query = QueryDocumentMinifier.minify("query getMisaLor($id: Int!) {\n" +
      "  getMisaLor(listing: $id, userDevice: MOBILE, photoSize: MEDIUM) {\n" +
      "    __typename\n" +
      "    data {\n" +
      "      __typename\n" +
      "      points\n" +
      "      duration\n" +
      "      sampleImage\n" +
      "      leads\n" +
      "      views\n" +
      "      type\n" +
      "      impressions\n" +
      "      name\n" +
      "    }\n" +
      "    statusCode\n" +
      "    statusMessage\n" +
      "  }\n" +
      "}");

  /**
   * Shared constant; the returned name matches the operation name written in query.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "getMisaLor";
    }
  };

  /**
   * Set once in the constructor and never replaced.
   */
  private final MisaLorVariables variables;

  /**
   * Any int is accepted; the value is sent as the $id variable, which the document passes as the
   * listing argument.
   */
  public MisaLorQuery(int id) {
    this.variables = new MisaLorVariables(id);
  }

  @Override
  public String operationId() {
    // A literal identifier, not computed from query; OperationRequestBodyComposer reads it through
    // this method.
    return "526ac66f74faaf51c6bc0771c1c7bb05f4c2ea9fedf5ded2b8c49ee637a5970e";
  }

  @Override
  public String queryDocument() {
    return query;
  }

  @Override
  public MisaLorData wrapData(MisaLorData data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<MisaLorData> responseFieldMapper() {
    // Creates a fresh mapper chain on each call: MisaLorDataMapper creates GetMisaLorMapper, which
    // creates MisaLorItemMapper.
    return new MisaLorData.MisaLorDataMapper();
  }

  @Override
  public MisaLorVariables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static MisaLorQueryBuilder builder() {
    return new MisaLorQueryBuilder();
  }

  public static final class MisaLorQueryBuilder {
    /**
     * Stays 0 when setListing is never called, so build then requests listing 0.
     */
    private int id;

    MisaLorQueryBuilder() {
    }

    /**
     * Stores the value that becomes the id variable and returns this for chaining, as
     * builder().setListing(7).build(); a second call overwrites the first.
     */
    public MisaLorQueryBuilder setListing(int id) {
      this.id = id;
      return this;
    }

    public MisaLorQuery build() {
      return new MisaLorQuery(id);
    }
  }

  public static class MisaLorData implements Operation.Data {
    /**
     * The argument map mixes a variable reference, where listing resolves to the id variable, with
     * two literal enum values stored as plain strings; the capacity 3 matches its three entries,
     * and true marks the field as optional.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forObject("getMisaLor", "getMisaLor", new UnmodifiableMapBuilder(3).put("listing", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "id").build()).put("userDevice", "MOBILE").put("photoSize", "MEDIUM").build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server sends no getMisaLor object.
     */
    final GetMisaLor misaLor;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Written after cachedHashCode. Because both are volatile, a thread reading true also sees the
     * stored hash, and the flag lets a real hash of 0 be cached as well.
     */
    private transient volatile boolean hashCodeComputed;

    public MisaLorData(GetMisaLor misaLor) {
      this.misaLor = misaLor;
    }

    /**
     * Returns null when the response held no getMisaLor object.
     */
    public GetMisaLor getMisaLor() {
      return misaLor;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The null check avoids calling marshaller() on a missing object; the writer then
          // records the field as null.
          writer.writeObject(fields[0], misaLor != null ? misaLor.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getMisaLor=" + misaLor
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MisaLorData) {
        MisaLorData that = (MisaLorData) o;
        // Only the nested object decides equality; the cache fields are ignored.
        return ((this.misaLor == null) ? (that.misaLor == null) : this.misaLor.equals(that.misaLor));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // With misaLor null this gives 1 * 1000003 ^ 0 = 1000003. Overflow in the int
        // multiplications wraps around silently.
        h *= 1000003;
        h ^= (misaLor == null) ? 0 : misaLor.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class MisaLorDataMapper implements ResponseFieldMapper<MisaLorData> {
      /**
       * One nested mapper per data mapper, reused across all its map calls.
       */
      final GetMisaLor.GetMisaLorMapper getMisaLorMapper = new GetMisaLor.GetMisaLorMapper();

      @Override
      public MisaLorData map(ResponseReader reader) {
        // Returns the object built by getMisaLorMapper. getMisaLor is declared
        // nullable, so misaLor can be null and the resulting Data must allow that.
        final GetMisaLor misaLor = reader.readObject(fields[0], new ResponseReader.ObjectReader<GetMisaLor>() {
          @Override
          public GetMisaLor read(ResponseReader reader) {
            return getMisaLorMapper.map(reader);
          }
        });
        return new MisaLorData(misaLor);
      }
    }
  }

  public static class GetMisaLor {
    /**
     * Entries follow the selection set order: __typename, data, statusCode, statusMessage. The
     * marshaller and the mapper use fixed indexes 0 to 3 into this array, so adding or moving a
     * field means updating those indexes too. data is declared with forList because the response
     * holds a list of objects there.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("data", "data", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * The list as delivered by the reader, or null when the server sends null for data.
     */
    final List<MisaLorItem> data;

    final Integer statusCode;

    final String statusMessage;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public GetMisaLor(String typename, List<MisaLorItem> data, Integer statusCode, String statusMessage) {
      // __typename is the only required value and a null one is rejected here, so equals and
      // hashCode call its methods without a null check.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.data = data;
      this.statusCode = statusCode;
      this.statusMessage = statusMessage;
    }

    /**
     * Returns the same list object the constructor received, or null.
     */
    public List<MisaLorItem> getData() {
      return data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The list writer receives the list and writes each item as a nested object through that
          // item's own marshaller, keeping the item order.
          writer.writeList(fields[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List l, ResponseWriter.ListItemWriter writer) {

              // The unchecked cast holds because the list handed in is data; each item must be
              // non-null here, since marshaller() is called on it directly.
              for (MisaLorItem item : (List<MisaLorItem>) l)
              {
                writer.writeObject(item.marshaller());
              }
            }
          });
          // The scalars after the list are written in the same order as in fields.
          writer.writeInt(fields[2], statusCode);
          writer.writeString(fields[3], statusMessage);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetMisaLor{"
          + "__typename=" + typename + ", "
          + "data=" + data + ", "
          + "statusCode=" + statusCode + ", "
          + "statusMessage=" + statusMessage
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetMisaLor) {
        GetMisaLor that = (GetMisaLor) o;
        // typename needs no null test; data uses List.equals, so two lists are equal only when
        // they hold equal items in the same order.
        return this.typename.equals(that.typename)
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data))
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
         && ((this.statusMessage == null) ? (that.statusMessage == null) : this.statusMessage.equals(that.statusMessage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folds four values as h = (h * 1000003) ^ hash, in field order; List.hashCode depends on
        // item order, which matches equals.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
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

    public static final class GetMisaLorMapper implements ResponseFieldMapper<GetMisaLor> {
      /**
       * Shared by every item of every list this mapper reads.
       */
      final MisaLorItem.MisaLorItemMapper misaLorItemMapper = new MisaLorItem.MisaLorItemMapper();

      @Override
      public GetMisaLor map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // For each list element, the ListReader gets an item reader and turns it into an object
        // reader, which hands the nested reader to misaLorItemMapper; the resulting list keeps the
        // order the server sent.
        final List<MisaLorItem> data = reader.readList(fields[1], new ResponseReader.ListReader<MisaLorItem>() {
          @Override
          public MisaLorItem read(ResponseReader.ListItemReader readSource) {
            return readSource.readObject(new ResponseReader.ObjectReader<MisaLorItem>() {
              @Override
              public MisaLorItem read(ResponseReader reader) {
                return misaLorItemMapper.map(reader);
              }
            });
          }
        });
        // statusCode and statusMessage are both optional, so either may be null.
        final Integer statusCode = reader.readInt(fields[2]);
        final String statusMessage = reader.readString(fields[3]);
        return new GetMisaLor(typename, data, statusCode, statusMessage);
      }
    }
  }

  public static class MisaLorItem {
    /**
     * All nine entries use forString, so points, duration, leads, views, impressions and the rest
     * arrive as text, and a caller that needs numbers must parse them. The marshaller and the
     * mapper use indexes 0 to 8 into this array.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("points", "points", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sampleImage", "sampleImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("leads", "leads", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("views", "views", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("impressions", "impressions", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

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

    public MisaLorItem(String typename, String points, String duration, String sampleImage, String leads, String views, String type, String impressions, String name) {
      // Only __typename is checked; the other eight values may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.points = points;
      this.duration = duration;
      this.sampleImage = sampleImage;
      this.leads = leads;
      this.views = views;
      this.type = type;
      this.impressions = impressions;
      this.name = name;
    }

    public String getPoints() {
      return points;
    }

    public String getDuration() {
      return duration;
    }

    public String getSampleImage() {
      return sampleImage;
    }

    public String getLeads() {
      return leads;
    }

    public String getViews() {
      return views;
    }

    public String getType() {
      return type;
    }

    public String getImpressions() {
      return impressions;
    }

    public String getName() {
      return name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes all nine fields in array order; null values go out as null fields.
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
    public String toString() {
      if (cachedToString == null) {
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MisaLorItem) {
        MisaLorItem that = (MisaLorItem) o;
        // Compares typename first, then the eight optional strings with the null-safe pattern; the
        // chain stops at the first difference.
        return this.typename.equals(that.typename)
         && ((this.points == null) ? (that.points == null) : this.points.equals(that.points))
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && ((this.sampleImage == null) ? (that.sampleImage == null) : this.sampleImage.equals(that.sampleImage))
         && ((this.leads == null) ? (that.leads == null) : this.leads.equals(that.leads))
         && ((this.views == null) ? (that.views == null) : this.views.equals(that.views))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.impressions == null) ? (that.impressions == null) : this.impressions.equals(that.impressions))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // The same fold as in the other classes, over nine values: typename first, then each
        // optional string, where null contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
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

    public static final class MisaLorItemMapper implements ResponseFieldMapper<MisaLorItem> {
      @Override
      public MisaLorItem map(ResponseReader reader) {
        // Each readString returns the value stored under that field's response name; any field
        // except typename may be null, and a null typename is rejected by the constructor.
        final String typename = reader.readString(fields[0]);
        final String points = reader.readString(fields[1]);
        final String duration = reader.readString(fields[2]);
        final String sampleImage = reader.readString(fields[3]);
        final String leads = reader.readString(fields[4]);
        final String views = reader.readString(fields[5]);
        final String type = reader.readString(fields[6]);
        final String impressions = reader.readString(fields[7]);
        final String name = reader.readString(fields[8]);
        return new MisaLorItem(typename, points, duration, sampleImage, leads, views, type, impressions, name);
      }
    }
  }

  public static final class MisaLorVariables extends Operation.Variables {
    /**
     * Holds only the "id" entry, added in the constructor; LinkedHashMap keeps insertion order.
     */
    private final transient Map<String, Object> variableMap = new LinkedHashMap<>();

    private final int id;

    /**
     * Package-private, so code outside this package gets variables only through MisaLorQuery.
     */
    MisaLorVariables(int id) {
      this.id = id;
      variableMap.put("id", id);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so the variables of a built query cannot be changed through it.
      return Collections.unmodifiableMap(variableMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key and value must agree with valueMap and with $id in query; the value is written
          // as an int, matching Int! in the document.
          writer.writeInt("id", id);
        }
      };
    }
  }
}
