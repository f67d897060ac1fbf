/*
 * Builds one GraphQL query for the special add-listing features of a listing and maps the JSON
 * reply into immutable value objects. A caller uses the builder or the constructor, which packs
 * listingId and the optional local string into a variables object; prepareRequest then hands the
 * whole operation to OperationSerializer to produce the request body. Replies come back through
 * responseFieldMapper: the data mapper reads the single root object, whose mapper reads three
 * scalar fields and a list, and the feature mapper reads each list item. Each value class keeps a
 * static fields array, and its marshaller and mapper both address that array by index.
 */
package app.listing;

import okio.ByteString;

import com.apollographql.apollo.api.Input;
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

import support.core.ArgumentsBuilder;
import support.core.Converter;
import support.core.JsonWriter;
import support.core.Marshaller;
import support.core.OperationSerializer;
import support.core.Preconditions;
import support.core.Reader;
import support.core.Serializer;
import support.core.Strings;
import support.core.Writable;

public final class GetSpecialAddListingFeaturesQuery implements QueryOperation<GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData, GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData, GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesVariables> {
  /**
   * The query text goes through Strings.collapseWhitespace once, at class load. The field names it
   * selects must stay in step with the ResponseField names declared in the nested classes that
   * read them.
   */
  public static final String operationDocument = Strings.collapseWhitespace("query getSpecialAddListingFeatures($listingId: Int!, $local: String) {\n"
        + "  getSpecialAddListingFeatures(listingId: $listingId, local: $local) {\n"
        + "    __typename\n"
        + "    statusCode\n"
        + "    statusMessage\n"
        + "    data {\n"
        + "      __typename\n"
        + "      fees\n"
        + "      listingFeaturedType\n"
        + "      listingFeature\n"
        + "      listingFeatureLabel\n"
        + "      recommended\n"
        + "      leadsCount\n"
        + "      viewsCount\n"
        + "      impressionsCount\n"
        + "      listingLiveDuration\n"
        + "      duration\n"
        + "    }\n"
        + "  }\n"
        + "}");

  /**
   * One shared name object, returned by name(), so every instance reports the same name as the one
   * used in the document.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "getSpecialAddListingFeatures";
    }
  };

  /**
   * Built once in the constructor and never replaced, so getVariables and the serializer see the
   * same values for the life of the query.
   */
  private final GetSpecialAddListingFeaturesVariables variables;

  /**
   * Both arguments go straight into the variables object. listingId is a primitive, so a builder
   * that never called setListingId sends 0.
   */
  public GetSpecialAddListingFeaturesQuery(int listingId, Input<String> local) {
    // The check runs before the variables are built. The builder starts local as Input.absent(),
    // so a query built by the builder always passes a non-null wrapper here.
    Preconditions.requireNonNullWithMessage(local, "local == null");
    this.variables = new GetSpecialAddListingFeaturesVariables(listingId, local);
  }

  @Override
  public String getOperationId() {
    // Returns a constant identifier that does not depend on the variables. prepareRequest passes
    // the whole operation, including this value, to the serializer.
    return "8844d7f81eb5de09b33b0a983e9ad9f50b6132d6f2fc967ae2aae513f179e428";
  }

  @Override
  public String getQueryDocument() {
    return operationDocument;
  }

  @Override
  public GetSpecialAddListingFeaturesVariables getVariables() {
    return variables;
  }

