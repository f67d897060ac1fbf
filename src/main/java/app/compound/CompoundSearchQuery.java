/*
 * Builds one GraphQL search request for compound listings and turns the reply into nested
 * immutable Java objects. A caller sets optional filters on Builder, and build() passes them to
 * the constructor, which wraps them in a Variables object. The request side is exposed through
 * queryDocument(), name(), operationId(), variables() and composeRequestBody(). On the reply side,
 * responseFieldMapper() returns a DataMapper whose child mappers read Data3, CompoundList,
 * Paginate2, CompoundItem and the deeper types, each by walking its own FIELDS array. Every
 * response type can write itself back through marshaller() using the same FIELDS order, and caches
 * its toString text and hashCode after first use.
 */
package app.compound;

import app.apollo.Query;
import app.listing7.FinishLevel;
import app.listing7.PaymentType;
import app.listing7.PriceRange;
import app.listing7.ProjectFilterType;
import app.listing7.ProjectStatus;
import app.listing7.PromotionType;
import com.apollographql.apollo.api.Input;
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
 * Query is parameterized with Data3 as both the raw data type and the wrapped data type, so
 * wrapData passes the parsed object through unchanged. The only instance state is the Variables
 * object built in the constructor, so a query is fixed once created. The suppressed warnings
 * include the unchecked casts of raw List values inside the nested marshallers, where a callback's
 * List is cast back to its element type.
 */
@SuppressWarnings({"all", "unused"})
public final class CompoundSearchQuery implements Query<CompoundSearchQuery.Data3, CompoundSearchQuery.Data3, CompoundSearchQuery.Variables> {
  /**
   * The GraphQL query document to send to the server.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query compoundSearch($compoundLocations:[Int], $finishType: [FinishTypes], $paymentMethodName: [PaymentMethod], $keywordSearch: String, $sort: String, $direction: String, $page: Int, $compoundStatus: [CompoundStatus], $priceLevels: [PriceLevel], $developerExperience: [DeveloperExperience]) {\n"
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
  public static final OperationName OPERATION_NAME = new OperationName() {
    // Returns the same literal that follows the query keyword in QUERY_DOCUMENT. If either is
    // renamed and the other is not, the operation name reported by name() and the one inside the
    // document text no longer match.
    @Override public String name() {
      return "compoundSearch";
    }
  };

  // Built once in the constructor and returned by variables() on every call.
  private final Variables variables;

  /**
   * @return The GraphQL query string to execute.
   */
  @Override
  public String queryDocument() {
    // Every instance returns the same document; the filters travel separately through variables().
    return QUERY_DOCUMENT;
  }

