/*
 * Defines a typed GraphQL query that fetches statistics for one listing by integer id and turns
 * the JSON response into immutable value objects. The query object holds its Variables and hands
 * the library the minified document, operation name, a fixed identifier and a root mapper. Parsing
 * runs top down: DataMapper calls ListingStatisticsMapper, which calls StatisticsDataMapper, and
 * each level's marshaller walks the same tree back out to a ResponseWriter. Each value class has a
 * static FIELDS array whose positions its mapper and marshaller share, and caches its string form
 * and hash after first use.
 */
package app.listing6;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import app.apollo.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import okio.ByteString;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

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

public final class ListingStatisticsQuery implements Query<ListingStatisticsQuery.Data3, ListingStatisticsQuery.Data3, ListingStatisticsQuery.Variables> {
  /**
   * Minified once at class load; the field names in this text must stay in step with the FIELDS
   * arrays below, because the mappers read the response by those names.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
      "query getListingStatistics($id: Int!) {\n"
          + "  listingStatistics(id: $id) {\n"
          + "    __typename\n"
          + "    statusCode\n"
          + "    data {\n"
          + "      __typename\n"
          + "      impressionsCount\n"
          + "      viewsCount\n"
          + "      leadsCount\n"
          + "      messagesCount\n"
          + "      clickRate\n"
          + "      contactRate\n"
          + "      costPerLead\n"
          + "    }\n"
          + "  }\n"
          + "}"
  );

  /**
   * A single shared constant, so name() returns the same instance for every query built from this
   * class.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getListingStatistics";
    }
  };

  /**
   * Set once by the constructor and handed out by variables() for every request made with this
   * query instance.
   */
  private final Variables variables;

  /**
   * The id becomes the only variable, bound to $id in the document through Variables.valueMap and
   * its marshaller.
   */
  public ListingStatisticsQuery(int id) {
    variables = new Variables(id);
  }

  /**
   * The builder leaves id at 0 unless setId is called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * All three flags are passed unchanged to the library composer, which decides from them whether
   * the document text, the operation id or both go into the body.
   */
  @Override public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  /**
   * A fresh root mapper per call; it holds only its child mapper, so nothing from one response
   * carries into the next.
   */
  @Override public ResponseFieldMapper<Data3> responseFieldMapper() {
    return new Data3.DataMapper();
  }