  @Override
  public ByteString prepareRequest(boolean autoPersistQueries, boolean withQueryDocument,
                                  ScalarTypeAdapters scalarTypeAdapters) {
    // Serialization is delegated, and both flags are passed through untouched, so what the body
    // contains is decided inside OperationSerializer, not here.
    return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override
  public Converter<GetSpecialAddListingFeaturesData> responseFieldMapper() {
      // A new mapper is created on each call, and it builds its nested mappers in its own fields,
      // so no mapper state is shared between replies.
      return new GetSpecialAddListingFeaturesData.GetSpecialAddListingFeaturesDataMapper();
  }

  @Override
  public GetSpecialAddListingFeaturesData mapData(GetSpecialAddListingFeaturesData data) {
    // The data read from the wire and the data handed to callers are the same type, so the value
    // is returned unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  public static GetSpecialAddListingFeaturesBuilder builder() {
    return new GetSpecialAddListingFeaturesBuilder();
  }

  public static final class GetSpecialAddListingFeaturesBuilder {
    private int listingId;

    /**
     * Starts absent, so unless setLocal is called, the local variable is left out of both the
     * value map and the written JSON.
     */
    private Input<String> local = Input.absent();

    GetSpecialAddListingFeaturesBuilder() {
    }

    public GetSpecialAddListingFeaturesBuilder setListingId(int listingId) {
      this.listingId = listingId;
      return this;
    }

    public GetSpecialAddListingFeaturesBuilder setLocal(String local) {
      // Wraps the value with Input.optional, which replaces the absent default.
      this.local = Input.optional(local);
      return this;
    }

    public GetSpecialAddListingFeaturesQuery build() {
        // Any field that was never set keeps its default: listingId is 0 and local is absent.
        return new GetSpecialAddListingFeaturesQuery(listingId, local);
    }
  }

  public static final class GetSpecialAddListingFeaturesVariables extends Operation.Variables {
    private final int listingId;

    private final Input<String> local;

    /**
     * Insertion-ordered, so valueMap lists listingId before local. Because it is transient, Java
     * serialization of the variables skips it.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

    GetSpecialAddListingFeaturesVariables(int listingId, Input<String> local) {
      this.listingId = listingId;
      this.local = local;
      this.variableValues.put("listingId", listingId);
      // Only a defined Input adds the key. For example, listingId 42 with an absent local leaves
      // the map as {listingId=42}.
      if (local.defined) {
        this.variableValues.put("local", local.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map filled in the constructor cannot be changed
      // through it.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public Writable marshaller() {
      return new Writable() {
        @Override
        public void write(final JsonWriter writer) throws IOException {
          // Writes the same keys as valueMap, in the same order and with the same defined check on
          // local, so the JSON and the map agree on which variables exist.
          writer.writeInt("listingId", listingId);
          if (local.defined) {
            writer.writeString("local", local.value);
          }
        }
      };
    }
  }

  public static class GetSpecialAddListingFeaturesData implements Operation.Data {
    /**
     * The single root field. Its two arguments refer to operation variables (kind Variable) rather
     * than holding literal values, and the true flag declares the object optional, so a null root
     * is accepted.
     */
    static final ResponseField[] fields = {
        ResponseField.forObject("getSpecialAddListingFeatures", "getSpecialAddListingFeatures", new ArgumentsBuilder(2)
          .put("listingId", new ArgumentsBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "listingId")
            .build())
          .put("local", new ArgumentsBuilder(2)
            .put("kind", "Variable")
            .put("variableName", "local")
            .build())
          .build(), true, Collections.emptyList())
    };

    /**
     * May be null; marshaller, equals and hashCode each handle that case.
     */
    final GetSpecialAddListingFeaturesResponse response;

    /**
     * toString and hashCode are computed on first use and then kept; the field they read is a
     * final reference.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    /**
     * A separate flag is needed because a real hash can be 0, which the int field alone could not
     * tell apart from "not computed yet".
     */
    private transient volatile boolean hashCodeComputed;

    public GetSpecialAddListingFeaturesData(GetSpecialAddListingFeaturesResponse response) {
      this.response = response;
    }

    public GetSpecialAddListingFeaturesResponse getResponse() {
      return response;
    }

    @Override
    public Marshaller marshaller() {
      return new Marshaller() {
        @Override
        public void handle(final Serializer writer) {
          // A null response is written as a null object instead of calling its marshaller.
          writer.writeObject(fields[0], response != null ? response.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string before either stores it. They produce the same text,
      // so the race only repeats work.
      if (toStringCache == null) {
        toStringCache = "Data{"
            + "getSpecialAddListingFeatures=" + response
            + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData) {
        GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData that = (GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData) o;
        // Two instances are equal when both responses are null or when the responses are equal.
        return ((this.response == null) ? (that.response == null) : this.response.equals(that.response));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Worked example: with a null response, h = 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (response == null) ? 0 : response.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class GetSpecialAddListingFeaturesDataMapper implements Converter<GetSpecialAddListingFeaturesData> {
      final GetSpecialAddListingFeaturesResponse.GetSpecialAddListingFeaturesResponseMapper responseMapper = new GetSpecialAddListingFeaturesResponse.GetSpecialAddListingFeaturesResponseMapper();

      @Override
      public GetSpecialAddListingFeaturesData convert(Reader reader) {
        // fields[0] names the key to read. The decoder receives the nested object's reader and
        // passes it to the response mapper.
        final GetSpecialAddListingFeaturesResponse response = reader.readObject(fields[0], new Reader.ObjectDecoder<GetSpecialAddListingFeaturesResponse>() {
          @Override
          public GetSpecialAddListingFeaturesResponse decode(final Reader reader) {
            return responseMapper.convert(reader);
            }
        });
        return new GetSpecialAddListingFeaturesData(response);
      }
    }
  }

  public static class GetSpecialAddListingFeaturesResponse {
    /**
     * Order matters here: the marshaller and mapper address these entries as fields[0] to
     * fields[3]. Only __typename is declared non-optional; statusCode, statusMessage and data may
     * be null.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()),
        ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.emptyList()),
        ResponseField.forList("data", "data", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer statusCode;

    final String statusMessage;

    /**
     * A nullable list of feature items, stored as given by the caller or the mapper.
     */
    final List<SpecialAddFeatureData> data;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public GetSpecialAddListingFeaturesResponse(String typename, Integer statusCode, String statusMessage, List<SpecialAddFeatureData> data) {
      // __typename is the one required value. The other three are stored even when null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.statusCode = statusCode;
      this.statusMessage = statusMessage;
      this.data = data;
    }

    public List<SpecialAddFeatureData> getData() {
      return data;
    }

    public Marshaller marshaller() {
        return new Marshaller() {
            @Override
            public void handle(final Serializer writer) {
                writer.writeString(fields[0], typename);
                writer.writeInt(fields[1], statusCode);
                writer.writeString(fields[2], statusMessage);
                // Each list item is written through its own marshaller, so the list is emitted as
                // nested objects.
                writer.writeList(fields[3], data, new Serializer.ListSerializer() {
                    @Override
                    public void writeItems(List itmes, Serializer.ObjectSerializer listItemWriter) {
                        for (SpecialAddFeatureData $item : (List<SpecialAddFeatureData>) itmes) {
                            listItemWriter.writeValue($item.marshaller());
                        }
                    }
                });
            }
        };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "GetSpecialAddListingFeatures{"
            + "__typename=" + typename + ", "
            + "statusCode=" + statusCode + ", "
            + "statusMessage=" + statusMessage + ", "
            + "data=" + data
            + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesResponse) {
        GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesResponse that = (GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesResponse) o;
        // typename is compared directly because the constructor guarantees it is not null. The
        // other fields use null-safe comparisons, and data uses List.equals, so both item order
        // and item equality matter.
        return this.typename.equals(that.typename)
            && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
            && ((this.statusMessage == null) ? (that.statusMessage == null) : this.statusMessage.equals(that.statusMessage))
            && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each step multiplies the running value by 1000003 and then XORs in the next field's
        // hash, counting null as 0, so each field's position affects the result. equals compares
        // the same fields, so equal objects give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        h *= 1000003;
        h ^= (statusMessage == null) ? 0 : statusMessage.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class GetSpecialAddListingFeaturesResponseMapper implements Converter<GetSpecialAddListingFeaturesResponse> {
      /**
       * One feature mapper is kept per response mapper and reused for every list item.
       */
      final SpecialAddFeatureData.SpecialAddFeatureDataMapper featureMapper = new SpecialAddFeatureData.SpecialAddFeatureDataMapper();

      @Override
      public GetSpecialAddListingFeaturesResponse convert(Reader reader) {
        // Fields are read in the order of the fields array. The values then go to the constructor,
        // which applies its non-null check to __typename.
        final String typename = reader.readString(fields[0]);
        final Integer statusCode = reader.readInt(fields[1]);
        final String statusMessage = reader.readString(fields[2]);
        // Each list element arrives as a read source; readWith opens it as an object, and the
        // shared feature mapper converts it.
        final List<SpecialAddFeatureData> data = reader.readList(fields[3], new Reader.ListDecoder<SpecialAddFeatureData>() {
            @Override
            public SpecialAddFeatureData decode(final Reader.ReadSource reader) {
                return reader.readWith(new Reader.ObjectDecoder<SpecialAddFeatureData>() {
                    @Override
                    public SpecialAddFeatureData decode(final Reader reader) {
                        return featureMapper.convert(reader);
                    }
                });
            }
        });
        return new GetSpecialAddListingFeaturesResponse(typename, statusCode, statusMessage, data);
      }
    }
  }

  public static class SpecialAddFeatureData {
    /**
     * Eleven entries, addressed by index in marshaller and mapper. Reordering them without
     * updating fields[0] to fields[10] there would pair values with the wrong keys. Only
     * __typename is non-optional: fees is a double, recommended is a boolean, and the rest are
     * ints or strings.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forDouble("fees", "fees", null, true, Collections.emptyList()),
        ResponseField.forInt("listingFeaturedType", "listingFeaturedType", null, true, Collections.emptyList()),
        ResponseField.forInt("listingFeature", "listingFeature", null, true, Collections.emptyList()),
        ResponseField.forString("listingFeatureLabel", "listingFeatureLabel", null, true, Collections.emptyList()),
        ResponseField.forBoolean("recommended", "recommended", null, true, Collections.emptyList()),
        ResponseField.forInt("leadsCount", "leadsCount", null, true, Collections.emptyList()),
        ResponseField.forInt("viewsCount", "viewsCount", null, true, Collections.emptyList()),
        ResponseField.forInt("impressionsCount", "impressionsCount", null, true, Collections.emptyList()),
        ResponseField.forInt("listingLiveDuration", "listingLiveDuration", null, true, Collections.emptyList()),
        ResponseField.forInt("duration", "duration", null, true, Collections.emptyList())
    };
    final String typename;

    final Double fees;

    final Integer listingFeaturedType;

    final Integer listingFeature;

    final String listingFeatureLabel;

    final Boolean recommended;

    final Integer leadsCount;

    final Integer viewsCount;

    final Integer impressionsCount;

    final Integer listingLiveDuration;

    final Integer duration;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    /**
     * Every value except typename is boxed and may be null, matching the optional flags in fields.
     */
    public SpecialAddFeatureData(String typename, Double fees, Integer listingFeaturedType, Integer listingFeature, String listingFeatureLabel, Boolean recommended, Integer leadsCount, Integer viewsCount, Integer impressionsCount, Integer listingLiveDuration, Integer duration) {
        this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
        this.fees = fees;
        this.listingFeaturedType = listingFeaturedType;
        this.listingFeature = listingFeature;
        this.listingFeatureLabel = listingFeatureLabel;
        this.recommended = recommended;
        this.leadsCount = leadsCount;
        this.viewsCount = viewsCount;
        this.impressionsCount = impressionsCount;
        this.listingLiveDuration = listingLiveDuration;
        this.duration = duration;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public Double getFees() {
        return this.fees;
    }

    public Integer getImpressionsCount() {
        return this.impressionsCount;
    }

    public Integer getLeadsCount() {
        return this.leadsCount;
    }

    public String getListingFeatureLabel() {
        return this.listingFeatureLabel;
    }

    public Integer getListingFeaturedType() {
        return this.listingFeaturedType;
    }

    public Integer getListingLiveDuration() {
        return this.listingLiveDuration;
    }

    /**
     * Writes all eleven fields in fields-array order and passes null values on to the writer, so
     * the output mirrors what the mapper reads.
     */
    public Marshaller marshaller() {
        return new Marshaller() {
            @Override
            public void handle(final Serializer writer) {
                writer.writeString(fields[0], typename);
                writer.writeDouble(fields[1], fees);
                writer.writeInt(fields[2], listingFeaturedType);
                writer.writeInt(fields[3], listingFeature);
                writer.writeString(fields[4], listingFeatureLabel);
                writer.writeBoolean(fields[5], recommended);
                writer.writeInt(fields[6], leadsCount);
                writer.writeInt(fields[7], viewsCount);
                writer.writeInt(fields[8], impressionsCount);
                writer.writeInt(fields[9], listingLiveDuration);
                writer.writeInt(fields[10], duration);
            }
        };
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Uses the same multiply-then-XOR scheme as the other value classes, over all eleven
            // fields in declaration order; a null field adds 0 after its multiply.
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= (this.fees == null) ? 0 : this.fees.hashCode();
            h *= 1000003;
            h ^= (this.listingFeaturedType == null) ? 0 : this.listingFeaturedType.hashCode();
            h *= 1000003;
            h ^= (this.listingFeature == null) ? 0 : this.listingFeature.hashCode();
            h *= 1000003;
            h ^= (this.listingFeatureLabel == null) ? 0 : this.listingFeatureLabel.hashCode();
            h *= 1000003;
            h ^= (this.recommended == null) ? 0 : this.recommended.hashCode();
            h *= 1000003;
            h ^= (this.leadsCount == null) ? 0 : this.leadsCount.hashCode();
            h *= 1000003;
            h ^= (this.viewsCount == null) ? 0 : this.viewsCount.hashCode();
            h *= 1000003;
            h ^= (this.impressionsCount == null) ? 0 : this.impressionsCount.hashCode();
            h *= 1000003;
            h ^= (this.listingLiveDuration == null) ? 0 : this.listingLiveDuration.hashCode();
            h *= 1000003;
            h ^= (this.duration == null) ? 0 : this.duration.hashCode();
            hashCodeValue = h;
            hashCodeComputed = true;
        }
        return hashCodeValue;
    }

    public Integer getViewsCount() {
        return this.viewsCount;
    }

    @Override
    public String toString() {
        if (toStringCache == null) {
            toStringCache = "Data1{"
                    + "__typename=" + this.typename + ", "
                    + "fees=" + this.fees + ", "
                    + "listingFeaturedType=" + this.listingFeaturedType + ", "
                    + "listingFeature=" + this.listingFeature + ", "
                    + "listingFeatureLabel=" + this.listingFeatureLabel + ", "
                    + "recommended=" + this.recommended + ", "
                    + "leadsCount=" + this.leadsCount + ", "
                    + "viewsCount=" + this.viewsCount + ", "
                    + "impressionsCount=" + this.impressionsCount + ", "
                    + "listingLiveDuration=" + this.listingLiveDuration + ", "
                    + "duration=" + this.duration
                    + "}";
        }
        return toStringCache;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof GetSpecialAddListingFeaturesQuery.SpecialAddFeatureData) {
            GetSpecialAddListingFeaturesQuery.SpecialAddFeatureData that = (GetSpecialAddListingFeaturesQuery.SpecialAddFeatureData)obj;
            // typename is compared directly because it is never null; the other fields are
            // compared null-safely. Double.equals compares bit patterns, so 0.0 and -0.0 count as
            // different and NaN equals NaN.
            return this.typename.equals(that.typename)
                    && ((this.fees == null) ? (that.fees == null) : this.fees.equals(that.fees))
                    && ((this.listingFeaturedType == null) ? (that.listingFeaturedType == null) : this.listingFeaturedType.equals(that.listingFeaturedType))
                    && ((this.listingFeature == null) ? (that.listingFeature == null) : this.listingFeature.equals(that.listingFeature))
                    && ((this.listingFeatureLabel == null) ? (that.listingFeatureLabel == null) : this.listingFeatureLabel.equals(that.listingFeatureLabel))
                    && ((this.recommended == null) ? (that.recommended == null) : this.recommended.equals(that.recommended))
                    && ((this.leadsCount == null) ? (that.leadsCount == null) : this.leadsCount.equals(that.leadsCount))
                    && ((this.viewsCount == null) ? (that.viewsCount == null) : this.viewsCount.equals(that.viewsCount))
                    && ((this.impressionsCount == null) ? (that.impressionsCount == null) : this.impressionsCount.equals(that.impressionsCount))
                    && ((this.listingLiveDuration == null) ? (that.listingLiveDuration == null) : this.listingLiveDuration.equals(that.listingLiveDuration))
                    && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration));
        }
        return false;
    }

    public static final class SpecialAddFeatureDataMapper implements Converter<SpecialAddFeatureData> {
        @Override
        public SpecialAddFeatureData convert(Reader reader) {
            // Reads each value in fields-array order. The mapper holds no state, so one instance
            // serves every list item.
            final String typename = reader.readString(fields[0]);
            final Double fees = reader.readDouble(fields[1]);
            final Integer listingFeaturedType = reader.readInt(fields[2]);
            final Integer listingFeature = reader.readInt(fields[3]);
            final String listingFeatureLabel = reader.readString(fields[4]);
            final Boolean recommended = reader.readBoolean(fields[5]);
            final Integer leadsCount = reader.readInt(fields[6]);
            final Integer viewsCount = reader.readInt(fields[7]);
            final Integer impressionsCount = reader.readInt(fields[8]);
            final Integer listingLiveDuration = reader.readInt(fields[9]);
            final Integer duration = reader.readInt(fields[10]);
            return new SpecialAddFeatureData(typename, fees, listingFeaturedType, listingFeature, listingFeatureLabel, recommended, leadsCount, viewsCount, impressionsCount, listingLiveDuration, duration);
        }
    }
  }
}
