/*
 * Defines a GraphQL query that fetches the locations under an optional parent id, together with
 * typed models for the response. Builder turns the optional parent id into an Input, and the
 * constructor wraps that Input in Variables. composeRequestBody hands this query to the library's
 * composer, which combines the query text, name and variables. On the way back,
 * responseFieldMapper supplies a DataMapper, which reads each CompoundLocation through
 * CompoundLocationMapper, which in turn reads each Title through TitleMapper. The marshallers walk
 * the same tree in reverse, and each model computes its toString and hashCode lazily and caches
 * them.
 */
package app.compound;

import com.apollographql.apollo.api.Input;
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
import java.util.List;
import java.util.Map;
import okio.ByteString;

public final class CompoundLocationsQuery implements Query<CompoundLocationsQuery.Data, CompoundLocationsQuery.Data, CompoundLocationsQuery.Variables> {
  /**
   * The variable name $compoundLocationsParentId must match the key used by Variables and the
   * argument map in Data.FIELDS, or the parent id would not be bound to the query.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query compoundLocations($compoundLocationsParentId: Int) {\n"
      + "  compoundLocations(parentId: $compoundLocationsParentId) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    title {\n"
      + "      __typename\n"
      + "      locale\n"
      + "      translation\n"
      + "    }\n"
      + "    hasChildren\n"
      + "  }\n"
      + "}");

  /**
   * This is the name returned by name(), and it matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "compoundLocations";
    }
  };

  private final CompoundLocationsQuery.Variables variables;

  /**
   * Input separates a parent id that was never set from one that was set, possibly to null. A null
   * Input reference is rejected here.
   */
  public CompoundLocationsQuery(Input<Integer> compoundLocationsParentId) {
    Utils.checkNotNull(compoundLocationsParentId, "compoundLocationsParentId == null");
    this.variables = new CompoundLocationsQuery.Variables(compoundLocationsParentId);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CompoundLocationsQuery.Data wrapData(CompoundLocationsQuery.Data data) {
    return data;
  }

  @Override
  public CompoundLocationsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CompoundLocationsQuery.Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return "";
  }

  /**
   * A fresh builder starts with the parent id absent, so build() with no setter call yields a
   * query with no variables.
   */
  public static CompoundLocationsQuery.Builder builder() {
    return new CompoundLocationsQuery.Builder();
  }

  @Override public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * valueMap and the marshaller both use the key compoundLocationsParentId and both skip an
   * undefined Input, so the two must be changed together.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, and with one possible variable it holds either zero
     * entries or one.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<Integer> parentId;

    Variables(Input<Integer> parentId) {
      this.parentId = parentId;
      // Only a parent id that was explicitly set is sent as a variable.
      if (parentId.defined) {
        // If the builder was given null, the key is still added, with a null value.
        valueMap.put("compoundLocationsParentId", parentId.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (parentId.defined) {
            writer.writeInt("compoundLocationsParentId",parentId.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // The map is wrapped in a read-only view so callers cannot change the variables sent.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * A single localized title: only __typename is required, while locale and translation may be
   * null.
   */
  public static class Title {

    final String typename;

    final String locale;

    final String translation;

    /**
     * The marshaller and TitleMapper refer to these entries by position 0 to 2, so reordering this
     * array would swap the values that are read and written.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("locale", "locale", null, true, Collections.emptyList()),
      ResponseField.forString("translation", "translation", null, true, Collections.emptyList())
    };

    public Title(String typename, String locale, String translation) {
      // A response item with no __typename fails here when TitleMapper builds the object.
      this.typename= Utils.checkNotNull(typename, "__typename == null");
      this.locale = locale;
      this.translation = translation;
    }

    public String getLocale() {
      return locale;
    }

    public String getTranslation()  {
      return translation;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], locale);
          writer.writeString(FIELDS[2], translation);
        }
      };
    }

    @Override
    public String toString() {
      // Because every field is final, two threads that both build the string in a race produce the
      // same text, so keeping either one is harmless.
      if (cachedString == null) {
        cachedString = "Title{"
          + "__typename=" + typename + ", "
          + "locale=" + locale + ", "
          + "translation=" + translation
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        return this.typename.equals(that.typename)
         && (this.locale == null ? that.locale == null : this.locale.equals(that.locale))
         && (this.translation == null ? that.translation == null : this.translation.equals(that.translation));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field, and a null field adds 0. With
      // locale null, h = ((1000003 ^ typename.hashCode()) * 1000003) * 1000003 ^
      // translation.hashCode(), with int overflow wrapping. The separate flag lets a hash of 0
      // still be cached.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (locale == null) ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= (translation == null) ? 0 : translation.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * The cache fields are transient and volatile and play no part in equals.
     */
    private transient volatile String cachedString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Reads the fields in the order of FIELDS and passes them to the constructor, so a missing
     * __typename throws there.
     */
    public static final class TitleMapper implements ResponseFieldMapper<Title> {
      @Override
      public Title map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        String locale = reader.readString(FIELDS[1]);
        String translation = reader.readString(FIELDS[2]);
        return new Title(typename, locale, translation);
      }
    }
  }

  /**
   * A single location from the response: an id, a possibly null list of titles and a flag saying
   * whether it has children.
   */
  public static class CompoundLocation {

    final String typename;

    final Integer id;

    final List<Title> titles;

    final Boolean hasChildren;

    /**
     * The response key "title" fills the titles field, and the list entry declares no element type
     * because the mapper reads each item itself.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
      ResponseField.forList("title", "title", null, true, Collections.emptyList()),
      ResponseField.forBoolean("hasChildren", "hasChildren", null, true, Collections.emptyList())
    };

    public CompoundLocation(String typename, Integer id, List<Title> titles, Boolean hasChildren) {
      this.typename= Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.titles = titles;
      this.hasChildren = hasChildren;
    }

    public Integer getId() {
      return id;
    }

    public List<Title> getTitles()  {
      return titles;
    }

    public Boolean getHasChildren() {
      return hasChildren;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], id);
          // Each Title is written as a nested object through its own marshaller, which mirrors how
          // CompoundLocationMapper reads the list.
          writer.writeList(FIELDS[2], titles, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                // The cast holds because the list passed to writeList just above is titles.
                for (Title item : (List<Title>) items) {
                    listItemWriter.writeObject(item.marshaller());
                }
            }
          });
          writer.writeBoolean(FIELDS[3], hasChildren);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "CompoundLocation{"
          + "__typename=" + typename
          + ", id=" + id + ", "
          + "title=" + titles + ", "
          + "hasChildren=" + hasChildren
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CompoundLocation) {
        CompoundLocation that = (CompoundLocation) o;
        return this.typename.equals(that.typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.titles == null ? that.titles == null : this.titles.equals(that.titles))
         && (this.hasChildren == null ? that.hasChildren == null : this.hasChildren.equals(that.hasChildren));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        // The list hash depends on every Title's hashCode, so it is computed on the first call and
        // then cached.
        h ^= (titles == null) ? 0 : titles.hashCode();
        h *= 1000003;
        h ^= (hasChildren == null) ? 0 : hasChildren.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class CompoundLocationMapper implements ResponseFieldMapper<CompoundLocation> {
      /**
       * A single TitleMapper is reused for every title item, since it holds no state between
       * calls.
       */
      final Title.TitleMapper titleMapper = new Title.TitleMapper();

      @Override
      public CompoundLocation map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        Integer id = reader.readInt(FIELDS[1]);
        // The reader calls this ListReader once per element, and each element is read as a nested
        // object through titleMapper.
        List<Title> titles = reader.readList(FIELDS[2], new ResponseReader.ListReader<Title>() {
          @Override
          public Title read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Title>() {
              @Override
              public Title read(ResponseReader reader) {
                return titleMapper.map(reader);
              }
            });
          }
        });
        Boolean hasChildren = reader.readBoolean(FIELDS[3]);
        return new CompoundLocation(typename, id, titles, hasChildren);
      }
    }
  }