  @Override public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override public Variables variables() {
    return variables;
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returned as is on every call; it is a fixed value and is not derived from the document or the
   * variables at run time.
   */
  @Override public String operationId() {
    return "bef1ad738837cc77b39a865a0785af7504ee6a0b1b51bd4c24c0ac2907d0ee24";
  }

  /**
   * Identity, since the raw and wrapped data types are both Data3.
   */
  @Override public ListingStatisticsQuery.Data3 wrapData(ListingStatisticsQuery.Data3 data) {
    return data;
  }

  /**
   * Holds the counts and rates inside a successful statistics result; built by
   * StatisticsDataMapper and written back by its marshaller.
   */
  public static class StatisticsData {
    /**
     * Index order here is shared by marshaller and mapper, so reordering one side alone would pair
     * values with the wrong field. The fourth argument is false for the required string and counts
     * and true for the three rates, which may be null.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("impressionsCount", "impressionsCount", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("viewsCount", "viewsCount", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("leadsCount", "leadsCount", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("messagesCount", "messagesCount", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("clickRate", "clickRate", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("contactRate", "contactRate", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("costPerLead", "costPerLead", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final int impressionsCount;

    final int viewsCount;

    final int leadsCount;

    final int messagesCount;

    /**
     * Boxed so an absent rate is kept as null rather than as 0.0; the same holds for contactRate
     * and costPerLead.
     */
    final Double clickRate;

    final Double contactRate;

    final Double costPerLead;

    /**
     * Transient caches, left out of Java serialization; volatile so a value written by one thread
     * is seen by others. Two threads may both compute the value, but the fields are final, so they
     * get the same result.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a legal hash and cannot mark "not yet computed".
     */
    private transient volatile boolean hashCodeComputed;

    public StatisticsData(String typename, int impressionsCount, int viewsCount,
                          int leadsCount, int messagesCount, Double clickRate,
                          Double contactRate, Double costPerLead) {
      // Throws with this message when typename is null, so equals and hashCode can call typename
      // methods without a null check.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.impressionsCount = impressionsCount;
      this.viewsCount = viewsCount;
      this.leadsCount = leadsCount;
      this.messagesCount = messagesCount;
      this.clickRate = clickRate;
      this.contactRate = contactRate;
      this.costPerLead = costPerLead;
    }

    public Double clickRate() {
      return this.clickRate;
    }

    public Double contactRate() {
      return this.contactRate;
    }

    public Double costPerLead() {
      return this.costPerLead;
    }

    public int impressionsCount() {
      return this.impressionsCount;
    }

    public int leadsCount() {
      return this.leadsCount;
    }

    public int messagesCount() {
      return this.messagesCount;
    }

    public int viewsCount() {
      return this.viewsCount;
    }

    /**
     * Writes all eight fields in FIELDS order; null rates are passed through to the writer as
     * null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], StatisticsData.this.typename);
          writer.writeInt(FIELDS[1], StatisticsData.this.impressionsCount);
          writer.writeInt(FIELDS[2], StatisticsData.this.viewsCount);
          writer.writeInt(FIELDS[3], StatisticsData.this.leadsCount);
          writer.writeInt(FIELDS[4], StatisticsData.this.messagesCount);
          writer.writeDouble(FIELDS[5], StatisticsData.this.clickRate);
          writer.writeDouble(FIELDS[6], StatisticsData.this.contactRate);
          writer.writeDouble(FIELDS[7], StatisticsData.this.costPerLead);
        }
      };
    }

    @Override public String toString() {
      if (cachedToString == null) {
        // Built only on first call; since every field is final the cached text never goes stale.
        cachedToString = "Data1{"
          + "__typename=" + typename + ", "
          + "impressionsCount=" + impressionsCount + ", "
          + "viewsCount=" + viewsCount + ", "
          + "leadsCount=" + leadsCount + ", "
          + "messagesCount=" + messagesCount + ", "
          + "clickRate=" + clickRate + ", "
          + "contactRate=" + contactRate + ", "
          + "costPerLead=" + costPerLead
          + "}";
      }
      return cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StatisticsData) {
        StatisticsData that = (StatisticsData) o;
        // Counts compare by value and rates through Double.equals, so two NaN rates are equal
        // while 0.0 and -0.0 are not, which agrees with Double.hashCode used below.
        return this.typename.equals(that.typename)
         && this.impressionsCount == that.impressionsCount
         && this.viewsCount == that.viewsCount
         && this.leadsCount == that.leadsCount
         && this.messagesCount == that.messagesCount
         && (this.clickRate == null ? that.clickRate == null : this.clickRate.equals(that.clickRate))
         && (this.contactRate == null ? that.contactRate == null : this.contactRate.equals(that.contactRate))
         && (this.costPerLead == null ? that.costPerLead == null : this.costPerLead.equals(that.costPerLead));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        // Each step multiplies by 1000003 and xors in the next field; int overflow wraps silently,
        // which is fine for a hash. A null rate contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= impressionsCount;
        h *= 1000003;
        h ^= viewsCount;
        h *= 1000003;
        h ^= leadsCount;
        h *= 1000003;
        h ^= messagesCount;
        h *= 1000003;
        h ^= (clickRate == null) ? 0 : clickRate.hashCode();
        h *= 1000003;
        h ^= (contactRate == null) ? 0 : contactRate.hashCode();
        h *= 1000003;
        h ^= (costPerLead == null) ? 0 : costPerLead.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Stateless, so one instance can be reused for every data object in a response.
     */
    public static final class StatisticsDataMapper implements ResponseFieldMapper<StatisticsData> {
      @Override
      public StatisticsData map(final ResponseReader responseReader) {
        final String typename = responseReader.readString(FIELDS[0]);
        // Assigning to int unboxes the value read, so a null in any count field fails here instead
        // of becoming 0.
        final int impressionsCount = responseReader.readInt(FIELDS[1]);
        final int viewsCount = responseReader.readInt(FIELDS[2]);
        final int leadsCount = responseReader.readInt(FIELDS[3]);
        final int messagesCount = responseReader.readInt(FIELDS[4]);
        final Double clickRate = responseReader.readDouble(FIELDS[5]);
        final Double contactRate = responseReader.readDouble(FIELDS[6]);
        final Double costPerLead = responseReader.readDouble(FIELDS[7]);
        // The constructor rejects a null typename, so a response without __typename fails at this
        // point.
        return new StatisticsData(typename, impressionsCount, viewsCount, leadsCount, messagesCount, clickRate, contactRate, costPerLead);
      }
    }
  }

  /**
   * Wraps one statistics result: a nullable status code and a nullable StatisticsData payload.
   */
  public static class ListingStatistics {
    /**
     * Both statusCode and data are marked optional, so either may be missing in the response and
     * is then stored as null.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("data", "data", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Integer statusCode;

    final StatisticsData data;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ListingStatistics(String typename, Integer statusCode,
                             StatisticsData data) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.statusCode = statusCode;
      this.data = data;
    }

    public StatisticsData getData() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ListingStatistics.this.typename);
          writer.writeInt(FIELDS[1], ListingStatistics.this.statusCode);
          // A null payload is written as a null object instead of calling marshaller() on it.
          writer.writeObject(FIELDS[2], ListingStatistics.this.data != null ? ListingStatistics.this.data.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if (cachedToString == null) {
        cachedToString = "ListingStatistics{"
          + "__typename=" + typename + ", "
          + "statusCode=" + statusCode + ", "
          + "data=" + data
          + "}";
      }
      return cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListingStatistics) {
        ListingStatistics that = (ListingStatistics) o;
        // Nullable fields compare as equal when both are null; data equality delegates to
        // StatisticsData.equals.
        return this.typename.equals(that.typename)
         && (this.statusCode == null ? that.statusCode == null : this.statusCode.equals(that.statusCode))
         && (this.data == null ? that.data == null : this.data.equals(that.data));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Nulls add 0, and data adds its own cached hash, so this value stays fixed once data's
        // hash is cached.
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ListingStatisticsMapper implements ResponseFieldMapper<ListingStatistics> {
      /**
       * Created once per mapper and reused for each nested data object this mapper reads.
       */
      final StatisticsData.StatisticsDataMapper statisticsDataMapper = new StatisticsData.StatisticsDataMapper();

      @Override
      public ListingStatistics map(final ResponseReader responseReader) {
        final String typename = responseReader.readString(FIELDS[0]);
        final Integer statusCode = responseReader.readInt(FIELDS[1]);
        // The nested reader is scoped to the data object, so StatisticsDataMapper reads its FIELDS
        // relative to that object and not to the outer one.
        final StatisticsData data = responseReader.readObject(FIELDS[2], new ResponseReader.ObjectReader<StatisticsData>() {
          @Override
          public StatisticsData read(ResponseReader reader) {
            return statisticsDataMapper.map(reader);
          }
        });
        return new ListingStatistics(typename, statusCode, data);
      }
    }
  }

