package app.listing;

import i.o_2;
import i.q_2;
import k.p_2;
import k.r_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binding for the GraphQL verifyFreeListing query. It holds the fixed document text, the variables
 * and the mappers that turn a response into VerifyFreeListingData. The data type fills both of the
 * first two type parameters, so a(...) returns its argument unchanged.
 */
public final class VerifyFreeListingQuery implements i.m_2<VerifyFreeListingQuery.VerifyFreeListingData, VerifyFreeListingQuery.VerifyFreeListingData, VerifyFreeListingQuery.VerifyFreeListingVariables> {
  /**
   * The declared variable names $phone, $userId and $resend must match the argument entries in
   * VerifyFreeListingData.FIELDS and the keys written by VerifyFreeListingVariables. Renaming only
   * one side splits them apart.
   */
  public static final String QUERY_DOCUMENT = k.k_2.a("query verifyFreeListing($phone: String!, $userId: Int!, $resend: Boolean!) {\n"
      + "  verifyFreeListing(phone: $phone, userId: $userId, resend: $resend) {\n"
      + "    __typename\n"
      + "    statusCode\n"
      + "    data\n"
      + "    error\n"
      + "    errors {\n"
      + "      __typename\n"
      + "      path\n"
      + "      messages\n"
      + "    }\n"
      + "  }\n"
      + "}");

  public static final i.l_2 OPERATION = new i.l_2() {
    @Override
    public String name() {
      return "verifyFreeListing";
    }
  };

  private final VerifyFreeListingVariables variables;

  /**
   * phone is the only reference argument and the only one passed to r_2.b. userId and resend are
   * primitives, so they are always present, and userId has no range check.
   */
  public VerifyFreeListingQuery(String phone, int userId, boolean resend) {
    r_2.b(phone, "phone == null");
    variables = new VerifyFreeListingVariables(phone, userId, resend);
  }