  /**
   * The root of the response: a possibly null list of locations under the requested parent.
   */
  public static class Data implements Operation.Data {

    final List<CompoundLocation> compoundLocations;

    /**
     * The argument map has kind Variable and names compoundLocationsParentId, which tells the
     * library that parentId refers to the operation variable rather than to a literal value.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forList("compoundLocations", "compoundLocations", new UnmodifiableMapBuilder(1).put("parentId", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "compoundLocationsParentId").build()).build(), true, Collections.emptyList())
    };

    public Data(List<CompoundLocation> compoundLocations) {
      this.compoundLocations = compoundLocations;
    }

    public List<CompoundLocation> getCompoundLocations() {
      return compoundLocations;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writing mirrors DataMapper, with each location written as a nested object through its
          // own marshaller.
          writer.writeList(FIELDS[0], compoundLocations, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                for (CompoundLocation item : (List<CompoundLocation>) items) {
                    listItemWriter.writeObject(item.marshaller());
                }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "compoundLocations=" + compoundLocations
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects with null lists are equal, and otherwise the lists are compared item by
        // item.
        return (this.compoundLocations == null ? that.compoundLocations == null : this.compoundLocations.equals(that.compoundLocations));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (compoundLocations == null) ? 0 : compoundLocations.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * responseFieldMapper creates one of these for each call, and it is the entry point for
     * parsing a response.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * A single CompoundLocationMapper, and through it a single TitleMapper, serves every item in
       * the list.
       */
      final CompoundLocation.CompoundLocationMapper compoundLocationMapper = new CompoundLocation.CompoundLocationMapper();

      @Override
      public Data map(ResponseReader reader) {
        List<CompoundLocation> compoundLocations = reader.readList(FIELDS[0], new ResponseReader.ListReader<CompoundLocation>() {
          @Override
          public CompoundLocation read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CompoundLocation>() {
              @Override
              public CompoundLocation read(ResponseReader reader) {
                return compoundLocationMapper.map(reader);
              }
            });
          }
        });
        // compoundLocations stays null when the server returns null for this nullable field.
        return new Data(compoundLocations);
      }
    }
  }

  public static final class Builder {
    /**
     * Absent means the variable is left out of both valueMap and the request body.
     */
    private Input<Integer> parentId = Input.absent();

    Builder() {
    }

    public Builder setParentId(Integer parentId) {
      // fromNullable marks the Input as defined even for null, so passing null sends an explicit
      // null instead of leaving the variable out.
      this.parentId = Input.fromNullable(parentId);
      return this;
    }

    public CompoundLocationsQuery build() {
      // Each call builds a new query from the current parent id, so the builder can be reused.
      return new CompoundLocationsQuery(parentId);
    }
  }
}
