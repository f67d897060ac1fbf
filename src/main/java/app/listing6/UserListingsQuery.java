/*
 * Defines one GraphQL query that asks for a user's listings, with optional sorting, limit, status,
 * keyword and page arguments, and maps the JSON reply into immutable nested value objects. A
 * caller builds the query through Builder or the public constructor, which wraps the five
 * arguments in a Variables object that supplies both the variable map and the request writer. When
 * the reply arrives, the mapper from responseFieldMapper() walks down Data3 to UserListings, then
 * to Paginate and to one Listing2 per list element, and from each listing to MainPhoto,
 * Thumbnails, User and RejectionReason. Each response class keeps a FIELDS array that fixes the
 * order in which its mapper reads fields and its marshaller writes them back. Each response class
 * also caches its toString and hashCode after the first call.
 */
package app.listing6;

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
import okio.ByteString;
import ui.FeaturedType;
import ui.ListingSorting;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The raw data type and the wrapped data type are both Data3, so the Query contract needs no
 * conversion step between what the mapper builds and what callers receive.
 */
public final class UserListingsQuery implements Query<UserListingsQuery.Data3,UserListingsQuery.Data3,UserListingsQuery.Variables> {

    /**
     * Minified once, when the class loads, and shared by every instance. The selection set here
     * must stay field for field in step with the FIELDS arrays below, because the mappers read
     * only what those arrays list. A field added here but not there is never copied into the
     * objects, and a FIELDS entry with no match here expects a value the server was never asked
     * for.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query userListings($sorting: ListingSorting, $limit: Int, $status: String, $keyword: String, $page:Int) {\n" +
            "  userListings(sorting: $sorting, limit: $limit, status: $status, keyword: $keyword, page:$page) {\n" +
            "    __typename\n" +
            "    paginate {\n" +
            "      __typename\n" +
            "      totalPages\n" +
            "      page\n" +
            "      totalCount\n" +
            "    }\n" +
            "    data {\n" +
            "      __typename\n" +
            "      id\n" +
            "      title\n" +
            "      description\n" +
            "      price\n" +
            "      area\n" +
            "      mainPhoto {\n" +
            "        __typename\n" +
            "        thumbnails {\n" +
            "          __typename\n" +
            "          thumb\n" +
            "        }\n" +
            "      }\n" +
            "      status\n" +
            "      expiresAt\n" +
            "      isFeatured\n" +
            "      featuredType\n" +
            "      impressionsCount\n" +
            "      viewsCount\n" +
            "      user {\n" +
            "        __typename\n" +
            "        isInSpecialAddListingGroup\n" +
            "      }\n" +
            "      leadsCount\n" +
            "      rejectionReasons {\n" +
            "        __typename\n" +
            "        title\n" +
            "        description\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * A single shared instance; the name it returns matches the operation name written in
     * QUERY_DOCUMENT, and name() returns this same object for every query built.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "userListings";
        }
    };

    /**
     * Built once in the constructor and returned as is by variables(), so every request made with
     * this query object uses the same Variables and the same value map.
     */
    private final UserListingsQuery.Variables variables;

    /**
     * Each wrapper is checked before Variables is built, because Variables reads defined on every one of
     * them with no null check of its own.
     */
    public UserListingsQuery(Input<ListingSorting> sorting, Input<Integer> limit, Input<String> status, Input<String> keyword, Input<Integer> page) {
        Utils.checkNotNull(sorting, "sorting == null");
        Utils.checkNotNull(limit, "limit == null");
        Utils.checkNotNull(status, "status == null");
        Utils.checkNotNull(keyword, "keyword == null");
        Utils.checkNotNull(page, "page == null");
        // Variables keeps these wrapper objects themselves rather than copies, so a query made by
        // Builder.build() holds the very wrappers the Builder held at that moment.
        this.variables = new UserListingsQuery.Variables(sorting, limit, status, keyword, page);
    }

    // Identifier of this operation.
    @Override
    public String operationId() {
        // The returned string is a constant that does not depend on the variables, so every
        // instance of this query reports the same id.
        return "a5c265b376726de976fe337d3c84fecf66186d32ae7d55a660f4c4d14da0074e";
    }

    // The GraphQL document of this operation.
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Because both type parameters are Data3, the mapped response is handed back unchanged, with
     * no wrapping or copying.
     */
    @Override
    public UserListingsQuery.Data3 wrapData(UserListingsQuery.Data3 data3) {
        return data3;
    }

    // Builds the request body for this operation.
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // All three arguments are passed straight through with this query; this class adds no
        // logic of its own to the body, so the flags alone decide what the composer includes.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Each call creates a fresh DataMapper, and with it a fresh tree of child mappers, so no
     * mapper instance is shared between two calls.
     */
    @Override
    public ResponseFieldMapper<UserListingsQuery.Data3> responseFieldMapper() {
        return new UserListingsQuery.Data3.DataMapper();
    }

