/*
 * Describes the deductCredit GraphQL mutation for one listing and turns its reply into immutable
 * value objects. A caller creates the operation from a listing id, either directly or through
 * Builder, and the id is stored in Variables. The request side then reads getQueryDocument,
 * getVariables, getOperationId or prepareRequest, and the reply is read through the DataMapper
 * that responseFieldMapper returns. DataMapper reads the single deductCredit object through
 * DeductCreditMapper. The marshaller methods write the same values back out through the same
 * ResponseField arrays, and since mapData returns its input, Data is both the raw and the final
 * result.
 */
package app.listing;

import api.Operation;
import api.Operation2;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import okio.ByteString;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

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

public final class DeductCreditMutation implements Operation<DeductCreditMutation.Data, DeductCreditMutation.Data, DeductCreditMutation.Variables> {
  /**
   * Query text, built once at class load through Strings.collapseWhitespace. The variable name
   * $listingId must stay equal to the key used in Variables and to the variableName in
   * Data.fields.
   */
  public static final String document = Strings.collapseWhitespace(
      "mutation deductCredit($listingId: Int!) {\n" +
      "  deductCredit(id: $listingId) {\n" +
      "    __typename\n" +
      "    message\n" +
      "    status\n" +
      "  }\n" +
      "}"
    );

  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "deductCredit";
    }
  };

  private final DeductCreditMutation.Variables variables;

  public DeductCreditMutation(int listingId) {
    variables = new DeductCreditMutation.Variables(listingId);
  }

  @Override public String getQueryDocument() {
    return document;
  }

  @Override public DeductCreditMutation.Variables getVariables() {
    return variables;
  }

  /**
   * Passes this operation and both flags to OperationSerializer unchanged, so this class itself
   * decides nothing about the request body layout.
   */
  @Override public ByteString prepareRequest(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument,
    scalarTypeAdapters);
  }

  @Override public DeductCreditMutation.Data mapData(DeductCreditMutation.Data data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  /**
   * Constant string, so every instance reports the same id whatever listingId it holds.
   */
  @Override public String getOperationId() {
    return "4bd3a4668e1650f57d0b140462dbe74c897893db36e1807c79848ce3a5be5706";
  }

  @Override public Converter<DeductCreditMutation.Data> responseFieldMapper() {
    return new DeductCreditMutation.Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * An alternative to the constructor. listingId is a primitive with no presence check, so calling
   * build() without setListingId creates a mutation for listing 0.
   */
  public static final class Builder {
    private int listingId;

    Builder() {
    }

    public Builder setListingId(int listingId) {
      this.listingId = listingId;
      return this;
    }

    public DeductCreditMutation build() {
      return new DeductCreditMutation(listingId);
    }
  }

  public static class Data implements Operation2.Data {
    /**
     * The single entry, used by index 0. The argument map binds the server field's id argument to
     * the operation variable listingId rather than to a literal, and the true flag marks the
     * object optional, which is why deductCredit may be null.
     */
    static final ResponseField[] fields = {ResponseField.forObject("deductCredit", "deductCredit",
        new ArgumentsBuilder(1).put("id",
            new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "listingId").build()
        ).build(), true, Collections.emptyList())};

    final DeductCreditMutation.DeductCredit deductCredit;

    /**
     * Cache for toString. Every field it depends on is final, so a cached value never goes stale.
     * A race between threads only builds the same string twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash; testing $hashCode against 0 would
     * recompute such a value on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(DeductCreditMutation.DeductCredit deductCredit) {
      this.deductCredit = deductCredit;
    }

    public DeductCreditMutation.DeductCredit getDeductCredit() {
      return this.deductCredit;
    }

    @Override
    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer serializer) {
          // A null deductCredit is passed as a null marshaller instead of calling marshaller() on
          // null.
          serializer.writeObject(fields[0], deductCredit != null ? deductCredit.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "deductCredit=" + deductCredit
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeductCreditMutation.Data) {
        DeductCreditMutation.Data that = (DeductCreditMutation.Data) o;
        return ((this.deductCredit == null) ? (that.deductCredit == null) : this.deductCredit.equals(that.deductCredit));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // One term of the multiply-and-XOR scheme used by the nested type: with deductCredit null,
        // h is 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (deductCredit == null) ? 0 : deductCredit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements Converter<DeductCreditMutation.Data> {
      /**
       * Created once per DataMapper and reused by every convert call through the decoder below.
       */
      final DeductCreditMutation.DeductCredit.DeductCreditMapper deductCreditFieldMapper = new DeductCreditMutation.DeductCredit.DeductCreditMapper();

      @Override
      public DeductCreditMutation.Data convert(Reader reader) {
        // The decoder's reader parameter shadows the outer one, so the nested mapper reads from
        // whatever reader readObject supplies for the deductCredit object.
        final DeductCreditMutation.DeductCredit deductCredit = reader.readObject(fields[0], new Reader.ObjectDecoder<DeductCreditMutation.DeductCredit>() {
          @Override
          public DeductCreditMutation.DeductCredit decode(final Reader reader) {
            return deductCreditFieldMapper.convert(reader);
          }
        });
        return new DeductCreditMutation.Data(deductCredit);
      }
    }
  }

  public static class DeductCredit {
    /**
     * The marshaller and DeductCreditMapper both use index order 0 __typename, 1 message, 2
     * status. Only __typename is non-optional, which matches the null check in the constructor.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("message", "message", null, true, Collections.emptyList()), ResponseField.forString("status", "status", null, true, Collections.emptyList())};

    final String typename;

    final String message;

    final String status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeductCredit(String typename, String message, String status) {
      // Throws at construction if __typename is missing, so equals and hashCode can call typename
      // methods without a null test. message and status may be null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.message = message;
      this.status = status;
    }

    public String getMessage() {
      return this.message;
    }

    public String getStatus() {
      return this.status;
    }

    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer serializer) {
          serializer.writeString(fields[0], typename);
          serializer.writeString(fields[1], message);
          serializer.writeString(fields[2], status);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "DeductCredit{"
          + "__typename=" + typename + ", "
          + "message=" + message + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeductCreditMutation.DeductCredit) {
        DeductCreditMutation.DeductCredit that = (DeductCreditMutation.DeductCredit) o;
        // typename needs no null guard because the constructor rejects null. The two optional
        // strings compare equal when both are null.
        return this.typename.equals(that.typename)
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        // Multiplies by 1000003, then XORs in each field, using 0 for a null field; int overflow
        // wraps. For a typename hash t with both strings null: h = ((1*1000003 ^ t) * 1000003 ^ 0)
        // * 1000003 ^ 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DeductCreditMapper implements Converter<DeductCreditMutation.DeductCredit> {
      @Override
      public DeductCreditMutation.DeductCredit convert(Reader reader) {
        // Reads the values in index order into locals before constructing; a missing __typename
        // makes the constructor throw.
        final String typename = reader.readString(fields[0]);
        final String message = reader.readString(fields[1]);
        final String status = reader.readString(fields[2]);
        return new DeductCreditMutation.DeductCredit(typename, message, status);
      }
    }
  }

  public static final class Variables extends Operation2.Variables {
    /**
     * An insertion-ordered map of the variables that valueMap() exposes. It is marked transient,
     * so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int listingId;

    Variables(int listingId) {
      this.listingId = listingId;
      this.valueMap.put("listingId", listingId);
    }

    @Override public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public Writable marshaller() {
      return new Writable() {
        @Override
        public void write(JsonWriter writer) throws IOException {
          // Writes from the int field, not from valueMap. The JSON and the map agree only because
          // both are set once in the constructor.
          writer.writeInt("listingId", listingId);
        }
      };
    }
  }
}