  // keywordSearch, sort and direction share the type Input<String>, and the list filters are all
  // Input<List<...>>. Arguments swapped within a group still compile, which is why builder() is
  // the easier way to create an instance.
  public CompoundSearchQuery(Input<List<Integer>> compoundLocations,
      Input<List<FinishLevel>> finishType,
      Input<List<PaymentType>> paymentMethodName,
      Input<String> keywordSearch, Input<String> sort,
      Input<String> direction, Input<Integer> page,
      Input<List<ProjectStatus>> compoundStatus,
      Input<List<PriceRange>> priceLevels,
      Input<List<ProjectFilterType>> developerExperience) {
    // All ten wrappers must be non-null, even for filters the caller does not use; an unused
    // filter is passed as Input.absent(), which is what Builder stores by default. The checks all
    // run before Variables is built, so a null wrapper stops construction before any variable is
    // recorded, and the message names the parameter that was null.
    Utils.checkNotNull(compoundLocations, "compoundLocations == null");
    Utils.checkNotNull(finishType, "finishType == null");
    Utils.checkNotNull(paymentMethodName, "paymentMethodName == null");
    Utils.checkNotNull(keywordSearch, "keywordSearch == null");
    Utils.checkNotNull(sort, "sort == null");
    Utils.checkNotNull(direction, "direction == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(compoundStatus, "compoundStatus == null");
    Utils.checkNotNull(priceLevels, "priceLevels == null");
    Utils.checkNotNull(developerExperience, "developerExperience == null");
    // The wrappers are passed in the same order as this constructor's parameters. Whether each one
    // reaches the request is decided inside Variables by its defined flag, not here.
    variables = new Variables(compoundLocations, finishType, paymentMethodName, keywordSearch, sort, direction, page, compoundStatus, priceLevels, developerExperience);
  }

  /**
   * Fixed hash identifying this operation.
   */
  @Override
  public String operationId() {
    // Returns the same string on every call, whatever the variables hold, so all instances of this
    // query report one id and differ only in their variables.
    return "69324668ba64b159b0ba1bab624f82efb3e8c79137134ca73f894aeef8d2b0a8";
  }

  @Override
  public ResponseFieldMapper<Data3> responseFieldMapper() {
    // Creates a fresh DataMapper on every call. That mapper creates one CompoundListMapper, which
    // in turn creates the mappers for each nested type, so one call sets up the whole reading tree
    // for one response.
    return new Data3.DataMapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes this operation and the three options straight to OperationRequestBodyComposer and
    // returns its bytes. Nothing in this class reads autoPersistQueries or withQueryDocument, so
    // what the body contains for each combination is settled inside the composer.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables variables() {
    // Always returns the same Variables object. Its wrapper fields are final and valueMap() hands
    // out only an unmodifiable view, so callers cannot swap or add variables on an existing query.
    return variables;
  }

  public static Builder builder() {
    // The returned Builder starts with all ten filters absent; each setter called on it makes that
    // one filter defined.
    return new Builder();
  }

  @Override
  public Data3 wrapData(Data3 data) {
    // No conversion is needed because the raw and wrapped data types are both Data3.
    return data;
  }
  
// Exposes the filters in two ways: valueMap() as a name-to-value map and marshaller() as a writer callback. Both
// apply the same defined-flag rule, so a change to one needs the same change in the other.
public static final class Variables extends Operation.Variables {
  /**
   * LinkedHashMap keeps insertion order, so valueMap() lists the variables in the order of the if-blocks
   * in the constructor. The field is transient and is left out of Java serialization.
   */
  private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

  /**
   * Each field keeps the whole Input wrapper, not just its value, because marshaller() needs both
   * the defined flag and the value when it later writes the request.
   */
  private final Input<List<Integer>> compoundLocations;

  private final Input<List<FinishLevel>> finishType;

  private final Input<List<PaymentType>> paymentMethodName;

  private final Input<String> keywordSearch;

  private final Input<String> sort;

  private final Input<String> direction;

  /**
   * The only single numeric scalar among the variables; the other list filters and the three text
   * filters use different writer calls in marshaller().
   */
  private final Input<Integer> page;

  private final Input<List<ProjectStatus>> compoundStatus;

  private final Input<List<PriceRange>> priceLevels;

  private final Input<List<ProjectFilterType>> developerExperience;

  /**
   * Package-private, so code outside app.compound can get a Variables only through the
   * CompoundSearchQuery constructor, which null-checks every wrapper first. Called directly with a
   * null wrapper, the first .defined access below would fail.
   */
  Variables(Input<List<Integer>> compoundLocations,
      Input<List<FinishLevel>> finishType,
      Input<List<PaymentType>> paymentMethodName,
      Input<String> keywordSearch, Input<String> sort,
      Input<String> direction, Input<Integer> page,
      Input<List<ProjectStatus>> compoundStatus,
      Input<List<PriceRange>> priceLevels,
      Input<List<ProjectFilterType>> developerExperience) {
    // The fields are stored first and valueMap is filled from the same wrapper objects right
    // after, so valueMap() and marshaller() agree on which names are present and with which
    // values.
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
    // A variable goes into valueMap only when its defined flag is true. A wrapper whose flag is true but
    // whose value is null is still put, so the map then holds that key with a null value.
    if (compoundLocations.defined) {
      this.valueMap.put("compoundLocations", compoundLocations.value);
    }
    if (finishType.defined) {
      this.valueMap.put("finishType", finishType.value);
    }
    if (paymentMethodName.defined) {
      this.valueMap.put("paymentMethodName", paymentMethodName.value);
    }
    if (keywordSearch.defined) {
      this.valueMap.put("keywordSearch", keywordSearch.value);
    }
    if (sort.defined) {
      this.valueMap.put("sort", sort.value);
    }
    if (direction.defined) {
      this.valueMap.put("direction", direction.value);
    }
    if (page.defined) {
      this.valueMap.put("page", page.value);
    }
    if (compoundStatus.defined) {
      this.valueMap.put("compoundStatus", compoundStatus.value);
    }
    if (priceLevels.defined) {
      this.valueMap.put("priceLevels", priceLevels.value);
    }
    if (developerExperience.defined) {
      this.valueMap.put("developerExperience", developerExperience.value);
    }
  }

  @Override
  public Map<String, Object> valueMap() {
    // A new read-only view is created on each call over the same backing map. The map is written
    // only during construction, so every call sees the same entries, and a put through the view
    // fails instead of changing the variables.
    return Collections.unmodifiableMap(valueMap);
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Returns a new marshaller each call. Its marshal method reads the final wrapper fields at
    // write time, and it can be run more than once with the same output since nothing it reads
    // changes.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {
        // This follows the same presence rule as valueMap. A variable whose defined flag is false is not
        // written at all. One whose flag is true and whose value is null is written by name with an
        // explicit null in place of a list.
        if (compoundLocations.defined) {
          // The ListWriter is built only when the list is non-null; otherwise null is passed,
          // which writes the name with a null value. When present, the list is walked in order and
          // each Integer goes through writeInt, so a list [3, 7] is written as two int items, 3
          // then 7.
          writer.writeList("compoundLocations", compoundLocations.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter valueWriter) throws IOException {
              for (Integer $item : compoundLocations.value) {
                valueWriter.writeInt($item);
              }
            }
          } : null);
        }
        if (finishType.defined) {
          writer.writeList("finishType", finishType.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter valueWriter) throws IOException {
              for (FinishLevel $item : finishType.value) {
                // Enum items are sent as their rawValue() strings. A null element becomes a null
                // string item rather than being skipped, so the written list has the same length
                // and positions as the Java list; for example [A, null] yields two items.
                valueWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (paymentMethodName.defined) {
          // Same shape as finishType: the request carries whatever rawValue() returns for each
          // PaymentType constant, not the Java constant itself.
          writer.writeList("paymentMethodName", paymentMethodName.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter valueWriter) throws IOException {
              for (PaymentType $item : paymentMethodName.value) {
                valueWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (keywordSearch.defined) {
          // Each text variable is written under its own name with writeString. A defined wrapper
          // holding null produces an explicit null for that name, while an absent one writes
          // nothing.
          writer.writeString("keywordSearch", keywordSearch.value);
        }
        if (sort.defined) {
          writer.writeString("sort", sort.value);
        }
        if (direction.defined) {
          writer.writeString("direction", direction.value);
        }
        if (page.defined) {
          // page goes through writer.writeInt, the integer path, while the three text variables above go
          // through writer.writeString.
          writer.writeInt("page", page.value);
        }
        if (compoundStatus.defined) {
          // compoundStatus, priceLevels and developerExperience follow the same enum-list pattern
          // as finishType, each element converted through rawValue() and null elements kept as
          // null items.
          writer.writeList("compoundStatus", compoundStatus.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter valueWriter) throws IOException {
              for (ProjectStatus $item : compoundStatus.value) {
                valueWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (priceLevels.defined) {
          writer.writeList("priceLevels", priceLevels.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter valueWriter) throws IOException {
              for (PriceRange $item : priceLevels.value) {
                valueWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (developerExperience.defined) {
          writer.writeList("developerExperience", developerExperience.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter valueWriter) throws IOException {
              for (ProjectFilterType $item : developerExperience.value) {
                valueWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
      }
    };
  }
};
// Collects filters for a query. Any setter left uncalled keeps the Input.absent() default.
public static final class Builder {
  /**
   * Every field starts from Input.absent(). A setter replaces it with Input.fromNullable(value) even when value is
   * null, and Variables decides presence from the defined flag of whichever wrapper is stored.
   */
  private Input<List<Integer>> compoundLocations = Input.absent();

  private Input<List<FinishLevel>> finishType = Input.absent();

  private Input<List<PaymentType>> paymentMethodName = Input.absent();

  private Input<String> keywordSearch = Input.absent();

  private Input<String> sort = Input.absent();

  private Input<String> direction = Input.absent();

  /**
   * Like every field here, page begins absent; only calling page(...) makes it defined, even with
   * a null argument.
   */
  private Input<Integer> page = Input.absent();

  private Input<List<ProjectStatus>> compoundStatus = Input.absent();

  private Input<List<PriceRange>> priceLevels = Input.absent();

  private Input<List<ProjectFilterType>> developerExperience = Input.absent();

  /**
   * Package-private; code outside app.compound obtains a Builder through
   * CompoundSearchQuery.builder().
   */
  Builder() {
  }

  public Builder compoundLocations(List<Integer> compoundLocations) {
    // Every setter returns this so calls can be chained. Calling a setter twice keeps only the
    // last value. Passing null does not return a filter to absent: Input.fromNullable marks the
    // wrapper defined whatever its value, so the variable is still sent, as an explicit null.
    this.compoundLocations = Input.fromNullable(compoundLocations);
    return this;
  }

  public Builder finishType(List<FinishLevel> finishType) {
    this.finishType = Input.fromNullable(finishType);
    return this;
  }

  public Builder paymentMethodName(List<PaymentType> paymentMethodName) {
    this.paymentMethodName = Input.fromNullable(paymentMethodName);
    return this;
  }

  public Builder keywordSearch(String keywordSearch) {
    // The string is stored exactly as given, with no trimming or validation here; whatever text
    // the caller passes becomes the keywordSearch variable.
    this.keywordSearch = Input.fromNullable(keywordSearch);
    return this;
  }

  public Builder sort(String sort) {
    // sort and direction are free strings; nothing in this class limits them to particular field
    // names or directions, so the accepted values are whatever the server takes.
    this.sort = Input.fromNullable(sort);
    return this;
  }

  public Builder direction(String direction) {
    this.direction = Input.fromNullable(direction);
    return this;
  }

  public Builder page(Integer page) {
    // A boxed Integer so that null can be passed. No range check is made, so zero or negative page
    // numbers are sent as given.
    this.page = Input.fromNullable(page);
    return this;
  }

  public Builder compoundStatus(List<ProjectStatus> compoundStatus) {
    this.compoundStatus = Input.fromNullable(compoundStatus);
    return this;
  }

  public Builder priceLevels(List<PriceRange> priceLevels) {
    this.priceLevels = Input.fromNullable(priceLevels);
    return this;
  }

  public Builder developerExperience(List<ProjectFilterType> developerExperience) {
    this.developerExperience = Input.fromNullable(developerExperience);
    return this;
  }

  public CompoundSearchQuery build() {
    // Creates a new query from the wrappers held now. Setters later replace wrapper references
    // instead of changing them, so setting a value after build() does not alter a query already
    // built, and the same Builder can be built again.
    return new CompoundSearchQuery(compoundLocations, finishType, paymentMethodName, keywordSearch, sort, direction, page, compoundStatus, priceLevels, developerExperience);
  }
}
// Root of the reply: holds the compoundList object read from the top-level data. Its equals and
// hashCode depend only on compoundList, so two replies with equal lists compare equal whatever
// else differs.
public static class Data3 implements Operation.Data {
  /**
   * The argument map under compoundList binds each of the ten query arguments to the variable of
   * the same name, with kind Variable. The 10 given to UnmodifiableMapBuilder equals the number of .put entries
   * chained after it, and each inner 2 equals its kind and variableName pair.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forObject("compoundList", "compoundList",
            new UnmodifiableMapBuilder(10)
      .put("compoundLocations", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "compoundLocations").build())
      .put("finishType", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "finishType").build())
      .put("paymentMethodName", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "paymentMethodName").build())
      .put("keywordSearch", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "keywordSearch").build())
      .put("sort", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "sort").build())
      .put("direction", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "direction").build())
      .put("page", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "page").build())
      .put("compoundStatus", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "compoundStatus").build())
      .put("priceLevels", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "priceLevels").build())
      .put("developerExperience", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "developerExperience").build()).build(), true, Collections.emptyList())
  };

  /**
   * May be null: the FIELDS entry marks compoundList optional, so a reply without it yields a
   * Data3 whose getter returns null.
   */
  final CompoundList compoundList;

  /**
   * Text built on the first toString call and reused afterwards; reuse is valid because every
   * field it prints is final and the nested types are built once.
   */
  private transient volatile String cachedToString;

  /**
   * Holds the computed hash once hashCodeComputed is true. A separate flag is used because 0 is a
   * legal hash value and so cannot stand for not yet computed.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public Data3(CompoundList compoundList) {
    this.compoundList = compoundList;
  }

  public CompoundList getCompoundList() {
    return this.compoundList;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter serializer) {
        // A null compoundList is written as a null object; a non-null one delegates to
        // CompoundList's own marshaller, which writes its nested fields in turn.
        serializer.writeObject(FIELDS[0], compoundList != null ? compoundList.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // If two threads call this at once, each builds an equal string and one assignment remains;
    // the returned text is the same either way.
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
      // Two nulls count as equal; otherwise CompoundList.equals decides, which compares typename,
      // paginate and data.
      return (this.compoundList == null) ? (that.compoundList == null) : this.compoundList.equals(that.compoundList);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      // Worked example: with compoundList null, h becomes 1 * 1000003 = 1000003, then 1000003 ^ 0
      // = 1000003, so every Data3 without a list hashes to 1000003.
      int h = 1;
      h *= 1000003;
      h ^= (compoundList == null) ? 0 : compoundList.hashCode();
      // The hash is stored before the flag is set. With both fields volatile, a thread that reads
      // hashCodeComputed as true also sees the stored value; with the two writes swapped, it could
      // read the flag first and return the default 0.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class DataMapper implements ResponseFieldMapper<Data3> {
    /**
     * Created once per DataMapper and reused for each response this mapper reads.
     */
    final CompoundList.CompoundListMapper compoundListMapper = new CompoundList.CompoundListMapper();

    @Override
    public Data3 map(ResponseReader reader) {
      // The FIELDS entry tells the reader which response key to look up; the callback receives a
      // reader for the nested object and hands it to the CompoundList mapper, whose result becomes
      // the field value.
      final CompoundList compoundList = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CompoundList>() {
        @Override
        public CompoundList read(final ResponseReader reader) {
          return compoundListMapper.map(reader);
        }
      });
      return new Data3(compoundList);
    }
  }
}
// One page of search results: pagination info plus the list of compound entries. Indexes 0, 1 and
// 2 of FIELDS are used by both marshaller() and CompoundListMapper, so reordering the array means
// changing both places.
public static class CompoundList {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forObject("paginate", "paginate", null, true, Collections.emptyList()),
    ResponseField.forList("data", "data", null, true, Collections.emptyList())
  };

  /**
   * The one required field: the constructor rejects null, which is why equals and hashCode call
   * typename methods without a null check. The same rule holds in every response type below.
   */
  final String typename;

  final Paginate2 paginate;

  final List<CompoundItem> data;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public CompoundList(String typename, Paginate2 paginate,
      List<CompoundItem> data) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    // paginate and data may be null, matching their optional FIELDS entries; callers must check
    // before use.
    this.paginate = paginate;
    this.data = data;
  }

  public Paginate2 getPaginate() {
    return this.paginate;
  }

  public List<CompoundItem> getData() {
    return this.data;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeObject(FIELDS[1], paginate != null ? paginate.marshaller() : null);
        // The data list is handed to writeList together with a ListWriter that writes each
        // CompoundItem through its own marshaller, in list order.
        writer.writeList(FIELDS[2], data, new ResponseWriter.ListWriter() {
          @Override
          public void write(List list, ResponseWriter.ListItemWriter serializer) {
            // The callback receives a raw List and casts it back to the element type so each
            // item's marshaller() can be called.
            for (CompoundItem it : (List<CompoundItem>) list) {
              serializer.writeObject(it.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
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
      // typename is compared directly because the constructor guarantees it non-null; paginate and
      // data use the null-aware pattern, under which two nulls are equal.
      return this.typename.equals(that.typename)
       && ((this.paginate == null) ? (that.paginate == null) : this.paginate.equals(that.paginate))
       && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      // Fields are folded in declaration order: multiply by 1000003, then XOR the field's hash,
      // with 0 standing for null. A new field must be added here, in equals and in toString
      // together, or equal objects may hash differently.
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

  public static final class CompoundListMapper implements ResponseFieldMapper<CompoundList> {
    /**
     * Both child mappers are created once per CompoundListMapper and reused for every map call,
     * including each element of the data list.
     */
    final Paginate2.PaginateMapper paginateMapper = new Paginate2.PaginateMapper();

    final CompoundItem.CompoundItemMapper itemMapper = new CompoundItem.CompoundItemMapper();

    @Override
    public CompoundList map(ResponseReader reader) {
      // Fields are read in FIELDS order and only then passed to the constructor; a null __typename
      // reaching the constructor fails its checkNotNull.
      final String typename = reader.readString(FIELDS[0]);
      final Paginate2 paginate = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Paginate2>() {
        @Override
        public Paginate2 read(final ResponseReader reader) {
          return paginateMapper.map(reader);
        }
      });
      // For each element the ListReader gets an item reader, asks it for an object, and lets
      // CompoundItemMapper fill it; the resulting list keeps the order of the response array.
      final List<CompoundItem> data = reader.readList(FIELDS[2], new ResponseReader.ListReader<CompoundItem>() {
        @Override
        public CompoundItem read(ResponseReader.ListItemReader readSource) {
          return readSource.readObject(new ResponseReader.ObjectReader<CompoundItem>() {
            @Override
            public CompoundItem read(ResponseReader reader) {
              return itemMapper.map(reader);
            }
          });
        }
      });
      return new CompoundList(typename, paginate, data);
    }
  }
}
// Pagination block of the reply: page size, current page and total page count, each optional and
// held as Integer so that a missing value stays null instead of becoming 0.
public static class Paginate2 {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forInt("limit", "limit", null, true, Collections.emptyList()),
    ResponseField.forInt("page", "page", null, true, Collections.emptyList()),
    ResponseField.forInt("totalPages", "totalPages", null, true, Collections.emptyList())
  };

  final String typename;

  final Integer limit;

  /**
   * The page number reported in the reply, kept separate from the page variable sent in the
   * request.
   */
  final Integer page;

  final Integer totalPages;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public Paginate2(String typename, Integer limit, Integer page,
      Integer totalPages) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.limit = limit;
    this.page = page;
    this.totalPages = totalPages;
  }

  public Integer getTotalPages() {
    // totalPages is the only one of the three counts with a public getter; code outside
    // app.compound sees limit and page only through toString.
    return this.totalPages;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // Each Integer, null included, is written with writeInt under its FIELDS entry.
        writer.writeInt(FIELDS[1], limit);
        writer.writeInt(FIELDS[2], page);
        writer.writeInt(FIELDS[3], totalPages);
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
      // Same fold as the other types, over four fields in declaration order.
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

  public static final class PaginateMapper implements ResponseFieldMapper<Paginate2> {
    @Override
    public Paginate2 map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // The three counts are read with readInt and may come back null, since each is marked
      // optional in FIELDS.
      final Integer limit = reader.readInt(FIELDS[1]);
      final Integer page = reader.readInt(FIELDS[2]);
      final Integer totalPages = reader.readInt(FIELDS[3]);
      return new Paginate2(typename, limit, page, totalPages);
    }
  }
}
// One compound entry in the search result. Its fourteen FIELDS entries line up index by index with
// the writes in marshaller() and the reads in CompoundItemMapper; a new field must take the same
// index in both, and be added to the constructor, equals, hashCode and toString as well.
public static class CompoundItem {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
    ResponseField.forString("videoUrl", "videoUrl", null, true, Collections.emptyList()),
    ResponseField.forString("featuredType", "featuredType", null, true, Collections.emptyList()),
    ResponseField.forString("whatsAppNumber", "whatsAppNumber", null, true, Collections.emptyList()),
    ResponseField.forList("phones", "phones", null, true, Collections.emptyList()),
    ResponseField.forString("publishedAt", "publishedAt", null, true, Collections.emptyList()),
    ResponseField.forObject("compoundLocation", "compoundLocation", null, true, Collections.emptyList()),
    ResponseField.forObject("mainPhoto", "mainPhoto", null, true, Collections.emptyList()),
    ResponseField.forObject("user", "user", null, true, Collections.emptyList()),
    ResponseField.forString("logo", "logo", null, true, Collections.emptyList()),
    ResponseField.forInt("photos_count", "photos_count", null, true, Collections.emptyList()),
    ResponseField.forString("title", "title", null, true, Collections.emptyList()),
    ResponseField.forObject("compoundField", "compoundField", null, true, Collections.emptyList())
  };

  final String typename;

  final Integer id;

  final String videoUrl;

  /**
   * Arrives as a string and is held as a PromotionType; the marshaller turns it back into
   * rawValue() when writing.
   */
  final PromotionType featuredType;

  final String whatsAppNumber;

  final List<Phone2> phones;

  final String publishedAt;

  final CompoundLocation compoundLocation;

  final MainPhoto2 mainPhoto;

  final User2 user;

  /**
   * A plain string on the compound entry itself, not the same thing as User2.logo, which is an
   * object with its own thumbnails.
   */
  final String logo;

  /**
   * The Java name photosCount is bound to the response key photos_count through FIELDS[11];
   * toString prints the response key.
   */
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
    this.typename = Utils.checkNotNull(typename, "__typename == null");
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

  /**
   * Getters cover twelve of the fourteen fields; typename and videoUrl have none, and videoUrl is
   * readable outside app.compound only through toString.
   */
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

  /**
   * Kept as the raw string from the reply; no date parsing happens in this class.
   */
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

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeInt(FIELDS[1], id);
        writer.writeString(FIELDS[2], videoUrl);
        // A null featuredType writes null; otherwise its rawValue() string is written, mirroring
        // the two-step read in the mapper.
        writer.writeString(FIELDS[3], featuredType != null ? featuredType.rawValue() : null);
        writer.writeString(FIELDS[4], whatsAppNumber);
        // Phones are written in list order, each through Phone2's own marshaller.
        writer.writeList(FIELDS[5], phones, new ResponseWriter.ListWriter() {
          @Override
          public void write(List list, ResponseWriter.ListItemWriter serializer) {
            for (Phone2 it : (List<Phone2>) list) {
              serializer.writeObject(it.marshaller());
            }
          }
        });
        writer.writeString(FIELDS[6], publishedAt);
        // Each nested object is written as null when absent, or through its own marshaller when
        // present, so the written tree keeps the same shape as the object tree.
        writer.writeObject(FIELDS[7], compoundLocation != null ? compoundLocation.marshaller() : null);
        writer.writeObject(FIELDS[8], mainPhoto != null ? mainPhoto.marshaller() : null);
        writer.writeObject(FIELDS[9], user != null ? user.marshaller() : null);
        writer.writeString(FIELDS[10], logo);
        writer.writeInt(FIELDS[11], photosCount);
        writer.writeString(FIELDS[12], title);
        writer.writeObject(FIELDS[13], compoundField != null ? compoundField.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      // Prints response keys such as photos_count; the text is built once and cached like the
      // hash.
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
      // Compares all fourteen fields; the two lists and four nested objects use their own equals,
      // so equality reaches the whole nested tree.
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
      // Fourteen multiply-and-XOR steps in declaration order; nested objects add their own cached
      // hashes.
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

  public static final class CompoundItemMapper implements ResponseFieldMapper<CompoundItem> {
    /**
     * One mapper per nested type, each created once per CompoundItemMapper and reused for every
     * entry read through it, including every phone in each phones list.
     */
    final Phone2.PhoneMapper phoneMapper = new Phone2.PhoneMapper();

    final CompoundLocation.CompoundLocationMapper locationMapper = new CompoundLocation.CompoundLocationMapper();

    final MainPhoto2.MainPhotoMapper mainPhotoMapper = new MainPhoto2.MainPhotoMapper();

    final User2.UserMapper userMapper = new User2.UserMapper();

    final CompoundField2.CompoundFieldMapper compoundFieldMapper = new CompoundField2.CompoundFieldMapper();

    @Override
    public CompoundItem map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final Integer id = reader.readInt(FIELDS[1]);
      final String videoUrl = reader.readString(FIELDS[2]);
      // The enum is resolved in two steps: the raw string is read first and converted only when
      // non-null, so a missing featuredType stays null without calling PromotionType.safeValueOf.
      final String featuredTypeValue = reader.readString(FIELDS[3]);
      final PromotionType featuredType = featuredTypeValue != null ? PromotionType.safeValueOf(featuredTypeValue) : null;
      final String whatsAppNumber = reader.readString(FIELDS[4]);
      // Each phone element is read as an object and filled by PhoneMapper; a null id inside any
      // phone stops the whole read, as the note in PhoneMapper explains.
      final List<Phone2> phones = reader.readList(FIELDS[5], new ResponseReader.ListReader<Phone2>() {
        @Override
        public Phone2 read(ResponseReader.ListItemReader readSource) {
          return readSource.readObject(new ResponseReader.ObjectReader<Phone2>() {
            @Override
            public Phone2 read(ResponseReader reader) {
              return phoneMapper.map(reader);
            }
          });
        }
      });
      final String publishedAt = reader.readString(FIELDS[6]);
      final CompoundLocation compoundLocation = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<CompoundLocation>() {
        @Override
        public CompoundLocation read(final ResponseReader reader) {
          return locationMapper.map(reader);
        }
      });
      final MainPhoto2 mainPhoto = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<MainPhoto2>() {
        @Override
        public MainPhoto2 read(final ResponseReader reader) {
          return mainPhotoMapper.map(reader);
        }
      });
      final User2 user = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<User2>() {
        @Override
        public User2 read(final ResponseReader reader) {
          return userMapper.map(reader);
        }
      });
      final String logo = reader.readString(FIELDS[10]);
      final Integer photosCount = reader.readInt(FIELDS[11]);
      final String title = reader.readString(FIELDS[12]);
      final CompoundField2 compoundField = reader.readObject(FIELDS[13], new ResponseReader.ObjectReader<CompoundField2>() {
        @Override
        public CompoundField2 read(final ResponseReader reader) {
          return compoundFieldMapper.map(reader);
        }
      });
      // Arguments follow the constructor's parameter order, which is also the FIELDS order; two
      // same-typed neighbours such as logo and title would still compile if swapped.
      return new CompoundItem(typename, id, videoUrl, featuredType, whatsAppNumber, phones, publishedAt, compoundLocation, mainPhoto, user, logo, photosCount, title, compoundField);
    }
  }
}
// Summary figures for a compound: price and project counts read as Integers, plus developer name
// and establishing year read as strings. Every field except __typename is optional.
public static class CompoundField2 {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forInt("min_price", "min_price", null, true, Collections.emptyList()),
    ResponseField.forInt("numberOfProjects", "numberOfProjects", null, true, Collections.emptyList()),
    ResponseField.forInt("numberOfProjectsDelivered", "numberOfProjectsDelivered", null, true, Collections.emptyList()),
    ResponseField.forInt("numberOfProjectsInhabited", "numberOfProjectsInhabited", null, true, Collections.emptyList()),
    ResponseField.forInt("numberOfProjectsUnderConstruction", "numberOfProjectsUnderConstruction", null, true, Collections.emptyList()),
    ResponseField.forString("developerName", "developerName", null, true, Collections.emptyList()),
    ResponseField.forString("establishingYear", "establishingYear", null, true, Collections.emptyList())
  };

  final String typename;

  /**
   * Bound to the response key min_price through FIELDS[1]; read with readInt, so it holds whole
   * numbers in the int range.
   */
  final Integer minPrice;

  final Integer numberOfProjects;

  final Integer numberOfProjectsDelivered;

  final Integer numberOfProjectsInhabited;

  final Integer numberOfProjectsUnderConstruction;

  final String developerName;

  /**
   * Read with reader.readString and written with writer.writeString as a string, unlike the Integer counts above it.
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
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.minPrice = minPrice;
    this.numberOfProjects = numberOfProjects;
    this.numberOfProjectsDelivered = numberOfProjectsDelivered;
    this.numberOfProjectsInhabited = numberOfProjectsInhabited;
    this.numberOfProjectsUnderConstruction = numberOfProjectsUnderConstruction;
    this.developerName = developerName;
    this.establishingYear = establishingYear;
  }

  /**
   * Getters exist only for minPrice, numberOfProjects and developerName; the three specific
   * project counts and establishingYear are reachable outside app.compound only through toString.
   */
  public Integer getMinPrice() {
    return this.minPrice;
  }

  public Integer getNumberOfProjects() {
    return this.numberOfProjects;
  }

  public String getDeveloperName() {
    return this.developerName;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // Counts are written with writeInt in FIELDS order; developerName and establishingYear
        // follow as strings.
        writer.writeInt(FIELDS[1], minPrice);
        writer.writeInt(FIELDS[2], numberOfProjects);
        writer.writeInt(FIELDS[3], numberOfProjectsDelivered);
        writer.writeInt(FIELDS[4], numberOfProjectsInhabited);
        writer.writeInt(FIELDS[5], numberOfProjectsUnderConstruction);
        writer.writeString(FIELDS[6], developerName);
        writer.writeString(FIELDS[7], establishingYear);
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
      // Eight fold steps in declaration order, matching equals field for field.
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

  public static final class CompoundFieldMapper implements ResponseFieldMapper<CompoundField2> {
    @Override
    public CompoundField2 map(ResponseReader reader) {
      // Reads follow FIELDS index order, then the values go to the constructor in the same order.
      final String typename = reader.readString(FIELDS[0]);
      final Integer minPrice = reader.readInt(FIELDS[1]);
      final Integer numberOfProjects = reader.readInt(FIELDS[2]);
      final Integer numberOfProjectsDelivered = reader.readInt(FIELDS[3]);
      final Integer numberOfProjectsInhabited = reader.readInt(FIELDS[4]);
      final Integer numberOfProjectsUnderConstruction = reader.readInt(FIELDS[5]);
      final String developerName = reader.readString(FIELDS[6]);
      final String establishingYear = reader.readString(FIELDS[7]);
      return new CompoundField2(typename, minPrice, numberOfProjects, numberOfProjectsDelivered, numberOfProjectsInhabited, numberOfProjectsUnderConstruction, developerName, establishingYear);
    }
  }
}
// The user object nested in each compound entry: contact strings, an id, two counters, a WhatsApp
// flag, a logo object and a creation string.
public static class User2 {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("fullName", "fullName", null, true, Collections.emptyList()),
    ResponseField.forString("email", "email", null, true, Collections.emptyList()),
    ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
    ResponseField.forBoolean("hasWhatsApp", "hasWhatsApp", null, true, Collections.emptyList()),
    ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
    ResponseField.forInt("activeListingsCount", "activeListingsCount", null, true, Collections.emptyList()),
    ResponseField.forInt("clientsServedCount", "clientsServedCount", null, true, Collections.emptyList()),
    ResponseField.forObject("logo", "logo", null, true, Collections.emptyList()),
    ResponseField.forString("createdAt", "createdAt", null, true, Collections.emptyList())
  };

  final String typename;

  final String fullName;

  final String email;

  final Integer id;

  /**
   * Boolean, not boolean, so a missing value stays null and equals compares it with the null-aware
   * pattern.
   */
  final Boolean hasWhatsApp;

  final String phoneNumber;

  final Integer activeListingsCount;

  final Integer clientsServedCount;

  /**
   * An object holding thumbnails, unlike CompoundItem.logo, which is a plain string.
   */
  final UserLogo logo;

  /**
   * Kept as the raw string from the reply, with no date parsing here.
   */
  final String createdAt;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public User2(String typename, String fullName, String email,
      Integer id, Boolean hasWhatsApp, String phoneNumber,
      Integer activeListingsCount, Integer clientsServedCount,
      UserLogo logo, String createdAt) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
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

  /**
   * Getters cover seven of the ten fields; typename, hasWhatsApp and createdAt are readable
   * outside app.compound only through toString.
   */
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

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], fullName);
        writer.writeString(FIELDS[2], email);
        writer.writeInt(FIELDS[3], id);
        // The flag goes through writeBoolean, null included, matching its read with readBoolean.
        writer.writeBoolean(FIELDS[4], hasWhatsApp);
        writer.writeString(FIELDS[5], phoneNumber);
        writer.writeInt(FIELDS[6], activeListingsCount);
        writer.writeInt(FIELDS[7], clientsServedCount);
        // A missing logo is written as null; otherwise UserLogo writes its typename and
        // thumbnails.
        writer.writeObject(FIELDS[8], logo != null ? logo.marshaller() : null);
        writer.writeString(FIELDS[9], createdAt);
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
      // Ten fold steps in declaration order; the logo's own cached hash is mixed in when present.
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

  public static final class UserMapper implements ResponseFieldMapper<User2> {
    /**
     * Created once per UserMapper and reused for each user read.
     */
    final UserLogo.UserLogoMapper logoMapper = new UserLogo.UserLogoMapper();

    @Override
    public User2 map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String fullName = reader.readString(FIELDS[1]);
      final String email = reader.readString(FIELDS[2]);
      final Integer id = reader.readInt(FIELDS[3]);
      // readBoolean may return null here since hasWhatsApp is optional, which the Boolean field
      // can hold.
      final Boolean hasWhatsApp = reader.readBoolean(FIELDS[4]);
      final String phoneNumber = reader.readString(FIELDS[5]);
      final Integer activeListingsCount = reader.readInt(FIELDS[6]);
      final Integer clientsServedCount = reader.readInt(FIELDS[7]);
      final UserLogo logo = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<UserLogo>() {
        @Override
        public UserLogo read(final ResponseReader reader) {
          return logoMapper.map(reader);
        }
      });
      final String createdAt = reader.readString(FIELDS[9]);
      return new User2(typename, fullName, email, id, hasWhatsApp, phoneNumber, activeListingsCount, clientsServedCount, logo, createdAt);
    }
  }
}
// Wraps the user's logo thumbnails one level down. It has the same shape as MainPhoto2 but a
// different thumbnails type, with thumb and logo strings instead of small and thumb.
public static class UserLogo {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.emptyList())
  };

  final String typename;

  final UserLogoThumbnails thumbnails;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public UserLogo(String typename, UserLogoThumbnails thumbnails) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.thumbnails = thumbnails;
  }