  /**
   * Root of the response tree; holds the single top-level listingStatistics field and is what the
   * query's mapper produces.
   */
  public static class Data3 implements Operation.Data {
    /**
     * The argument map binds the field's id argument to the operation variable named id, so with a
     * query built from 42 the library resolves the argument to 42.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("listingStatistics", "listingStatistics", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final ListingStatistics listingStatistics;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * No null check: the field is optional, so a response without listingStatistics yields a Data3
     * holding null.
     */
    public Data3(ListingStatistics listingStatistics) {
      this.listingStatistics = listingStatistics;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
         // Writes a null object when listingStatistics is absent, mirroring what the mapper
         // accepts.
         writer.writeObject(FIELDS[0], Data3.this.listingStatistics != null ? Data3.this.listingStatistics.marshaller() : null);
        }
      };
    }

    public ListingStatistics getListingStatistics() {
      return this.listingStatistics;
    }

    @Override public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "listingStatistics=" + listingStatistics
          + "}";
      }
      return cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListingStatisticsQuery.Data3) {
        ListingStatisticsQuery.Data3 that = (ListingStatisticsQuery.Data3) o;
        // Two roots are equal when both hold null or their ListingStatistics values are equal.
        return (this.listingStatistics == null) ? (that.listingStatistics == null) : this.listingStatistics.equals(that.listingStatistics);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With listingStatistics null the result is 1 * 1000003 ^ 0 = 1000003; otherwise the
        // child's hash is xored in.
        h ^= (listingStatistics == null) ? 0 : listingStatistics.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<ListingStatisticsQuery.Data3> {
      /**
       * Reused for each response this root mapper parses.
       */
      final ListingStatistics.ListingStatisticsMapper listingStatisticsMapper = new ListingStatistics.ListingStatisticsMapper();

      @Override
      public Data3 map(final ResponseReader responseReader) {
        // Reads the listingStatistics object with the argument-bearing field from FIELDS and
        // delegates its contents to ListingStatisticsMapper.
        final ListingStatistics listingStatistics = responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ListingStatistics>() {
          @Override
          public ListingStatistics read(ResponseReader reader) {
            return listingStatisticsMapper.map(reader);
          }
        });
        return new Data3(listingStatistics);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order for valueMap(); transient keeps it out of Java
     * serialization of the variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int id;

    Variables(int id) {
      this.id = id;
      // The key must match the $id variable name in the document and in the field argument map.
      this.valueMap.put("id", id);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the id as a JSON int under the same name used in valueMap.
          writer.writeInt("id", id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so callers cannot change the variables sent with the query.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static final class Builder {
    /**
     * Starts at 0 by Java default, so build without setId queries listing 0.
     */
    private int id;

    Builder() {
    }

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    /**
     * Each call makes a new query from the current id, so one builder can produce several queries.
     */
    public ListingStatisticsQuery build() {
      return new ListingStatisticsQuery(id);
    }
  }
}