  @Override
  public String e() {
    return "5ab7057277dcc63b71bbd84613ea058d94d123dd08f0cc70518d7733e1b047c3";
  }

  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }

  @Override
  public VerifyFreeListingVariables f() {
    return variables;
  }

  @Override
  public k.m_2<VerifyFreeListingData> c() {
    return new VerifyFreeListingData.VerifyFreeListingDataMapper();
  }

  @Override
  public VerifyFreeListingData a(VerifyFreeListingData data) {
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

  public static VerifyFreeListingQueryBuilder builder() {
    return new VerifyFreeListingQueryBuilder();
  }

  /**
   * One entry of the errors list. path and messages may be null, and typename is the only field
   * whose descriptor carries false in the fourth argument.
   */
  public static class ErrorItem {
    /**
     * The marshaller and the mapper address these descriptors by index, so reordering this array
     * changes which descriptor each write and read uses.
     */
    static final o_2[] FIELDS = {
        o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
        o_2.f("path", "path", null, true, Collections.emptyList()),
        o_2.d("messages", "messages", null, true, Collections.emptyList())
    };

    final String typename;

    final String path;

    final List<String> messages;

    /**
     * The cache fields are transient, so they are left out of serialization and rebuilt on first
     * use afterwards. A separate flag marks the hash as computed, so a real hash of 0 is still
     * cached and not recomputed on every call.
     */
    private transient volatile int cachedHash;

    private transient volatile String cachedString;

    private transient volatile boolean hashCodeCalculated;

    public ErrorItem(String typename, String path, List<String> messages) {
      this.typename = r_2.b(typename, "__typename == null");
      this.path = path;
      // messages is stored as given. hashCode and toString cache their results, so if a caller
      // changes the list afterwards, both stay stale.
      this.messages = messages;
    }

    public k.n_2 marshaller() {
      return new k.n_2() {
					@Override
          public void a(p_2 writer) {
            writer.d(FIELDS[0], typename);
            writer.d(FIELDS[1], path);
            writer.e(FIELDS[2], messages, new p_2.b_2() {
							@Override
              public void a(List items, p_2.a_2 listWriter) {
                // The unchecked cast holds because the list passed in is messages, a List<String>.
                for (String s : (List<String>) items) {
                  listWriter.a(s);
                }
              }
            });
          }
        };
    }

		@Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ErrorItem) {
        ErrorItem that = (ErrorItem) o;
        // typename is compared directly. Each other field counts as equal when both sides are
        // null.
        return this.typename.equals(that.typename)
         && ((this.path == null) ? (that.path == null) : this.path.equals(that.path))
         && ((this.messages == null) ? (that.messages == null) : this.messages.equals(that.messages));
      }
      return false;
    }

		@Override
    public int hashCode() {
      // Two threads may both compute the hash, but they read the same final fields and store the
      // same value.
      if (!hashCodeCalculated) {
        // Each step multiplies by 1000003 and then XORs in one field hash, and int overflow wraps.
        // Starting from 1, the first step gives 1 * 1000003 = 1000003, which is then XORed with
        // the typename hash.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (path == null) ? 0 : path.hashCode();
        h *= 1000003;
        h ^= (messages == null) ? 0 : messages.hashCode();
        cachedHash = h;
        hashCodeCalculated = true;
      }
      return cachedHash;
    }

		@Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Error{"
          + "__typename=" + typename + ", "
          + "path=" + path + ", "
          + "messages=" + messages
          + "}";
      }
      return cachedString;
    }

    /**
     * Reads the fields in FIELDS order and passes nulls straight to the constructor.
     */
    public static final class ErrorItemMapper implements k.m_2<ErrorItem> {
      @Override
      public ErrorItem a(k.o_2 responseReader) {
        final String __typename = responseReader.c(FIELDS[0]);
        final String path = responseReader.c(FIELDS[1]);
        final List<String> messages = responseReader.b(FIELDS[2], new k.o_2.b_2<String>() {
          @Override
          public String a(k.o_2.a_2 listItemReader) {
            return listItemReader.readString();
          }
        });
        return new ErrorItem(__typename, path, messages);
      }
    }
  }

  /**
   * The verifyFreeListing payload. It carries both a single error string and an errors list, and
   * every field except typename may be null.
   */
  public static class VerifyFreeListingResult {
    /**
     * Indices 0 to 4 are shared by the marshaller and the mapper, so all three must change
     * together.
     */
    static final o_2[] FIELDS = {
        o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
        o_2.c("statusCode", "statusCode", null, true, Collections.emptyList()),
        o_2.a("data", "data", null, true, Collections.emptyList()),
        o_2.f("error", "error", null, true, Collections.emptyList()),
        o_2.d("errors", "errors", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer statusCode;

    final Boolean data;

    final String error;

    final List<ErrorItem> errors;

    private transient volatile int cachedHash;

    private transient volatile String cachedString;

    private transient volatile boolean hashCodeCalculated;

    public VerifyFreeListingResult(String typename, Integer statusCode, Boolean data, String error, List<ErrorItem> errors) {
      this.typename = r_2.b(typename, "__typename == null");
      this.statusCode = statusCode;
      this.data = data;
      this.error = error;
      this.errors = errors;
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
            writer.d(FIELDS[3], error);
            // A null errors list goes to the writer as is. Each item that is present is written
            // through its own marshaller.
            writer.e(FIELDS[4], errors, new p_2.b_2() {
							@Override
              public void a(List items, p_2.a_2 listWriter) {
                for (ErrorItem item : (List<ErrorItem>) items) {
                  listWriter.b(item.marshaller());
                }
              }
            });
          }
        };
    }

		@Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyFreeListingResult) {
        VerifyFreeListingResult that = (VerifyFreeListingResult) o;
        return this.typename.equals(that.typename)
         && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data))
         && ((this.error == null) ? (that.error == null) : this.error.equals(that.error))
         && ((this.errors == null) ? (that.errors == null) : this.errors.equals(that.errors));
      }
      return false;
    }

		@Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        h *= 1000003;
        h ^= (error == null) ? 0 : error.hashCode();
        h *= 1000003;
        h ^= (errors == null) ? 0 : errors.hashCode();
        cachedHash = h;
        hashCodeCalculated = true;
      }
      return cachedHash;
    }

		@Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "VerifyFreeListing{"
          + "__typename=" + typename + ", "
          + "statusCode=" + statusCode + ", "
          + "data=" + data + ", "
          + "error=" + error + ", "
          + "errors=" + errors
          + "}";
      }
      return cachedString;
    }

    public static final class VerifyFreeListingResultMapper implements k.m_2<VerifyFreeListingResult> {
      /**
       * One ErrorItemMapper is created per result mapper and reused for every item in the errors
       * list.
       */
      final ErrorItem.ErrorItemMapper errorItemMapper = new ErrorItem.ErrorItemMapper();

      @Override
      public VerifyFreeListingResult a(k.o_2 responseReader) {
        final String __typename = responseReader.c(FIELDS[0]);
        final Integer statusCode = responseReader.d(FIELDS[1]);
        final Boolean data = responseReader.a(FIELDS[2]);
        final String error = responseReader.c(FIELDS[3]);
        // Each list item is read as a nested object and handed to errorItemMapper.
        final List<ErrorItem> errors = responseReader.b(FIELDS[4], new k.o_2.b_2<ErrorItem>() {
          @Override
          public ErrorItem a(k.o_2.a_2 listItemReader) {
            return listItemReader.a(new k.o_2.c_2<ErrorItem>() {
                @Override
                public ErrorItem a(k.o_2 reader) {
                  return errorItemMapper.a(reader);
                }
              });
          }
        });
        return new VerifyFreeListingResult(__typename, statusCode, data, error, errors);
      }
    }
  }

  /**
   * Root of the response. verifyFreeListing itself may be null, and the marshaller, equals and
   * hashCode all handle that case.
   */
  public static class VerifyFreeListingData implements i.k_2.b_2 {
    /**
     * Each argument entry refers to an operation variable by name, not a literal value, so the
     * values sent are the ones held in VerifyFreeListingVariables.
     */
    static final o_2[] FIELDS = {
        o_2.e("verifyFreeListing", "verifyFreeListing", new k.q_2<>(3)
          .b("phone", new k.q_2<>(2)
            .b("kind", "Variable")
            .b("variableName", "phone")
            .a())
          .b("userId", new k.q_2<>(2)
            .b("kind", "Variable")
            .b("variableName", "userId")
            .a())
          .b("resend", new k.q_2<>(2)
            .b("kind", "Variable")
            .b("variableName", "resend")
            .a())
          .a(), true, Collections.emptyList())
    };

    final VerifyFreeListingResult verifyFreeListing;

    private transient volatile int cachedHash;

    private transient volatile String cachedString;

    private transient volatile boolean hashCodeCalculated;

    public VerifyFreeListingData(VerifyFreeListingQuery.VerifyFreeListingResult verifyFreeListing) {
      this.verifyFreeListing = verifyFreeListing;
    }

    public VerifyFreeListingResult getVerifyFreeListing() {
      return verifyFreeListing;
    }

    @Override
    public k.n_2 a() {
      return new k.n_2() {
					@Override
          public void a(p_2 writer) {
            // A null result is written as null, so marshaller() is never called on it.
            writer.b(FIELDS[0], verifyFreeListing != null ? verifyFreeListing.marshaller() : null);
          }
        };
    }

		@Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VerifyFreeListingData) {
        VerifyFreeListingData that = (VerifyFreeListingData) o;
        return ((this.verifyFreeListing == null) ? (that.verifyFreeListing == null) : this.verifyFreeListing.equals(that.verifyFreeListing));
      }
      return false;
    }

		@Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        // With a null result the hash is 1 * 1000003 ^ 0 = 1000003.
        h ^= (verifyFreeListing == null) ? 0 : verifyFreeListing.hashCode();
        cachedHash = h;
        hashCodeCalculated = true;
      }
      return cachedHash;
    }

		@Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "verifyFreeListing=" + verifyFreeListing
          + "}";
      }
      return cachedString;
    }

    public static final class VerifyFreeListingDataMapper implements k.m_2<VerifyFreeListingData> {
      final VerifyFreeListingResult.VerifyFreeListingResultMapper verifyFreeListingResultMapper = new VerifyFreeListingResult.VerifyFreeListingResultMapper();

      @Override
      public VerifyFreeListingData a(k.o_2 responseReader) {
        final VerifyFreeListingResult verifyFreeListing = responseReader.f(FIELDS[0], new k.o_2.c_2<VerifyFreeListingResult>() {
          @Override
          public VerifyFreeListingResult a(k.o_2 reader) {
            return verifyFreeListingResultMapper.a(reader);
          }
        });
        return new VerifyFreeListingData(verifyFreeListing);
      }
    }
  }

  /**
   * Holds the variable values twice: as typed fields for the writer in b(), and as a name-to-value
   * map for c().
   */
  public static final class VerifyFreeListingVariables extends i.k_2.c_2 {
    /**
     * LinkedHashMap keeps the insertion order phone, userId, resend. The int and boolean are
     * stored boxed.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String phone;

    private final int userId;

    private final boolean resend;

    VerifyFreeListingVariables(String phone, int userId, boolean resend) {
      this.phone = phone;
      this.userId = userId;
      this.resend = resend;
      this.valueMap.put("phone", phone);
      this.valueMap.put("userId", userId);
      this.valueMap.put("resend", resend);
    }

    @Override
    public k.f b() {
      return new k.f() {
					@Override
          public void a(k.g_2 writer) throws IOException {
            writer.f("phone", phone);
            writer.d("userId", userId);
            writer.c("resend", resend);
          }
        }
	    ;
    }

    @Override
    public Map<String, Object> c() {
      // A read-only view. Callers cannot change it, and it reflects the map filled in the
      // constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * userId and resend fall back to 0 and false when their setters are never called. Only phone is
   * passed to r_2.b, both in build() and again in the query constructor.
   */
  public static final class VerifyFreeListingQueryBuilder {
    private String phone;

    private int userId;

    private boolean resend;

    VerifyFreeListingQueryBuilder() {
    }

    public VerifyFreeListingQueryBuilder phone(String phone) {
      this.phone = phone;
      return this;
    }

    public VerifyFreeListingQueryBuilder userId(int userId) {
      this.userId = userId;
      return this;
    }

    public VerifyFreeListingQueryBuilder resend(boolean resend) {
      this.resend = resend;
      return this;
    }

    public VerifyFreeListingQuery build() {
      r_2.b(phone, "phone == null");
      return new VerifyFreeListingQuery(phone, userId, resend);
    }
  }
}
