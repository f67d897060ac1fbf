/*
 * Describes one GraphQL mutation to the Apollo runtime: four typed variables (listingId, userId,
 * otpCode, phone), the minified document, and the mappers that read the reply. A caller makes the
 * mutation by constructor or builder. The runtime writes the variables through
 * VerifyOtpCodeVariables and composeRequestBody, and VerifyOtpCodeDataMapper reads the
 * verifyOtpCode object through VerifyOtpCodeResultMapper. The result carries only a type name, a
 * status code and a Boolean, with no error list. The document declares the variables as listingId,
 * userId, otpCode, phone, while the field's arguments and the FIELDS argument map use the order
 * phone, userId, listingId, otpCode.
 */
package app.listing;

import app.apollo.Mutation;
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
import java.util.Map;
import okio.ByteString;

/**
 * Binding for the GraphQL verifyOtpCode mutation. As with the query, the data type fills both of
 * the first two type parameters, so wrapData(...) returns its argument unchanged.
 */
public final class VerifyOtpCodeMutation implements Mutation<VerifyOtpCodeMutation.VerifyOtpCodeData, VerifyOtpCodeMutation.VerifyOtpCodeData, VerifyOtpCodeMutation.VerifyOtpCodeVariables> {
  /**
   * Minified once at class load. The selection set names __typename, statusCode and data, the
   * three entries of VerifyOtpCodeResult.FIELDS, so the two must change together.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation verifyOtpCode($listingId: Int!, $userId: Int!, $otpCode: String!, $phone: String!) {\n"
      + "  verifyOtpCode(phone: $phone, userId: $userId, listingId: $listingId, otpCode: $otpCode) {\n"
      + "    __typename\n"
      + "    statusCode\n"
      + "    data\n"
      + "  }\n"
      + "}");

  /**
   * Returned by name(); its value matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "verifyOtpCode";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same
   * instance.
   */
  private final VerifyOtpCodeVariables variables;

  /**
   * listingId and userId are primitives with no range check, so 0 or negative ids pass through.
   * Only the two strings go to Utils.checkNotNull.
   */
  public VerifyOtpCodeMutation(int listingId, int userId, String otpCode, String phone) {
    Utils.checkNotNull(otpCode, "otpCode == null");
    Utils.checkNotNull(phone, "phone == null");
    variables = new VerifyOtpCodeVariables(listingId, userId, otpCode, phone);
  }

  @Override
  public String operationId() {
    return "7698b82051b5df3c9c74590e501469ba33cf474cfc98333bf0ccb5cb7d27760f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public VerifyOtpCodeVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<VerifyOtpCodeData> responseFieldMapper() {
    // Returns a new mapper on each call; it holds one VerifyOtpCodeResultMapper for the nested
    // object.
    return new VerifyOtpCodeData.VerifyOtpCodeDataMapper();
  }

  @Override
  public VerifyOtpCodeData wrapData(VerifyOtpCodeData data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // The library composer builds the body from this operation and both flags as given.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static VerifyOtpCodeMutationBuilder builder() {
    // Each call gives an independent builder starting at 0, 0, null, null.
    return new VerifyOtpCodeMutationBuilder();
  }

  /**
   * Payload of the verifyOtpCode field: a required type name plus an optional status code and an
   * optional Boolean.
   */
  public static class VerifyOtpCodeResult {
    /**
     * marshaller() and the mapper use index 0 for __typename, 1 for statusCode and 2 for data.
     * Only __typename is marked non-optional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()),
        ResponseField.forBoolean("data", "data", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Boxed, so statusCode and data stay null when the response leaves them out.
     */
    final Integer statusCode;

    final Boolean data;

    private transient volatile int cachedHash;

    private transient volatile String cachedString;

    private transient volatile boolean hashCodeCalculated;

    public VerifyOtpCodeResult(String typename, Integer statusCode, Boolean data) {
      // typename must be present, matching its non-optional FIELDS entry; the other two may be
      // null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.statusCode = statusCode;
      this.data = data;
    }

    public Integer statusCode() {
      return statusCode;
    }

