package app.listing;

import i.o_2;
import i.q_2;
import k.p_2;
import k.r_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binding for the GraphQL verifyOtpCode mutation. As with the query, the data type fills both of
 * the first two type parameters, so a(...) returns its argument unchanged.
 */
public final class VerifyOtpCodeMutation implements i.j_2<VerifyOtpCodeMutation.VerifyOtpCodeData, VerifyOtpCodeMutation.VerifyOtpCodeData, VerifyOtpCodeMutation.VerifyOtpCodeVariables> {
  /**
   * The variables are declared as listingId, userId, otpCode, phone, while the field lists its
   * arguments in another order. GraphQL matches arguments by name, so only the names must agree
   * with VerifyOtpCodeData.FIELDS and VerifyOtpCodeVariables.
   */
  public static final String QUERY_DOCUMENT = k.k_2.a("mutation verifyOtpCode($listingId: Int!, $userId: Int!, $otpCode: String!, $phone: String!) {\n"
      + "  verifyOtpCode(phone: $phone, userId: $userId, listingId: $listingId, otpCode: $otpCode) {\n"
      + "    __typename\n"
      + "    statusCode\n"
      + "    data\n"
      + "  }\n"
      + "}");

  public static final i.l_2 OPERATION = new i.l_2() {
    @Override
    public String name() {
      return "verifyOtpCode";
    }
  };

  private final VerifyOtpCodeVariables variables;

  /**
   * listingId and userId are primitives with no range check, so 0 or negative ids pass through.
   * Only the two strings go to r_2.b.
   */
  public VerifyOtpCodeMutation(int listingId, int userId, String otpCode, String phone) {
    r_2.b(otpCode, "otpCode == null");
    r_2.b(phone, "phone == null");
    variables = new VerifyOtpCodeVariables(listingId, userId, otpCode, phone);
  }

