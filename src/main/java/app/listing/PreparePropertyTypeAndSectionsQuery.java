/*
 * Declares a single GraphQL query with no variables. In one request it fetches up to 100
 * non-private property types, the searchable sections, a set of conditional field descriptors and
 * whether the user has a rental package. The outer class gives the Apollo runtime four things: the
 * minified document, a fixed operation id, empty variables and a DataMapper. The runtime passes a
 * ResponseReader to DataMapper.map, which descends through one nested mapper per object type, and
 * each mapper builds an immutable value object from its FIELDS array. Each value object's
 * marshaller writes the same FIELDS entries back through a ResponseWriter, so a parsed result can
 * be written out again field for field. Every nested object requires a non-null response typename
 * and computes its toString and hashCode once, on first use.
 */
package app.listing;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import app.apollo.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.List;
import okio.ByteString;

/**
 * Implements the Apollo Query contract with Data as both the parsed type and the wrapped type,
 * which is why wrapData can return its argument unchanged. The variables type is the plain
 * Operation.Variables because the document declares no variables. An instance holds nothing but
 * the shared empty variables, so the same instance can be executed any number of times.
 */
public final class PreparePropertyTypeAndSectionsQuery implements Query<PreparePropertyTypeAndSectionsQuery.Data, PreparePropertyTypeAndSectionsQuery.Data, Operation.Variables> {
  /**
   * Built once when the class is initialized: QueryDocumentMinifier collapses the whitespace of
   * the multi-line text so the request body is shorter. Every selection must line up name for name
   * with a FIELDS array further down. Every nested selection requests __typename because every
   * nested constructor rejects a null typename, so removing it here would make parsing fail. The
   * literal arguments isPrivate, limit and isSearchable must match the argument maps in
   * Data.FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query preparePropertyTypeAndSections {\n"
          + "  propertyTypeList(isPrivate: false, limit: 100) {\n"
          + "    __typename\n"
          + "    data {\n"
          + "      __typename\n"
          + "      parentId\n"
          + "      id\n"
          + "      singularName\n"
          + "      pluralName\n"
          + "      inheritanceType\n"
          + "      isDefault\n"
          + "    }\n"
          + "  }\n"
          + "  sectionList(isSearchable: true) {\n"
          + "    __typename\n"
          + "    id\n"
          + "    title\n"
          + "    inheritanceType\n"
          + "  }\n"
          + "  conditionalFields {\n"
          + "    __typename\n"
          + "    landArea {\n"
          + "      __typename\n"
          + "      min\n"
          + "      max\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "    }\n"
          + "    floor {\n"
          + "      __typename\n"
          + "      min\n"
          + "      max\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "    }\n"
          + "    floors {\n"
          + "      __typename\n"
          + "      min\n"
          + "      max\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "    }\n"
          + "    rooms {\n"
          + "      __typename\n"
          + "      min\n"
          + "      max\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "    }\n"
          + "    baths {\n"
          + "      __typename\n"
          + "      min\n"
          + "      max\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "    }\n"
          + "    yearBuild {\n"
          + "      __typename\n"
          + "      min\n"
          + "      max\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "    }\n"
          + "    finishType {\n"
          + "      __typename\n"
          + "      values {\n"
          + "        __typename\n"
          + "        key\n"
          + "        title\n"
          + "      }\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "    }\n"
          + "    apartments {\n"
          + "      __typename\n"
          + "      min\n"
          + "      max\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "    }\n"
          + "    yearBuildList {\n"
          + "      __typename\n"
          + "      values {\n"
          + "        __typename\n"
          + "        key\n"
          + "        title\n"
          + "      }\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "      sections\n"
          + "    }\n"
          + "    roomsList {\n"
          + "      __typename\n"
          + "      values {\n"
          + "        __typename\n"
          + "        key\n"
          + "        title\n"
          + "      }\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "      sections\n"
          + "    }\n"
          + "    floorList {\n"
          + "      __typename\n"
          + "      values {\n"
          + "        __typename\n"
          + "        key\n"
          + "        title\n"
          + "      }\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "      sections\n"
          + "    }\n"
          + "    floorsList {\n"
          + "      __typename\n"
          + "      values {\n"
          + "        __typename\n"
          + "        key\n"
          + "        title\n"
          + "      }\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "      sections\n"
          + "    }\n"
          + "    bathsList {\n"
          + "      __typename\n"
          + "      values {\n"
          + "        __typename\n"
          + "        key\n"
          + "        title\n"
          + "      }\n"
          + "      title\n"
          + "      propertyTypes\n"
          + "      sections\n"
          + "    }\n"
          + "  }\n"
          + "  userHasRentalPackage {\n"
          + "    __typename\n"
          + "    hasRentalPackage\n"
          + "  }\n"
          + "}");

  /**
   * Single shared instance returned by name(). Its string has to equal the operation name written
   * at the top of QUERY_DOCUMENT, because the request composer sends the name next to the
   * document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "preparePropertyTypeAndSections";
    }
  };

  /**
   * Always Operation.EMPTY_VARIABLES. It is held in a field so that variables() hands back the
   * same object on every call.
   */
  private final Operation.Variables variables;

  /**
   * Takes no parameters because every argument in the document is written as a literal.
   * Builder.build() reaches this same constructor, so both ways of creating the query give
   * identical instances.
   */
  public PreparePropertyTypeAndSectionsQuery() {
    variables = Operation.EMPTY_VARIABLES;
  }

  @Override
  public String operationId() {
    // Returns the same fixed identifier on every call. The Apollo request composer can send this
    // id to name the document instead of, or together with, the full text, so it has to stay
    // paired with the exact contents of QUERY_DOCUMENT.
    return "101b8d53ac78d06880dc52e7d539c7d8da9b16d0bad3e14d6f9772719770d34b";
  }

  @Override
  public String queryDocument() {
    // Returns the minified text rather than the multi-line source, so anything that sends or
    // compares the document works with the compact form.
    return QUERY_DOCUMENT;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Hands the whole body layout to the Apollo composer, passing this operation so the composer
    // can read the name, the id, the document and the empty variables from it. The two flags
    // decide whether the id, the document or both are placed in the body.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Creates a new DataMapper on each call. That mapper builds its whole tree of child mappers in
    // its field initializers, and none of them keep state between map calls, so a fresh instance
    // per call costs only the allocations.
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Data wrapData(Data data) {
    // Identity, because the parsed Data is already the type that callers receive.
    return data;
  }

  /**
   * Builder-style entry point. The result is the same as calling the public no-argument
   * constructor directly.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Value object for the userHasRentalPackage selection: the response typename plus one nullable
   * Boolean. Data.DataMapper creates it through UserHasRentalPackageMapper, and Data's marshaller
   * writes it back through marshaller().
   */
  public static class UserHasRentalPackage {
    /**
     * Index 0 is the non-nullable __typename and index 1 is the nullable hasRentalPackage. The
     * marshaller and the mapper both address these entries by index, so reordering the array
     * changes which value each index reads and writes.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forBoolean("hasRentalPackage", "hasRentalPackage", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Stored as a Boolean rather than a boolean, so a null from the response stays distinct from
     * false.
     */
    final Boolean hasRentalPackage;

    /**
     * Filled lazily by toString. It is transient so it is left out of Java serialization, and
     * volatile so text written by one thread becomes visible to other threads.
     */
    private transient volatile String cachedToString;

    /**
     * Holds a real hash only once hashCodeComputed is true. Before that, its default of 0 carries
     * no meaning.
     */
    private transient volatile int cachedHashCode;

    /**
     * Set only after cachedHashCode has been written; hashCode explains why that order matters.
     */
    private transient volatile boolean hashCodeComputed;

    public UserHasRentalPackage(String typename, Boolean hasRentalPackage) {
      // Utils.checkNotNull throws with the message __typename == null when the value is missing. A
      // response that lacks the typename therefore fails during mapping instead of producing an
      // object with a null typename.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.hasRentalPackage = hasRentalPackage;
    }

    public Boolean getHasRentalPackage() {
      return hasRentalPackage;
    }

    /**
     * Returns a new marshaller on each call. It writes this object's values against the same
     * FIELDS entries that the mapper reads from, so reading and writing round-trip field for
     * field.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // A null hasRentalPackage is passed through unchanged, which FIELDS allows by declaring
          // the field nullable.
          writer.writeBoolean(FIELDS[1], hasRentalPackage);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both see null here and each build the text. Because every field is final,
      // both builds produce the same string, so it does not matter which write is kept.
      if (cachedToString == null) {
        cachedToString = "UserHasRentalPackage{" +
                "__typename=" + typename + ", " +
                "hasRentalPackage=" + hasRentalPackage +
                "}";
      }
      return cachedToString;
    }

    /**
     * Two instances are equal when their typenames match and their hasRentalPackage values are
     * either both null or equal. The typename needs no null guard because the constructor already
     * rejects null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserHasRentalPackage) {
        UserHasRentalPackage that = (UserHasRentalPackage) o;
        return (this.typename.equals(that.typename)) &&
                (this.hasRentalPackage == null ? that.hasRentalPackage == null : this.hasRentalPackage.equals(that.hasRentalPackage));
      }
      return false;
    }

    /**
     * Folds each field in with a multiply-then-XOR step, and int multiplication wraps on overflow.
     * Example with typename hash t and hasRentalPackage null: h starts at 1, becomes 1000003, then
     * 1000003 ^ t, is multiplied by 1000003 and is XORed with 0. The result is (1000003 ^ t) *
     * 1000003 wrapped to 32 bits. With TRUE, the final XOR uses 1231, Boolean.TRUE's hash, instead
     * of FALSE's 1237, so the two values hash differently.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (hasRentalPackage == null) ? 0 : hasRentalPackage.hashCode();
        // The hash is stored before the flag is set. Both fields are volatile, so a thread that
        // reads hashCodeComputed as true also sees the stored hash. Setting the flag first could
        // let another thread return the default 0.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads the two fields through the same FIELDS entries that the marshaller writes.
     * Data.DataMapper holds one instance and calls it from its object reader when it reaches the
     * userHasRentalPackage object.
     */
    public static final class UserHasRentalPackageMapper implements ResponseFieldMapper<UserHasRentalPackage> {
      @Override
      public UserHasRentalPackage map(ResponseReader reader) {
        // A missing typename comes back as null here and is then rejected by the constructor.
        String typename = reader.readString(FIELDS[0]);
        Boolean hasRentalPackage = reader.readBoolean(FIELDS[1]);
        return new UserHasRentalPackage(typename, hasRentalPackage);
      }
    }
  }

  /**
   * Key and title pair used as one element of BathsList.values. It has the same shape as Value and
   * Value1 to Value4 but is a separate class. Equality uses instanceof Value5, so objects of
   * different Value classes never compare equal, even with identical contents.
   */
  public static class Value5 {
    /**
     * Three entries addressed as indexes 0 to 2 by both the marshaller and the mapper. Only
     * __typename is non-nullable, so key and title may arrive as null.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("key", "key", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final String key;

    final String title;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the typename is checked. A null key or title is stored as given.
     */
    public Value5(String typename, String key, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.key = key;
      this.title = title;
    }

    public String getKey() {
      return key;
    }

    /**
     * Writes typename, key and title in FIELDS order. BathsList's list writer calls this once for
     * each element of its values list.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], key);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Value5{" +
                "__typename=" + typename + ", " +
                "key=" + key + ", " +
                "title=" + title +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Value5) {
        Value5 that = (Value5) o;
        // A null key equals only another null key, and the same holds for the title. A null and an
        // empty string are different values here.
        return (this.typename.equals(that.typename)) &&
                (this.key == null ? that.key == null : this.key.equals(that.key)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as the other types, over three fields. For typename hash t with key and title
      // both null, the result is ((1000003 ^ t) * 1000003) * 1000003 wrapped to 32 bits, because
      // each null field adds an XOR with 0.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (key == null) ? 0 : key.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Stateless mapper for one values element. BathsListMapper keeps a single instance and reuses
     * it for every element it reads.
     */
    public static final class Value5Mapper implements ResponseFieldMapper<Value5> {
      @Override
      public Value5 map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        String key = reader.readString(FIELDS[1]);
        String title = reader.readString(FIELDS[2]);
        return new Value5(typename, key, title);
      }
    }
  }

