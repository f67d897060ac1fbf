/*
 * Builds a GraphQL query that asks for the rules of one listing by integer id, and turns the
 * response into immutable objects. A caller creates a ListingRulesQuery directly or through its
 * builder; the id goes into ListingRulesVariables, which supplies it both as a value map and as a
 * marshaller that writes the "id" variable. After the request, responseFieldMapper walks the
 * response: ListingRulesDataMapper reads the top field and hands its object to
 * GetListingRulesMapper, which hands the nested data object to ListingRequirementsMapper. Each
 * result class can also marshal itself back through the same ResponseField arrays, so reading and
 * writing share one field description.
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
import java.util.Map;
import okio.ByteString;

public final class ListingRulesQuery implements Query<ListingRulesQuery.ListingRulesData, ListingRulesQuery.ListingRulesData, ListingRulesQuery.ListingRulesVariables> {
  /**
   * The $id variable declared here is the one the "id" key in ListingRulesVariables fills and the
   * one the argument map in ListingRulesData.fields refers to, so all three must use the same
   * name. minify runs once at class load, so every instance shares the same compacted text.
   */
  public static final String query = QueryDocumentMinifier.minify("query getListingRules($id: Int!) {\n" +
      "  getListingRules(listingId: $id) {\n" +
      "    __typename\n" +
      "    statusCode\n" +
      "    data {\n" +
      "      __typename\n" +
      "      requiredPhotos\n" +
      "      publicationFees\n" +
      "    }\n" +
      "  }\n" +
      "}");

  /**
   * Shared by every instance; the returned name is the operation name written in query, and the
   * two must stay identical.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "getListingRules";
    }
  };

  /**
   * Fixed at construction with no setter, so a query for another listing needs a new instance.
   */
  private final ListingRulesVariables variables;

  /**
   * Any int is accepted, including zero or negative values; nothing here checks it before it is
   * sent.
   */
  public ListingRulesQuery(int listingId) {
    this.variables = new ListingRulesVariables(listingId);
  }

  @Override
  public String operationId() {
    // A literal, not computed from query at run time; OperationRequestBodyComposer reads it
    // through this method.
    return "27a95f1f38387060df609cb14d3bdca9b87d7cb43f2e99b7f7d70d272072f781";
  }

  @Override
  public String queryDocument() {
    return query;
  }

  /**
   * The data type and the result type are both ListingRulesData, so the parsed object is returned
   * unchanged.
   */
  @Override
  public ListingRulesData wrapData(ListingRulesData data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<ListingRulesData> responseFieldMapper() {
    return new ListingRulesData.ListingRulesDataMapper();
  }

  @Override
  public ListingRulesVariables variables() {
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

  public static ListingRulesQueryBuilder builder() {
    return new ListingRulesQueryBuilder();
  }

  public static final class ListingRulesQueryBuilder {
    /**
     * Stays 0 if setListingId is never called, so build then requests listing 0.
     */
    private int listingId;

    ListingRulesQueryBuilder() {
    }

    /**
     * Returns this so calls can be chained, as builder().setListingId(42).build(); calling it
     * twice keeps the last value.
     */
    public ListingRulesQueryBuilder setListingId(int listingId) {
      this.listingId = listingId;
      return this;
    }

    public ListingRulesQuery build() {
      return new ListingRulesQuery(listingId);
    }
  }

  public static class ListingRulesData implements Operation.Data {
    /**
     * Single top-level field. Its argument map marks listingId as a reference to the variable
     * named id rather than a literal, and the library resolves it from the operation's variables;
     * true marks the field as optional, and the empty list means no conditions apply.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forObject("getListingRules", "getListingRules", new UnmodifiableMapBuilder(1).put("listingId", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server sends no getListingRules object; every method below checks for that
     * case.
     */
    final GetListingRules listingRules;

    /**
     * Filled lazily on first use. If two threads race, the same value is at worst computed twice,
     * because every field it is built from is final.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Written after cachedHashCode. Because both are volatile, a thread that reads true also sees
     * the stored hash, and the flag lets a real hash of 0 be cached as well.
     */
    private transient volatile boolean hashCodeComputed;

    public ListingRulesData(GetListingRules listingRules) {
      this.listingRules = listingRules;
    }

    /**
     * Returns null when the response held no getListingRules object.
     */
    public GetListingRules getListingRules() {
      return listingRules;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passing null instead of calling marshaller() on a missing object writes the field as
          // null and avoids a NullPointerException.
          writer.writeObject(fields[0], listingRules != null ? listingRules.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getListingRules=" + listingRules
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListingRulesData) {
        ListingRulesData that = (ListingRulesData) o;
        // Equal when both hold null or equal GetListingRules objects; the cache fields play no
        // part.
        return ((this.listingRules == null) ? (that.listingRules == null) : this.listingRules.equals(that.listingRules));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With listingRules null the result is 1 * 1000003 ^ 0 = 1000003; otherwise the nested
        // object's hash is XORed into 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (listingRules == null) ? 0 : listingRules.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ListingRulesDataMapper implements ResponseFieldMapper<ListingRulesData> {
      /**
       * Built once per ListingRulesDataMapper and reused for every map call.
       */
      final GetListingRules.GetListingRulesMapper getListingRulesMapper = new GetListingRules.GetListingRulesMapper();

      @Override
      public ListingRulesData map(ResponseReader reader) {
        // The ObjectReader only bridges into getListingRulesMapper, which receives a reader scoped
        // to the getListingRules object.
        final GetListingRules listingRules = reader.readObject(fields[0], new ResponseReader.ObjectReader<GetListingRules>() {
          @Override
          public GetListingRules read(ResponseReader reader) {
            return getListingRulesMapper.map(reader);
          }
        });
        return new ListingRulesData(listingRules);
      }
    }
  }

  public static class GetListingRules {
    /**
     * Order follows the selection set: __typename, statusCode, data. The marshaller and mapper
     * address entries by index, so inserting a field means shifting every index after it.
     * __typename is the only entry not marked optional.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("data", "data", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Integer statusCode;

    final ListingRequirements data;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public GetListingRules(String typename, Integer statusCode, ListingRequirements data) {
      // __typename is required and a null value is rejected here, which is why equals and hashCode
      // call methods on typename without a null check.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.statusCode = statusCode;
      this.data = data;
    }

    /**
     * Null when the response held no data object.
     */
    public ListingRequirements getData() {
      return data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // statusCode is an Integer, so a null value is written as a null field.
          writer.writeInt(fields[1], statusCode);
          writer.writeObject(fields[2], data != null ? data.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetListingRules{"
          + "__typename=" + typename + ", "
          + "statusCode=" + statusCode + ", "
          + "data=" + data
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetListingRules) {
        GetListingRules that = (GetListingRules) o;
        // typename is compared directly because the constructor guarantees it is non-null; the two
        // optional fields use the null-safe pattern.
        return this.typename.equals(that.typename)
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each field is folded in as h = (h * 1000003) ^ fieldHash, in the order typename,
        // statusCode, data; int multiplication overflow wraps around silently in Java.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetListingRulesMapper implements ResponseFieldMapper<GetListingRules> {
      /**
       * Created with this mapper and shared by all its map calls.
       */
      final ListingRequirements.ListingRequirementsMapper listingRequirementsMapper = new ListingRequirements.ListingRequirementsMapper();

      @Override
      public GetListingRules map(ResponseReader reader) {
        // Reads the two scalar fields and then the nested object; a missing __typename is then
        // rejected by the constructor.
        final String typename = reader.readString(fields[0]);
        final Integer statusCode = reader.readInt(fields[1]);
        final ListingRequirements data = reader.readObject(fields[2], new ResponseReader.ObjectReader<ListingRequirements>() {
          @Override
          public ListingRequirements read(ResponseReader reader) {
            return listingRequirementsMapper.map(reader);
          }
        });
        return new GetListingRules(typename, statusCode, data);
      }
    }
  }

  public static class ListingRequirements {
    /**
     * requiredPhotos is declared as an int and publicationFees as a double; a change of schema
     * type means changing both the forX call here and the matching readX and writeX calls below.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("requiredPhotos", "requiredPhotos", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("publicationFees", "publicationFees", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Integer requiredPhotos;

    final Double publicationFees;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ListingRequirements(String typename, Integer requiredPhotos, Double publicationFees) {
      // The same non-null rule for __typename applies as in GetListingRules.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.requiredPhotos = requiredPhotos;
      this.publicationFees = publicationFees;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeInt(fields[1], requiredPhotos);
          // A null publicationFees is written as a null field, not as 0.0.
          writer.writeDouble(fields[2], publicationFees);
        }
      };
    }

    /**
     * Null when publicationFees was null in the response.
     */
    public Double getPublicationFees() {
      return publicationFees;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data1{"
          + "__typename=" + typename + ", "
          + "requiredPhotos=" + requiredPhotos + ", "
          + "publicationFees=" + publicationFees
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListingRequirements) {
        ListingRequirements that = (ListingRequirements) o;
        // Double.equals compares bit patterns, so two NaN values count as equal and 0.0 differs
        // from -0.0, which keeps equals consistent with Double.hashCode.
        return this.typename.equals(that.typename)
         && ((this.requiredPhotos == null) ? (that.requiredPhotos == null) : this.requiredPhotos.equals(that.requiredPhotos))
         && ((this.publicationFees == null) ? (that.publicationFees == null) : this.publicationFees.equals(that.publicationFees));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (requiredPhotos == null) ? 0 : requiredPhotos.hashCode();
        h *= 1000003;
        h ^= (publicationFees == null) ? 0 : publicationFees.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ListingRequirementsMapper implements ResponseFieldMapper<ListingRequirements> {
      @Override
      public ListingRequirements map(ResponseReader reader) {
        // Each value is read by its ResponseField; requiredPhotos and publicationFees stay null
        // when the server sends null.
        final String typename = reader.readString(fields[0]);
        final Integer requiredPhotos = reader.readInt(fields[1]);
        final Double publicationFees = reader.readDouble(fields[2]);
        return new ListingRequirements(typename, requiredPhotos, publicationFees);
      }
    }
  }

  public static final class ListingRulesVariables extends Operation.Variables {
    /**
     * An insertion-ordered map holding the single "id" entry, filled once in the constructor.
     */
    private final transient Map<String, Object> variableMap = new LinkedHashMap<>();

    private final int listingId;

    /**
     * Package-private, so code outside this package obtains variables only through
     * ListingRulesQuery.
     */
    ListingRulesVariables(int listingId) {
      this.listingId = listingId;
      variableMap.put("id", listingId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables of a built query through
      // it.
      return Collections.unmodifiableMap(variableMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same value under the same key as valueMap; both must change together if the
          // variable in query is renamed.
          writer.writeInt("id", listingId);
        }
      };
    }
  }
}
