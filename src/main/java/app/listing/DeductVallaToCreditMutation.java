/*
 * Builds the deductVallaToCredit request from a listing id and a type, and reads the reply into a
 * DeductVallaToCredit value holding a status code and a message. The constructor or Builder stores
 * both ints in Variables, which backs both valueMap and the JSON variables writer.
 * getQueryDocument, getOperationId and prepareRequest supply the request side. On the reply,
 * responseFieldMapper returns a DataMapper that reads the one nested object through
 * DeductVallaToCreditMapper. Each marshaller writes values back through the same ResponseField
 * arrays that the mappers read.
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

/**
 * Wire description of the deductVallaToCredit mutation with two Int variables. mapData is the
 * identity, so Data is both the raw and the final result type.
 */
public final class DeductVallaToCreditMutation implements Operation<DeductVallaToCreditMutation.Data, DeductVallaToCreditMutation.Data, DeductVallaToCreditMutation.Variables> {
  /**
   * The server field's argument is named listing but is bound to the variable $id. The variable
   * names id and type must match the Variables keys and the variableName entries in Data.fields,
   * or the arguments will not resolve.
   */
  public static final String document = Strings.collapseWhitespace(
      "mutation deductVallaToCredit($id:Int!, $type: Int!) {\n" +
      "  deductVallaToCredit(listing: $id, type: $type) {\n" +
      "    __typename\n" +
      "    statusCode\n" +
      "    statusMessage\n" +
      "  }\n" +
      "}"
    );

  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "deductVallaToCredit";
    }
  };

  private final DeductVallaToCreditMutation.Variables variables;

  public DeductVallaToCreditMutation(int id, int type) {
    variables = new DeductVallaToCreditMutation.Variables(id, type);
  }

  @Override public String getQueryDocument() {
    return document;
  }

  @Override public DeductVallaToCreditMutation.Variables getVariables() {
    return variables;
  }

  @Override public ByteString prepareRequest(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument,
    scalarTypeAdapters);
  }

  @Override public DeductVallaToCreditMutation.Data mapData(DeductVallaToCreditMutation.Data data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  /**
   * Constant string, identical for every instance whatever id and type it carries.
   */
  @Override public String getOperationId() {
    return "4f2073c49a58f967617d455feed9ad04ac8c70750b46ea478ef2d1c9d86240b7";
  }

  @Override public Converter<DeductVallaToCreditMutation.Data> responseFieldMapper() {
    return new DeductVallaToCreditMutation.Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both fields are primitives without presence checks, so any setter left uncalled sends 0.
   * Setters may be called in any order, and the last value set wins.
   */
  public static final class Builder {
    private int id;

    private int type;

    Builder() {
    }

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    public Builder setType(int type) {
      this.type = type;
      return this;
    }

    public DeductVallaToCreditMutation build() {
      return new DeductVallaToCreditMutation(id, type);
    }
  }

  public static class Data implements Operation2.Data {
    /**
     * The argument map binds listing to variable id and type to variable type. The true flag marks
     * deductVallaToCredit optional, so Data may hold null.
     */
    static final ResponseField[] fields = {ResponseField.forObject("deductVallaToCredit", "deductVallaToCredit",
        new ArgumentsBuilder(2).put("listing",
            new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "id").build()
        ).put("type",
            new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "type").build()
        ).build(), true, Collections.emptyList())};

    final DeductVallaToCreditMutation.DeductVallaToCredit deductVallaToCredit;

    /**
     * Cache for toString. It is safe to reuse because every field it reads is final; concurrent
     * first calls may each build the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * The hash may legitimately be 0, so this flag, not the cached value, records whether it was
     * computed.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(DeductVallaToCreditMutation.DeductVallaToCredit deductVallaToCredit) {
      this.deductVallaToCredit = deductVallaToCredit;
    }

    public DeductVallaToCreditMutation.DeductVallaToCredit getDeductVallaToCredit() {
      return this.deductVallaToCredit;
    }

    @Override
    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer serializer) {
          // Sends a null marshaller when the nested object is absent, which avoids calling
          // marshaller() on null.
          serializer.writeObject(fields[0], deductVallaToCredit != null ? deductVallaToCredit.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "deductVallaToCredit=" + deductVallaToCredit
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeductVallaToCreditMutation.Data) {
        DeductVallaToCreditMutation.Data that = (DeductVallaToCreditMutation.Data) o;
        return ((this.deductVallaToCredit == null) ? (that.deductVallaToCredit == null) : this.deductVallaToCredit.equals(that.deductVallaToCredit));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With deductVallaToCredit null, h = 1 * 1000003 ^ 0 = 1000003. Otherwise the nested hash
        // is XORed into 1000003.
        h *= 1000003;
        h ^= (deductVallaToCredit == null) ? 0 : deductVallaToCredit.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements Converter<DeductVallaToCreditMutation.Data> {
      /**
       * A single nested mapper per DataMapper, shared by every convert call.
       */
      final DeductVallaToCreditMutation.DeductVallaToCredit.DeductVallaToCreditMapper deductVallaToCreditFieldMapper = new DeductVallaToCreditMutation.DeductVallaToCredit.DeductVallaToCreditMapper();

      @Override
      public DeductVallaToCreditMutation.Data convert(Reader reader) {
        // The anonymous decoder receives the reader positioned for the nested object; its
        // parameter shadows the outer reader, and it delegates straight to the shared mapper.
        final DeductVallaToCreditMutation.DeductVallaToCredit deductVallaToCredit = reader.readObject(fields[0], new Reader.ObjectDecoder<DeductVallaToCreditMutation.DeductVallaToCredit>() {
          @Override
          public DeductVallaToCreditMutation.DeductVallaToCredit decode(final Reader reader) {
            return deductVallaToCreditFieldMapper.convert(reader);
          }
        });
        return new DeductVallaToCreditMutation.Data(deductVallaToCredit);
      }
    }
  }

  public static class DeductVallaToCredit {
    /**
     * The marshaller and DeductVallaToCreditMapper use this array by index: 0 __typename
     * (string), 1 statusCode (int), 2 statusMessage (string). Reordering it without editing both
     * breaks the mapping.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()), ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.emptyList())};

    final String typename;

    /**
     * Boxed, so a statusCode that is absent or null in the reply stays null instead of becoming 0;
     * fields marks it optional.
     */
    final Integer statusCode;

    final String statusMessage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeductVallaToCredit(String typename, Integer statusCode, String statusMessage) {
      // Rejects a null __typename, so equals and hashCode can use typename directly; statusCode
      // and statusMessage may be null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.statusCode = statusCode;
      this.statusMessage = statusMessage;
    }

    public Integer getStatusCode() {
      return this.statusCode;
    }

    public String getStatusMessage() {
      return this.statusMessage;
    }

    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer serializer) {
          serializer.writeString(fields[0], typename);
          serializer.writeInt(fields[1], statusCode);
          serializer.writeString(fields[2], statusMessage);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "DeductVallaToCredit{"
          + "__typename=" + typename + ", "
          + "statusCode=" + statusCode + ", "
          + "statusMessage=" + statusMessage
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeductVallaToCreditMutation.DeductVallaToCredit) {
        DeductVallaToCreditMutation.DeductVallaToCredit that = (DeductVallaToCreditMutation.DeductVallaToCredit) o;
        // typename is compared without a null test because the constructor guarantees it. Each
        // optional field matches when both sides are null or when equals holds.
        return this.typename.equals(that.typename)
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
         && ((this.statusMessage == null) ? (that.statusMessage == null) : this.statusMessage.equals(that.statusMessage));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        // Integer.hashCode is the int value itself. For typename hash t, statusCode 5 and
        // statusMessage null: h = ((1000003 ^ t) * 1000003 ^ 5) * 1000003 ^ 0, with int overflow
        // wrapping.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        h *= 1000003;
        h ^= (statusMessage == null) ? 0 : statusMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DeductVallaToCreditMapper implements Converter<DeductVallaToCreditMutation.DeductVallaToCredit> {
      @Override
      public DeductVallaToCreditMutation.DeductVallaToCredit convert(Reader reader) {
        final String typename = reader.readString(fields[0]);
        // readInt yields an Integer that is passed to the constructor as is, so null is kept
        // rather than replaced.
        final Integer statusCode = reader.readInt(fields[1]);
        final String statusMessage = reader.readString(fields[2]);
        return new DeductVallaToCreditMutation.DeductVallaToCredit(typename, statusCode, statusMessage);
      }
    }
  }

  public static final class Variables extends Operation2.Variables {
    /**
     * Holds the variables in insertion order for valueMap(); marked transient.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int id;

    private final int type;

    Variables(int id, int type) {
      this.id = id;
      this.type = type;
      // Inserts id before type, so iterating valueMap yields id first.
      this.valueMap.put("id", id);
      this.valueMap.put("type", type);
    }

    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public Writable marshaller() {
      return new Writable() {
        @Override
        public void write(JsonWriter writer) throws IOException {
          // Writes from the int fields rather than from valueMap, in the same key order as the
          // map.
          writer.writeInt("id", id);
          writer.writeInt("type", type);
        }
      };
    }
  }
}