    @Override
    public UserListingsQuery.Variables variables() {
        return this.variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The only way for code outside app.listing6 to get a Builder, since the Builder constructor
     * has no access modifier and is package-private.
     */
    public static UserListingsQuery.Builder builder() {
        return new UserListingsQuery.Builder();
    }

    /**
     * Holds the five optional query arguments. It exposes only those whose defined flag is set, both as
     * a map and through the writer.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists the variables in the order sorting,
         * limit, status, keyword, page.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        /**
         * The wrappers are kept next to valueMap because marshaller() reads these fields, not the
         * map, when it writes the request variables.
         */
        private final Input<ListingSorting> sorting;
        private final Input<Integer> limit;
        private final Input<String> status;
        private final Input<String> keyword;
        private final Input<Integer> page;

        /**
         * Package-private, so code outside the package reaches it only through the
         * UserListingsQuery constructor, which has already rejected null wrappers.
         */
        Variables(Input<ListingSorting> sorting, Input<Integer> limit, Input<String> status, Input<String> keyword, Input<Integer> page) {
            this.sorting = sorting;
            this.limit = limit;
            this.status = status;
            this.keyword = keyword;
            this.page = page;
            // The map here and the writer in marshaller() test the same defined flag for each variable, so a
            // variable appears in both or in neither. Adding a variable means changing both
            // places. A wrapper whose defined is true but whose value is null still adds the key, with a
            // null value.
            if (sorting.defined) {
                // Example: a Builder on which only setPage(2) was called leaves the other four
                // wrappers absent, so this map ends up holding just page=2 and the writer emits
                // only page.
                this.valueMap.put("sorting", sorting.value);
            }

            if (limit.defined) {
                this.valueMap.put("limit", limit.value);
            }

            if (status.defined) {
                this.valueMap.put("status", status.value);
            }

            if (keyword.defined) {
                this.valueMap.put("keyword", keyword.value);
            }

            if (page.defined) {
                this.valueMap.put("page", page.value);
            }

        }

        // Writes only the variables that were set.
        @Override
        public InputFieldMarshaller marshaller() {
            // A new marshaller object is returned on each call; it reads the final wrapper fields
            // when marshal runs, so repeated calls write the same variables in the same order.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    if (Variables.this.sorting.defined) {
                        // A sorting that was set to null is written as an explicit null, not
                        // skipped. Only a false defined flag leaves the key out.
                        writer.writeObject("sorting", Variables.this.sorting.value != null ? Variables.this.sorting.value.marshaller() : null);
                    }

                    if (Variables.this.limit.defined) {
                        // The boxed Integer is passed on as it is, so a wrapper that is defined
                        // but holds null reaches the writer as a null value rather than being
                        // skipped.
                        writer.writeInt("limit", Variables.this.limit.value);
                    }

                    if (Variables.this.status.defined) {
                        // Status and keyword follow the same rule: the string, even when null, is
                        // written as long as its wrapper is defined.
                        writer.writeString("status", Variables.this.status.value);
                    }

                    if (Variables.this.keyword.defined) {
                        writer.writeString("keyword", Variables.this.keyword.value);
                    }

                    if (Variables.this.page.defined) {
                        // The write order here, sorting, limit, status, keyword, page, matches the
                        // insertion order of valueMap.
                        writer.writeInt("page", Variables.this.page.value);
                    }

                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the live map; callers cannot change it, and since the map is
            // filled only in the constructor the view stays the same afterwards.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Every field starts at Input.absent(), and only the setters change it. build() may be called more
     * than once. Each call makes a separate query from the current values and shares the same
     * wrapper objects.
     */
    public static final class Builder {
        /**
         * Input.absent() marks a variable as not given, so Variables leaves it out of both
         * valueMap and the written request until a setter replaces it.
         */
        private Input<ListingSorting> sorting = Input.absent();
        private Input<Integer> limit = Input.absent();
        private Input<String> status = Input.absent();
        private Input<String> keyword = Input.absent();
        private Input<Integer> page = Input.absent();

        Builder() {
        }

        public UserListingsQuery.Builder setSorting(ListingSorting sorting) {
            // fromNullable makes a wrapper that counts as defined even when the argument is null,
            // so setSorting(null) sends an explicit null for sorting instead of omitting it. A
            // later call replaces the earlier wrapper.
            this.sorting = Input.fromNullable(sorting);
            return this;
        }

        public UserListingsQuery.Builder setStatus(String status) {
            // Same rule as setSorting: null still counts as given, and calling the setter again
            // overwrites the previous value.
            this.status = Input.fromNullable(status);
            return this;
        }

        public UserListingsQuery.Builder setKeyword(String keyword) {
            // Same rule as setSorting: the keyword, even a null one, is sent once this setter has
            // been called.
            this.keyword = Input.fromNullable(keyword);
            return this;
        }

        public UserListingsQuery.Builder setPage(Integer page) {
            // Example: setPage(3) stores a defined wrapper holding 3, which Variables puts in its
            // map as page=3 and the marshaller writes as an int.
            this.page = Input.fromNullable(page);
            return this;
        }

        public UserListingsQuery build() {
            // The constructor's null checks always pass here, because every field starts as
            // absent() and each setter assigns the non-null result of fromNullable.
            return new UserListingsQuery(this.sorting, this.limit, this.status, this.keyword, this.page);
        }
    }

    /**
     * Root of the reply, holding the single userListings object; that object may be null, since
     * its entry in FIELDS is marked optional.
     */
    public static class Data3 implements Operation.Data {
        /**
         * One entry, userListings, marked optional. Each of its five arguments is given as a map
         * with kind Variable and a variableName, pointing at the operation variable of the same
         * name rather than at a fixed value, to match the arguments written in QUERY_DOCUMENT.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("userListings", "userListings", (new UnmodifiableMapBuilder(5)).put("sorting", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "sorting").build()).put("limit", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "limit").build()).put("status", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "status").build()).put("keyword", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "keyword").build()).put("page", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "page").build()).build(), true, Collections.emptyList())};
        /**
         * Set once in the constructor and never changed, which is what lets toString and hashCode
         * cache their results.
         */
        final UserListingsQuery.UserListings userListings;
        /**
         * Lazy caches shared by toString and hashCode. Transient keeps them out of any serialized
         * form, and volatile makes a value written by one thread visible to others; two threads
         * racing may both compute, but they store the same result.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Data3(UserListingsQuery.UserListings userListings) {
            this.userListings = userListings;
        }

        public UserListingsQuery.UserListings getUserListings() {
            return this.userListings;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The child is written through its own marshaller, or as null when this root
                    // has no userListings.
                    writer.writeObject(UserListingsQuery.Data3.FIELDS[0], UserListingsQuery.Data3.this.userListings != null ? UserListingsQuery.Data3.this.userListings.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call only; later calls return the stored string, which holds
            // because the field never changes after construction.
            if (this.cachedToString == null) {
                this.cachedToString = "Data{userListings=" + this.userListings + "}";
            }

            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UserListingsQuery.Data3) {
                UserListingsQuery.Data3 that = (UserListingsQuery.Data3)o;
                // Null-safe comparison of the one field, so two roots that both lack userListings
                // compare equal.
                return this.userListings == null ? that.userListings == null : this.userListings.equals(that.userListings);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // A separate flag marks the cache instead of testing cachedHashCode for zero, so a
            // hash that happens to be zero is not recomputed on every call.
            if (!this.hashCodeComputed) {
                int h = 1;

                // Example: with userListings null, h1 = 1 * 1000003 = 1000003, and XOR with 0
                // leaves 1000003 as the cached hash.
                int h1 = h * 1000003;
                h1 ^= this.userListings == null ? 0 : this.userListings.hashCode();
                // The hash is stored before the flag is set; both are volatile, so a thread that
                // sees the flag true also sees the stored hash, never the default 0.
                this.cachedHashCode = h1;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<UserListingsQuery.Data3> {
            /**
             * Created once per DataMapper and reused for every map call made on it.
             */
            final UserListingsQuery.UserListings.UserListingsMapper userListingsMapper = new UserListingsQuery.UserListings.UserListingsMapper();

            public DataMapper() {
            }

            @Override
            public UserListingsQuery.Data3 map(ResponseReader reader) {
                // The callback passes the nested reader on to UserListingsMapper, so that mapper
                // sees the fields inside userListings rather than the root.
                UserListingsQuery.UserListings userListings1 = reader.readObject(UserListingsQuery.Data3.FIELDS[0], new ResponseReader.ObjectReader<UserListingsQuery.UserListings>() {
                    @Override
                    public UserListingsQuery.UserListings read(ResponseReader reader) {
                        return UserListingsQuery.Data3.DataMapper.this.userListingsMapper.map(reader);
                    }
                });
                return new UserListingsQuery.Data3(userListings1);
            }
        }
    }