  public UserLogoThumbnails getThumbnails() {
    return this.thumbnails;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // Null thumbnails are written as null; otherwise UserLogoThumbnails writes its three
        // strings.
        writer.writeObject(FIELDS[1], thumbnails != null ? thumbnails.marshaller() : null);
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

  public static final class UserLogoMapper implements ResponseFieldMapper<UserLogo> {
    /**
     * Created once per UserLogoMapper and reused for each logo read.
     */
    final UserLogoThumbnails.UserLogoThumbnailsMapper thumbnailsMapper = new UserLogoThumbnails.UserLogoThumbnailsMapper();

    @Override
    public UserLogo map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final UserLogoThumbnails thumbnails = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<UserLogoThumbnails>() {
        @Override
        public UserLogoThumbnails read(final ResponseReader reader) {
          return thumbnailsMapper.map(reader);
        }
      });
      return new UserLogo(typename, thumbnails);
    }
  }
}
// The two image strings of a user logo, thumb and logo, both optional.
public static class UserLogoThumbnails {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("thumb", "thumb", null, true, Collections.emptyList()),
    ResponseField.forString("logo", "logo", null, true, Collections.emptyList())
  };

  final String typename;

  final String thumb;

  final String logo;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public UserLogoThumbnails(String typename, String thumb,
      String logo) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.thumb = thumb;
    this.logo = logo;
  }

  /**
   * logo is the only field with a getter; thumb is readable outside app.compound only through
   * toString.
   */
  public String getLogo() {
    return this.logo;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], thumb);
        writer.writeString(FIELDS[2], logo);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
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

  public static final class UserLogoThumbnailsMapper implements ResponseFieldMapper<UserLogoThumbnails> {
    @Override
    public UserLogoThumbnails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String thumb = reader.readString(FIELDS[1]);
      final String logo = reader.readString(FIELDS[2]);
      return new UserLogoThumbnails(typename, thumb, logo);
    }
  }
}
// Location attached to a compound: an optional id and an optional list of Title entries, each
// pairing a translation with a locale.
public static class CompoundLocation {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
    ResponseField.forList("title", "title", null, true, Collections.emptyList())
  };

  final String typename;

  final Integer id;

  /**
   * A list rather than one string; the mapper keeps the entries in response order, and nothing in
   * this class picks one by locale.
   */
  final List<Title> title;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public CompoundLocation(String typename, Integer id,
      List<Title> title) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = id;
    this.title = title;
  }

  public List<Title> getTitle() {
    return this.title;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeInt(FIELDS[1], id);
        // Each Title is written in list order through its own marshaller.
        writer.writeList(FIELDS[2], title, new ResponseWriter.ListWriter() {
          @Override
          public void write(List list, ResponseWriter.ListItemWriter serializer) {
            for (Title it : (List<Title>) list) {
              serializer.writeObject(it.marshaller());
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

  public static final class CompoundLocationMapper implements ResponseFieldMapper<CompoundLocation> {
    /**
     * Created once per CompoundLocationMapper and reused for every Title element it reads.
     */
    final Title.TitleMapper titleMapper = new Title.TitleMapper();

    @Override
    public CompoundLocation map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final Integer id = reader.readInt(FIELDS[1]);
      // Each array element is read as an object and mapped by TitleMapper; the list keeps the
      // response order.
      final List<Title> title = reader.readList(FIELDS[2], new ResponseReader.ListReader<Title>() {
        @Override
        public Title read(ResponseReader.ListItemReader readSource) {
          return readSource.readObject(new ResponseReader.ObjectReader<Title>() {
            @Override
            public Title read(ResponseReader reader) {
              return titleMapper.map(reader);
            }
          });
        }
      });
      return new CompoundLocation(typename, id, title);
    }
  }
}
// One translated label: the translation text and the locale string it belongs to, both optional.
public static class Title {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("translation", "translation", null, true, Collections.emptyList()),
    ResponseField.forString("locale", "locale", null, true, Collections.emptyList())
  };

  final String typename;

  final String translation;

  final String locale;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public Title(String typename, String translation, String locale) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.translation = translation;
    this.locale = locale;
  }

  public String getTranslation() {
    return this.translation;
  }

  public String getLocale() {
    return this.locale;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], translation);
        writer.writeString(FIELDS[2], locale);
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

  public static final class TitleMapper implements ResponseFieldMapper<Title> {
    @Override
    public Title map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String translation = reader.readString(FIELDS[1]);
      final String locale = reader.readString(FIELDS[2]);
      return new Title(typename, translation, locale);
    }
  }
}
// Main photo of a compound entry, holding only its thumbnails object beside the required typename.
public static class MainPhoto2 {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.emptyList())
  };

  final String typename;

  final MainPhotoThumbnails thumbnails;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public MainPhoto2(String typename, MainPhotoThumbnails thumbnails) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.thumbnails = thumbnails;
  }

  public MainPhotoThumbnails getThumbnails() {
    return this.thumbnails;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // Null thumbnails are written as null; otherwise MainPhotoThumbnails writes its strings.
        writer.writeObject(FIELDS[1], thumbnails != null ? thumbnails.marshaller() : null);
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

  public static final class MainPhotoMapper implements ResponseFieldMapper<MainPhoto2> {
    /**
     * Created once per MainPhotoMapper and reused for each photo read.
     */
    final MainPhotoThumbnails.MainPhotoThumbnailsMapper thumbnailsMapper = new MainPhotoThumbnails.MainPhotoThumbnailsMapper();

    @Override
    public MainPhoto2 map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final MainPhotoThumbnails thumbnails = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<MainPhotoThumbnails>() {
        @Override
        public MainPhotoThumbnails read(final ResponseReader reader) {
          return thumbnailsMapper.map(reader);
        }
      });
      return new MainPhoto2(typename, thumbnails);
    }
  }
}
// The two image strings of a main photo, small and thumb, both optional.
public static class MainPhotoThumbnails {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("small", "small", null, true, Collections.emptyList()),
    ResponseField.forString("thumb", "thumb", null, true, Collections.emptyList())
  };

  final String typename;

  final String small;

  final String thumb;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public MainPhotoThumbnails(String typename, String small,
      String thumb) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.small = small;
    this.thumb = thumb;
  }

  /**
   * thumb is the only field with a getter; small is readable outside app.compound only through
   * toString.
   */
  public String getThumb() {
    return this.thumb;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], small);
        writer.writeString(FIELDS[2], thumb);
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

  public static final class MainPhotoThumbnailsMapper implements ResponseFieldMapper<MainPhotoThumbnails> {
    @Override
    public MainPhotoThumbnails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String small = reader.readString(FIELDS[1]);
      final String thumb = reader.readString(FIELDS[2]);
      return new MainPhotoThumbnails(typename, small, thumb);
    }
  }
}
// One phone entry of a compound. Unlike the other types, its id is required: FIELDS marks it
// non-optional and it is held as a primitive int.
public static class Phone2 {
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forInt("id", "id", null, false, Collections.emptyList()),
    ResponseField.forString("countryCode", "countryCode", null, true, Collections.emptyList()),
    ResponseField.forString("number", "number", null, true, Collections.emptyList())
  };

  final String typename;

  /**
   * A primitive, so there is no null state; equals compares it with == and hashCode mixes in its
   * raw value.
   */
  final int id;

  final String countryCode;

  final String number;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public Phone2(String typename, int id, String countryCode,
      String number) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = id;
    this.countryCode = countryCode;
    this.number = number;
  }

  public String getNumber() {
    return this.number;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // The int is boxed for writeInt, so a value is always written for id, never null.
        writer.writeInt(FIELDS[1], id);
        writer.writeString(FIELDS[2], countryCode);
        writer.writeString(FIELDS[3], number);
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
      // id is compared with == because it is a primitive; countryCode and number use the
      // null-aware pattern.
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
      // An int's hash is its own value, so it is XORed in directly; for example, with id 5 this
      // step XORs 5 into h.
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

  public static final class PhoneMapper implements ResponseFieldMapper<Phone2> {
    @Override
    public Phone2 map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // Assigning to a primitive int unboxes the result of reader.readInt. A null id in the response
      // therefore raises NullPointerException here instead of producing a Phone2.
      final int id = reader.readInt(FIELDS[1]);
      final String countryCode = reader.readString(FIELDS[2]);
      final String number = reader.readString(FIELDS[3]);
      // The constructor repeats the __typename check, so a phone object without a typename is
      // rejected as well.
      return new Phone2(typename, id, countryCode, number);
    }
  }
}
}