  @Override
  public String e() {
    return "7698b82051b5df3c9c74590e501469ba33cf474cfc98333bf0ccb5cb7d27760f";
  }

  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }

  @Override
  public VerifyOtpCodeVariables f() {
    return variables;
  }

  @Override
  public k.m_2<VerifyOtpCodeData> c() {
    return new VerifyOtpCodeData.VerifyOtpCodeDataMapper();
  }

  @Override
  public VerifyOtpCodeData a(VerifyOtpCodeData data) {
    return data;
  }

  @Override
  public i.l_2 name() {
    return OPERATION;
  }

  @Override
  public ij.e_2 b(boolean isApplication, boolean operationBuffer, q_2 version) {
    return k.h_2.a(this, isApplication, operationBuffer, version);
  }

  public static VerifyOtpCodeMutationBuilder builder() {
    return new VerifyOtpCodeMutationBuilder();
  }

  /**
   * Result of verifyOtpCode. Unlike the free-listing result, it has no error or errors fields,
   * only statusCode and data.
   */
  public static class VerifyOtpCodeResult {
    /**
     * The marshaller and the mapper read this array by index, so reorder all three together.
     */
    static final o_2[] FIELDS = {
        o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
        o_2.c("statusCode", "statusCode", null, true, Collections.emptyList()),
        o_2.a("data", "data", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer statusCode;

    final Boolean data;

    /**
     * Transient caches are rebuilt after deserialization, and the flag keeps a computed hash of 0
     * cached.
     */
    private transient volatile int cachedHash;

    private transient volatile String cachedString;

    private transient volatile boolean hashCodeCalculated;

    public VerifyOtpCodeResult(String typename, Integer statusCode, Boolean data) {
      this.typename = r_2.b(typename, "__typename == null");
      this.statusCode = statusCode;
      this.data = data;
    }

    public Integer statusCode() {
      return statusCode;
    }

    public Boolean getData() {
      return data;
    }

    public k.n_2 marshaller() {
      return new k.n_2() {
					@Override
          public void a(p_2 writer) {
            writer.d(FIELDS[0], typename);
            writer.a(FIELDS[1], statusCode);
            writer.f(FIELDS[2], data);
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
        return this.typename.equals(that.typename)
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
      }
      return false;
    }

		@Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        // Starts at 1, then multiplies by 1000003 and XORs in each field hash. Null fields add 0,
        // and int overflow wraps.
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
      if (cachedString == null) {
        cachedString = "VerifyOtpCode{"
          + "__typename=" + typename + ", "
          + "statusCode=" + statusCode + ", "
          + "data=" + data
          + "}";
      }
      return cachedString;
    }

    public static final class VerifyOtpCodeResultMapper implements k.m_2<VerifyOtpCodeResult> {
      @Override
      public VerifyOtpCodeResult a(k.o_2 responseReader) {
        final String __typename = responseReader.c(FIELDS[0]);
        final Integer statusCode = responseReader.d(FIELDS[1]);
        final Boolean data = responseReader.a(FIELDS[2]);
        return new VerifyOtpCodeResult(__typename, statusCode, data);
      }
    }
  }

  public static class VerifyOtpCodeData implements i.k_2.b_2 {
    /**
     * Each argument entry points at an operation variable by name, so these four names must match
     * the keys put into VerifyOtpCodeVariables.
     */
    static final o_2[] FIELDS = {
        o_2.e("verifyOtpCode", "verifyOtpCode", new k.q_2<>(4)
          .b("phone", new k.q_2<>(2)
            .b("kind", "Variable")
            .b("variableName", "phone")
            .a())
          .b("userId", new k.q_2<>(2)
            .b("kind", "Variable")
            .b("variableName", "userId")
            .a())
          .b("listingId", new k.q_2<>(2)
            .b("kind", "Variable")
            .b("variableName", "listingId")
            .a())
          .b("otpCode", new k.q_2<>(2)
            .b("kind", "Variable")
            .b("variableName", "otpCode")
            .a())
          .a(), true, Collections.emptyList())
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
    public k.n_2 a() {
      return new k.n_2() {
					@Override
          public void a(p_2 writer) {
            // A null result is written as null and is never dereferenced.
            writer.b(FIELDS[0], verifyOtpCode != null ? verifyOtpCode.marshaller() : null);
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
        // With a null result the hash is 1 * 1000003 ^ 0 = 1000003.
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

    public static final class VerifyOtpCodeDataMapper implements k.m_2<VerifyOtpCodeData> {
      final VerifyOtpCodeResult.VerifyOtpCodeResultMapper verifyOtpCodeResultMapper = new VerifyOtpCodeResult.VerifyOtpCodeResultMapper();

      @Override
      public VerifyOtpCodeData a(k.o_2 responseReader) {
        final VerifyOtpCodeResult verifyOtpCode = responseReader.f(FIELDS[0], new k.o_2.c_2<VerifyOtpCodeResult>() {
          @Override
          public VerifyOtpCodeResult a(k.o_2 reader) {
            return verifyOtpCodeResultMapper.a(reader);
          }
        });
        return new VerifyOtpCodeData(verifyOtpCode);
      }
    }
  }

  public static final class VerifyOtpCodeVariables extends i.k_2.c_2 {
    /**
     * The insertion order listingId, userId, otpCode, phone follows the variable declaration
     * order. The ints are stored boxed.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int listingId;

    private final int userId;

    private final String otpCode;

    private final String phone;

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
    public k.f b() {
      return new k.f() {
					@Override
          public void a(k.g_2 writer) throws IOException {
            // The writer gets the same four values as the map, in the same order.
            writer.d("listingId", listingId);
            writer.d("userId", userId);
            writer.f("otpCode", otpCode);
            writer.f("phone", phone);
          }
        }
	    ;
    }

    @Override
    public Map<String, Object> c() {
      // A read-only view over the map filled in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * listingId and userId stay 0 if never set. otpCode and phone go to r_2.b in build() and again
   * in the mutation constructor.
   */
  public static final class VerifyOtpCodeMutationBuilder {
    private int listingId;

    private int userId;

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

    public VerifyOtpCodeMutation build() {
      r_2.b(otpCode, "otpCode == null");
      r_2.b(phone, "phone == null");
      return new VerifyOtpCodeMutation(listingId, userId, otpCode, phone);
    }
  }
}