    public Boolean getData() {
      return data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
					@Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(FIELDS[0], typename);
            writer.writeInt(FIELDS[1], statusCode);
            writer.writeBoolean(FIELDS[2], data);
          }
        };
    }

		@Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyOtpCodeResult) {
        VerifyOtpCodeResult that = (VerifyOtpCodeResult) o;
        // typename is compared directly since the constructor always checks it; the boxed fields
        // count as equal when both are null.
        return this.typename.equals(that.typename)
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
      }
      return false;
    }

		@Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in its hash, using 0 for
        // null. With a typename hash t and both other fields null, the result is ((1000003 ^ t) *
        // 1000003) * 1000003 in wrapping int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        cachedHash = h;
        hashCodeCalculated = true;
      }
      return cachedHash;
    }

		@Override
    public String toString() {
      // Built on the first call and reused after that.
      if (cachedString == null) {
        cachedString = "VerifyOtpCode{"
          + "__typename=" + typename + ", "
          + "statusCode=" + statusCode + ", "
          + "data=" + data
          + "}";
      }
      return cachedString;
    }

    public static final class VerifyOtpCodeResultMapper implements ResponseFieldMapper<VerifyOtpCodeResult> {
      @Override
      public VerifyOtpCodeResult map(ResponseReader responseReader) {
        // Reads the three fields in FIELDS order and passes them straight to the constructor,
        // where a missing __typename meets the null check.
        final String __typename = responseReader.readString(FIELDS[0]);
        final Integer statusCode = responseReader.readInt(FIELDS[1]);
        final Boolean data = responseReader.readBoolean(FIELDS[2]);
        return new VerifyOtpCodeResult(__typename, statusCode, data);
      }
    }
  }

  /**
   * Root of the response, holding the single verifyOtpCode result, which may be null.
   */
  public static class VerifyOtpCodeData implements Operation.Data {
    /**
     * Each of the four field arguments is bound as a Variable of the same name, so the field is
     * keyed by the values in VerifyOtpCodeVariables. The size hint of 4 matches the four puts, and
     * the final true marks the field optional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("verifyOtpCode", "verifyOtpCode", new UnmodifiableMapBuilder<String, Object>(4)
          .put("phone", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "phone")
            .build())
          .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "userId")
            .build())
          .put("listingId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "listingId")
            .build())
          .put("otpCode", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "otpCode")
            .build())
          .build(), true, Collections.emptyList())
    };

    final VerifyOtpCodeResult verifyOtpCode;

    private transient volatile int cachedHash;

    private transient volatile String cachedString;

    private transient volatile boolean hashCodeCalculated;

    public VerifyOtpCodeData(VerifyOtpCodeMutation.VerifyOtpCodeResult verifyOtpCode) {
      this.verifyOtpCode = verifyOtpCode;
    }

    public VerifyOtpCodeResult getVerifyOtpCode() {
      return verifyOtpCode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
					@Override
          public void marshal(ResponseWriter writer) {
            // A null result is written as a null object without calling its marshaller.
            writer.writeObject(FIELDS[0], verifyOtpCode != null ? verifyOtpCode.marshaller() : null);
          }
        };
    }

		@Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyOtpCodeData) {
        VerifyOtpCodeData that = (VerifyOtpCodeData) o;
        return ((this.verifyOtpCode == null) ? (that.verifyOtpCode == null) : this.verifyOtpCode.equals(that.verifyOtpCode));
      }
      return false;
    }

		@Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        // With a null result, the hash is 1 * 1000003 ^ 0 = 1000003.
        h ^= (verifyOtpCode == null) ? 0 : verifyOtpCode.hashCode();
        cachedHash = h;
        hashCodeCalculated = true;
      }
      return cachedHash;
    }

		@Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "verifyOtpCode=" + verifyOtpCode
          + "}";
      }
      return cachedString;
    }

    public static final class VerifyOtpCodeDataMapper implements ResponseFieldMapper<VerifyOtpCodeData> {
      final VerifyOtpCodeResult.VerifyOtpCodeResultMapper verifyOtpCodeResultMapper = new VerifyOtpCodeResult.VerifyOtpCodeResultMapper();

      @Override
      public VerifyOtpCodeData map(ResponseReader responseReader) {
        // readObject passes the nested reader to the result mapper, which reads by its own FIELDS
        // indices.
        final VerifyOtpCodeResult verifyOtpCode = responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<VerifyOtpCodeResult>() {
          @Override
          public VerifyOtpCodeResult read(ResponseReader reader) {
            return verifyOtpCodeResultMapper.map(reader);
          }
        });
        return new VerifyOtpCodeData(verifyOtpCode);
      }
    }
  }

  public static final class VerifyOtpCodeVariables extends Operation.Variables {
    /**
     * Insertion order keeps listingId, userId, otpCode, phone, the same order the marshaller
     * writes. The ints are stored boxed, and the transient map is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int listingId;

    private final int userId;

    private final String otpCode;

    private final String phone;

    /**
     * Package-private, so outside code gets these variables only through a mutation. The typed
     * fields and the map come from the same arguments, so both views agree.
     */
    VerifyOtpCodeVariables(int listingId, int userId, String otpCode, String phone) {
      this.listingId = listingId;
      this.userId = userId;
      this.otpCode = otpCode;
      this.phone = phone;
      this.valueMap.put("listingId", listingId);
      this.valueMap.put("userId", userId);
      this.valueMap.put("otpCode", otpCode);
      this.valueMap.put("phone", phone);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
					@Override
          public void marshal(InputFieldWriter writer) throws IOException {
            writer.writeInt("listingId", listingId);
            writer.writeInt("userId", userId);
            writer.writeString("otpCode", otpCode);
            writer.writeString("phone", phone);
          }
        }
	    ;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the internal map rather than a copy.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * listingId and userId stay 0 if never set. otpCode and phone go to Utils.checkNotNull in build() and again
   * in the mutation constructor.
   */
  public static final class VerifyOtpCodeMutationBuilder {
    /**
     * Stays 0 unless listingId(...) is called; no range check applies here or in build().
     */
    private int listingId;

    private int userId;

    /**
     * Null until set, and build() checks it along with phone.
     */
    private String otpCode;

    private String phone;

    VerifyOtpCodeMutationBuilder() {
    }

    public VerifyOtpCodeMutationBuilder listingId(int listingId) {
      this.listingId = listingId;
      return this;
    }

    public VerifyOtpCodeMutationBuilder userId(int userId) {
      this.userId = userId;
      return this;
    }

    public VerifyOtpCodeMutationBuilder otpCode(String otpCode) {
      this.otpCode = otpCode;
      return this;
    }

    public VerifyOtpCodeMutationBuilder phone(String phone) {
      this.phone = phone;
      return this;
    }

    /**
     * Each call makes a new mutation from the current field values, so one builder can produce
     * several.
     */
    public VerifyOtpCodeMutation build() {
      Utils.checkNotNull(otpCode, "otpCode == null");
      Utils.checkNotNull(phone, "phone == null");
      return new VerifyOtpCodeMutation(listingId, userId, otpCode, phone);
    }
  }
}
