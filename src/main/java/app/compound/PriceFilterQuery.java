/*
 * Describes a GraphQL query that fetches the filter list for the fixed key "price" and turns the
 * JSON response into immutable value objects. Parsing runs top-down through a chain of mappers,
 * from PriceFilterDataMapper to FilterListMapper to FilterGroupMapper to FilterOptionMapper. Each
 * mapper reads fields in the order of its class's FIELDS array and passes nested objects to the
 * next mapper. Each marshaller writes the same fields back in the same order through the matching
 * FIELDS entries. The query text, the FIELDS arrays and the mappers must stay in step, because
 * reads and writes find fields by those array positions.
 */
package app.compound;

import api.MutationOperation;
import api.Operation2;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import okio.ByteString;
import java.util.Collections;
import java.util.List;
import support.core.ArgumentsBuilder;
import support.core.Converter;
import support.core.Handler2;
import support.core.OperationSerializer;
import support.core.Preconditions;
import support.core.Reader;
import support.core.Serializer;
import support.core.Strings;

/**
 * The response type appears in both data type parameters because adaptData hands back the parsed
 * object unchanged, so the raw and adapted results are the same instance.
 */
public final class PriceFilterQuery implements MutationOperation<PriceFilterQuery.PriceFilterData, PriceFilterQuery.PriceFilterData, Operation2.Variables> {
  /**
   * The argument value "price" is a literal in the text rather than a variable, so the operation
   * needs no variables. PriceFilterData.FIELDS repeats the same argument and selection, so a
   * change here needs the same change there.
   */
  public static final String query = Strings.collapseWhitespace("query getPriceFilter {\n" +
      "  listingFilterList(queryKey: \"price\") {\n" +
      "    __typename\n" +
      "    statusCode\n" +
      "    data {\n" +
      "      __typename\n" +
      "      queryKey\n" +
      "      title\n" +
      "      type\n" +
      "      section\n" +
      "      data {\n" +
      "        __typename\n" +
      "        key\n" +
      "        value\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}");

  /**
   * The returned name matches the operation name written in the query text above.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "getPriceFilter";
    }
  };

  /**
   * Always the shared empty variables object, since the query declares no parameters.
   */
  private final Operation2.Variables variables = Operation2.EMPTY_VARIABLES;

