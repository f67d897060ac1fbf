package app.compound;

import app.listing7.FinishLevel;
import app.listing7.PaymentType;
import app.listing7.PriceRange;
import app.listing7.ProjectFilterType;
import app.listing7.ProjectStatus;
import app.listing7.PromotionType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the compoundSearch operation with up to ten optional filters and a page number. Three sets
 * of names must stay identical: the $variables in QUERY_DOCUMENT, the keys written by Variables,
 * and the variableName entries in Data3.FIELDS. Renaming only one of them breaks the link between
 * a filter and its argument.
 */
@SuppressWarnings({"all", "unused"})
public final class CompoundSearchQuery implements i.m_2<CompoundSearchQuery.Data3, CompoundSearchQuery.Data3, CompoundSearchQuery.Variables> {
  /**
   * The GraphQL query document to send to the server.
   */
  public static final String QUERY_DOCUMENT = k.k_2.a("query compoundSearch($compoundLocations:[Int], $finishType: [FinishTypes], $paymentMethodName: [PaymentMethod], $keywordSearch: String, $sort: String, $direction: String, $page: Int, $compoundStatus: [CompoundStatus], $priceLevels: [PriceLevel], $developerExperience: [DeveloperExperience]) {\n"
      + "  compoundList(compoundLocations:$compoundLocations, finishType: $finishType, paymentMethodName: $paymentMethodName, keywordSearch: $keywordSearch, sort: $sort, direction: $direction, page: $page, compoundStatus: $compoundStatus, priceLevels: $priceLevels, developerExperience: $developerExperience) {\n"
      + "    __typename\n"
      + "    paginate {\n"
      + "      __typename\n"
      + "      limit\n"
      + "      page\n"
      + "      totalPages\n"
      + "    }\n"
      + "    data {\n"
      + "      __typename\n"
      + "      id\n"
      + "      videoUrl\n"
      + "      featuredType\n"
      + "      whatsAppNumber\n"
      + "      phones {\n"
      + "        __typename\n"
      + "        id\n"
      + "        countryCode\n"
      + "        number\n"
      + "      }\n"
      + "      publishedAt\n"
      + "      compoundLocation {\n"
      + "        __typename\n"
      + "        id\n"
      + "        title {\n"
      + "          __typename\n"
      + "          translation\n"
      + "          locale\n"
      + "        }\n"
      + "      }\n"
      + "      mainPhoto {\n"
      + "        __typename\n"
      + "        thumbnails {\n"
      + "          __typename\n"
      + "          small\n"
      + "          thumb\n"
      + "        }\n"
      + "      }\n"
      + "      user {\n"
      + "        __typename\n"
      + "        fullName\n"
      + "        email\n"
      + "        id\n"
      + "        hasWhatsApp\n"
      + "        phoneNumber\n"
      + "        activeListingsCount\n"
      + "        clientsServedCount\n"
      + "        logo {\n"
      + "          __typename\n"
      + "          thumbnails {\n"
      + "            __typename\n"
      + "            thumb\n"
      + "            logo\n"
      + "          }\n"
      + "        }\n"
      + "        createdAt\n"
      + "      }\n"
      + "      logo\n"
      + "      photos_count\n"
      + "      title\n"
      + "      compoundField {\n"
      + "        __typename\n"
      + "        min_price\n"
      + "        numberOfProjects\n"
      + "        numberOfProjectsDelivered\n"
      + "        numberOfProjectsInhabited\n"
      + "        numberOfProjectsUnderConstruction\n"
      + "        developerName\n"
      + "        establishingYear\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * The GraphQL operation name.
   */
  public static final i.l_2 OPERATION_NAME = new i.l_2() {
    @Override public String name() {
      // Must equal the operation name in the header of QUERY_DOCUMENT.
      return "compoundSearch";
    }
  };

  // Built once in the constructor and returned by f() on every call.
  private final Variables variables;

  /**
   * @return The GraphQL query string to execute.
   */
  @Override
  public String d() {
    // Every instance returns the same document; the filters travel separately through f().
    return QUERY_DOCUMENT;
  }

  // keywordSearch, sort and direction share the type i.h_2<String>, and the list filters are all
  // i.h_2<List<...>>. Arguments swapped within a group still compile, which is why builder() is
  // the easier way to create an instance.
  public CompoundSearchQuery(i.h_2<List<Integer>> compoundLocations,
      i.h_2<List<FinishLevel>> finishType,
      i.h_2<List<PaymentType>> paymentMethodName,
      i.h_2<String> keywordSearch, i.h_2<String> sort,
      i.h_2<String> direction, i.h_2<Integer> page,
      i.h_2<List<ProjectStatus>> compoundStatus,
      i.h_2<List<PriceRange>> priceLevels,
      i.h_2<List<ProjectFilterType>> developerExperience) {
    k.r_2.b(compoundLocations, "compoundLocations == null");
    k.r_2.b(finishType, "finishType == null");
    k.r_2.b(paymentMethodName, "paymentMethodName == null");
    k.r_2.b(keywordSearch, "keywordSearch == null");
    k.r_2.b(sort, "sort == null");
    k.r_2.b(direction, "direction == null");
    k.r_2.b(page, "page == null");
    k.r_2.b(compoundStatus, "compoundStatus == null");
    k.r_2.b(priceLevels, "priceLevels == null");
    k.r_2.b(developerExperience, "developerExperience == null");
    variables = new Variables(compoundLocations, finishType, paymentMethodName, keywordSearch, sort, direction, page, compoundStatus, priceLevels, developerExperience);
  }

  /**
   * Fixed hash identifying this operation.
   */
  @Override
  public String e() {
    // Returned as a constant. Nothing in this class derives it from QUERY_DOCUMENT, so editing the
    // document leaves this string unchanged.
    return "69324668ba64b159b0ba1bab624f82efb3e8c79137134ca73f894aeef8d2b0a8";
  }

  @Override
  public k.m_2<Data3> c() {
    // Returns a new DataMapper per call. That mapper builds its nested mappers once and reuses
    // them for every item it reads.
    return new Data3.DataMapper();
  }

  @Override
  public ij.e_2 b(boolean autoPersistQueries, boolean withQueryDocument,
      i.q_2 scalarTypeAdapters) {
    // The three options and the scalar adapters are passed on unchanged, together with this query.
    return k.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public i.l_2 name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables f() {
    return variables;
  }

  // This is the public way to start a query, since the Builder constructor is package-private.
  public static Builder builder() {
    return new Builder();
  }

  // Data3 is both the raw type and the final type, so the parsed data is returned unchanged.
  @Override
  public Data3 a(Data3 data) {
    return data;
  }
  
// Exposes the filters in two ways: c() as a name-to-value map and b() as a writer callback. Both
// apply the same b-flag rule, so a change to one needs the same change in the other.
public static final class Variables extends i.k_2.c_2 {
  /**
   * LinkedHashMap keeps insertion order, so c() lists the variables in the order of the if-blocks
   * in the constructor. The field is transient and is left out of Java serialization.
   */
  private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

  private final i.h_2<List<Integer>> compoundLocations;

  private final i.h_2<List<FinishLevel>> finishType;

  private final i.h_2<List<PaymentType>> paymentMethodName;

  private final i.h_2<String> keywordSearch;

  private final i.h_2<String> sort;

  private final i.h_2<String> direction;

  private final i.h_2<Integer> page;

  private final i.h_2<List<ProjectStatus>> compoundStatus;

  private final i.h_2<List<PriceRange>> priceLevels;

  private final i.h_2<List<ProjectFilterType>> developerExperience;

  Variables(i.h_2<List<Integer>> compoundLocations,
      i.h_2<List<FinishLevel>> finishType,
      i.h_2<List<PaymentType>> paymentMethodName,
      i.h_2<String> keywordSearch, i.h_2<String> sort,
      i.h_2<String> direction, i.h_2<Integer> page,
      i.h_2<List<ProjectStatus>> compoundStatus,
      i.h_2<List<PriceRange>> priceLevels,
      i.h_2<List<ProjectFilterType>> developerExperience) {
    this.compoundLocations = compoundLocations;
    this.finishType = finishType;
    this.paymentMethodName = paymentMethodName;
    this.keywordSearch = keywordSearch;
    this.sort = sort;
    this.direction = direction;
    this.page = page;
    this.compoundStatus = compoundStatus;
    this.priceLevels = priceLevels;
    this.developerExperience = developerExperience;
    // A variable goes into valueMap only when its b flag is true. A wrapper whose flag is true but
    // whose a is null is still put, so the map then holds that key with a null value.
    if (compoundLocations.b) {
      this.valueMap.put("compoundLocations", compoundLocations.a);
    }
    if (finishType.b) {
      this.valueMap.put("finishType", finishType.a);
    }
    if (paymentMethodName.b) {
      this.valueMap.put("paymentMethodName", paymentMethodName.a);
    }
    if (keywordSearch.b) {
      this.valueMap.put("keywordSearch", keywordSearch.a);
    }
    if (sort.b) {
      this.valueMap.put("sort", sort.a);
    }
    if (direction.b) {
      this.valueMap.put("direction", direction.a);
    }
    if (page.b) {
      this.valueMap.put("page", page.a);
    }
    if (compoundStatus.b) {
      this.valueMap.put("compoundStatus", compoundStatus.a);
    }
    if (priceLevels.b) {
      this.valueMap.put("priceLevels", priceLevels.a);
    }
    if (developerExperience.b) {
      this.valueMap.put("developerExperience", developerExperience.a);
    }
  }

  @Override
  public Map<String, Object> c() {
    // Callers get a read-only view. put or remove through it throws UnsupportedOperationException.
    return Collections.unmodifiableMap(valueMap);
  }

  @Override
  public k.f b() {
    // Creates a new callback per call, which reads the final fields at the time it writes.
    return new k.f() {
      @Override
      public void a(final k.g_2 writer) throws IOException {
        // This follows the same presence rule as valueMap. A variable whose b flag is false is not
        // written at all. One whose flag is true and whose a is null is written by name with an
        // explicit null in place of a list.
        if (compoundLocations.b) {
          writer.a("compoundLocations", compoundLocations.a != null ? new k.g_2.b_2() {
            @Override
            public void a(k.g_2.a_2 valueWriter) throws IOException {
              // Integers are passed through as they are, so a null element is written as a null
              // element.
              for (Integer $item : compoundLocations.a) {
                valueWriter.b($item);
              }
            }
          } : null);
        }
        if (finishType.b) {
          writer.a("finishType", finishType.a != null ? new k.g_2.b_2() {
            @Override
            public void a(k.g_2.a_2 valueWriter) throws IOException {
              for (FinishLevel $item : finishType.a) {
                // Enum items are written as their rawValue() strings. A null item is written as
                // null rather than skipped, so the list keeps its length. For example, [A, null]
                // stays two elements.
                valueWriter.a($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (paymentMethodName.b) {
          writer.a("paymentMethodName", paymentMethodName.a != null ? new k.g_2.b_2() {
            @Override
            public void a(k.g_2.a_2 valueWriter) throws IOException {
              for (PaymentType $item : paymentMethodName.a) {
                valueWriter.a($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (keywordSearch.b) {
          // The string is written as given; this class applies no check to its content.
          writer.f("keywordSearch", keywordSearch.a);
        }
        if (sort.b) {
          writer.f("sort", sort.a);
        }
        if (direction.b) {
          writer.f("direction", direction.a);
        }
        if (page.b) {
          // page goes through writer.d, the integer path, while the three text variables above go
          // through writer.f.
          writer.d("page", page.a);
        }
        if (compoundStatus.b) {
          writer.a("compoundStatus", compoundStatus.a != null ? new k.g_2.b_2() {
            @Override
            public void a(k.g_2.a_2 valueWriter) throws IOException {
              for (ProjectStatus $item : compoundStatus.a) {
                valueWriter.a($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (priceLevels.b) {
          writer.a("priceLevels", priceLevels.a != null ? new k.g_2.b_2() {
            @Override
            public void a(k.g_2.a_2 valueWriter) throws IOException {
              for (PriceRange $item : priceLevels.a) {
                valueWriter.a($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (developerExperience.b) {
          writer.a("developerExperience", developerExperience.a != null ? new k.g_2.b_2() {
            @Override
            public void a(k.g_2.a_2 valueWriter) throws IOException {
              for (ProjectFilterType $item : developerExperience.a) {
                valueWriter.a($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
      }
    };
  }
};
// Collects filters for a query. Any setter left uncalled keeps the i.h_2.a() default.
public static final class Builder {
  /**
   * Every field starts from i.h_2.a(). A setter replaces it with i.h_2.b(value) even when value is
   * null, and Variables decides presence from the b flag of whichever wrapper is stored.
   */
  private i.h_2<List<Integer>> compoundLocations = i.h_2.a();

  private i.h_2<List<FinishLevel>> finishType = i.h_2.a();

  private i.h_2<List<PaymentType>> paymentMethodName = i.h_2.a();

  private i.h_2<String> keywordSearch = i.h_2.a();

  private i.h_2<String> sort = i.h_2.a();

  private i.h_2<String> direction = i.h_2.a();

  private i.h_2<Integer> page = i.h_2.a();

  private i.h_2<List<ProjectStatus>> compoundStatus = i.h_2.a();

  private i.h_2<List<PriceRange>> priceLevels = i.h_2.a();

  private i.h_2<List<ProjectFilterType>> developerExperience = i.h_2.a();

  Builder() {
  }

  /**
   * Calling the same setter twice keeps only the last value.
   */
  public Builder compoundLocations(List<Integer> compoundLocations) {
    this.compoundLocations = i.h_2.b(compoundLocations);
    return this;
  }

  public Builder finishType(List<FinishLevel> finishType) {
    this.finishType = i.h_2.b(finishType);
    return this;
  }

  public Builder paymentMethodName(List<PaymentType> paymentMethodName) {
    this.paymentMethodName = i.h_2.b(paymentMethodName);
    return this;
  }

  public Builder keywordSearch(String keywordSearch) {
    this.keywordSearch = i.h_2.b(keywordSearch);
    return this;
  }

  public Builder sort(String sort) {
    this.sort = i.h_2.b(sort);
    return this;
  }

  public Builder direction(String direction) {
    this.direction = i.h_2.b(direction);
    return this;
  }

  public Builder page(Integer page) {
    this.page = i.h_2.b(page);
    return this;
  }

  public Builder compoundStatus(List<ProjectStatus> compoundStatus) {
    this.compoundStatus = i.h_2.b(compoundStatus);
    return this;
  }

  public Builder priceLevels(List<PriceRange> priceLevels) {
    this.priceLevels = i.h_2.b(priceLevels);
    return this;
  }

  public Builder developerExperience(List<ProjectFilterType> developerExperience) {
    this.developerExperience = i.h_2.b(developerExperience);
    return this;
  }

  /**
   * Passes the ten fields in the constructor's declared order. Keep that order, because same-typed
   * parameters that are swapped here compile without error.
   */
  public CompoundSearchQuery build() {
    return new CompoundSearchQuery(compoundLocations, finishType, paymentMethodName, keywordSearch, sort, direction, page, compoundStatus, priceLevels, developerExperience);
  }
}
public static class Data3 implements i.k_2.b_2 {
  /**
   * The argument map under compoundList binds each of the ten query arguments to the variable of
   * the same name, with kind Variable. The 10 given to k.q_2 equals the number of .b entries
   * chained after it, and each inner 2 equals its kind and variableName pair.
   */
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.e("compoundList", "compoundList",
            new k.q_2(10)
      .b("compoundLocations", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "compoundLocations").a())
      .b("finishType", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "finishType").a())
      .b("paymentMethodName", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "paymentMethodName").a())
      .b("keywordSearch", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "keywordSearch").a())
      .b("sort", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "sort").a())
      .b("direction", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "direction").a())
      .b("page", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "page").a())
      .b("compoundStatus", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "compoundStatus").a())
      .b("priceLevels", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "priceLevels").a())
      .b("developerExperience", new k.q_2(2)
        .b("kind", "Variable")
        .b("variableName", "developerExperience").a()).a(), true, Collections.emptyList())
  };

  final CompoundList compoundList;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Unlike typename in the nested classes, compoundList is stored without any check, so
   * getCompoundList may return null.
   */
  public Data3(CompoundList compoundList) {
    this.compoundList = compoundList;
  }

  public CompoundList getCompoundList() {
    return this.compoundList;
  }

  @Override
  public k.n_2 a() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 serializer) {
        // A null compoundList is written as null, and marshaller() is called only on a non-null
        // value.
        serializer.b(FIELDS[0], compoundList != null ? compoundList.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "Data{"
        + "compoundList=" + compoundList
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Data3) {
      Data3 that = (Data3) o;
      // Null-safe on compoundList, so two Data3 that both hold null are equal.
      return (this.compoundList == null) ? (that.compoundList == null) : this.compoundList.equals(that.compoundList);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With compoundList null, the result is 1 * 1000003 ^ 0 = 1000003.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= (compoundList == null) ? 0 : compoundList.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class DataMapper implements k.m_2<Data3> {
    final CompoundList.CompoundListMapper compoundListMapper = new CompoundList.CompoundListMapper();

    @Override
    public Data3 a(k.o_2 reader) {
      final CompoundList compoundList = reader.f(FIELDS[0], new k.o_2.c_2<CompoundList>() {
        @Override
        public CompoundList a(final k.o_2 reader) {
          return compoundListMapper.a(reader);
        }
      });
      return new Data3(compoundList);
    }
  }
}
public static class CompoundList {
  /**
   * The marshaller and the mapper address this array by index: 0 is __typename, 1 is paginate, 2
   * is data. Inserting or reordering an entry shifts every later read and write.
   */
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.e("paginate", "paginate", null, true, Collections.emptyList()),
    i.o_2.d("data", "data", null, true, Collections.emptyList())
  };

  final String typename;

  final Paginate2 paginate;

  final List<CompoundItem> data;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public CompoundList(String typename, Paginate2 paginate,
      List<CompoundItem> data) {
    // equals and hashCode call typename.equals and typename.hashCode with no null guard. They rely
    // on the value stored here; the same holds for every nested class below.
    this.typename = k.r_2.b(typename, "__typename == null");
    this.paginate = paginate;
    this.data = data;
  }

  public Paginate2 getPaginate() {
    return this.paginate;
  }

  public List<CompoundItem> getData() {
    return this.data;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.b(FIELDS[1], paginate != null ? paginate.marshaller() : null);
        // The callback calls marshaller() on every element directly, so the list must contain no
        // null element when it is written.
        writer.e(FIELDS[2], data, new k.p_2.b_2() {
          @Override
          public void a(List list, k.p_2.a_2 serializer) {
            for (CompoundItem it : (List<CompoundItem>) list) {
              serializer.b(it.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Built on the first call and reused afterwards. Like the hash, it does not pick up later
    // changes inside the stored lists.
    if (cachedToString == null) {
      cachedToString = "CompoundList{"
        + "__typename=" + typename + ", "
        + "paginate=" + paginate + ", "
        + "data=" + data
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompoundList) {
      CompoundList that = (CompoundList) o;
      return this.typename.equals(that.typename)
       && ((this.paginate == null) ? (that.paginate == null) : this.paginate.equals(that.paginate))
       && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once and then cached. Only the field references are final, so a later
    // change inside data or paginate is not reflected. cachedHashCode is written before the
    // volatile flag, so a thread that sees the flag true also sees the stored hash. Two threads
    // racing here just compute the same value. Worked start: h = 1 * 1000003 = 1000003, then XOR
    // the typename hash, then multiply by 1000003 again before each further field.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (paginate == null) ? 0 : paginate.hashCode();
      h *= 1000003;
      h ^= (data == null) ? 0 : data.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class CompoundListMapper implements k.m_2<CompoundList> {
    /**
     * Nested mappers are created once per CompoundListMapper and reused for every item in data.
     */
    final Paginate2.PaginateMapper paginateMapper = new Paginate2.PaginateMapper();

    final CompoundItem.CompoundItemMapper itemMapper = new CompoundItem.CompoundItemMapper();

    @Override
    public CompoundList a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final Paginate2 paginate = reader.f(FIELDS[1], new k.o_2.c_2<Paginate2>() {
        @Override
        public Paginate2 a(final k.o_2 reader) {
          return paginateMapper.a(reader);
        }
      });
      // Each element of data is read through its own object reader and handed to itemMapper. A
      // null list in the response stays null.
      final List<CompoundItem> data = reader.b(FIELDS[2], new k.o_2.b_2<CompoundItem>() {
        @Override
        public CompoundItem a(k.o_2.a_2 readSource) {
          return readSource.a(new k.o_2.c_2<CompoundItem>() {
            @Override
            public CompoundItem a(k.o_2 reader) {
              return itemMapper.a(reader);
            }
          });
        }
      });
      return new CompoundList(typename, paginate, data);
    }
  }
}
public static class Paginate2 {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.c("limit", "limit", null, true, Collections.emptyList()),
    i.o_2.c("page", "page", null, true, Collections.emptyList()),
    i.o_2.c("totalPages", "totalPages", null, true, Collections.emptyList())
  };

  final String typename;

  final Integer limit;

  final Integer page;

  final Integer totalPages;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public Paginate2(String typename, Integer limit, Integer page,
      Integer totalPages) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.limit = limit;
    this.page = page;
    this.totalPages = totalPages;
  }

  /**
   * May return null when the response has no totalPages. Unboxing it into an int without a check
   * throws NullPointerException; limit and page behave the same way.
   */
  public Integer getTotalPages() {
    return this.totalPages;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.a(FIELDS[1], limit);
        writer.a(FIELDS[2], page);
        writer.a(FIELDS[3], totalPages);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "Paginate{"
        + "__typename=" + typename + ", "
        + "limit=" + limit + ", "
        + "page=" + page + ", "
        + "totalPages=" + totalPages
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Paginate2) {
      Paginate2 that = (Paginate2) o;
      return this.typename.equals(that.typename)
       && ((this.limit == null) ? (that.limit == null) : this.limit.equals(that.limit))
       && ((this.page == null) ? (that.page == null) : this.page.equals(that.page))
       && ((this.totalPages == null) ? (that.totalPages == null) : this.totalPages.equals(that.totalPages));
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
      h ^= (limit == null) ? 0 : limit.hashCode();
      h *= 1000003;
      h ^= (page == null) ? 0 : page.hashCode();
      h *= 1000003;
      h ^= (totalPages == null) ? 0 : totalPages.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class PaginateMapper implements k.m_2<Paginate2> {
    @Override
    public Paginate2 a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final Integer limit = reader.d(FIELDS[1]);
      final Integer page = reader.d(FIELDS[2]);
      final Integer totalPages = reader.d(FIELDS[3]);
      return new Paginate2(typename, limit, page, totalPages);
    }
  }
}
public static class CompoundItem {
  /**
   * Holds fourteen entries, indexes 0 to 13. The marshaller and CompoundItemMapper use these same
   * indexes, so all three must change together.
   */
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.c("id", "id", null, true, Collections.emptyList()),
    i.o_2.f("videoUrl", "videoUrl", null, true, Collections.emptyList()),
    i.o_2.f("featuredType", "featuredType", null, true, Collections.emptyList()),
    i.o_2.f("whatsAppNumber", "whatsAppNumber", null, true, Collections.emptyList()),
    i.o_2.d("phones", "phones", null, true, Collections.emptyList()),
    i.o_2.f("publishedAt", "publishedAt", null, true, Collections.emptyList()),
    i.o_2.e("compoundLocation", "compoundLocation", null, true, Collections.emptyList()),
    i.o_2.e("mainPhoto", "mainPhoto", null, true, Collections.emptyList()),
    i.o_2.e("user", "user", null, true, Collections.emptyList()),
    i.o_2.f("logo", "logo", null, true, Collections.emptyList()),
    i.o_2.c("photos_count", "photos_count", null, true, Collections.emptyList()),
    i.o_2.f("title", "title", null, true, Collections.emptyList()),
    i.o_2.e("compoundField", "compoundField", null, true, Collections.emptyList())
  };

  final String typename;

  final Integer id;

  final String videoUrl;

  final PromotionType featuredType;

  final String whatsAppNumber;

  final List<Phone2> phones;

  final String publishedAt;

  final CompoundLocation compoundLocation;

  final MainPhoto2 mainPhoto;

  final User2 user;

  /**
   * A plain string here, whereas User2.logo is a nested object with thumbnails. Both come from a
   * response field named logo.
   */
  final String logo;

  final Integer photosCount;

  final String title;

  final CompoundField2 compoundField;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public CompoundItem(String typename, Integer id, String videoUrl,
      PromotionType featuredType, String whatsAppNumber,
      List<Phone2> phones, String publishedAt,
      CompoundLocation compoundLocation, MainPhoto2 mainPhoto,
      User2 user, String logo, Integer photosCount,
      String title, CompoundField2 compoundField) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.id = id;
    this.videoUrl = videoUrl;
    this.featuredType = featuredType;
    this.whatsAppNumber = whatsAppNumber;
    this.phones = phones;
    this.publishedAt = publishedAt;
    this.compoundLocation = compoundLocation;
    this.mainPhoto = mainPhoto;
    this.user = user;
    this.logo = logo;
    this.photosCount = photosCount;
    this.title = title;
    this.compoundField = compoundField;
  }

  public Integer getId() {
    return this.id;
  }

  public PromotionType getFeaturedType() {
    return this.featuredType;
  }

  public String getWhatsAppNumber() {
    return this.whatsAppNumber;
  }

  public List<Phone2> getPhones() {
    return this.phones;
  }

  public String getPublishedAt() {
    return this.publishedAt;
  }

  public CompoundLocation getCompoundLocation() {
    return this.compoundLocation;
  }

  public MainPhoto2 getMainPhoto() {
    return this.mainPhoto;
  }

  public User2 getUser() {
    return this.user;
  }

  public String getLogo() {
    return this.logo;
  }

  public Integer getPhotosCount() {
    return this.photosCount;
  }

  public String getTitle() {
    return this.title;
  }

  public CompoundField2 getCompoundField() {
    return this.compoundField;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.a(FIELDS[1], id);
        writer.d(FIELDS[2], videoUrl);
        // The enum goes back out as its rawValue() string, and a null featuredType is written as
        // null. This mirrors the read path in CompoundItemMapper.
        writer.d(FIELDS[3], featuredType != null ? featuredType.rawValue() : null);
        writer.d(FIELDS[4], whatsAppNumber);
        writer.e(FIELDS[5], phones, new k.p_2.b_2() {
          @Override
          public void a(List list, k.p_2.a_2 serializer) {
            for (Phone2 it : (List<Phone2>) list) {
              serializer.b(it.marshaller());
            }
          }
        });
        writer.d(FIELDS[6], publishedAt);
        writer.b(FIELDS[7], compoundLocation != null ? compoundLocation.marshaller() : null);
        writer.b(FIELDS[8], mainPhoto != null ? mainPhoto.marshaller() : null);
        writer.b(FIELDS[9], user != null ? user.marshaller() : null);
        writer.d(FIELDS[10], logo);
        writer.a(FIELDS[11], photosCount);
        writer.d(FIELDS[12], title);
        writer.b(FIELDS[13], compoundField != null ? compoundField.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      // The label printed is Data1, not CompoundItem. Logs show these labels (Data, Paginate,
      // Phone, User, Logo and so on) rather than the class names.
      cachedToString = "Data1{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "videoUrl=" + videoUrl + ", "
        + "featuredType=" + featuredType + ", "
        + "whatsAppNumber=" + whatsAppNumber + ", "
        + "phones=" + phones + ", "
        + "publishedAt=" + publishedAt + ", "
        + "compoundLocation=" + compoundLocation + ", "
        + "mainPhoto=" + mainPhoto + ", "
        + "user=" + user + ", "
        + "logo=" + logo + ", "
        + "photos_count=" + photosCount + ", "
        + "title=" + title + ", "
        + "compoundField=" + compoundField
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompoundItem) {
      CompoundItem that = (CompoundItem) o;
      return this.typename.equals(that.typename)
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.videoUrl == null) ? (that.videoUrl == null) : this.videoUrl.equals(that.videoUrl))
       && ((this.featuredType == null) ? (that.featuredType == null) : this.featuredType.equals(that.featuredType))
       && ((this.whatsAppNumber == null) ? (that.whatsAppNumber == null) : this.whatsAppNumber.equals(that.whatsAppNumber))
       && ((this.phones == null) ? (that.phones == null) : this.phones.equals(that.phones))
       && ((this.publishedAt == null) ? (that.publishedAt == null) : this.publishedAt.equals(that.publishedAt))
       && ((this.compoundLocation == null) ? (that.compoundLocation == null) : this.compoundLocation.equals(that.compoundLocation))
       && ((this.mainPhoto == null) ? (that.mainPhoto == null) : this.mainPhoto.equals(that.mainPhoto))
       && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
       && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
       && ((this.photosCount == null) ? (that.photosCount == null) : this.photosCount.equals(that.photosCount))
       && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
       && ((this.compoundField == null) ? (that.compoundField == null) : this.compoundField.equals(that.compoundField));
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
      h ^= (videoUrl == null) ? 0 : videoUrl.hashCode();
      h *= 1000003;
      h ^= (featuredType == null) ? 0 : featuredType.hashCode();
      h *= 1000003;
      h ^= (whatsAppNumber == null) ? 0 : whatsAppNumber.hashCode();
      h *= 1000003;
      h ^= (phones == null) ? 0 : phones.hashCode();
      h *= 1000003;
      h ^= (publishedAt == null) ? 0 : publishedAt.hashCode();
      h *= 1000003;
      h ^= (compoundLocation == null) ? 0 : compoundLocation.hashCode();
      h *= 1000003;
      h ^= (mainPhoto == null) ? 0 : mainPhoto.hashCode();
      h *= 1000003;
      h ^= (user == null) ? 0 : user.hashCode();
      h *= 1000003;
      h ^= (logo == null) ? 0 : logo.hashCode();
      h *= 1000003;
      h ^= (photosCount == null) ? 0 : photosCount.hashCode();
      h *= 1000003;
      h ^= (title == null) ? 0 : title.hashCode();
      h *= 1000003;
      h ^= (compoundField == null) ? 0 : compoundField.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class CompoundItemMapper implements k.m_2<CompoundItem> {
    final Phone2.PhoneMapper phoneMapper = new Phone2.PhoneMapper();

    final CompoundLocation.CompoundLocationMapper locationMapper = new CompoundLocation.CompoundLocationMapper();

    final MainPhoto2.MainPhotoMapper mainPhotoMapper = new MainPhoto2.MainPhotoMapper();

    final User2.UserMapper userMapper = new User2.UserMapper();

    final CompoundField2.CompoundFieldMapper compoundFieldMapper = new CompoundField2.CompoundFieldMapper();

    @Override
    public CompoundItem a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final Integer id = reader.d(FIELDS[1]);
      final String videoUrl = reader.c(FIELDS[2]);
      final String featuredTypeValue = reader.c(FIELDS[3]);
      // Conversion happens only for a non-null raw string. A null stays null and safeValueOf is
      // not called.
      final PromotionType featuredType = featuredTypeValue != null ? PromotionType.safeValueOf(featuredTypeValue) : null;
      final String whatsAppNumber = reader.c(FIELDS[4]);
      final List<Phone2> phones = reader.b(FIELDS[5], new k.o_2.b_2<Phone2>() {
        @Override
        public Phone2 a(k.o_2.a_2 readSource) {
          return readSource.a(new k.o_2.c_2<Phone2>() {
            @Override
            public Phone2 a(k.o_2 reader) {
              return phoneMapper.a(reader);
            }
          });
        }
      });
      final String publishedAt = reader.c(FIELDS[6]);
      final CompoundLocation compoundLocation = reader.f(FIELDS[7], new k.o_2.c_2<CompoundLocation>() {
        @Override
        public CompoundLocation a(final k.o_2 reader) {
          return locationMapper.a(reader);
        }
      });
      final MainPhoto2 mainPhoto = reader.f(FIELDS[8], new k.o_2.c_2<MainPhoto2>() {
        @Override
        public MainPhoto2 a(final k.o_2 reader) {
          return mainPhotoMapper.a(reader);
        }
      });
      final User2 user = reader.f(FIELDS[9], new k.o_2.c_2<User2>() {
        @Override
        public User2 a(final k.o_2 reader) {
          return userMapper.a(reader);
        }
      });
      final String logo = reader.c(FIELDS[10]);
      final Integer photosCount = reader.d(FIELDS[11]);
      final String title = reader.c(FIELDS[12]);
      final CompoundField2 compoundField = reader.f(FIELDS[13], new k.o_2.c_2<CompoundField2>() {
        @Override
        public CompoundField2 a(final k.o_2 reader) {
          return compoundFieldMapper.a(reader);
        }
      });
      // The argument order must match the constructor. videoUrl, whatsAppNumber, publishedAt, logo
      // and title are all String, so swapping two of them compiles silently.
      return new CompoundItem(typename, id, videoUrl, featuredType, whatsAppNumber, phones, publishedAt, compoundLocation, mainPhoto, user, logo, photosCount, title, compoundField);
    }
  }
}
public static class CompoundField2 {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.c("min_price", "min_price", null, true, Collections.emptyList()),
    i.o_2.c("numberOfProjects", "numberOfProjects", null, true, Collections.emptyList()),
    i.o_2.c("numberOfProjectsDelivered", "numberOfProjectsDelivered", null, true, Collections.emptyList()),
    i.o_2.c("numberOfProjectsInhabited", "numberOfProjectsInhabited", null, true, Collections.emptyList()),
    i.o_2.c("numberOfProjectsUnderConstruction", "numberOfProjectsUnderConstruction", null, true, Collections.emptyList()),
    i.o_2.f("developerName", "developerName", null, true, Collections.emptyList()),
    i.o_2.f("establishingYear", "establishingYear", null, true, Collections.emptyList())
  };

  final String typename;

  /**
   * The Java name is minPrice, but FIELDS and toString use the response name min_price. Lookups in
   * the response must use min_price.
   */
  final Integer minPrice;

  final Integer numberOfProjects;

  final Integer numberOfProjectsDelivered;

  final Integer numberOfProjectsInhabited;

  final Integer numberOfProjectsUnderConstruction;

  final String developerName;

  /**
   * Read with reader.c and written with writer.d as a string, unlike the Integer counts above it.
   * Numeric comparison needs an explicit parse.
   */
  final String establishingYear;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public CompoundField2(String typename, Integer minPrice,
      Integer numberOfProjects, Integer numberOfProjectsDelivered,
      Integer numberOfProjectsInhabited,
      Integer numberOfProjectsUnderConstruction, String developerName,
      String establishingYear) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.minPrice = minPrice;
    this.numberOfProjects = numberOfProjects;
    this.numberOfProjectsDelivered = numberOfProjectsDelivered;
    this.numberOfProjectsInhabited = numberOfProjectsInhabited;
    this.numberOfProjectsUnderConstruction = numberOfProjectsUnderConstruction;
    this.developerName = developerName;
    this.establishingYear = establishingYear;
  }

  public Integer getMinPrice() {
    return this.minPrice;
  }

  public Integer getNumberOfProjects() {
    return this.numberOfProjects;
  }

  public String getDeveloperName() {
    return this.developerName;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.a(FIELDS[1], minPrice);
        writer.a(FIELDS[2], numberOfProjects);
        writer.a(FIELDS[3], numberOfProjectsDelivered);
        writer.a(FIELDS[4], numberOfProjectsInhabited);
        writer.a(FIELDS[5], numberOfProjectsUnderConstruction);
        writer.d(FIELDS[6], developerName);
        writer.d(FIELDS[7], establishingYear);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "CompoundField{"
        + "__typename=" + typename + ", "
        + "min_price=" + minPrice + ", "
        + "numberOfProjects=" + numberOfProjects + ", "
        + "numberOfProjectsDelivered=" + numberOfProjectsDelivered + ", "
        + "numberOfProjectsInhabited=" + numberOfProjectsInhabited + ", "
        + "numberOfProjectsUnderConstruction=" + numberOfProjectsUnderConstruction + ", "
        + "developerName=" + developerName + ", "
        + "establishingYear=" + establishingYear
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompoundField2) {
      CompoundField2 that = (CompoundField2) o;
      return this.typename.equals(that.typename)
       && ((this.minPrice == null) ? (that.minPrice == null) : this.minPrice.equals(that.minPrice))
       && ((this.numberOfProjects == null) ? (that.numberOfProjects == null) : this.numberOfProjects.equals(that.numberOfProjects))
       && ((this.numberOfProjectsDelivered == null) ? (that.numberOfProjectsDelivered == null) : this.numberOfProjectsDelivered.equals(that.numberOfProjectsDelivered))
       && ((this.numberOfProjectsInhabited == null) ? (that.numberOfProjectsInhabited == null) : this.numberOfProjectsInhabited.equals(that.numberOfProjectsInhabited))
       && ((this.numberOfProjectsUnderConstruction == null) ? (that.numberOfProjectsUnderConstruction == null) : this.numberOfProjectsUnderConstruction.equals(that.numberOfProjectsUnderConstruction))
       && ((this.developerName == null) ? (that.developerName == null) : this.developerName.equals(that.developerName))
       && ((this.establishingYear == null) ? (that.establishingYear == null) : this.establishingYear.equals(that.establishingYear));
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
      h ^= (minPrice == null) ? 0 : minPrice.hashCode();
      h *= 1000003;
      h ^= (numberOfProjects == null) ? 0 : numberOfProjects.hashCode();
      h *= 1000003;
      h ^= (numberOfProjectsDelivered == null) ? 0 : numberOfProjectsDelivered.hashCode();
      h *= 1000003;
      h ^= (numberOfProjectsInhabited == null) ? 0 : numberOfProjectsInhabited.hashCode();
      h *= 1000003;
      h ^= (numberOfProjectsUnderConstruction == null) ? 0 : numberOfProjectsUnderConstruction.hashCode();
      h *= 1000003;
      h ^= (developerName == null) ? 0 : developerName.hashCode();
      h *= 1000003;
      h ^= (establishingYear == null) ? 0 : establishingYear.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class CompoundFieldMapper implements k.m_2<CompoundField2> {
    @Override
    public CompoundField2 a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final Integer minPrice = reader.d(FIELDS[1]);
      final Integer numberOfProjects = reader.d(FIELDS[2]);
      final Integer numberOfProjectsDelivered = reader.d(FIELDS[3]);
      final Integer numberOfProjectsInhabited = reader.d(FIELDS[4]);
      final Integer numberOfProjectsUnderConstruction = reader.d(FIELDS[5]);
      final String developerName = reader.c(FIELDS[6]);
      final String establishingYear = reader.c(FIELDS[7]);
      // Five Integer parameters in a row; swapping two of them compiles without error.
      return new CompoundField2(typename, minPrice, numberOfProjects, numberOfProjectsDelivered, numberOfProjectsInhabited, numberOfProjectsUnderConstruction, developerName, establishingYear);
    }
  }
}
public static class User2 {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.f("fullName", "fullName", null, true, Collections.emptyList()),
    i.o_2.f("email", "email", null, true, Collections.emptyList()),
    i.o_2.c("id", "id", null, true, Collections.emptyList()),
    i.o_2.a("hasWhatsApp", "hasWhatsApp", null, true, Collections.emptyList()),
    i.o_2.f("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
    i.o_2.c("activeListingsCount", "activeListingsCount", null, true, Collections.emptyList()),
    i.o_2.c("clientsServedCount", "clientsServedCount", null, true, Collections.emptyList()),
    i.o_2.e("logo", "logo", null, true, Collections.emptyList()),
    i.o_2.f("createdAt", "createdAt", null, true, Collections.emptyList())
  };

  final String typename;

  final String fullName;

  final String email;

  final Integer id;

  /**
   * Boxed, so there are three states: null, true and false. equals treats null as equal only to
   * null.
   */
  final Boolean hasWhatsApp;

  final String phoneNumber;

  final Integer activeListingsCount;

  final Integer clientsServedCount;

  final UserLogo logo;

  final String createdAt;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public User2(String typename, String fullName, String email,
      Integer id, Boolean hasWhatsApp, String phoneNumber,
      Integer activeListingsCount, Integer clientsServedCount,
      UserLogo logo, String createdAt) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.fullName = fullName;
    this.email = email;
    this.id = id;
    this.hasWhatsApp = hasWhatsApp;
    this.phoneNumber = phoneNumber;
    this.activeListingsCount = activeListingsCount;
    this.clientsServedCount = clientsServedCount;
    this.logo = logo;
    this.createdAt = createdAt;
  }

  public String getFullName() {
    return this.fullName;
  }

  public String getEmail() {
    return this.email;
  }

  public Integer getId() {
    return this.id;
  }

  public String getPhoneNumber() {
    return this.phoneNumber;
  }

  public Integer getActiveListingsCount() {
    return this.activeListingsCount;
  }

  public Integer getClientsServedCount() {
    return this.clientsServedCount;
  }

  public UserLogo getLogo() {
    return this.logo;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.d(FIELDS[1], fullName);
        writer.d(FIELDS[2], email);
        writer.a(FIELDS[3], id);
        writer.f(FIELDS[4], hasWhatsApp);
        writer.d(FIELDS[5], phoneNumber);
        writer.a(FIELDS[6], activeListingsCount);
        writer.a(FIELDS[7], clientsServedCount);
        writer.b(FIELDS[8], logo != null ? logo.marshaller() : null);
        writer.d(FIELDS[9], createdAt);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "User{"
        + "__typename=" + typename + ", "
        + "fullName=" + fullName + ", "
        + "email=" + email + ", "
        + "id=" + id + ", "
        + "hasWhatsApp=" + hasWhatsApp + ", "
        + "phoneNumber=" + phoneNumber + ", "
        + "activeListingsCount=" + activeListingsCount + ", "
        + "clientsServedCount=" + clientsServedCount + ", "
        + "logo=" + logo + ", "
        + "createdAt=" + createdAt
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User2) {
      User2 that = (User2) o;
      return this.typename.equals(that.typename)
       && ((this.fullName == null) ? (that.fullName == null) : this.fullName.equals(that.fullName))
       && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.hasWhatsApp == null) ? (that.hasWhatsApp == null) : this.hasWhatsApp.equals(that.hasWhatsApp))
       && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber))
       && ((this.activeListingsCount == null) ? (that.activeListingsCount == null) : this.activeListingsCount.equals(that.activeListingsCount))
       && ((this.clientsServedCount == null) ? (that.clientsServedCount == null) : this.clientsServedCount.equals(that.clientsServedCount))
       && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
       && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt));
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
      h ^= (fullName == null) ? 0 : fullName.hashCode();
      h *= 1000003;
      h ^= (email == null) ? 0 : email.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (hasWhatsApp == null) ? 0 : hasWhatsApp.hashCode();
      h *= 1000003;
      h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
      h *= 1000003;
      h ^= (activeListingsCount == null) ? 0 : activeListingsCount.hashCode();
      h *= 1000003;
      h ^= (clientsServedCount == null) ? 0 : clientsServedCount.hashCode();
      h *= 1000003;
      h ^= (logo == null) ? 0 : logo.hashCode();
      h *= 1000003;
      h ^= (createdAt == null) ? 0 : createdAt.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class UserMapper implements k.m_2<User2> {
    final UserLogo.UserLogoMapper logoMapper = new UserLogo.UserLogoMapper();

    @Override
    public User2 a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final String fullName = reader.c(FIELDS[1]);
      final String email = reader.c(FIELDS[2]);
      final Integer id = reader.d(FIELDS[3]);
      final Boolean hasWhatsApp = reader.a(FIELDS[4]);
      final String phoneNumber = reader.c(FIELDS[5]);
      final Integer activeListingsCount = reader.d(FIELDS[6]);
      final Integer clientsServedCount = reader.d(FIELDS[7]);
      final UserLogo logo = reader.f(FIELDS[8], new k.o_2.c_2<UserLogo>() {
        @Override
        public UserLogo a(final k.o_2 reader) {
          return logoMapper.a(reader);
        }
      });
      final String createdAt = reader.c(FIELDS[9]);
      // fullName, email and phoneNumber are all String, so this argument order must follow the
      // constructor exactly.
      return new User2(typename, fullName, email, id, hasWhatsApp, phoneNumber, activeListingsCount, clientsServedCount, logo, createdAt);
    }
  }
}
public static class UserLogo {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.e("thumbnails", "thumbnails", null, true, Collections.emptyList())
  };

  final String typename;

  final UserLogoThumbnails thumbnails;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public UserLogo(String typename, UserLogoThumbnails thumbnails) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.thumbnails = thumbnails;
  }

  public UserLogoThumbnails getThumbnails() {
    return this.thumbnails;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.b(FIELDS[1], thumbnails != null ? thumbnails.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "Logo{"
        + "__typename=" + typename + ", "
        + "thumbnails=" + thumbnails
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserLogo) {
      UserLogo that = (UserLogo) o;
      return this.typename.equals(that.typename)
       && ((this.thumbnails == null) ? (that.thumbnails == null) : this.thumbnails.equals(that.thumbnails));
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
      h ^= (thumbnails == null) ? 0 : thumbnails.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class UserLogoMapper implements k.m_2<UserLogo> {
    final UserLogoThumbnails.UserLogoThumbnailsMapper thumbnailsMapper = new UserLogoThumbnails.UserLogoThumbnailsMapper();

    @Override
    public UserLogo a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final UserLogoThumbnails thumbnails = reader.f(FIELDS[1], new k.o_2.c_2<UserLogoThumbnails>() {
        @Override
        public UserLogoThumbnails a(final k.o_2 reader) {
          return thumbnailsMapper.a(reader);
        }
      });
      return new UserLogo(typename, thumbnails);
    }
  }
}
public static class UserLogoThumbnails {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.f("thumb", "thumb", null, true, Collections.emptyList()),
    i.o_2.f("logo", "logo", null, true, Collections.emptyList())
  };

  final String typename;

  final String thumb;

  final String logo;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public UserLogoThumbnails(String typename, String thumb,
      String logo) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.thumb = thumb;
    this.logo = logo;
  }

  public String getLogo() {
    return this.logo;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.d(FIELDS[1], thumb);
        writer.d(FIELDS[2], logo);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      // Printed as Thumbnails1, which tells it apart from MainPhotoThumbnails, printed as
      // Thumbnails.
      cachedToString = "Thumbnails1{"
        + "__typename=" + typename + ", "
        + "thumb=" + thumb + ", "
        + "logo=" + logo
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserLogoThumbnails) {
      UserLogoThumbnails that = (UserLogoThumbnails) o;
      return this.typename.equals(that.typename)
       && ((this.thumb == null) ? (that.thumb == null) : this.thumb.equals(that.thumb))
       && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo));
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
      h ^= (thumb == null) ? 0 : thumb.hashCode();
      h *= 1000003;
      h ^= (logo == null) ? 0 : logo.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class UserLogoThumbnailsMapper implements k.m_2<UserLogoThumbnails> {
    @Override
    public UserLogoThumbnails a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final String thumb = reader.c(FIELDS[1]);
      final String logo = reader.c(FIELDS[2]);
      return new UserLogoThumbnails(typename, thumb, logo);
    }
  }
}
public static class CompoundLocation {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.c("id", "id", null, true, Collections.emptyList()),
    i.o_2.d("title", "title", null, true, Collections.emptyList())
  };

  final String typename;

  final Integer id;

  /**
   * One entry per translation, each with its own locale. Choosing which entry to show is left to
   * the caller, and the list may be null.
   */
  final List<Title> title;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public CompoundLocation(String typename, Integer id,
      List<Title> title) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.id = id;
    this.title = title;
  }

  public List<Title> getTitle() {
    return this.title;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.a(FIELDS[1], id);
        writer.e(FIELDS[2], title, new k.p_2.b_2() {
          @Override
          public void a(List list, k.p_2.a_2 serializer) {
            for (Title it : (List<Title>) list) {
              serializer.b(it.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "CompoundLocation{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "title=" + title
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompoundLocation) {
      CompoundLocation that = (CompoundLocation) o;
      return this.typename.equals(that.typename)
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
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
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class CompoundLocationMapper implements k.m_2<CompoundLocation> {
    final Title.TitleMapper titleMapper = new Title.TitleMapper();

    @Override
    public CompoundLocation a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final Integer id = reader.d(FIELDS[1]);
      final List<Title> title = reader.b(FIELDS[2], new k.o_2.b_2<Title>() {
        @Override
        public Title a(k.o_2.a_2 readSource) {
          return readSource.a(new k.o_2.c_2<Title>() {
            @Override
            public Title a(k.o_2 reader) {
              return titleMapper.a(reader);
            }
          });
        }
      });
      return new CompoundLocation(typename, id, title);
    }
  }
}
public static class Title {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.f("translation", "translation", null, true, Collections.emptyList()),
    i.o_2.f("locale", "locale", null, true, Collections.emptyList())
  };

  final String typename;

  final String translation;

  final String locale;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public Title(String typename, String translation, String locale) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.translation = translation;
    this.locale = locale;
  }

  public String getTranslation() {
    return this.translation;
  }

  public String getLocale() {
    return this.locale;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.d(FIELDS[1], translation);
        writer.d(FIELDS[2], locale);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "Title{"
        + "__typename=" + typename + ", "
        + "translation=" + translation + ", "
        + "locale=" + locale
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Title) {
      Title that = (Title) o;
      return this.typename.equals(that.typename)
       && ((this.translation == null) ? (that.translation == null) : this.translation.equals(that.translation))
       && ((this.locale == null) ? (that.locale == null) : this.locale.equals(that.locale));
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
      h ^= (translation == null) ? 0 : translation.hashCode();
      h *= 1000003;
      h ^= (locale == null) ? 0 : locale.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class TitleMapper implements k.m_2<Title> {
    @Override
    public Title a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final String translation = reader.c(FIELDS[1]);
      final String locale = reader.c(FIELDS[2]);
      return new Title(typename, translation, locale);
    }
  }
}
public static class MainPhoto2 {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.e("thumbnails", "thumbnails", null, true, Collections.emptyList())
  };

  final String typename;

  final MainPhotoThumbnails thumbnails;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public MainPhoto2(String typename, MainPhotoThumbnails thumbnails) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.thumbnails = thumbnails;
  }

  public MainPhotoThumbnails getThumbnails() {
    return this.thumbnails;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.b(FIELDS[1], thumbnails != null ? thumbnails.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "MainPhoto{"
        + "__typename=" + typename + ", "
        + "thumbnails=" + thumbnails
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MainPhoto2) {
      MainPhoto2 that = (MainPhoto2) o;
      return this.typename.equals(that.typename)
       && ((this.thumbnails == null) ? (that.thumbnails == null) : this.thumbnails.equals(that.thumbnails));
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
      h ^= (thumbnails == null) ? 0 : thumbnails.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class MainPhotoMapper implements k.m_2<MainPhoto2> {
    final MainPhotoThumbnails.MainPhotoThumbnailsMapper thumbnailsMapper = new MainPhotoThumbnails.MainPhotoThumbnailsMapper();

    @Override
    public MainPhoto2 a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final MainPhotoThumbnails thumbnails = reader.f(FIELDS[1], new k.o_2.c_2<MainPhotoThumbnails>() {
        @Override
        public MainPhotoThumbnails a(final k.o_2 reader) {
          return thumbnailsMapper.a(reader);
        }
      });
      return new MainPhoto2(typename, thumbnails);
    }
  }
}
public static class MainPhotoThumbnails {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.f("small", "small", null, true, Collections.emptyList()),
    i.o_2.f("thumb", "thumb", null, true, Collections.emptyList())
  };

  final String typename;

  final String small;

  final String thumb;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public MainPhotoThumbnails(String typename, String small,
      String thumb) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.small = small;
    this.thumb = thumb;
  }

  public String getThumb() {
    return this.thumb;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.d(FIELDS[1], small);
        writer.d(FIELDS[2], thumb);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "Thumbnails{"
        + "__typename=" + typename + ", "
        + "small=" + small + ", "
        + "thumb=" + thumb
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MainPhotoThumbnails) {
      MainPhotoThumbnails that = (MainPhotoThumbnails) o;
      return this.typename.equals(that.typename)
       && ((this.small == null) ? (that.small == null) : this.small.equals(that.small))
       && ((this.thumb == null) ? (that.thumb == null) : this.thumb.equals(that.thumb));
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
      h ^= (small == null) ? 0 : small.hashCode();
      h *= 1000003;
      h ^= (thumb == null) ? 0 : thumb.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class MainPhotoThumbnailsMapper implements k.m_2<MainPhotoThumbnails> {
    @Override
    public MainPhotoThumbnails a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      final String small = reader.c(FIELDS[1]);
      final String thumb = reader.c(FIELDS[2]);
      return new MainPhotoThumbnails(typename, small, thumb);
    }
  }
}
public static class Phone2 {
  static final i.o_2[] FIELDS = new i.o_2[] {
    i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()),
    i.o_2.c("id", "id", null, false, Collections.emptyList()),
    i.o_2.f("countryCode", "countryCode", null, true, Collections.emptyList()),
    i.o_2.f("number", "number", null, true, Collections.emptyList())
  };

  final String typename;

  /**
   * This is the only response field held as a primitive, so a Phone2 has no "missing id" state.
   * Because of that, equals compares id with == and hashCode mixes it in directly.
   */
  final int id;

  final String countryCode;

  final String number;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public Phone2(String typename, int id, String countryCode,
      String number) {
    this.typename = k.r_2.b(typename, "__typename == null");
    this.id = id;
    this.countryCode = countryCode;
    this.number = number;
  }

  public String getNumber() {
    return this.number;
  }

  public k.n_2 marshaller() {
    return new k.n_2() {
      @Override
      public void a(k.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.a(FIELDS[1], id);
        writer.d(FIELDS[2], countryCode);
        writer.d(FIELDS[3], number);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "Phone{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "countryCode=" + countryCode + ", "
        + "number=" + number
        + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Phone2) {
      Phone2 that = (Phone2) o;
      return this.typename.equals(that.typename)
       && this.id == that.id
       && ((this.countryCode == null) ? (that.countryCode == null) : this.countryCode.equals(that.countryCode))
       && ((this.number == null) ? (that.number == null) : this.number.equals(that.number));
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
      // An int's hash is its own value, so this step matches what Integer.hashCode would give. For
      // id 7 the step is h ^= 7.
      h ^= id;
      h *= 1000003;
      h ^= (countryCode == null) ? 0 : countryCode.hashCode();
      h *= 1000003;
      h ^= (number == null) ? 0 : number.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class PhoneMapper implements k.m_2<Phone2> {
    @Override
    public Phone2 a(k.o_2 reader) {
      final String typename = reader.c(FIELDS[0]);
      // Assigning to a primitive int unboxes the result of reader.d. A null id in the response
      // therefore raises NullPointerException here instead of producing a Phone2.
      final int id = reader.d(FIELDS[1]);
      final String countryCode = reader.c(FIELDS[2]);
      final String number = reader.c(FIELDS[3]);
      return new Phone2(typename, id, countryCode, number);
    }
  }
}
}
