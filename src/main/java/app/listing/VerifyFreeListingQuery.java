/*
 * Describes one GraphQL query to the Apollo runtime: the minified document, its operation name,
 * and three typed variables built from a phone string, a user id and a resend flag. A caller makes
 * the query through the constructor or the builder. The runtime sends the variables through
 * VerifyFreeListingVariables and composeRequestBody. VerifyFreeListingDataMapper reads the reply,
 * passing the nested object to VerifyFreeListingResultMapper, which uses ErrorItemMapper for each
 * error entry. Each response class pairs a FIELDS array with a marshaller and a mapper that
 * address it by index, so the array order, the selection set in QUERY_DOCUMENT and those indices
 * must change together.
 */
package app.listing;

import app.apollo.Query;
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
import java.util.List;
import java.util.Map;
import okio.ByteString;

/**
 * Binding for the GraphQL verifyFreeListing query. It holds the fixed document text, the variables
 * and the mappers that turn a response into VerifyFreeListingData. The data type fills both of the
 * first two type parameters, so wrapData(...) returns its argument unchanged.
 */
public final class VerifyFreeListingQuery implements Query<VerifyFreeListingQuery.VerifyFreeListingData, VerifyFreeListingQuery.VerifyFreeListingData, VerifyFreeListingQuery.VerifyFreeListingVariables> {
  /**
   * Minified once when the class loads. At each level the selection set names the same fields as
   * the FIELDS arrays below, and __typename is requested at both levels because the result and
   * error types treat it as required.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query verifyFreeListing($phone: String!, $userId: Int!, $resend: Boolean!) {\n"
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

  /**
   * Returned by name(); its value matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "verifyFreeListing";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same instance on
   * every call.
   */
  private final VerifyFreeListingVariables variables;

  /**
   * phone is the only reference argument and the only one passed to Utils.checkNotNull. userId and resend are
   * primitives, so they are always present, and userId has no range check.
   */
  public VerifyFreeListingQuery(String phone, int userId, boolean resend) {
    Utils.checkNotNull(phone, "phone == null");
    variables = new VerifyFreeListingVariables(phone, userId, resend);
  }