    /**
     * Holds the paging block and the list of listings; only __typename is required, and both
     * paginate and data may be null.
     */
    public static class UserListings {
        /**
         * Index order sets both the read order in UserListingsMapper and the write order in the
         * marshaller: __typename, paginate, data. Only index 0 is marked non-optional.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("paginate", "paginate", null, true, Collections.emptyList()), ResponseField.forList("data", "data", null, true, Collections.emptyList())};
        final String typename;
        final UserListingsQuery.Paginate paginate;
        final List<UserListingsQuery.Listing2> data;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public UserListings(String typename, UserListingsQuery.Paginate paginate, List<UserListingsQuery.Listing2> data) {
            // checkNotNull throws when __typename is missing, so a reply lacking it stops the
            // mapping of this object instead of yielding an object with a null type name.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.paginate = paginate;
            // The list is kept by reference, not copied; the cached toString and hashCode assume
            // its contents do not change after construction.
            this.data = data;
        }

        public List<UserListingsQuery.Listing2> getData() {
            return this.data;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UserListingsQuery.UserListings.FIELDS[0], UserListingsQuery.UserListings.this.typename);
                    writer.writeObject(UserListingsQuery.UserListings.FIELDS[1], UserListingsQuery.UserListings.this.paginate != null ? UserListingsQuery.UserListings.this.paginate.marshaller() : null);
                    // The list writer gets the items and writes each listing as a nested object
                    // through that listing's own marshaller, keeping the list order.
                    writer.writeList(UserListingsQuery.UserListings.FIELDS[2], UserListingsQuery.UserListings.this.data, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while(iterator.hasNext()) {
                                // The raw Iterator needs a cast per element, so every element must
                                // be a non-null Listing2: a null one would fail at the marshaller
                                // call below.
                                UserListingsQuery.Listing2 item = (UserListingsQuery.Listing2)iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "UserListings{__typename=" + this.typename + ", paginate=" + this.paginate + ", data=" + this.data + "}";
            }

            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UserListingsQuery.UserListings) {
                UserListingsQuery.UserListings that = (UserListingsQuery.UserListings)o;
                // __typename is compared with plain equals because the constructor guarantees it
                // is non-null; paginate and data use null-safe checks.
                return this.typename.equals(that.typename) && (this.paginate == null ? that.paginate == null : this.paginate.equals(that.paginate)) && (this.data == null ? that.data == null : this.data.equals(that.data));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;

                // Each field folds in as h = (h * 1000003) ^ fieldHash, in int arithmetic that
                // wraps on overflow, and a null field adds 0. The order counts: swapping the
                // paginate and data steps would give a different hash for the same object.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.paginate == null ? 0 : this.paginate.hashCode();
                h *= 1000003;
                h ^= this.data == null ? 0 : this.data.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class UserListingsMapper implements ResponseFieldMapper<UserListingsQuery.UserListings> {
            /**
             * Both child mappers are created once per UserListingsMapper and reused on every map
             * call.
             */
            final UserListingsQuery.Paginate.PaginateMapper paginateMapper = new UserListingsQuery.Paginate.PaginateMapper();
            final UserListingsQuery.Listing2.ListingMapper listingMapper = new UserListingsQuery.Listing2.ListingMapper();