  /**
   * The builder holds no state, so every build() call returns a new, identical query.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The flags and adapters go to OperationSerializer unchanged; this class adds nothing to the
   * request body itself.
   */
  @Override
  public ByteString createRequest(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * A new mapper is made on each call, and it builds its own child mappers once and reuses them
   * for every nested object it parses.
   */
  @Override
  public Converter<PriceFilterData> responseMapper() {
    return new PriceFilterData.PriceFilterDataMapper();
  }

  @Override
  public String queryDocument() {
    return query;
  }

  @Override
  public Operation2.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * A fixed identifier that is returned as is. It is not derived from the query string here, so it
   * does not change when the query text is edited.
   */
  @Override
  public String persistedQueryId() {
    return "ebf0dcada46978114c9e3b8ce3861ab833779f947b915cd1cca9f90701aa71bf";
  }

  @Override
  public PriceFilterData adaptData(PriceFilterData data) {
    return data;
  }

  public static final class Builder {
    Builder() {
    }

    public PriceFilterQuery build() {
      return new PriceFilterQuery();
    }
  }

  public static class PriceFilterData implements Operation2.Data3 {
    /**
     * The single root field carries the queryKey argument built through ArgumentsBuilder, and its
     * optional flag is true, so listingFilterList may be null after parsing.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("listingFilterList", "listingFilterList",
            new ArgumentsBuilder(1)
            .put("queryKey", "price")
            .build(),
            true, Collections.emptyList())
    };

    final FilterList listingFilterList;

    /**
     * The next three fields cache toString and hashCode results; they are transient so the caches
     * are not serialized, and the final data fields keep a cached value valid for the object's
     * lifetime.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PriceFilterData(FilterList listingFilterList) {
      this.listingFilterList = listingFilterList;
    }

    @Override
    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer writer) {
          // A null list is written as a null object instead of calling a marshaller on it.
          writer.writeObject(FIELDS[0], listingFilterList != null ? listingFilterList.marshaller() : null);
        }
      };
    }

    public FilterList getListingFilterList() {
      return this.listingFilterList;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PriceFilterData) {
        PriceFilterData that = (PriceFilterData) o;
        // Equality depends only on listingFilterList, and two instances with null lists are equal.
        return ((this.listingFilterList == null) ? (that.listingFilterList == null) : this.listingFilterList.equals(that.listingFilterList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on the first call and reused afterwards. With a null list, h = 1 * 1000003 =
      // 1000003, then XOR with 0 leaves 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (listingFilterList == null) ? 0 : listingFilterList.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // The label reads "Data" rather than the class name; any code that parses this text expects
      // that label.
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "listingFilterList=" + listingFilterList
            + "}";
      }
      return cachedToString;
    }

    public static final class PriceFilterDataMapper implements Converter<PriceFilterData> {
      final FilterList.FilterListMapper filterListMapper = new FilterList.FilterListMapper();

      @Override
      public PriceFilterData convert(Reader reader) {
        // readObject gives the decoder a reader scoped to the nested object, so the FilterList
        // mapper sees only that object's fields.
        final FilterList listingFilterList = reader.readObject(FIELDS[0], new Reader.ObjectDecoder<FilterList>() {
          @Override
          public FilterList decode(Reader reader) {
            return filterListMapper.convert(reader);
          }
        });
        return new PriceFilterData(listingFilterList);
      }
    }
  }

  public static class FilterList {
    /**
     * The FIELDS index order (typename, statusCode, data) is what the marshaller and
     * FilterListMapper use. Only __typename is marked non-optional, which matches the null check
     * in the constructor.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()),
        ResponseField.forList("data", "data", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer statusCode;

    final List<FilterGroup> data;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public FilterList(String typename, Integer statusCode, List<FilterGroup> data) {
      // A missing __typename makes Preconditions throw with the given message, so a FilterList
      // cannot exist without one; statusCode and data may stay null.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.statusCode = statusCode;
      this.data = data;
    }

    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], statusCode);
          // Each list item is cast to FilterGroup and written through its own marshaller, so the
          // nesting of the output follows the object tree.
          writer.writeList(FIELDS[2], data, new Serializer.ListSerializer() {
            @Override
            public void writeItems(List items, Serializer.ObjectSerializer listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeValue(((FilterGroup) $item).marshaller());
              }
            }
          });
        }
      };
    }

    public List<FilterGroup> getData() {
      // Returns the stored list itself rather than a copy, so changes made through it affect this
      // object and its cached hash and text.
      return List.class.cast(this.data);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FilterList) {
        FilterList that = (FilterList) o;
        // typename is never null after construction, so it is compared directly, while the two
        // optional fields use null-aware checks.
        return this.typename.equals(that.typename)
            && ((this.statusCode == null) ? (that.statusCode == null) : this.statusCode.equals(that.statusCode))
            && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is mixed in by multiplying by 1000003 and XOR-ing its hash. The int products
      // wrap on overflow, for example 1000003 * 1000003 wraps to -721379959 when the first XOR
      // added 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : statusCode.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ListingFilterList{"
            + "__typename=" + typename + ", "
            + "statusCode=" + statusCode + ", "
            + "data=" + data
            + "}";
      }
      return cachedToString;
    }

    public static final class FilterListMapper implements Converter<FilterList> {
      final FilterGroup.FilterGroupMapper filterGroupMapper = new FilterGroup.FilterGroupMapper();

      @Override
      public FilterList convert(Reader reader) {
        // Fields are read in FIELDS order: typename, then statusCode, then the list.
        final String typename = reader.readString(FIELDS[0]);
        final Integer statusCode = reader.readInt(FIELDS[1]);
        // Each list element comes as a ReadSource; readWith opens it as an object and hands it to
        // the shared FilterGroupMapper.
        final List<FilterGroup> data = reader.readList(FIELDS[2], new Reader.ListDecoder<FilterGroup>() {
          @Override
          public FilterGroup decode(Reader.ReadSource readSource) {
            return readSource.readWith(new Reader.ObjectDecoder<FilterGroup>() {
              @Override
              public FilterGroup decode(Reader reader) {
                return filterGroupMapper.convert(reader);
              }
            });
          }
        });
        return new FilterList(typename, statusCode, data);
      }
    }
  }

  public static class FilterGroup {
    /**
     * section is a list of plain strings, while data is a list of nested option objects. Indexes 4
     * and 5 are used for these lists by both the marshaller and FilterGroupMapper.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("queryKey", "queryKey", null, true, Collections.emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.emptyList()),
        ResponseField.forList("section", "section", null, true, Collections.emptyList()),
        ResponseField.forList("data", "data", null, true, Collections.emptyList())
    };

    final String typename;

    final String queryKey;

    final String title;

    final String type;

    final List<String> section;

    final List<FilterOption> data;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public FilterGroup(String typename, String queryKey, String title, String type,
        List<String> section, List<FilterOption> data) {
      // Only typename is required; the other five fields may be null when the response leaves them
      // out.
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.queryKey = queryKey;
      this.title = title;
      this.type = type;
      this.section = section;
      this.data = data;
    }

    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], queryKey);
          writer.writeString(FIELDS[2], title);
          writer.writeString(FIELDS[3], type);
          // Section items are written as names through writeName, one per string, in list order.
          writer.writeList(FIELDS[4], section, new Serializer.ListSerializer() {
            @Override
            public void writeItems(List items, Serializer.ObjectSerializer listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeName(((String) $item));
              }
            }
          });
          // Options are written by delegating to each FilterOption's own marshaller.
          writer.writeList(FIELDS[5], data, new Serializer.ListSerializer() {
            @Override
            public void writeItems(List items, Serializer.ObjectSerializer listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeValue(((FilterOption) $item).marshaller());
              }
            }
          });
        }
      };
    }

    public List<FilterOption> getData() {
      return List.class.cast(this.data);
    }

    public List<String> getSection() {
      return List.class.cast(this.section);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FilterGroup) {
        FilterGroup that = (FilterGroup) o;
        // Compares all six fields, and any field that is null on both sides counts as equal.
        return this.typename.equals(that.typename)
            && ((this.queryKey == null) ? (that.queryKey == null) : this.queryKey.equals(that.queryKey))
            && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
            && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
            && ((this.section == null) ? (that.section == null) : this.section.equals(that.section))
            && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-and-XOR scheme as FilterList over all six fields, with 0 for each
      // null field.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (queryKey == null) ? 0 : queryKey.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (section == null) ? 0 : section.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data1{"
            + "__typename=" + typename + ", "
            + "queryKey=" + queryKey + ", "
            + "title=" + title + ", "
            + "type=" + type + ", "
            + "section=" + section + ", "
            + "data=" + data
            + "}";
      }
      return cachedToString;
    }

    public static final class FilterGroupMapper implements Converter<FilterGroup> {
      final FilterOption.FilterOptionMapper filterOptionFieldMapper = new FilterOption.FilterOptionMapper();

      @Override
      public FilterGroup convert(Reader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String queryKey = reader.readString(FIELDS[1]);
        final String title = reader.readString(FIELDS[2]);
        final String type = reader.readString(FIELDS[3]);
        // Each section element is read as a bare string with readString, with no nested object
        // decoder.
        final List<String> section = reader.readList(FIELDS[4], new Reader.ListDecoder<String>
            () {
          @Override
          public String decode(Reader.ReadSource readSource) {
            return readSource.readString();
          }
        });
        // Option elements are read the same way as FilterGroup elements in FilterListMapper,
        // through readWith and the shared option mapper.
        final List<FilterOption> data = reader.readList(FIELDS[5], new Reader.ListDecoder<FilterOption>() {
          @Override
          public FilterOption decode(Reader.ReadSource readSource) {
            return readSource.readWith(new Reader.ObjectDecoder<FilterOption>() {
              @Override
              public FilterOption decode(Reader reader) {
                return filterOptionFieldMapper.convert(reader);
              }
            });
          }
        });
        return new FilterGroup(typename, queryKey, title, type, section, data);
      }
    }
  }

  public static class FilterOption {
    /**
     * All three fields are marked non-optional, which matches the three null checks in the
     * constructor.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("key", "key", null, false, Collections.emptyList()),
        ResponseField.forString("value", "value", null, false, Collections.emptyList())
    };

    final String typename;

    final String key;

    final String value;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * A response item missing key or value makes the constructor throw, so the failure reaches the
     * caller that parses the whole response.
     */
    public FilterOption(String typename, String key, String value) {
      this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
      this.key = Preconditions.requireNonNullWithMessage(key, "key == null");
      this.value = Preconditions.requireNonNullWithMessage(value, "value == null");
    }

    public String getKey() {
      return key;
    }

    public Handler2 marshaller() {
      return new Handler2() {
        @Override
        public void handle(Serializer writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], key);
          writer.writeString(FIELDS[2], value);
        }
      };
    }

    public String getValue() {
      return this.value;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FilterOption) {
        FilterOption that = (FilterOption) o;
        // All three fields are non-null after construction, so no null branches are needed here.
        return this.typename.equals(that.typename)
            && this.key.equals(that.key)
            && this.value.equals(that.value);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes typename, key and value in that order; swapping key and value gives a different hash
      // because of the multiply between the steps.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The label reads "Data2" rather than the class name.
        cachedToString = "Data2{"
            + "__typename=" + typename + ", "
            + "key=" + key + ", "
            + "value=" + value
            + "}";
      }
      return cachedToString;
    }

    public static final class FilterOptionMapper implements Converter<FilterOption> {
      @Override
      public FilterOption convert(Reader reader) {
        // Strings are read in FIELDS order and passed straight to the constructor, which performs
        // the null checks.
        final String typename = reader.readString(FIELDS[0]);
        final String key = reader.readString(FIELDS[1]);
        final String value = reader.readString(FIELDS[2]);
        return new FilterOption(typename, key, value);
      }
    }
  }
}
