/*
 * Builds the deleteListingPhoto request from a listing id and a photo id, and reads the reply into
 * a DeleteListingPhoto value with a status code, a Boolean data flag and an errors string. Both
 * ids flow from the constructor or Builder into Variables, which backs valueMap and the JSON
 * variables writer. The query text, the fixed id and OperationSerializer cover the request side.
 * DataMapper reads the reply and hands the nested object to DeleteListingPhotoMapper. The
 * marshaller methods write the same values back through the same ResponseField arrays, and mapData
 * returns Data unchanged.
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

public final class DeleteListingPhotoMutation implements Operation<DeleteListingPhotoMutation.Data, DeleteListingPhotoMutation.Data, DeleteListingPhotoMutation.Variables> {
  /**
   * Here the argument names and the variable names coincide (listingId, photoId); they must also
   * match the Variables keys and the variableName entries in Data.fields.
   */
  public static final String document = Strings.collapseWhitespace(
      "mutation deleteListingPhoto($listingId: Int!, $photoId: Int!) {\n" +
      "  deleteListingPhoto(listingId: $listingId, photoId: $photoId) {\n" +
      "    __typename\n" +
      "    statusCode\n" +
      "    data\n" +
      "    errors\n" +
      "  }\n" +
      "}"
    );

  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "deleteListingPhoto";
    }
  };

  private final DeleteListingPhotoMutation.Variables variables;

  /**
   * Both ids are plain ints with no range check; negative or zero values go into Variables as
   * given.
   */
  public DeleteListingPhotoMutation(int listingId, int photoId) {
    variables = new DeleteListingPhotoMutation.Variables(listingId, photoId);
  }

  @Override public String getQueryDocument() {
    return document;
  }

  @Override public DeleteListingPhotoMutation.Variables getVariables() {
    return variables;
  }

  @Override public ByteString prepareRequest(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument,
    scalarTypeAdapters);
  }

  @Override public DeleteListingPhotoMutation.Data mapData(DeleteListingPhotoMutation.Data data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  /**
   * Constant string, the same for every instance regardless of which ids it carries.
   */
  @Override public String getOperationId() {
    return "999410f2e843b7c22e79ec7250c12d3a3e6ce20f2c5d1af3d457849f9dd22ba1";
  }

  @Override public Converter<DeleteListingPhotoMutation.Data> responseFieldMapper() {
    return new DeleteListingPhotoMutation.Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields default to 0, so build() without one of the setters targets listing 0 or photo 0.
   * Setter order does not matter.
   */
  public static final class Builder {
    private int listingId;

    private int photoId;

    Builder() {
    }

    public Builder setListingId(int listingId) {
      this.listingId = listingId;
      return this;
    }

    public Builder setPhotoId(int photoId) {
      this.photoId = photoId;
      return this;
    }

    public DeleteListingPhotoMutation build() {
      return new DeleteListingPhotoMutation(listingId, photoId);
    }
  }

  public static class Data implements Operation2.Data {
    /**
     * Two argument entries, each of kind Variable, link the server arguments listingId and photoId
     * to the same-named operation variables. The true flag marks deleteListingPhoto optional.
     */
    static final ResponseField[] fields = {ResponseField.forObject("deleteListingPhoto", "deleteListingPhoto",
        new ArgumentsBuilder(2).put("listingId",
            new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "listingId").build()
        ).put("photoId",
            new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "photoId").build()
        ).build(), true, Collections.emptyList())};

    final DeleteListingPhotoMutation.DeleteListingPhoto deleteListingPhoto;

    /**
     * Cached toString. It never goes stale because deleteListingPhoto is final; a race only builds
     * the same string twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separate from $hashCode so that a hash of exactly 0 is still cached after the first call.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(DeleteListingPhotoMutation.DeleteListingPhoto deleteListingPhoto) {
      this.deleteListingPhoto = deleteListingPhoto;
    }

    public DeleteListingPhotoMutation.DeleteListingPhoto getDeleteListingPhoto() {
      return this.deleteListingPhoto;
    }

    @Override
    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer serializer) {
          // A missing nested object becomes a null marshaller, so serialization does not
          // dereference null.
          serializer.writeObject(fields[0], deleteListingPhoto != null ? deleteListingPhoto.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "deleteListingPhoto=" + deleteListingPhoto
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteListingPhotoMutation.Data) {
        DeleteListingPhotoMutation.Data that = (DeleteListingPhotoMutation.Data) o;
        return ((this.deleteListingPhoto == null) ? (that.deleteListingPhoto == null) : this.deleteListingPhoto.equals(that.deleteListingPhoto));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With deleteListingPhoto null, h ends as 1000003; otherwise it is 1000003 XOR the nested
        // hash.
        h *= 1000003;
        h ^= (deleteListingPhoto == null) ? 0 : deleteListingPhoto.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements Converter<DeleteListingPhotoMutation.Data> {
      /**
       * One DeleteListingPhotoMapper per DataMapper, reused on each convert call.
       */
      final DeleteListingPhotoMutation.DeleteListingPhoto.DeleteListingPhotoMapper deleteListingPhotoFieldMapper = new DeleteListingPhotoMutation.DeleteListingPhoto.DeleteListingPhotoMapper();

      @Override
      public DeleteListingPhotoMutation.Data convert(Reader reader) {
        final DeleteListingPhotoMutation.DeleteListingPhoto deleteListingPhoto = reader.readObject(fields[0], new Reader.ObjectDecoder<DeleteListingPhotoMutation.DeleteListingPhoto>() {
          @Override
          public DeleteListingPhotoMutation.DeleteListingPhoto decode(final Reader reader) {
            return deleteListingPhotoFieldMapper.convert(reader);
          }
        });
        return new DeleteListingPhotoMutation.Data(deleteListingPhoto);
      }
    }
  }

  public static class DeleteListingPhoto {
    /**
     * Four entries, indexed 0 __typename (String), 1 statusCode (Int), 2 data (Boolean), 3 errors
     * (String). The marshaller and the mapper both use these indexes, so the order, the declared
     * type and the matching read or write call must change together.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()), ResponseField.forBoolean("data", "data", null, true, Collections.emptyList()), ResponseField.forString("errors", "errors", null, true, Collections.emptyList())};

    final String typename;

    final Integer statusCode;

    /**
     * Boxed, so a data value that is absent from the reply stays null rather than false.
     */
    final Boolean data;

    final String errors;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeleteListingPhoto(String typename, Integer statusCode, Boolean data, String errors) {
      // Only __typename is required, and a null fails here at construction. The other three fields
      // accept null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.statusCode = statusCode;
      this.data = data;
      this.errors = errors;
    }

    public Boolean getData() {
      return this.data;
    }

    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer serializer) {
          serializer.writeString(fields[0], typename);
          serializer.writeInt(fields[1], statusCode);
          serializer.writeBoolean(fields[2], data);
          serializer.writeString(fields[3], errors);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "DeleteListingPhoto{"
          + "__typename=" + typename + ", "
          + "statusCode=" + statusCode + ", "
          + "data=" + data + ", "
          + "errors=" + errors
          + "}";
      }
      return $toString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteListingPhotoMutation.DeleteListingPhoto) {
        DeleteListingPhotoMutation.DeleteListingPhoto that = (DeleteListingPhotoMutation.DeleteListingPhoto) o;
        // typename needs no null guard because of the constructor check. Each of the three
        // optional fields matches when both sides are null or when equals holds.
        return this.typename.equals(that.typename)
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data))
         && ((this.errors == null) ? (that.errors == null) : this.errors.equals(that.errors));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and XORs the next field, or 0 for null. Boolean.hashCode
        // is 1231 for true and 1237 for false, so data true versus data null changes the third
        // term from 0 to 1231 before the final multiply.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        h *= 1000003;
        h ^= (errors == null) ? 0 : errors.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DeleteListingPhotoMapper implements Converter<DeleteListingPhotoMutation.DeleteListingPhoto> {
      @Override
      public DeleteListingPhotoMutation.DeleteListingPhoto convert(Reader reader) {
        // Reads in index order with the reader method that matches each field's declared type; a
        // missing __typename makes the constructor throw.
        final String typename = reader.readString(fields[0]);
        final Integer statusCode = reader.readInt(fields[1]);
        final Boolean data = reader.readBoolean(fields[2]);
        final String errors = reader.readString(fields[3]);
        return new DeleteListingPhotoMutation.DeleteListingPhoto(typename, statusCode, data, errors);
      }
    }
  }

  public static final class Variables extends Operation2.Variables {
    /**
     * Backs valueMap() with insertion order; marked transient.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int listingId;

    private final int photoId;

    Variables(int listingId, int photoId) {
      this.listingId = listingId;
      this.photoId = photoId;
      // Inserts listingId before photoId, so valueMap iterates in that order.
      this.valueMap.put("listingId", listingId);
      this.valueMap.put("photoId", photoId);
    }

    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public Writable marshaller() {
      return new Writable() {
        @Override
        public void write(JsonWriter writer) throws IOException {
          // Writes from the int fields, not from the map, in the same order as the map's keys.
          writer.writeInt("listingId", listingId);
          writer.writeInt("photoId", photoId);
        }
      };
    }
  }
}