  /**
   * One keyed option list from conditionalFields: a list of Value5 options, a title, and two
   * string lists holding property types and sections. Unlike range types such as Baths, it has no
   * min or max, and it carries a sections list that the range types lack.
   */
  public static class BathsList {
    /**
     * Indexes 1, 3 and 4 are list fields and index 2 is the title. The marshaller writes the five
     * entries in index order, and the mapper reads them in the same order.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forList("values", "values", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList()),
            ResponseField.forList("sections", "sections", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * The list reference is kept as passed in. The cached hash stays correct only while the
     * contents of this list and the two string lists are left unchanged after the first hashCode
     * call.
     */
    final List<Value5> values;

    final String title;

    final List<String> propertyTypes;

    final List<String> sections;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Any of the three lists may be null. A null list is kept as null rather than replaced with an
     * empty one, and equals and hashCode treat null and empty as different.
     */
    public BathsList(String typename, List<Value5> values, String title,
                     List<String> propertyTypes, List<String> sections) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.values = values;
      this.title = title;
      this.propertyTypes = propertyTypes;
      this.sections = sections;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The writer passes the list back as a raw List, so it is cast to List<Value5>. Each
          // element is written as a nested object through its own marshaller, which is why every
          // element must be non-null.
          writer.writeList(FIELDS[1], values, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Value5 $item : (List<Value5>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[2], title);
          // String lists are written one element at a time with writeString. The propertyTypes
          // writer and the sections writer below are identical.
          writer.writeList(FIELDS[3], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeList(FIELDS[4], sections, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<Value5> getValues() {
      return values;
    }

    @Override
    public String toString() {
      // The values list renders through its own toString, which calls Value5.toString on each
      // option, so the cached text includes every option.
      if (cachedToString == null) {
        cachedToString = "BathsList{" +
                "__typename=" + typename + ", " +
                "values=" + values + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes + ", " +
                "sections=" + sections +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BathsList) {
        BathsList that = (BathsList) o;
        // Lists compare element by element and in order, so the same options in a different order
        // make two BathsList objects unequal.
        return (this.typename.equals(that.typename)) &&
                (this.values == null ? that.values == null : this.values.equals(that.values)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes)) &&
                (this.sections == null ? that.sections == null : this.sections.equals(that.sections));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each list computes its hashCode from all of its elements, so the first call walks every
      // list once; later calls return the cached value.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (values == null) ? 0 : values.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        h *= 1000003;
        h ^= (sections == null) ? 0 : sections.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Builds a BathsList by reading the typename, the values list, the title and the two string
     * lists through FIELDS[0] to FIELDS[4]. ConditionalFieldsMapper invokes it for the bathsList
     * object.
     */
    public static final class BathsListMapper implements ResponseFieldMapper<BathsList> {
      /**
       * One Value5Mapper is shared by every element this mapper reads. It keeps no state, so a
       * single instance serves all elements.
       */
      final Value5.Value5Mapper valueMapper = new Value5.Value5Mapper();

      @Override
      public BathsList map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // readList calls this ListReader once per element. Each element is an object, so the code
        // opens a reader scoped to that element with readObject and hands it to valueMapper.
        List<Value5> values = reader.readList(FIELDS[1], new ResponseReader.ListReader<Value5>() {
          @Override
          public Value5 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Value5>() {
              @Override
              public Value5 read(ResponseReader reader) {
                return valueMapper.map(reader);
              }
            });
          }
        });
        String title = reader.readString(FIELDS[2]);
        // Elements of the string lists are read directly as strings, so no nested object reader is
        // needed.
        List<String> propertyTypes = reader.readList(FIELDS[3], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        List<String> sections = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        // Arguments go to the constructor in its parameter order, which matches the order of the
        // FIELDS entries.
        return new BathsList(typename, values, title, propertyTypes, sections);
      }
    }
  }

  /**
   * Key and title pair for FloorsList.values. Its layout and equality rules are those of Value5,
   * but it is a distinct type, so a Value4 never equals a Value5.
   */
  public static class Value4 {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("key", "key", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final String key;

    final String title;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Value4(String typename, String key, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.key = key;
      this.title = title;
    }

    public String getKey() {
      return key;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in the order of FIELDS indexes 0 to 2, the same order in which Value4Mapper
          // reads them.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], key);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Value4{" +
                "__typename=" + typename + ", " +
                "key=" + key + ", " +
                "title=" + title +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Value4) {
        Value4 that = (Value4) o;
        return (this.typename.equals(that.typename)) &&
                (this.key == null ? that.key == null : this.key.equals(that.key)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed and cached with the same store-hash-then-set-flag order as the other types.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (key == null) ? 0 : key.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reached only through the valueMapper field of FloorsListMapper.
     */
    public static final class Value4Mapper implements ResponseFieldMapper<Value4> {
      @Override
      public Value4 map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        String key = reader.readString(FIELDS[1]);
        String title = reader.readString(FIELDS[2]);
        return new Value4(typename, key, title);
      }
    }
  }

  /**
   * Keyed option list for the floorsList selection, built from Value4 options. Its structure
   * matches BathsList, RoomsList, FloorList and YearBuildList; only the element class differs.
   */
  public static class FloorsList {
    /**
     * Five entries, with __typename the only non-nullable one. The values, propertyTypes and
     * sections entries are declared as lists.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forList("values", "values", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList()),
            ResponseField.forList("sections", "sections", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Value4> values;

    final String title;

    final List<String> propertyTypes;

    final List<String> sections;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the typename is validated, so an object whose other four fields are all null is still
     * valid.
     */
    public FloorsList(String typename, List<Value4> values, String title,
                      List<String> propertyTypes, List<String> sections) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.values = values;
      this.title = title;
      this.propertyTypes = propertyTypes;
      this.sections = sections;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Items are written in list order, so a round trip keeps the order of the options. A
          // null element would fail at the marshaller() call inside the loop.
          writer.writeList(FIELDS[1], values, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Value4 $item : (List<Value4>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[2], title);
          writer.writeList(FIELDS[3], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeList(FIELDS[4], sections, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<Value4> getValues() {
      return values;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "FloorsList{" +
                "__typename=" + typename + ", " +
                "values=" + values + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes + ", " +
                "sections=" + sections +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FloorsList) {
        FloorsList that = (FloorsList) o;
        // Equality covers all five fields, including sections, which the range types do not have.
        return (this.typename.equals(that.typename)) &&
                (this.values == null ? that.values == null : this.values.equals(that.values)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes)) &&
                (this.sections == null ? that.sections == null : this.sections.equals(that.sections));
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
        h ^= (values == null) ? 0 : values.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        h *= 1000003;
        h ^= (sections == null) ? 0 : sections.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class FloorsListMapper implements ResponseFieldMapper<FloorsList> {
      /**
       * A single Value4Mapper created together with this mapper and reused for every element.
       */
      final Value4.Value4Mapper valueMapper = new Value4.Value4Mapper();

      @Override
      public FloorsList map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // For each element, readList supplies a ListItemReader. readObject turns it into a
        // ResponseReader scoped to that element, and valueMapper builds the Value4 from it.
        List<Value4> values = reader.readList(FIELDS[1], new ResponseReader.ListReader<Value4>() {
          @Override
          public Value4 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Value4>() {
              @Override
              public Value4 read(ResponseReader reader) {
                return valueMapper.map(reader);
              }
            });
          }
        });
        String title = reader.readString(FIELDS[2]);
        List<String> propertyTypes = reader.readList(FIELDS[3], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        List<String> sections = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        // The title is read between the values list and the propertyTypes list, following the
        // FIELDS order.
        return new FloorsList(typename, values, title, propertyTypes, sections);
      }
    }
  }

  /**
   * Key and title pair for FloorList.values, with the same three nullable-or-required rules as the
   * other Value classes.
   */
  public static class Value3 {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("key", "key", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final String key;

    final String title;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Value3(String typename, String key, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.key = key;
      this.title = title;
    }

    public String getKey() {
      return key;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], key);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      // Two threads may build the same text at once; because the fields are final, both results
      // are equal.
      if (cachedToString == null) {
        cachedToString = "Value3{" +
                "__typename=" + typename + ", " +
                "key=" + key + ", " +
                "title=" + title +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Value3) {
        Value3 that = (Value3) o;
        return (this.typename.equals(that.typename)) &&
                (this.key == null ? that.key == null : this.key.equals(that.key)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title));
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
        h ^= (key == null) ? 0 : key.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Used by FloorListMapper for each element of the floorList values.
     */
    public static final class Value3Mapper implements ResponseFieldMapper<Value3> {
      @Override
      public Value3 map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        String key = reader.readString(FIELDS[1]);
        String title = reader.readString(FIELDS[2]);
        return new Value3(typename, key, title);
      }
    }
  }

  /**
   * Keyed option list for floorList. It differs from FloorsList only in its element type, Value3,
   * and in its own instanceof-based equality.
   */
  public static class FloorList {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forList("values", "values", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList()),
            ResponseField.forList("sections", "sections", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Value3> values;

    final String title;

    final List<String> propertyTypes;

    final List<String> sections;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public FloorList(String typename, List<Value3> values, String title,
                     List<String> propertyTypes, List<String> sections) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.values = values;
      this.title = title;
      this.propertyTypes = propertyTypes;
      this.sections = sections;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Each Value3 is written as a nested object, so its typename, key and title appear under
          // the values field.
          writer.writeList(FIELDS[1], values, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Value3 $item : (List<Value3>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[2], title);
          writer.writeList(FIELDS[3], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeList(FIELDS[4], sections, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<Value3> getValues() {
      return values;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "FloorList{" +
                "__typename=" + typename + ", " +
                "values=" + values + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes + ", " +
                "sections=" + sections +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FloorList) {
        FloorList that = (FloorList) o;
        return (this.typename.equals(that.typename)) &&
                (this.values == null ? that.values == null : this.values.equals(that.values)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes)) &&
                (this.sections == null ? that.sections == null : this.sections.equals(that.sections));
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
        h ^= (values == null) ? 0 : values.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        h *= 1000003;
        h ^= (sections == null) ? 0 : sections.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class FloorListMapper implements ResponseFieldMapper<FloorList> {
      /**
       * Created once per FloorListMapper, and FloorListMapper itself is created once per
       * ConditionalFieldsMapper.
       */
      final Value3.Value3Mapper valueMapper = new Value3.Value3Mapper();

      @Override
      public FloorList map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        List<Value3> values = reader.readList(FIELDS[1], new ResponseReader.ListReader<Value3>() {
          @Override
          public Value3 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Value3>() {
              @Override
              public Value3 read(ResponseReader reader) {
                return valueMapper.map(reader);
              }
            });
          }
        });
        String title = reader.readString(FIELDS[2]);
        List<String> propertyTypes = reader.readList(FIELDS[3], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        // sections is read last, as FIELDS[4], after propertyTypes.
        List<String> sections = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new FloorList(typename, values, title, propertyTypes, sections);
      }
    }
  }

  /**
   * Key and title pair for RoomsList.values.
   */
  public static class Value2 {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("key", "key", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final String key;

    final String title;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Value2(String typename, String key, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.key = key;
      this.title = title;
    }

    public String getKey() {
      return key;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], key);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Value2{" +
                "__typename=" + typename + ", " +
                "key=" + key + ", " +
                "title=" + title +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Value2) {
        Value2 that = (Value2) o;
        // The typename is compared first and without a null check, relying on the constructor's
        // guarantee that it is non-null.
        return (this.typename.equals(that.typename)) &&
                (this.key == null ? that.key == null : this.key.equals(that.key)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title));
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
        h ^= (key == null) ? 0 : key.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Invoked once per element by RoomsListMapper through its shared valueMapper.
     */
    public static final class Value2Mapper implements ResponseFieldMapper<Value2> {
      @Override
      public Value2 map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        String key = reader.readString(FIELDS[1]);
        String title = reader.readString(FIELDS[2]);
        return new Value2(typename, key, title);
      }
    }
  }

  /**
   * Keyed option list for roomsList, built from Value2 options, with a title, property types and
   * sections.
   */
  public static class RoomsList {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forList("values", "values", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList()),
            ResponseField.forList("sections", "sections", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Value2> values;

    final String title;

    final List<String> propertyTypes;

    final List<String> sections;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public RoomsList(String typename, List<Value2> values, String title,
                     List<String> propertyTypes, List<String> sections) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.values = values;
      this.title = title;
      this.propertyTypes = propertyTypes;
      this.sections = sections;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The values list is written before the title, matching FIELDS[1] and FIELDS[2], so the
          // writer sees the fields in declaration order.
          writer.writeList(FIELDS[1], values, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Value2 $item : (List<Value2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[2], title);
          writer.writeList(FIELDS[3], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeList(FIELDS[4], sections, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<Value2> getValues() {
      return values;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "RoomsList{" +
                "__typename=" + typename + ", " +
                "values=" + values + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes + ", " +
                "sections=" + sections +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RoomsList) {
        RoomsList that = (RoomsList) o;
        // Two RoomsList objects with equal element lists but different section lists are unequal,
        // since every field takes part.
        return (this.typename.equals(that.typename)) &&
                (this.values == null ? that.values == null : this.values.equals(that.values)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes)) &&
                (this.sections == null ? that.sections == null : this.sections.equals(that.sections));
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
        h ^= (values == null) ? 0 : values.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        h *= 1000003;
        h ^= (sections == null) ? 0 : sections.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class RoomsListMapper implements ResponseFieldMapper<RoomsList> {
      final Value2.Value2Mapper valueMapper = new Value2.Value2Mapper();

      @Override
      public RoomsList map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // Each element goes through readObject and the shared Value2Mapper. Element order in the
        // response is kept in the resulting list.
        List<Value2> values = reader.readList(FIELDS[1], new ResponseReader.ListReader<Value2>() {
          @Override
          public Value2 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Value2>() {
              @Override
              public Value2 read(ResponseReader reader) {
                return valueMapper.map(reader);
              }
            });
          }
        });
        String title = reader.readString(FIELDS[2]);
        List<String> propertyTypes = reader.readList(FIELDS[3], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        List<String> sections = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new RoomsList(typename, values, title, propertyTypes, sections);
      }
    }
  }

  /**
   * Key and title pair for YearBuildList.values.
   */
  public static class Value1 {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("key", "key", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final String key;

    final String title;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the typename is required; key and title are stored as given, including null.
     */
    public Value1(String typename, String key, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.key = key;
      this.title = title;
    }

    public String getKey() {
      return key;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], key);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Value1{" +
                "__typename=" + typename + ", " +
                "key=" + key + ", " +
                "title=" + title +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Value1) {
        Value1 that = (Value1) o;
        return (this.typename.equals(that.typename)) &&
                (this.key == null ? that.key == null : this.key.equals(that.key)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title));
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
        h ^= (key == null) ? 0 : key.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Used by YearBuildListMapper for each element of the yearBuildList values.
     */
    public static final class Value1Mapper implements ResponseFieldMapper<Value1> {
      @Override
      public Value1 map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        String key = reader.readString(FIELDS[1]);
        String title = reader.readString(FIELDS[2]);
        return new Value1(typename, key, title);
      }
    }
  }

  /**
   * Keyed option list for yearBuildList, built from Value1 options. It sits beside the yearBuild
   * range object in ConditionalFields, which carries min and max instead of options.
   */
  public static class YearBuildList {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forList("values", "values", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList()),
            ResponseField.forList("sections", "sections", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Value1> values;

    final String title;

    final List<String> propertyTypes;

    final List<String> sections;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public YearBuildList(String typename, List<Value1> values, String title,
                         List<String> propertyTypes, List<String> sections) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.values = values;
      this.title = title;
      this.propertyTypes = propertyTypes;
      this.sections = sections;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes the Value1 options as nested objects in list order; every element must be
          // non-null because marshaller() is called on it.
          writer.writeList(FIELDS[1], values, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Value1 $item : (List<Value1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[2], title);
          writer.writeList(FIELDS[3], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeList(FIELDS[4], sections, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<Value1> getValues() {
      return values;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "YearBuildList{" +
                "__typename=" + typename + ", " +
                "values=" + values + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes + ", " +
                "sections=" + sections +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof YearBuildList) {
        YearBuildList that = (YearBuildList) o;
        return (this.typename.equals(that.typename)) &&
                (this.values == null ? that.values == null : this.values.equals(that.values)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes)) &&
                (this.sections == null ? that.sections == null : this.sections.equals(that.sections));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same lazy fold over five fields as BathsList. The work of hashing each list is paid only
      // on the first call.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (values == null) ? 0 : values.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        h *= 1000003;
        h ^= (sections == null) ? 0 : sections.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class YearBuildListMapper implements ResponseFieldMapper<YearBuildList> {
      final Value1.Value1Mapper valueMapper = new Value1.Value1Mapper();

      @Override
      public YearBuildList map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // readList gives each element its own reader, and Value1Mapper builds the option from it.
        List<Value1> values = reader.readList(FIELDS[1], new ResponseReader.ListReader<Value1>() {
          @Override
          public Value1 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Value1>() {
              @Override
              public Value1 read(ResponseReader reader) {
                return valueMapper.map(reader);
              }
            });
          }
        });
        String title = reader.readString(FIELDS[2]);
        List<String> propertyTypes = reader.readList(FIELDS[3], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        List<String> sections = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new YearBuildList(typename, values, title, propertyTypes, sections);
      }
    }
  }

  /**
   * Numeric range descriptor for apartments: an optional integer min and max, a title, and the
   * property types it applies to. LandArea, Floor, Floors, Rooms, Baths and YearBuild have the
   * same shape.
   */
  public static class Apartments {
    /**
     * min and max are declared as nullable ints. The reader returns Integer, so a missing bound
     * arrives as null rather than 0.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("min", "min", null, true, Collections.emptyList()),
            ResponseField.forInt("max", "max", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer min;

    final Integer max;

    final String title;

    final List<String> propertyTypes;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both bounds are stored as received. No ordering between min and max is imposed here.
     */
    public Apartments(String typename, Integer min, Integer max, String title,
                      List<String> propertyTypes) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.min = min;
      this.max = max;
      this.title = title;
      this.propertyTypes = propertyTypes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // writeInt takes the boxed Integer, so a null bound is written as null.
          writer.writeInt(FIELDS[1], min);
          writer.writeInt(FIELDS[2], max);
          writer.writeString(FIELDS[3], title);
          writer.writeList(FIELDS[4], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Apartments{" +
                "__typename=" + typename + ", " +
                "min=" + min + ", " +
                "max=" + max + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Apartments) {
        Apartments that = (Apartments) o;
        // Integer.equals compares numeric values, so two bounds of 5 match even when they are
        // different Integer objects.
        return (this.typename.equals(that.typename)) &&
                (this.min == null ? that.min == null : this.min.equals(that.min)) &&
                (this.max == null ? that.max == null : this.max.equals(that.max)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Integer.hashCode is the value itself. With typename hash t, min 1 and max 10: h becomes
        // 1000003 ^ t, is multiplied by 1000003 and XORed with 1, is multiplied again and XORed
        // with 10, and then the title and list hashes are folded in the same way, wrapping on
        // overflow.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (min == null) ? 0 : min.hashCode();
        h *= 1000003;
        h ^= (max == null) ? 0 : max.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ApartmentsMapper implements ResponseFieldMapper<Apartments> {
      @Override
      public Apartments map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // readInt returns null when the response has no min, which keeps the difference between an
        // absent bound and a bound of 0.
        Integer min = reader.readInt(FIELDS[1]);
        Integer max = reader.readInt(FIELDS[2]);
        String title = reader.readString(FIELDS[3]);
        List<String> propertyTypes = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new Apartments(typename, min, max, title, propertyTypes);
      }
    }
  }

  /**
   * Key and title pair for FinishType.values. It is the unnumbered member of the Value family and
   * is used only by FinishType.
   */
  public static class Value {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("key", "key", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList())
    };

    final String typename;

    final String key;

    final String title;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Value(String typename, String key, String title) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.key = key;
      this.title = title;
    }

    public String getKey() {
      return key;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], key);
          writer.writeString(FIELDS[2], title);
        }
      };
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Value{" +
                "__typename=" + typename + ", " +
                "key=" + key + ", " +
                "title=" + title +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Value) {
        Value that = (Value) o;
        return (this.typename.equals(that.typename)) &&
                (this.key == null ? that.key == null : this.key.equals(that.key)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title));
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
        h ^= (key == null) ? 0 : key.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ValueMapper implements ResponseFieldMapper<Value> {
      @Override
      public Value map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        String key = reader.readString(FIELDS[1]);
        String title = reader.readString(FIELDS[2]);
        // Builds the option from the three fields read in FIELDS order.
        return new Value(typename, key, title);
      }
    }
  }

  /**
   * Option list for finishType. Like the other list types it has values, a title and property
   * types, but it has no sections field, and unlike the range types it has no min or max.
   */
  public static class FinishType {
    /**
     * Four entries instead of the five used by the other option lists, because sections is not
     * selected for finishType in the document.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forList("values", "values", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Value> values;

    final String title;

    final List<String> propertyTypes;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The values and propertyTypes lists are kept by reference; the typename is the only required
     * argument.
     */
    public FinishType(String typename, List<Value> values, String title, List<String> propertyTypes) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.values = values;
      this.title = title;
      this.propertyTypes = propertyTypes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes each Value option as a nested object, then the title, then the property types,
          // following FIELDS indexes 1 to 3.
          writer.writeList(FIELDS[1], values, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Value $item : (List<Value>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[2], title);
          writer.writeList(FIELDS[3], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<String> getPropertyTypes() {
      return propertyTypes;
    }

    public String getTitle() {
      return title;
    }

    public List<Value> getValues() {
      return values;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "FinishType{" +
                "__typename=" + typename + ", " +
                "values=" + values + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FinishType) {
        FinishType that = (FinishType) o;
        // Equality covers four fields; there is no sections field to compare.
        return (this.typename.equals(that.typename)) &&
                (this.values == null ? that.values == null : this.values.equals(that.values)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes));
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
        h ^= (values == null) ? 0 : values.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class FinishTypeMapper implements ResponseFieldMapper<FinishType> {
      /**
       * One ValueMapper shared by all elements of the values list.
       */
      final Value.ValueMapper valueMapper = new Value.ValueMapper();

      @Override
      public FinishType map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        List<Value> values = reader.readList(FIELDS[1], new ResponseReader.ListReader<Value>() {
          @Override
          public Value read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Value>() {
              @Override
              public Value read(ResponseReader reader) {
                return valueMapper.map(reader);
              }
            });
          }
        });
        String title = reader.readString(FIELDS[2]);
        List<String> propertyTypes = reader.readList(FIELDS[3], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        // Constructs the descriptor with the four values read in FIELDS order.
        return new FinishType(typename, values, title, propertyTypes);
      }
    }
  }

  /**
   * Range descriptor for yearBuild, with nullable integer bounds, a title and property types. The
   * keyed options for the same topic are carried separately by YearBuildList.
   */
  public static class YearBuild {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("min", "min", null, true, Collections.emptyList()),
            ResponseField.forInt("max", "max", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer min;

    final Integer max;

    final String title;

    final List<String> propertyTypes;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public YearBuild(String typename, Integer min, Integer max, String title,
                     List<String> propertyTypes) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.min = min;
      this.max = max;
      this.title = title;
      this.propertyTypes = propertyTypes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Bounds are written as ints at FIELDS indexes 1 and 2, after the typename and before
          // the title.
          writer.writeInt(FIELDS[1], min);
          writer.writeInt(FIELDS[2], max);
          writer.writeString(FIELDS[3], title);
          writer.writeList(FIELDS[4], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<String> getPropertyTypes() {
      return propertyTypes;
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "YearBuild{" +
                "__typename=" + typename + ", " +
                "min=" + min + ", " +
                "max=" + max + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof YearBuild) {
        YearBuild that = (YearBuild) o;
        // Equal only when both bounds, the title and the property type list all match, with null
        // matching null.
        return (this.typename.equals(that.typename)) &&
                (this.min == null ? that.min == null : this.min.equals(that.min)) &&
                (this.max == null ? that.max == null : this.max.equals(that.max)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes));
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
        h ^= (min == null) ? 0 : min.hashCode();
        h *= 1000003;
        h ^= (max == null) ? 0 : max.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class YearBuildMapper implements ResponseFieldMapper<YearBuild> {
      @Override
      public YearBuild map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // min and max are read with readInt, so they come back boxed and possibly null.
        Integer min = reader.readInt(FIELDS[1]);
        Integer max = reader.readInt(FIELDS[2]);
        String title = reader.readString(FIELDS[3]);
        List<String> propertyTypes = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new YearBuild(typename, min, max, title, propertyTypes);
      }
    }
  }

  /**
   * Range descriptor for baths, with the same fields and rules as the other range types. BathsList
   * carries the keyed options for the same topic.
   */
  public static class Baths {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("min", "min", null, true, Collections.emptyList()),
            ResponseField.forInt("max", "max", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer min;

    final Integer max;

    final String title;

    final List<String> propertyTypes;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Baths(String typename, Integer min, Integer max, String title, List<String> propertyTypes) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.min = min;
      this.max = max;
      this.title = title;
      this.propertyTypes = propertyTypes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // A null min or max is written as null rather than 0.
          writer.writeInt(FIELDS[1], min);
          writer.writeInt(FIELDS[2], max);
          writer.writeString(FIELDS[3], title);
          writer.writeList(FIELDS[4], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<String> getPropertyTypes() {
      return propertyTypes;
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Baths{" +
                "__typename=" + typename + ", " +
                "min=" + min + ", " +
                "max=" + max + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Baths) {
        Baths that = (Baths) o;
        return (this.typename.equals(that.typename)) &&
                (this.min == null ? that.min == null : this.min.equals(that.min)) &&
                (this.max == null ? that.max == null : this.max.equals(that.max)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached with the same multiply-XOR fold over typename, both bounds, title and property
      // types.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (min == null) ? 0 : min.hashCode();
        h *= 1000003;
        h ^= (max == null) ? 0 : max.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads the five fields in order and builds a Baths. ConditionalFieldsMapper invokes it for
     * the baths object.
     */
    public static final class BathsMapper implements ResponseFieldMapper<Baths> {
      @Override
      public Baths map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        Integer min = reader.readInt(FIELDS[1]);
        Integer max = reader.readInt(FIELDS[2]);
        String title = reader.readString(FIELDS[3]);
        List<String> propertyTypes = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new Baths(typename, min, max, title, propertyTypes);
      }
    }
  }

  /**
   * Range descriptor for rooms. RoomsList carries the keyed options for the same topic, and both
   * may appear in one response.
   */
  public static class Rooms {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("min", "min", null, true, Collections.emptyList()),
            ResponseField.forInt("max", "max", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer min;

    final Integer max;

    final String title;

    final List<String> propertyTypes;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Rooms(String typename, Integer min, Integer max, String title, List<String> propertyTypes) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.min = min;
      this.max = max;
      this.title = title;
      this.propertyTypes = propertyTypes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes the bounds as ints in FIELDS order.
          writer.writeInt(FIELDS[1], min);
          writer.writeInt(FIELDS[2], max);
          writer.writeString(FIELDS[3], title);
          writer.writeList(FIELDS[4], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<String> getPropertyTypes() {
      return propertyTypes;
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Rooms{" +
                "__typename=" + typename + ", " +
                "min=" + min + ", " +
                "max=" + max + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Rooms) {
        Rooms that = (Rooms) o;
        // The typename comparison runs first and short-circuits the rest when the types differ.
        return (this.typename.equals(that.typename)) &&
                (this.min == null ? that.min == null : this.min.equals(that.min)) &&
                (this.max == null ? that.max == null : this.max.equals(that.max)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes));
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
        h ^= (min == null) ? 0 : min.hashCode();
        h *= 1000003;
        h ^= (max == null) ? 0 : max.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Mapper for the rooms object. Like the other range mappers it needs no child mapper, because
     * its only list holds strings.
     */
    public static final class RoomsMapper implements ResponseFieldMapper<Rooms> {
      @Override
      public Rooms map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        Integer min = reader.readInt(FIELDS[1]);
        Integer max = reader.readInt(FIELDS[2]);
        String title = reader.readString(FIELDS[3]);
        List<String> propertyTypes = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new Rooms(typename, min, max, title, propertyTypes);
      }
    }
  }

  /**
   * Range descriptor for floors. It is a separate type from Floor even though the two have
   * identical fields, so a Floors never equals a Floor.
   */
  public static class Floors {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("min", "min", null, true, Collections.emptyList()),
            ResponseField.forInt("max", "max", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer min;

    final Integer max;

    final String title;

    final List<String> propertyTypes;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Floors(String typename, Integer min, Integer max, String title, List<String> propertyTypes) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.min = min;
      this.max = max;
      this.title = title;
      this.propertyTypes = propertyTypes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes min and max at FIELDS indexes 1 and 2; FloorsMapper reads them from the same
          // indexes.
          writer.writeInt(FIELDS[1], min);
          writer.writeInt(FIELDS[2], max);
          writer.writeString(FIELDS[3], title);
          writer.writeList(FIELDS[4], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<String> getPropertyTypes() {
      return propertyTypes;
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Floors{" +
                "__typename=" + typename + ", " +
                "min=" + min + ", " +
                "max=" + max + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Floors) {
        Floors that = (Floors) o;
        return (this.typename.equals(that.typename)) &&
                (this.min == null ? that.min == null : this.min.equals(that.min)) &&
                (this.max == null ? that.max == null : this.max.equals(that.max)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash computed once and cached, with the flag set after the value is stored.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (min == null) ? 0 : min.hashCode();
        h *= 1000003;
        h ^= (max == null) ? 0 : max.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class FloorsMapper implements ResponseFieldMapper<Floors> {
      @Override
      public Floors map(ResponseReader reader) {
        // A missing typename comes back as null and is rejected by the constructor with the
        // message __typename == null.
        String typename = reader.readString(FIELDS[0]);
        Integer min = reader.readInt(FIELDS[1]);
        Integer max = reader.readInt(FIELDS[2]);
        String title = reader.readString(FIELDS[3]);
        List<String> propertyTypes = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new Floors(typename, min, max, title, propertyTypes);
      }
    }
  }

  /**
   * Range descriptor for floor, with nullable integer bounds, a title and the property types it
   * applies to.
   */
  public static class Floor {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("min", "min", null, true, Collections.emptyList()),
            ResponseField.forInt("max", "max", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer min;

    final Integer max;

    final String title;

    final List<String> propertyTypes;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Floor(String typename, Integer min, Integer max, String title, List<String> propertyTypes) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.min = min;
      this.max = max;
      this.title = title;
      this.propertyTypes = propertyTypes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes the bounds unchanged, null included.
          writer.writeInt(FIELDS[1], min);
          writer.writeInt(FIELDS[2], max);
          writer.writeString(FIELDS[3], title);
          writer.writeList(FIELDS[4], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    public List<String> getPropertyTypes() {
      return propertyTypes;
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Floor{" +
                "__typename=" + typename + ", " +
                "min=" + min + ", " +
                "max=" + max + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Floor) {
        Floor that = (Floor) o;
        // Property type lists compare in order, so the same types listed differently make two
        // Floor objects unequal.
        return (this.typename.equals(that.typename)) &&
                (this.min == null ? that.min == null : this.min.equals(that.min)) &&
                (this.max == null ? that.max == null : this.max.equals(that.max)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes));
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
        h ^= (min == null) ? 0 : min.hashCode();
        h *= 1000003;
        h ^= (max == null) ? 0 : max.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class FloorMapper implements ResponseFieldMapper<Floor> {
      @Override
      public Floor map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        Integer min = reader.readInt(FIELDS[1]);
        Integer max = reader.readInt(FIELDS[2]);
        String title = reader.readString(FIELDS[3]);
        // Property types are read as plain strings, one per list element.
        List<String> propertyTypes = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new Floor(typename, min, max, title, propertyTypes);
      }
    }
  }

  /**
   * Range descriptor for landArea. It is the only range type that exposes getMin and getMax in
   * addition to getPropertyTypes, so callers can read its bounds directly.
   */
  public static class LandArea {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("min", "min", null, true, Collections.emptyList()),
            ResponseField.forInt("max", "max", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forList("propertyTypes", "propertyTypes", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer min;

    final Integer max;

    final String title;

    final List<String> propertyTypes;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public LandArea(String typename, Integer min, Integer max, String title, List<String> propertyTypes) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.min = min;
      this.max = max;
      this.title = title;
      this.propertyTypes = propertyTypes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], min);
          writer.writeInt(FIELDS[2], max);
          writer.writeString(FIELDS[3], title);
          writer.writeList(FIELDS[4], propertyTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }

    /**
     * Returns the boxed bound, which is null when the response did not provide it, so callers that
     * unbox it must check for null first.
     */
    public Integer getMax() {
      return max;
    }

    /**
     * Same null rule as getMax: a missing lower bound is null, not 0.
     */
    public Integer getMin() {
      return min;
    }

    public List<String> getPropertyTypes() {
      return propertyTypes;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "LandArea{" +
                "__typename=" + typename + ", " +
                "min=" + min + ", " +
                "max=" + max + ", " +
                "title=" + title + ", " +
                "propertyTypes=" + propertyTypes +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LandArea) {
        LandArea that = (LandArea) o;
        // Equality over typename, both bounds, title and property types.
        return (this.typename.equals(that.typename)) &&
                (this.min == null ? that.min == null : this.min.equals(that.min)) &&
                (this.max == null ? that.max == null : this.max.equals(that.max)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.propertyTypes == null ? that.propertyTypes == null : this.propertyTypes.equals(that.propertyTypes));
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
        h ^= (min == null) ? 0 : min.hashCode();
        h *= 1000003;
        h ^= (max == null) ? 0 : max.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (propertyTypes == null) ? 0 : propertyTypes.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class LandAreaMapper implements ResponseFieldMapper<LandArea> {
      @Override
      public LandArea map(ResponseReader reader) {
        // Reads the five fields through FIELDS indexes 0 to 4 and builds the LandArea.
        String typename = reader.readString(FIELDS[0]);
        Integer min = reader.readInt(FIELDS[1]);
        Integer max = reader.readInt(FIELDS[2]);
        String title = reader.readString(FIELDS[3]);
        List<String> propertyTypes = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        return new LandArea(typename, min, max, title, propertyTypes);
      }
    }
  }

  /**
   * Groups thirteen optional descriptors under conditionalFields: seven range objects, the
   * finishType option list and five keyed option lists. Every child is nullable, so a response
   * that omits one leaves that getter returning null.
   */
  public static class ConditionalFields {
    /**
     * Index 0 is the typename and indexes 1 to 13 are the child objects, in the same order as the
     * constructor parameters, the marshaller's writes and the mapper's reads. Inserting an entry
     * in the middle would shift every later index in all three places.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forObject("landArea", "landArea", null, true, Collections.emptyList()),
            ResponseField.forObject("floor", "floor", null, true, Collections.emptyList()),
            ResponseField.forObject("floors", "floors", null, true, Collections.emptyList()),
            ResponseField.forObject("rooms", "rooms", null, true, Collections.emptyList()),
            ResponseField.forObject("baths", "baths", null, true, Collections.emptyList()),
            ResponseField.forObject("yearBuild", "yearBuild", null, true, Collections.emptyList()),
            ResponseField.forObject("finishType", "finishType", null, true, Collections.emptyList()),
            ResponseField.forObject("apartments", "apartments", null, true, Collections.emptyList()),
            ResponseField.forObject("yearBuildList", "yearBuildList", null, true, Collections.emptyList()),
            ResponseField.forObject("roomsList", "roomsList", null, true, Collections.emptyList()),
            ResponseField.forObject("floorList", "floorList", null, true, Collections.emptyList()),
            ResponseField.forObject("floorsList", "floorsList", null, true, Collections.emptyList()),
            ResponseField.forObject("bathsList", "bathsList", null, true, Collections.emptyList())
    };

    final String typename;

    final LandArea landArea;

    final Floor floor;

    final Floors floors;

    final Rooms rooms;

    final Baths baths;

    final YearBuild yearBuild;

    final FinishType finishType;

    final Apartments apartments;

    final YearBuildList yearBuildList;

    final RoomsList roomsList;

    final FloorList floorList;

    final FloorsList floorsList;

    final BathsList bathsList;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Takes each child as an already-built object. Only the typename is checked.
     */
    public ConditionalFields(String typename, LandArea landArea, Floor floor, Floors floors,
                             Rooms rooms, Baths baths, YearBuild yearBuild, FinishType finishType,
                             Apartments apartments, YearBuildList yearBuildList, RoomsList roomsList,
                             FloorList floorList, FloorsList floorsList, BathsList bathsList) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.landArea = landArea;
      this.floor = floor;
      this.floors = floors;
      this.rooms = rooms;
      this.baths = baths;
      this.yearBuild = yearBuild;
      this.finishType = finishType;
      this.apartments = apartments;
      this.yearBuildList = yearBuildList;
      this.roomsList = roomsList;
      this.floorList = floorList;
      this.floorsList = floorsList;
      this.bathsList = bathsList;
    }

    public BathsList getBathsList() {
      return bathsList;
    }

    public Baths getBaths() {
      return baths;
    }

    public FinishType getFinishType() {
      return finishType;
    }

    public Floor getFloor() {
      return floor;
    }

    public FloorList getFloorList() {
      return floorList;
    }

    public Floors getFloors() {
      return floors;
    }

    public FloorsList getFloorsList() {
      return floorsList;
    }

    public LandArea getLandArea() {
      return landArea;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // A null child is written as a null object instead of calling its marshaller, so absent
          // descriptors round-trip as null.
          writer.writeObject(FIELDS[1], landArea != null ? landArea.marshaller() : null);
          writer.writeObject(FIELDS[2], floor != null ? floor.marshaller() : null);
          writer.writeObject(FIELDS[3], floors != null ? floors.marshaller() : null);
          writer.writeObject(FIELDS[4], rooms != null ? rooms.marshaller() : null);
          writer.writeObject(FIELDS[5], baths != null ? baths.marshaller() : null);
          writer.writeObject(FIELDS[6], yearBuild != null ? yearBuild.marshaller() : null);
          writer.writeObject(FIELDS[7], finishType != null ? finishType.marshaller() : null);
          writer.writeObject(FIELDS[8], apartments != null ? apartments.marshaller() : null);
          writer.writeObject(FIELDS[9], yearBuildList != null ? yearBuildList.marshaller() : null);
          writer.writeObject(FIELDS[10], roomsList != null ? roomsList.marshaller() : null);
          writer.writeObject(FIELDS[11], floorList != null ? floorList.marshaller() : null);
          writer.writeObject(FIELDS[12], floorsList != null ? floorsList.marshaller() : null);
          writer.writeObject(FIELDS[13], bathsList != null ? bathsList.marshaller() : null);
        }
      };
    }

    public YearBuildList getYearBuildList() {
      return yearBuildList;
    }

    public RoomsList getRoomsList() {
      return roomsList;
    }

    public YearBuild getYearBuild() {
      return yearBuild;
    }

    public Rooms getRooms() {
      return rooms;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The text nests every child's toString, so the first call renders the whole subtree,
        // including every option list. The result is then cached like the others.
        cachedToString = "ConditionalFields{" +
                "__typename=" + typename + ", " +
                "landArea=" + landArea + ", " +
                "floor=" + floor + ", " +
                "floors=" + floors + ", " +
                "rooms=" + rooms + ", " +
                "baths=" + baths + ", " +
                "yearBuild=" + yearBuild + ", " +
                "finishType=" + finishType + ", " +
                "apartments=" + apartments + ", " +
                "yearBuildList=" + yearBuildList + ", " +
                "roomsList=" + roomsList + ", " +
                "floorList=" + floorList + ", " +
                "floorsList=" + floorsList + ", " +
                "bathsList=" + bathsList +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ConditionalFields) {
        ConditionalFields that = (ConditionalFields) o;
        // Children are compared with their own equals, which in turn compares their lists and
        // options.
        return (this.typename.equals(that.typename)) &&
                (this.landArea == null ? that.landArea == null : this.landArea.equals(that.landArea)) &&
                (this.floor == null ? that.floor == null : this.floor.equals(that.floor)) &&
                (this.floors == null ? that.floors == null : this.floors.equals(that.floors)) &&
                (this.rooms == null ? that.rooms == null : this.rooms.equals(that.rooms)) &&
                (this.baths == null ? that.baths == null : this.baths.equals(that.baths)) &&
                (this.yearBuild == null ? that.yearBuild == null : this.yearBuild.equals(that.yearBuild)) &&
                (this.finishType == null ? that.finishType == null : this.finishType.equals(that.finishType)) &&
                (this.apartments == null ? that.apartments == null : this.apartments.equals(that.apartments)) &&
                (this.yearBuildList == null ? that.yearBuildList == null : this.yearBuildList.equals(that.yearBuildList)) &&
                (this.roomsList == null ? that.roomsList == null : this.roomsList.equals(that.roomsList)) &&
                (this.floorList == null ? that.floorList == null : this.floorList.equals(that.floorList)) &&
                (this.floorsList == null ? that.floorsList == null : this.floorsList.equals(that.floorsList)) &&
                (this.bathsList == null ? that.bathsList == null : this.bathsList.equals(that.bathsList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each non-null child contributes its own cached hash. Hashing ConditionalFields therefore
      // computes each child's hash at most once.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (landArea == null) ? 0 : landArea.hashCode();
        h *= 1000003;
        h ^= (floor == null) ? 0 : floor.hashCode();
        h *= 1000003;
        h ^= (floors == null) ? 0 : floors.hashCode();
        h *= 1000003;
        h ^= (rooms == null) ? 0 : rooms.hashCode();
        h *= 1000003;
        h ^= (baths == null) ? 0 : baths.hashCode();
        h *= 1000003;
        h ^= (yearBuild == null) ? 0 : yearBuild.hashCode();
        h *= 1000003;
        h ^= (finishType == null) ? 0 : finishType.hashCode();
        h *= 1000003;
        h ^= (apartments == null) ? 0 : apartments.hashCode();
        h *= 1000003;
        h ^= (yearBuildList == null) ? 0 : yearBuildList.hashCode();
        h *= 1000003;
        h ^= (roomsList == null) ? 0 : roomsList.hashCode();
        h *= 1000003;
        h ^= (floorList == null) ? 0 : floorList.hashCode();
        h *= 1000003;
        h ^= (floorsList == null) ? 0 : floorsList.hashCode();
        h *= 1000003;
        h ^= (bathsList == null) ? 0 : bathsList.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Holds one mapper per child type. All of them are created with this mapper and reused on
     * every map call.
     */
    public static final class ConditionalFieldsMapper implements ResponseFieldMapper<ConditionalFields> {
      final LandArea.LandAreaMapper landAreaMapper = new LandArea.LandAreaMapper();

      final Floor.FloorMapper floorMapper = new Floor.FloorMapper();

      final Floors.FloorsMapper floorsMapper = new Floors.FloorsMapper();

      final Rooms.RoomsMapper roomsMapper = new Rooms.RoomsMapper();

      final Baths.BathsMapper bathsMapper = new Baths.BathsMapper();

      final YearBuild.YearBuildMapper yearBuildMapper = new YearBuild.YearBuildMapper();

      final FinishType.FinishTypeMapper finishTypeMapper = new FinishType.FinishTypeMapper();

      final Apartments.ApartmentsMapper apartmentsMapper = new Apartments.ApartmentsMapper();

      final YearBuildList.YearBuildListMapper yearBuildListMapper = new YearBuildList.YearBuildListMapper();

      final RoomsList.RoomsListMapper roomsListMapper = new RoomsList.RoomsListMapper();

      final FloorList.FloorListMapper floorListMapper = new FloorList.FloorListMapper();

      final FloorsList.FloorsListMapper floorsListMapper = new FloorsList.FloorsListMapper();

      final BathsList.BathsListMapper bathsListMapper = new BathsList.BathsListMapper();

      @Override
      public ConditionalFields map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // The ObjectReader receives a reader scoped to the landArea object and delegates to
        // landAreaMapper. The same pattern repeats for each of the other twelve children.
        LandArea landArea = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<LandArea>() {
          @Override
          public LandArea read(ResponseReader reader) {
            return landAreaMapper.map(reader);
          }
        });
        Floor floor = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Floor>() {
          @Override
          public Floor read(ResponseReader reader) {
            return floorMapper.map(reader);
          }
        });
        Floors floors = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Floors>() {
          @Override
          public Floors read(ResponseReader reader) {
            return floorsMapper.map(reader);
          }
        });
        Rooms rooms = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Rooms>() {
          @Override
          public Rooms read(ResponseReader reader) {
            return roomsMapper.map(reader);
          }
        });
        Baths baths = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Baths>() {
          @Override
          public Baths read(ResponseReader reader) {
            return bathsMapper.map(reader);
          }
        });
        YearBuild yearBuild = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<YearBuild>() {
          @Override
          public YearBuild read(ResponseReader reader) {
            return yearBuildMapper.map(reader);
          }
        });
        FinishType finishType = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<FinishType>() {
          @Override
          public FinishType read(ResponseReader reader) {
            return finishTypeMapper.map(reader);
          }
        });
        Apartments apartments = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<Apartments>() {
          @Override
          public Apartments read(ResponseReader reader) {
            return apartmentsMapper.map(reader);
          }
        });
        YearBuildList yearBuildList = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<YearBuildList>() {
          @Override
          public YearBuildList read(ResponseReader reader) {
            return yearBuildListMapper.map(reader);
          }
        });
        RoomsList roomsList = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<RoomsList>() {
          @Override
          public RoomsList read(ResponseReader reader) {
            return roomsListMapper.map(reader);
          }
        });
        FloorList floorList = reader.readObject(FIELDS[11], new ResponseReader.ObjectReader<FloorList>() {
          @Override
          public FloorList read(ResponseReader reader) {
            return floorListMapper.map(reader);
          }
        });
        FloorsList floorsList = reader.readObject(FIELDS[12], new ResponseReader.ObjectReader<FloorsList>() {
          @Override
          public FloorsList read(ResponseReader reader) {
            return floorsListMapper.map(reader);
          }
        });
        BathsList bathsList = reader.readObject(FIELDS[13], new ResponseReader.ObjectReader<BathsList>() {
          @Override
          public BathsList read(ResponseReader reader) {
            return bathsListMapper.map(reader);
          }
        });
        // All thirteen children are read before construction and passed in the constructor's
        // parameter order, which must stay aligned with the FIELDS indexes.
        return new ConditionalFields(typename, landArea, floor, floors, rooms, baths, yearBuild, finishType, apartments, yearBuildList, roomsList, floorList, floorsList, bathsList);
      }
    }
  }

  /**
   * One element of the top-level sectionList, not a list: an integer id, a title and an
   * inheritanceType, all nullable. Data holds a List of these.
   */
  public static class SectionList {
    /**
     * Four entries; the document selects sectionList with isSearchable true, so only sections the
     * server returns for that argument reach this type.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forString("inheritanceType", "inheritanceType", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer id;

    final String title;

    final String inheritanceType;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The id, title and inheritanceType may all be null; only the typename is required.
     */
    public SectionList(String typename, Integer id, String title, String inheritanceType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.title = title;
      this.inheritanceType = inheritanceType;
    }

    public Integer getId() {
      return id;
    }

    public String getInheritanceType() {
      return inheritanceType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The id is written as an int at FIELDS[1], between the typename and the title.
          writer.writeInt(FIELDS[1], id);
          writer.writeString(FIELDS[2], title);
          writer.writeString(FIELDS[3], inheritanceType);
        }
      };
    }

    public String getTitle() {
      return title;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "SectionList{" +
                "__typename=" + typename + ", " +
                "id=" + id + ", " +
                "title=" + title + ", " +
                "inheritanceType=" + inheritanceType +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SectionList) {
        SectionList that = (SectionList) o;
        // Sections with the same id but a different title or inheritanceType are unequal, because
        // every field takes part.
        return (this.typename.equals(that.typename)) &&
                (this.id == null ? that.id == null : this.id.equals(that.id)) &&
                (this.title == null ? that.title == null : this.title.equals(that.title)) &&
                (this.inheritanceType == null ? that.inheritanceType == null : this.inheritanceType.equals(that.inheritanceType));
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
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (inheritanceType == null) ? 0 : inheritanceType.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Builds one section per list element. Data.DataMapper calls it from inside its sectionList
     * list reader.
     */
    public static final class SectionListMapper implements ResponseFieldMapper<SectionList> {
      @Override
      public SectionList map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        Integer id = reader.readInt(FIELDS[1]);
        String title = reader.readString(FIELDS[2]);
        String inheritanceType = reader.readString(FIELDS[3]);
        return new SectionList(typename, id, title, inheritanceType);
      }
    }
  }

  /**
   * One element of propertyTypeList.data: parentId and id integers, singular and plural names, an
   * inheritanceType and an isDefault flag, all nullable except the typename.
   */
  public static class PropertyTypeData {
    /**
     * Seven entries whose indexes 0 to 6 are used by both the marshaller and the mapper. parentId
     * is index 1 and id is index 2, so swapping these entries would exchange the two values.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forInt("parentId", "parentId", null, true, Collections.emptyList()),
            ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
            ResponseField.forString("singularName", "singularName", null, true, Collections.emptyList()),
            ResponseField.forString("pluralName", "pluralName", null, true, Collections.emptyList()),
            ResponseField.forString("inheritanceType", "inheritanceType", null, true, Collections.emptyList()),
            ResponseField.forBoolean("isDefault", "isDefault", null, true, Collections.emptyList())
    };

    final String typename;

    final Integer parentId;

    final Integer id;

    final String singularName;

    final String pluralName;

    final String inheritanceType;

    final Boolean isDefault;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Stores every value as given. A null parentId is kept as null and is not replaced by any
     * default.
     */
    public PropertyTypeData(String typename, Integer parentId, Integer id, String singularName,
                            String pluralName, String inheritanceType, Boolean isDefault) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.parentId = parentId;
      this.id = id;
      this.singularName = singularName;
      this.pluralName = pluralName;
      this.inheritanceType = inheritanceType;
      this.isDefault = isDefault;
    }

    public Integer getId() {
      return id;
    }

    public String getInheritanceType() {
      return inheritanceType;
    }

    /**
     * Returns the boxed flag, which may be null when the response omits it.
     */
    public Boolean getIsDefault() {
      return isDefault;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // parentId is written before id, following FIELDS indexes 1 and 2.
          writer.writeInt(FIELDS[1], parentId);
          writer.writeInt(FIELDS[2], id);
          writer.writeString(FIELDS[3], singularName);
          writer.writeString(FIELDS[4], pluralName);
          writer.writeString(FIELDS[5], inheritanceType);
          writer.writeBoolean(FIELDS[6], isDefault);
        }
      };
    }

    public Integer getParentId() {
      return parentId;
    }

    public String getSingularName() {
      return singularName;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The text begins with the label Data1 rather than the class name, so searches through
        // logged output need that label.
        cachedToString = "Data1{" +
                "__typename=" + typename + ", " +
                "parentId=" + parentId + ", " +
                "id=" + id + ", " +
                "singularName=" + singularName + ", " +
                "pluralName=" + pluralName + ", " +
                "inheritanceType=" + inheritanceType + ", " +
                "isDefault=" + isDefault +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PropertyTypeData) {
        PropertyTypeData that = (PropertyTypeData) o;
        // Equality over all seven fields, so two entries with the same id but different names are
        // unequal.
        return (this.typename.equals(that.typename)) &&
                (this.parentId == null ? that.parentId == null : this.parentId.equals(that.parentId)) &&
                (this.id == null ? that.id == null : this.id.equals(that.id)) &&
                (this.singularName == null ? that.singularName == null : this.singularName.equals(that.singularName)) &&
                (this.pluralName == null ? that.pluralName == null : this.pluralName.equals(that.pluralName)) &&
                (this.inheritanceType == null ? that.inheritanceType == null : this.inheritanceType.equals(that.inheritanceType)) &&
                (this.isDefault == null ? that.isDefault == null : this.isDefault.equals(that.isDefault));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Seven-field fold; with every nullable field null, each of the six later XOR steps adds 0
      // and only the typename hash and the repeated multiplications remain.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (parentId == null) ? 0 : parentId.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (singularName == null) ? 0 : singularName.hashCode();
        h *= 1000003;
        h ^= (pluralName == null) ? 0 : pluralName.hashCode();
        h *= 1000003;
        h ^= (inheritanceType == null) ? 0 : inheritanceType.hashCode();
        h *= 1000003;
        h ^= (isDefault == null) ? 0 : isDefault.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads the seven fields in FIELDS order. PropertyTypeListMapper calls it for each element of
     * data.
     */
    public static final class PropertyTypeDataMapper implements ResponseFieldMapper<PropertyTypeData> {
      @Override
      public PropertyTypeData map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        Integer parentId = reader.readInt(FIELDS[1]);
        Integer id = reader.readInt(FIELDS[2]);
        String singularName = reader.readString(FIELDS[3]);
        String pluralName = reader.readString(FIELDS[4]);
        String inheritanceType = reader.readString(FIELDS[5]);
        Boolean isDefault = reader.readBoolean(FIELDS[6]);
        return new PropertyTypeData(typename, parentId, id, singularName, pluralName, inheritanceType, isDefault);
      }
    }
  }

  /**
   * Wrapper object for propertyTypeList, holding the typename and the data list. The document
   * requests it with isPrivate false and limit 100, so data holds whatever the server returns for
   * those arguments.
   */
  public static class PropertyTypeList {
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forList("data", "data", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Null when the response has no data list; each element is a PropertyTypeData.
     */
    final List<PropertyTypeData> data;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PropertyTypeList(String typename, List<PropertyTypeData> data) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.data = data;
    }

    public List<PropertyTypeData> getData() {
      return data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Each entry is written as a nested object through its own marshaller, so every element
          // must be non-null.
          writer.writeList(FIELDS[1], data, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (PropertyTypeData $item : (List<PropertyTypeData>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "PropertyTypeList{" +
                "__typename=" + typename + ", " +
                "data=" + data +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PropertyTypeList) {
        PropertyTypeList that = (PropertyTypeList) o;
        return (this.typename.equals(that.typename)) &&
                (this.data == null ? that.data == null : this.data.equals(that.data));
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
        h ^= (data == null) ? 0 : data.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class PropertyTypeListMapper implements ResponseFieldMapper<PropertyTypeList> {
      /**
       * A single PropertyTypeDataMapper reused for every element of data.
       */
      final PropertyTypeData.PropertyTypeDataMapper propertyTypeDataMapper = new PropertyTypeData.PropertyTypeDataMapper();

      @Override
      public PropertyTypeList map(ResponseReader reader) {
        String typename = reader.readString(FIELDS[0]);
        // readList calls this once per element; readObject scopes a reader to that element and
        // propertyTypeDataMapper turns it into a PropertyTypeData.
        List<PropertyTypeData> data = reader.readList(FIELDS[1], new ResponseReader.ListReader<PropertyTypeData>() {
          @Override
          public PropertyTypeData read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<PropertyTypeData>() {
              @Override
              public PropertyTypeData read(ResponseReader reader) {
                return propertyTypeDataMapper.map(reader);
              }
            });
          }
        });
        return new PropertyTypeList(typename, data);
      }
    }
  }

  /**
   * Root of the parsed result: property types, sections, conditional fields and the rental package
   * flag. It is the only type here without a typename, because the root selection does not request
   * one.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument maps record the literal arguments from QUERY_DOCUMENT on the fields themselves,
     * so any code that keys on field name plus arguments sees the same values the server received.
     * They must match the document: isPrivate false and limit 100 for propertyTypeList,
     * isSearchable true for sectionList.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forObject("propertyTypeList", "propertyTypeList", new UnmodifiableMapBuilder<String, Object>(2).put("isPrivate", false).put("limit", 100).build(), true, Collections.emptyList()),
            ResponseField.forList("sectionList", "sectionList", new UnmodifiableMapBuilder<String, Object>(1).put("isSearchable", true).build(), true, Collections.emptyList()),
            ResponseField.forObject("conditionalFields", "conditionalFields", null, true, Collections.emptyList()),
            ResponseField.forObject("userHasRentalPackage", "userHasRentalPackage", null, true, Collections.emptyList())
    };

    final PropertyTypeList propertyTypeList;

    final List<SectionList> sectionList;

    final ConditionalFields conditionalFields;

    final UserHasRentalPackage userHasRentalPackage;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Nothing is checked here, because the root has no typename and all four top-level fields are
     * nullable.
     */
    public Data(PropertyTypeList propertyTypeList, List<SectionList> sectionList,
                ConditionalFields conditionalFields, UserHasRentalPackage userHasRentalPackage) {
      this.propertyTypeList = propertyTypeList;
      this.sectionList = sectionList;
      this.conditionalFields = conditionalFields;
      this.userHasRentalPackage = userHasRentalPackage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null object instead of calling its marshaller.
          writer.writeObject(FIELDS[0], propertyTypeList != null ? propertyTypeList.marshaller() : null);
          // sectionList is the only top-level list. Each SectionList is written as a nested
          // object, so every element must be non-null.
          writer.writeList(FIELDS[1], sectionList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SectionList $item : (List<SectionList>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject(FIELDS[2], conditionalFields != null ? conditionalFields.marshaller() : null);
          writer.writeObject(FIELDS[3], userHasRentalPackage != null ? userHasRentalPackage.marshaller() : null);
        }
      };
    }

    public ConditionalFields getConditionalFields() {
      return conditionalFields;
    }

    public PropertyTypeList getPropertyTypeList() {
      return propertyTypeList;
    }

    public List<SectionList> getSectionList() {
      return sectionList;
    }

    public UserHasRentalPackage getUserHasRentalPackage() {
      return userHasRentalPackage;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{" +
                "propertyTypeList=" + propertyTypeList + ", " +
                "sectionList=" + sectionList + ", " +
                "conditionalFields=" + conditionalFields + ", " +
                "userHasRentalPackage=" + userHasRentalPackage +
                "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality covers the four top-level fields, with null matching null for each.
        return (this.propertyTypeList == null ? that.propertyTypeList == null : this.propertyTypeList.equals(that.propertyTypeList)) &&
                (this.sectionList == null ? that.sectionList == null : this.sectionList.equals(that.sectionList)) &&
                (this.conditionalFields == null ? that.conditionalFields == null : this.conditionalFields.equals(that.conditionalFields)) &&
                (this.userHasRentalPackage == null ? that.userHasRentalPackage == null : this.userHasRentalPackage.equals(that.userHasRentalPackage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // The fold starts directly with propertyTypeList because there is no typename; with all
        // four fields null the result is 1000003 raised to the fourth power, wrapped to 32 bits.
        int h = 1;
        h *= 1000003;
        h ^= (propertyTypeList == null) ? 0 : propertyTypeList.hashCode();
        h *= 1000003;
        h ^= (sectionList == null) ? 0 : sectionList.hashCode();
        h *= 1000003;
        h ^= (conditionalFields == null) ? 0 : conditionalFields.hashCode();
        h *= 1000003;
        h ^= (userHasRentalPackage == null) ? 0 : userHasRentalPackage.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Entry mapper returned by responseFieldMapper(). Its four child mappers are created with it,
     * and ConditionalFieldsMapper in turn creates the thirteen mappers below it.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final PropertyTypeList.PropertyTypeListMapper propertyTypeListMapper = new PropertyTypeList.PropertyTypeListMapper();

      final SectionList.SectionListMapper sectionListMapper = new SectionList.SectionListMapper();

      final ConditionalFields.ConditionalFieldsMapper conditionalFieldsMapper = new ConditionalFields.ConditionalFieldsMapper();

      final UserHasRentalPackage.UserHasRentalPackageMapper userHasRentalPackageMapper = new UserHasRentalPackage.UserHasRentalPackageMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the propertyTypeList object through FIELDS[0], whose arguments must match the
        // document.
        PropertyTypeList propertyTypeList = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PropertyTypeList>() {
          @Override
          public PropertyTypeList read(ResponseReader reader) {
            return propertyTypeListMapper.map(reader);
          }
        });
        // Each section is an object inside the list, so the list reader opens a scoped object
        // reader per element and delegates to sectionListMapper.
        List<SectionList> sectionList = reader.readList(FIELDS[1], new ResponseReader.ListReader<SectionList>() {
          @Override
          public SectionList read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<SectionList>() {
              @Override
              public SectionList read(ResponseReader reader) {
                return sectionListMapper.map(reader);
              }
            });
          }
        });
        ConditionalFields conditionalFields = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<ConditionalFields>() {
          @Override
          public ConditionalFields read(ResponseReader reader) {
            return conditionalFieldsMapper.map(reader);
          }
        });
        UserHasRentalPackage userHasRentalPackage = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<UserHasRentalPackage>() {
          @Override
          public UserHasRentalPackage read(ResponseReader reader) {
            return userHasRentalPackageMapper.map(reader);
          }
        });
        // Builds the root from the four values, any of which may be null when the server omits
        // them.
        return new Data(propertyTypeList, sectionList, conditionalFields, userHasRentalPackage);
      }
    }
  }

  /**
   * Builder with nothing to set, because the query has no variables.
   */
  public static final class Builder {
    /**
     * Package-private, so code outside this package obtains a builder through the static builder()
     * method.
     */
    Builder() {
    }

    /**
     * Each call returns a new query instance with empty variables.
     */
    public PreparePropertyTypeAndSectionsQuery build() {
      return new PreparePropertyTypeAndSectionsQuery();
    }
  }
}