  @Override
  public String operationId() {
    return "5ab7057277dcc63b71bbd84613ea058d94d123dd08f0cc70518d7733e1b047c3";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public VerifyFreeListingVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<VerifyFreeListingData> responseFieldMapper() {
    // Returns a new mapper on each call; that mapper keeps one nested
    // VerifyFreeListingResultMapper for the whole read.
    return new VerifyFreeListingData.VerifyFreeListingDataMapper();
  }

  @Override
  public VerifyFreeListingData wrapData(VerifyFreeListingData data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Building the request body is left to the library composer, which receives this operation and
    // both flags as given.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static VerifyFreeListingQueryBuilder builder() {
    // Each call gives an independent builder whose fields start at null, 0 and false.
    return new VerifyFreeListingQueryBuilder();
  }

  /**
   * One entry of the errors list: a required type name, an optional path and an optional list of
   * message strings.
   */
  public static class ErrorItem {
    /**
     * Index order is the contract here: marshaller() and ErrorItemMapper read entry 0 as
     * __typename, 1 as path and 2 as messages. The fourth argument marks the field optional, so
     * only __typename is required.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("path", "path", null, true, Collections.emptyList()),
        ResponseField.forList("messages", "messages", null, true, Collections.emptyList())
    };

    final String typename;

    final String path;

    /**
     * Stored as passed in, with no copy made here, so equals sees the caller's list as it is at
     * call time, while hashCode and toString keep their first result.
     */
    final List<String> messages;

    /**
     * cachedHash is written before the volatile hashCodeCalculated flag, so a thread that reads
     * the flag as true also sees the finished hash.
     */
    private transient volatile int cachedHash;

    private transient volatile String cachedString;

    private transient volatile boolean hashCodeCalculated;

    public ErrorItem(String typename, String path, List<String> messages) {
      // Only typename is required; path and messages may be null, matching the optional flags in
      // FIELDS.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.path = path;
      this.messages = messages;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
					@Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(FIELDS[0], typename);
            writer.writeString(FIELDS[1], path);
            // The raw List from the writer is cast back to List<String>, and each message is
            // written in order as a string item.
            writer.writeList(FIELDS[2], messages, new ResponseWriter.ListWriter() {
							@Override
              public void write(List items, ResponseWriter.ListItemWriter listWriter) {
                for (String s : (List<String>) items) {
                  listWriter.writeString(s);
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
        // typename is compared directly because the constructor always checks it; path and
        // messages count as equal when both are null.
        return this.typename.equals(that.typename)
         && ((this.path == null) ? (that.path == null) : this.path.equals(that.path))
         && ((this.messages == null) ? (that.messages == null) : this.messages.equals(that.messages));
      }
      return false;
    }

		@Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // using 0 for null. For a typename hash t with path and messages null, the result is
        // ((1000003 ^ t) * 1000003) * 1000003 in wrapping int arithmetic.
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
      // Built on the first call and reused, so later changes to the messages list do not appear in
      // the cached text.
      if (cachedString == null) {
        cachedString = "Error{"
          + "__typename=" + typename + ", "
          + "path=" + path + ", "
          + "messages=" + messages
          + "}";
      }
      return cachedString;
    }

    public static final class ErrorItemMapper implements ResponseFieldMapper<ErrorItem> {
      @Override
      public ErrorItem map(ResponseReader responseReader) {
        // Fields are read in FIELDS order and passed straight to the constructor, so a missing
        // __typename reaches the constructor's null check.
        final String __typename = responseReader.readString(FIELDS[0]);
        final String path = responseReader.readString(FIELDS[1]);
        // Each list item is read as a plain string, and the list readList returns becomes the
        // messages list.
        final List<String> messages = responseReader.readList(FIELDS[2], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        return new ErrorItem(__typename, path, messages);
      }
    }
  }

  /**
   * Payload of the verifyFreeListing field: a type name plus an optional status code, a Boolean
   * data flag, a single error string and a list of ErrorItem entries.
   */
  public static class VerifyFreeListingResult {
    /**
     * Same index contract as ErrorItem.FIELDS: marshaller() and the mapper use 0 to 4 for
     * __typename, statusCode, data, error and errors.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()),
        ResponseField.forBoolean("data", "data", null, true, Collections.emptyList()),
        ResponseField.forString("error", "error", null, true, Collections.emptyList()),
        ResponseField.forList("errors", "errors", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Boxed types let statusCode and data stay null when the response leaves them out, unlike the
     * primitive ints and booleans used for the variables.
     */
    final Integer statusCode;

    final Boolean data;

    final String error;

    final List<ErrorItem> errors;

    private transient volatile int cachedHash;

    private transient volatile String cachedString;

    private transient volatile boolean hashCodeCalculated;

    public VerifyFreeListingResult(String typename, Integer statusCode, Boolean data, String error, List<ErrorItem> errors) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
					@Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(FIELDS[0], typename);
            writer.writeInt(FIELDS[1], statusCode);
            writer.writeBoolean(FIELDS[2], data);
            writer.writeString(FIELDS[3], error);
            // Each ErrorItem is written through its own marshaller as a nested object, in the same
            // shape the mapper reads back.
            writer.writeList(FIELDS[4], errors, new ResponseWriter.ListWriter() {
							@Override
              public void write(List items, ResponseWriter.ListItemWriter listWriter) {
                for (ErrorItem item : (List<ErrorItem>) items) {
                  listWriter.writeObject(item.marshaller());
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
        // All five fields take part. The errors list is compared with List.equals, so two results
        // with the same entries in a different order are not equal.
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
        // Same scheme as ErrorItem.hashCode, with fields mixed in the fixed order typename,
        // statusCode, data, error, errors.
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
      // Cached on the first call like ErrorItem.toString; nested error entries appear through
      // their own toString.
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

    public static final class VerifyFreeListingResultMapper implements ResponseFieldMapper<VerifyFreeListingResult> {
      /**
       * One ErrorItemMapper instance serves every entry of the errors list on each map call.
       */
      final ErrorItem.ErrorItemMapper errorItemMapper = new ErrorItem.ErrorItemMapper();

      @Override
      public VerifyFreeListingResult map(ResponseReader responseReader) {
        final String __typename = responseReader.readString(FIELDS[0]);
        final Integer statusCode = responseReader.readInt(FIELDS[1]);
        final Boolean data = responseReader.readBoolean(FIELDS[2]);
        final String error = responseReader.readString(FIELDS[3]);
        // Each list item is read as a nested object and turned into an ErrorItem by
        // errorItemMapper.
        final List<ErrorItem> errors = responseReader.readList(FIELDS[4], new ResponseReader.ListReader<ErrorItem>() {
          @Override
          public ErrorItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ErrorItem>() {
                @Override
                public ErrorItem read(ResponseReader reader) {
                  return errorItemMapper.map(reader);
                }
              });
          }
        });
        return new VerifyFreeListingResult(__typename, statusCode, data, error, errors);
      }
    }
  }

  /**
   * Root of the response, holding the single verifyFreeListing result, which may be null.
   */
  public static class VerifyFreeListingData implements Operation.Data {
    /**
     * The argument map names each of the three field arguments as a Variable with the matching
     * variable name, so the field is keyed by the values in VerifyFreeListingVariables. Its size
     * hint of 3 matches the three puts, and the final true marks the field optional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("verifyFreeListing", "verifyFreeListing", new UnmodifiableMapBuilder<String, Object>(3)
          .put("phone", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "phone")
            .build())
          .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "userId")
            .build())
          .put("resend", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "resend")
            .build())
          .build(), true, Collections.emptyList())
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
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
					@Override
          public void marshal(ResponseWriter writer) {
            // A null result is written as a null object, so its marshaller is never called.
            writer.writeObject(FIELDS[0], verifyFreeListing != null ? verifyFreeListing.marshaller() : null);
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
        // With a null result, the hash is 1 * 1000003 ^ 0 = 1000003.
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

    public static final class VerifyFreeListingDataMapper implements ResponseFieldMapper<VerifyFreeListingData> {
      final VerifyFreeListingResult.VerifyFreeListingResultMapper verifyFreeListingResultMapper = new VerifyFreeListingResult.VerifyFreeListingResultMapper();

      @Override
      public VerifyFreeListingData map(ResponseReader responseReader) {
        // readObject hands the nested reader to the result mapper, which reads the inner fields
        // through its own FIELDS array.
        final VerifyFreeListingResult verifyFreeListing = responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<VerifyFreeListingResult>() {
          @Override
          public VerifyFreeListingResult read(ResponseReader reader) {
            return verifyFreeListingResultMapper.map(reader);
          }
        });
        return new VerifyFreeListingData(verifyFreeListing);
      }
    }
  }

  /**
   * Holds the variable values twice: as typed fields for the writer in marshaller(), and as a name-to-value
   * map for valueMap().
   */
  public static final class VerifyFreeListingVariables extends Operation.Variables {
    /**
     * The LinkedHashMap keeps insertion order phone, userId, resend, with the int and boolean
     * boxed as Integer and Boolean. Because it is transient, the map is left out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String phone;

    private final int userId;

    private final boolean resend;

    /**
     * Package-private, so code outside this package gets these variables only through a query. The
     * typed fields and the map are filled from the same three arguments, so both views agree.
     */
    VerifyFreeListingVariables(String phone, int userId, boolean resend) {
      this.phone = phone;
      this.userId = userId;
      this.resend = resend;
      this.valueMap.put("phone", phone);
      this.valueMap.put("userId", userId);
      this.valueMap.put("resend", resend);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
					@Override
          public void marshal(InputFieldWriter writer) throws IOException {
            writer.writeString("phone", phone);
            writer.writeInt("userId", userId);
            writer.writeBoolean("resend", resend);
          }
        }
	    ;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the internal map rather than a copy, so changes through it
      // are rejected.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * userId and resend fall back to 0 and false when their setters are never called. Only phone is
   * passed to Utils.checkNotNull, both in build() and again in the query constructor.
   */
  public static final class VerifyFreeListingQueryBuilder {
    /**
     * Stays null until phone(...) is called, which build() checks.
     */
    private String phone;

    private int userId;

    private boolean resend;

    VerifyFreeListingQueryBuilder() {
    }

    /**
     * Each setter overwrites any earlier value and returns this, so calls can be chained in any
     * order before build().
     */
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

    /**
     * The builder can be built more than once, and each call makes a new query from the current
     * field values.
     */
    public VerifyFreeListingQuery build() {
      Utils.checkNotNull(phone, "phone == null");
      return new VerifyFreeListingQuery(phone, userId, resend);
    }
  }
}