            public UserListingsMapper() {
            }

            @Override
            public UserListingsQuery.UserListings map(ResponseReader reader) {
                // Fields are read in FIELDS order, and the type name is read first so that the
                // constructor's null check covers it.
                String __typename = reader.readString(UserListingsQuery.UserListings.FIELDS[0]);
                UserListingsQuery.Paginate paginate = reader.readObject(UserListingsQuery.UserListings.FIELDS[1], new ResponseReader.ObjectReader<UserListingsQuery.Paginate>() {
                    @Override
                    public UserListingsQuery.Paginate read(ResponseReader reader) {
                        return UserListingsQuery.UserListings.UserListingsMapper.this.paginateMapper.map(reader);
                    }
                });
                // Each list element is read as a nested object and passed to ListingMapper, so the
                // result holds one Listing2 per element, in reply order.
                List<UserListingsQuery.Listing2> data = reader.readList(UserListingsQuery.UserListings.FIELDS[2], new ResponseReader.ListReader<UserListingsQuery.Listing2>() {
                    @Override
                    public UserListingsQuery.Listing2 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<UserListingsQuery.Listing2>() {
                            @Override
                            public UserListingsQuery.Listing2 read(ResponseReader reader) {
                                return UserListingsQuery.UserListings.UserListingsMapper.this.listingMapper.map(reader);
                            }
                        });
                    }
                });
                return new UserListingsQuery.UserListings(__typename, paginate, data);
            }
        }
    }

    /**
     * Owner details attached to a listing, carrying one optional Boolean flag beside the required
     * type name.
     */
    public static class User {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("isInSpecialAddListingGroup", "isInSpecialAddListingGroup", null, true, Collections.emptyList())};
        final String typename;
        final Boolean isInSpecialAddListingGroup;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public User(String typename, Boolean isInSpecialAddListingGroup) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.isInSpecialAddListingGroup = isInSpecialAddListingGroup;
        }

        public Boolean getIsInSpecialAddListingGroup() {
            return this.isInSpecialAddListingGroup;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UserListingsQuery.User.FIELDS[0], UserListingsQuery.User.this.typename);
                    // The boxed Boolean goes to the writer as is, so a missing flag is written as
                    // null rather than as false.
                    writer.writeBoolean(UserListingsQuery.User.FIELDS[1], UserListingsQuery.User.this.isInSpecialAddListingGroup);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "User{__typename=" + this.typename + ", isInSpecialAddListingGroup=" + this.isInSpecialAddListingGroup + "}";
            }

            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UserListingsQuery.User) {
                UserListingsQuery.User that = (UserListingsQuery.User)o;
                return this.typename.equals(that.typename) && (this.isInSpecialAddListingGroup == null ? that.isInSpecialAddListingGroup == null : this.isInSpecialAddListingGroup.equals(that.isInSpecialAddListingGroup));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // Boolean.hashCode gives 1231 for true and 1237 for false, so the two flag values
                // give different hashes for the same type name, and a null flag adds 0.
                h ^= this.isInSpecialAddListingGroup == null ? 0 : this.isInSpecialAddListingGroup.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class UserMapper implements ResponseFieldMapper<UserListingsQuery.User> {
            public UserMapper() {
            }

            @Override
            public UserListingsQuery.User map(ResponseReader reader) {
                String __typename = reader.readString(UserListingsQuery.User.FIELDS[0]);
                // A missing flag is read as null and stored as such; no default is filled in.
                Boolean isInSpecialAddListingGroup = reader.readBoolean(UserListingsQuery.User.FIELDS[1]);
                return new UserListingsQuery.User(__typename, isInSpecialAddListingGroup);
            }
        }
    }

    /**
     * One reason a listing was rejected; title and description are both optional strings beside
     * the required type name.
     */
    public static class RejectionReason {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList())};
        final String typename;
        final String title;
        final String description;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public RejectionReason(String typename, String title, String description) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
            this.description = description;
        }

        public String getDescription() {
            return this.description;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UserListingsQuery.RejectionReason.FIELDS[0], UserListingsQuery.RejectionReason.this.typename);
                    writer.writeString(UserListingsQuery.RejectionReason.FIELDS[1], UserListingsQuery.RejectionReason.this.title);
                    // The three writes follow FIELDS indices 0 to 2, the same order
                    // RejectionReasonMapper reads them in.
                    writer.writeString(UserListingsQuery.RejectionReason.FIELDS[2], UserListingsQuery.RejectionReason.this.description);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "RejectionReason{__typename=" + this.typename + ", title=" + this.title + ", description=" + this.description + "}";
            }

            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UserListingsQuery.RejectionReason) {
                UserListingsQuery.RejectionReason that = (UserListingsQuery.RejectionReason)o;
                // Only title and description need null-safe checks, since the constructor
                // guarantees a non-null type name.
                return this.typename.equals(that.typename) && (this.title == null ? that.title == null : this.title.equals(that.title)) && (this.description == null ? that.description == null : this.description.equals(that.description));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // Title and description each add one fold step in FIELDS order, with null
                // contributing 0.
                h ^= this.title == null ? 0 : this.title.hashCode();
                h *= 1000003;
                h ^= this.description == null ? 0 : this.description.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class RejectionReasonMapper implements ResponseFieldMapper<UserListingsQuery.RejectionReason> {
            public RejectionReasonMapper() {
            }

            @Override
            public UserListingsQuery.RejectionReason map(ResponseReader reader) {
                // Read order matches FIELDS and the constructor's parameter order; title and
                // description are both Strings, so swapping them would compile yet mix up the
                // values.
                String __typename = reader.readString(UserListingsQuery.RejectionReason.FIELDS[0]);
                String title = reader.readString(UserListingsQuery.RejectionReason.FIELDS[1]);
                String description = reader.readString(UserListingsQuery.RejectionReason.FIELDS[2]);
                return new UserListingsQuery.RejectionReason(__typename, title, description);
            }
        }
    }

    /**
     * Paging counters for the current result; totalPages, page and totalCount are all optional
     * Integers.
     */
    public static class Paginate {
        /**
         * Four entries, read and written by index 0 to 3; moving one means changing PaginateMapper
         * and the marshaller together.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("totalPages", "totalPages", null, true, Collections.emptyList()), ResponseField.forInt("page", "page", null, true, Collections.emptyList()), ResponseField.forInt("totalCount", "totalCount", null, true, Collections.emptyList())};
        final String typename;
        final Integer totalPages;
        final Integer page;
        final Integer totalCount;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Paginate(String typename, Integer totalPages, Integer page, Integer totalCount) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.totalPages = totalPages;
            this.page = page;
            this.totalCount = totalCount;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UserListingsQuery.Paginate.FIELDS[0], UserListingsQuery.Paginate.this.typename);
                    // writeInt takes the boxed Integer, so a missing counter is passed through as
                    // null and not as 0.
                    writer.writeInt(UserListingsQuery.Paginate.FIELDS[1], UserListingsQuery.Paginate.this.totalPages);
                    writer.writeInt(UserListingsQuery.Paginate.FIELDS[2], UserListingsQuery.Paginate.this.page);
                    writer.writeInt(UserListingsQuery.Paginate.FIELDS[3], UserListingsQuery.Paginate.this.totalCount);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Paginate{__typename=" + this.typename + ", totalPages=" + this.totalPages + ", page=" + this.page + ", totalCount=" + this.totalCount + "}";
            }

            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UserListingsQuery.Paginate) {
                UserListingsQuery.Paginate that = (UserListingsQuery.Paginate)o;
                // Each of the three Integer counters is compared null-safely, so a missing page
                // equals only another missing page and never page 0.
                return this.typename.equals(that.typename) && (this.totalPages == null ? that.totalPages == null : this.totalPages.equals(that.totalPages)) && (this.page == null ? that.page == null : this.page.equals(that.page)) && (this.totalCount == null ? that.totalCount == null : this.totalCount.equals(that.totalCount));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;

                // Integer.hashCode is the value itself, so for example a page of 2 contributes 2
                // in its fold step after the multiply.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.totalPages == null ? 0 : this.totalPages.hashCode();
                h *= 1000003;
                h ^= this.page == null ? 0 : this.page.hashCode();
                h *= 1000003;
                h ^= this.totalCount == null ? 0 : this.totalCount.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class PaginateMapper implements ResponseFieldMapper<UserListingsQuery.Paginate> {
            public PaginateMapper() {
            }

            @Override
            public UserListingsQuery.Paginate map(ResponseReader reader) {
                String __typename = reader.readString(UserListingsQuery.Paginate.FIELDS[0]);
                Integer totalPages = reader.readInt(UserListingsQuery.Paginate.FIELDS[1]);
                Integer page = reader.readInt(UserListingsQuery.Paginate.FIELDS[2]);
                // The three counters are all Integers, so their read order must line up with the
                // constructor's parameter order, or the values would land in the wrong fields
                // without any error.
                Integer totalCount = reader.readInt(UserListingsQuery.Paginate.FIELDS[3]);
                return new UserListingsQuery.Paginate(__typename, totalPages, page, totalCount);
            }
        }
    }

    /**
     * Wraps the main photo of a listing, which here carries only its thumbnails object, and that
     * object may be null.
     */
    public static class MainPhoto {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.emptyList())};
        final String typename;
        final UserListingsQuery.Thumbnails thumbnails;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public MainPhoto(String typename, UserListingsQuery.Thumbnails thumbnails) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.thumbnails = thumbnails;
        }

        public UserListingsQuery.Thumbnails getThumbnails() {
            return this.thumbnails;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UserListingsQuery.MainPhoto.FIELDS[0], UserListingsQuery.MainPhoto.this.typename);
                    // The thumbnails are written through their own marshaller, or as null when
                    // absent, following the same nested pattern as the root.
                    writer.writeObject(UserListingsQuery.MainPhoto.FIELDS[1], UserListingsQuery.MainPhoto.this.thumbnails != null ? UserListingsQuery.MainPhoto.this.thumbnails.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "MainPhoto{__typename=" + this.typename + ", thumbnails=" + this.thumbnails + "}";
            }

            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UserListingsQuery.MainPhoto) {
                UserListingsQuery.MainPhoto that = (UserListingsQuery.MainPhoto)o;
                return this.typename.equals(that.typename) && (this.thumbnails == null ? that.thumbnails == null : this.thumbnails.equals(that.thumbnails));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.thumbnails == null ? 0 : this.thumbnails.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class MainPhotoMapper implements ResponseFieldMapper<UserListingsQuery.MainPhoto> {
            /**
             * Created once per MainPhotoMapper and reused for every photo it reads.
             */
            final UserListingsQuery.Thumbnails.ThumbnailsMapper thumbnailsMapper = new UserListingsQuery.Thumbnails.ThumbnailsMapper();

            public MainPhotoMapper() {
            }

            @Override
            public UserListingsQuery.MainPhoto map(ResponseReader reader) {
                String __typename = reader.readString(UserListingsQuery.MainPhoto.FIELDS[0]);
                // The nested reader is handed to ThumbnailsMapper, which sees only the fields
                // inside thumbnails.
                UserListingsQuery.Thumbnails thumbnails = reader.readObject(UserListingsQuery.MainPhoto.FIELDS[1], new ResponseReader.ObjectReader<UserListingsQuery.Thumbnails>() {
                    @Override
                    public UserListingsQuery.Thumbnails read(ResponseReader reader) {
                        return UserListingsQuery.MainPhoto.MainPhotoMapper.this.thumbnailsMapper.map(reader);
                    }
                });
                return new UserListingsQuery.MainPhoto(__typename, thumbnails);
            }
        }
    }

    /**
     * Leaf object of the tree: one optional thumb string beside the required type name, with no
     * further nesting.
     */
    public static class Thumbnails {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("thumb", "thumb", null, true, Collections.emptyList())};
        final String typename;
        final String thumb;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Thumbnails(String typename, String thumb) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.thumb = thumb;
        }

        public String getThumb() {
            return this.thumb;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UserListingsQuery.Thumbnails.FIELDS[0], UserListingsQuery.Thumbnails.this.typename);
                    // thumb is written as is, null included, at index 1.
                    writer.writeString(UserListingsQuery.Thumbnails.FIELDS[1], UserListingsQuery.Thumbnails.this.thumb);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Thumbnails{__typename=" + this.typename + ", thumb=" + this.thumb + "}";
            }

            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UserListingsQuery.Thumbnails) {
                UserListingsQuery.Thumbnails that = (UserListingsQuery.Thumbnails)o;
                return this.typename.equals(that.typename) && (this.thumb == null ? that.thumb == null : this.thumb.equals(that.thumb));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;

                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.thumb == null ? 0 : this.thumb.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class ThumbnailsMapper implements ResponseFieldMapper<UserListingsQuery.Thumbnails> {
            public ThumbnailsMapper() {
            }

            @Override
            public UserListingsQuery.Thumbnails map(ResponseReader reader) {
                // Read order follows FIELDS: type name first, then thumb.
                String __typename = reader.readString(UserListingsQuery.Thumbnails.FIELDS[0]);
                String thumb = reader.readString(UserListingsQuery.Thumbnails.FIELDS[1]);
                return new UserListingsQuery.Thumbnails(__typename, thumb);
            }
        }
    }

    /**
     * One listing in the data list, with sixteen fields of which only __typename is required;
     * mainPhoto, user and rejectionReasons nest further objects.
     */
    public static class Listing2 {
        /**
         * Indices 0 to 15 follow the data selection in QUERY_DOCUMENT. featuredType is declared as
         * a string field here and turned into FeaturedType only by ListingMapper, and
         * impressionsCount, viewsCount and leadsCount are declared as strings, not ints.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("price", "price", null, true, Collections.emptyList()), ResponseField.forString("area", "area", null, true, Collections.emptyList()), ResponseField.forObject("mainPhoto", "mainPhoto", null, true, Collections.emptyList()), ResponseField.forString("status", "status", null, true, Collections.emptyList()), ResponseField.forString("expiresAt", "expiresAt", null, true, Collections.emptyList()), ResponseField.forBoolean("isFeatured", "isFeatured", null, true, Collections.emptyList()), ResponseField.forString("featuredType", "featuredType", null, true, Collections.emptyList()), ResponseField.forString("impressionsCount", "impressionsCount", null, true, Collections.emptyList()), ResponseField.forString("viewsCount", "viewsCount", null, true, Collections.emptyList()), ResponseField.forObject("user", "user", null, true, Collections.emptyList()), ResponseField.forString("leadsCount", "leadsCount", null, true, Collections.emptyList()), ResponseField.forList("rejectionReasons", "rejectionReasons", null, true, Collections.emptyList())};
        final String typename;
        final Integer id;
        final String title;
        final String description;
        final String price;
        final String area;
        final UserListingsQuery.MainPhoto mainPhoto;
        final String status;
        final String expiresAt;
        final Boolean isFeatured;
        /**
         * Held as the enum; the marshaller turns it back into a string with rawValue(), and
         * ListingMapper builds it from the string.
         */
        final FeaturedType featuredType;
        final String impressionsCount;
        final String viewsCount;
        final UserListingsQuery.User user;
        final String leadsCount;
        final List<UserListingsQuery.RejectionReason> rejectionReasons;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Listing2(String typename, Integer id, String title, String description, String price, String area, UserListingsQuery.MainPhoto mainPhoto, String status, String expiresAt, Boolean isFeatured, FeaturedType featuredType, String impressionsCount, String viewsCount, UserListingsQuery.User user, String leadsCount, List<UserListingsQuery.RejectionReason> rejectionReasons) {
            // Only the type name is checked; every other field is stored as given, null included.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.title = title;
            this.description = description;
            this.price = price;
            this.area = area;
            this.mainPhoto = mainPhoto;
            this.status = status;
            this.expiresAt = expiresAt;
            this.isFeatured = isFeatured;
            this.featuredType = featuredType;
            this.impressionsCount = impressionsCount;
            this.viewsCount = viewsCount;
            this.user = user;
            this.leadsCount = leadsCount;
            this.rejectionReasons = rejectionReasons;
        }

        public Integer getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getPrice() {
            return this.price;
        }

        public String getArea() {
            return this.area;
        }

        public UserListingsQuery.MainPhoto getMainPhoto() {
            return this.mainPhoto;
        }

        public String getStatus() {
            return this.status;
        }

        public String getExpiresAt() {
            return this.expiresAt;
        }

        public Boolean getIsFeatured() {
            return this.isFeatured;
        }

        public FeaturedType getFeaturedType() {
            return this.featuredType;
        }

        public String getImpressionsCount() {
            return this.impressionsCount;
        }

        public String getViewsCount() {
            return this.viewsCount;
        }

        public UserListingsQuery.User getUser() {
            return this.user;
        }

        public String getLeadsCount() {
            return this.leadsCount;
        }

        public List<UserListingsQuery.RejectionReason> getRejectionReasons() {
            return this.rejectionReasons;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[0], UserListingsQuery.Listing2.this.typename);
                    writer.writeInt(UserListingsQuery.Listing2.FIELDS[1], UserListingsQuery.Listing2.this.id);
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[2], UserListingsQuery.Listing2.this.title);
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[3], UserListingsQuery.Listing2.this.description);
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[4], UserListingsQuery.Listing2.this.price);
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[5], UserListingsQuery.Listing2.this.area);
                    writer.writeObject(UserListingsQuery.Listing2.FIELDS[6], UserListingsQuery.Listing2.this.mainPhoto != null ? UserListingsQuery.Listing2.this.mainPhoto.marshaller() : null);
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[7], UserListingsQuery.Listing2.this.status);
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[8], UserListingsQuery.Listing2.this.expiresAt);
                    writer.writeBoolean(UserListingsQuery.Listing2.FIELDS[9], UserListingsQuery.Listing2.this.isFeatured);
                    // The enum is written as its raw string, or null when unset, mirroring the
                    // string read of the same field in ListingMapper.
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[10], UserListingsQuery.Listing2.this.featuredType != null ? UserListingsQuery.Listing2.this.featuredType.rawValue() : null);
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[11], UserListingsQuery.Listing2.this.impressionsCount);
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[12], UserListingsQuery.Listing2.this.viewsCount);
                    writer.writeObject(UserListingsQuery.Listing2.FIELDS[13], UserListingsQuery.Listing2.this.user != null ? UserListingsQuery.Listing2.this.user.marshaller() : null);
                    writer.writeString(UserListingsQuery.Listing2.FIELDS[14], UserListingsQuery.Listing2.this.leadsCount);
                    // As in UserListings, each rejection reason is written in list order through
                    // its own marshaller, and every element must be a non-null RejectionReason for
                    // the cast and call.
                    writer.writeList(UserListingsQuery.Listing2.FIELDS[15], UserListingsQuery.Listing2.this.rejectionReasons, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while(iterator.hasNext()) {
                                UserListingsQuery.RejectionReason item = (UserListingsQuery.RejectionReason)iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data1{__typename=" + this.typename + ", id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", price=" + this.price + ", area=" + this.area + ", mainPhoto=" + this.mainPhoto + ", status=" + this.status + ", expiresAt=" + this.expiresAt + ", isFeatured=" + this.isFeatured + ", featuredType=" + this.featuredType + ", impressionsCount=" + this.impressionsCount + ", viewsCount=" + this.viewsCount + ", user=" + this.user + ", leadsCount=" + this.leadsCount + ", rejectionReasons=" + this.rejectionReasons + "}";
            }

            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof UserListingsQuery.Listing2) {
                UserListingsQuery.Listing2 that = (UserListingsQuery.Listing2)o;
                // __typename uses plain equals because it is never null; every other field goes
                // through the null-safe pattern, so two listings with the same missing fields can
                // still compare equal.
                return this.typename.equals(that.typename) && (this.id == null ? that.id == null : this.id.equals(that.id)) && (this.title == null ? that.title == null : this.title.equals(that.title)) && (this.description == null ? that.description == null : this.description.equals(that.description)) && (this.price == null ? that.price == null : this.price.equals(that.price)) && (this.area == null ? that.area == null : this.area.equals(that.area)) && (this.mainPhoto == null ? that.mainPhoto == null : this.mainPhoto.equals(that.mainPhoto)) && (this.status == null ? that.status == null : this.status.equals(that.status)) && (this.expiresAt == null ? that.expiresAt == null : this.expiresAt.equals(that.expiresAt)) && (this.isFeatured == null ? that.isFeatured == null : this.isFeatured.equals(that.isFeatured)) && (this.featuredType == null ? that.featuredType == null : this.featuredType.equals(that.featuredType)) && (this.impressionsCount == null ? that.impressionsCount == null : this.impressionsCount.equals(that.impressionsCount)) && (this.viewsCount == null ? that.viewsCount == null : this.viewsCount.equals(that.viewsCount)) && (this.user == null ? that.user == null : this.user.equals(that.user)) && (this.leadsCount == null ? that.leadsCount == null : this.leadsCount.equals(that.leadsCount)) && (this.rejectionReasons == null ? that.rejectionReasons == null : this.rejectionReasons.equals(that.rejectionReasons));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;

                // Sixteen fold steps in FIELDS order. Adding a field to this class means adding a
                // step here, a clause in equals, a part in toString, a FIELDS entry and matching
                // lines in both the mapper and the marshaller.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id == null ? 0 : this.id.hashCode();
                h *= 1000003;
                h ^= this.title == null ? 0 : this.title.hashCode();
                h *= 1000003;
                h ^= this.description == null ? 0 : this.description.hashCode();
                h *= 1000003;
                h ^= this.price == null ? 0 : this.price.hashCode();
                h *= 1000003;
                h ^= this.area == null ? 0 : this.area.hashCode();
                h *= 1000003;
                h ^= this.mainPhoto == null ? 0 : this.mainPhoto.hashCode();
                h *= 1000003;
                h ^= this.status == null ? 0 : this.status.hashCode();
                h *= 1000003;
                h ^= this.expiresAt == null ? 0 : this.expiresAt.hashCode();
                h *= 1000003;
                h ^= this.isFeatured == null ? 0 : this.isFeatured.hashCode();
                h *= 1000003;
                h ^= this.featuredType == null ? 0 : this.featuredType.hashCode();
                h *= 1000003;
                h ^= this.impressionsCount == null ? 0 : this.impressionsCount.hashCode();
                h *= 1000003;
                h ^= this.viewsCount == null ? 0 : this.viewsCount.hashCode();
                h *= 1000003;
                h ^= this.user == null ? 0 : this.user.hashCode();
                h *= 1000003;
                h ^= this.leadsCount == null ? 0 : this.leadsCount.hashCode();
                h *= 1000003;
                h ^= this.rejectionReasons == null ? 0 : this.rejectionReasons.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class ListingMapper implements ResponseFieldMapper<UserListingsQuery.Listing2> {
            /**
             * These child mappers are reused for every listing this mapper reads, which matters
             * because ListingMapper runs once for each element of data.
             */
            final UserListingsQuery.MainPhoto.MainPhotoMapper mainPhotoMapper = new UserListingsQuery.MainPhoto.MainPhotoMapper();
            final UserListingsQuery.User.UserMapper userMapper = new UserListingsQuery.User.UserMapper();
            final UserListingsQuery.RejectionReason.RejectionReasonMapper rejectionReasonMapper = new UserListingsQuery.RejectionReason.RejectionReasonMapper();

            public ListingMapper() {
            }

            @Override
            public UserListingsQuery.Listing2 map(ResponseReader reader) {
                // Reads follow FIELDS order 0 to 15, so each local lines up with its declared
                // index.
                String __typename = reader.readString(UserListingsQuery.Listing2.FIELDS[0]);
                Integer id = reader.readInt(UserListingsQuery.Listing2.FIELDS[1]);
                String title = reader.readString(UserListingsQuery.Listing2.FIELDS[2]);
                String description = reader.readString(UserListingsQuery.Listing2.FIELDS[3]);
                String price = reader.readString(UserListingsQuery.Listing2.FIELDS[4]);
                String area = reader.readString(UserListingsQuery.Listing2.FIELDS[5]);
                UserListingsQuery.MainPhoto mainPhoto = reader.readObject(UserListingsQuery.Listing2.FIELDS[6], new ResponseReader.ObjectReader<UserListingsQuery.MainPhoto>() {
                    @Override
                    public UserListingsQuery.MainPhoto read(ResponseReader reader) {
                        return UserListingsQuery.Listing2.ListingMapper.this.mainPhotoMapper.map(reader);
                    }
                });
                String status = reader.readString(UserListingsQuery.Listing2.FIELDS[7]);
                String expiresAt = reader.readString(UserListingsQuery.Listing2.FIELDS[8]);
                Boolean isFeatured = reader.readBoolean(UserListingsQuery.Listing2.FIELDS[9]);
                // Read as a plain string first, because FIELDS declares featuredType as a string
                // field.
                String featuredTypeStr = reader.readString(UserListingsQuery.Listing2.FIELDS[10]);
                // A missing value stays null; any other string goes through
                // FeaturedType.safeValueOf, so how an unknown string is handled is decided by that
                // method.
                FeaturedType featuredType = featuredTypeStr != null ? FeaturedType.safeValueOf(featuredTypeStr) : null;
                String impressionsCount = reader.readString(UserListingsQuery.Listing2.FIELDS[11]);
                String viewsCount = reader.readString(UserListingsQuery.Listing2.FIELDS[12]);
                UserListingsQuery.User user = reader.readObject(UserListingsQuery.Listing2.FIELDS[13], new ResponseReader.ObjectReader<UserListingsQuery.User>() {
                    @Override
                    public UserListingsQuery.User read(ResponseReader reader) {
                        return UserListingsQuery.Listing2.ListingMapper.this.userMapper.map(reader);
                    }
                });
                String leadsCount = reader.readString(UserListingsQuery.Listing2.FIELDS[14]);
                // Each element of rejectionReasons is read as a nested object and turned into one
                // RejectionReason by the shared mapper, keeping reply order.
                List<UserListingsQuery.RejectionReason> rejectionReasons = reader.readList(UserListingsQuery.Listing2.FIELDS[15], new ResponseReader.ListReader<UserListingsQuery.RejectionReason>() {
                    @Override
                    public UserListingsQuery.RejectionReason read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<UserListingsQuery.RejectionReason>() {
                            @Override
                            public UserListingsQuery.RejectionReason read(ResponseReader reader) {
                                return UserListingsQuery.Listing2.ListingMapper.this.rejectionReasonMapper.map(reader);
                            }
                        });
                    }
                });
                // Argument order must match the constructor's parameter list exactly; many of them
                // are Strings, so a swap would still compile and put values into the wrong fields.
                return new UserListingsQuery.Listing2(__typename, id, title, description, price, area, mainPhoto, status, expiresAt, isFeatured, featuredType, impressionsCount, viewsCount, user, leadsCount, rejectionReasons);
            }
        }
    }
}
