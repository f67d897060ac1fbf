package app.compound;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutation that sends an optional list of listing ids. The response holds one createImpression
 * object, which may be null, with a type name, status code and status message.
 */
public final class CreateImpressionMutation implements i.j_2<CreateImpressionMutation.CreateImpressionData, CreateImpressionMutation.CreateImpressionData, CreateImpressionMutation.CreateImpressionVariables> {
    /**
     * The variable name $listingsIds must match the argument map in CreateImpressionData.FIELDS,
     * the variablesMap key and the JSON writer key. Renaming only one of them breaks the request.
     */
    public static final String QUERY_DOCUMENT = k.k_2.a("mutation createImpression($listingsIds: [Int!]) {\n  createImpression(listingsIds: $listingsIds) {\n    __typename\n    statusCode\n    statusMessage\n  }\n}");
    public static final i.l_2 OPERATION_NAME = new i.l_2() {
        @Override
        public String name() {
            return "createImpression";
        }
    };
    private final CreateImpressionVariables variables;

    public CreateImpressionMutation(i.h_2<List<Integer>> listingsIds) {
        // Only the wrapper itself is checked. A wrapper holding a null list passes here and is
        // handled in the variables JSON writer.
        k.r_2.b(listingsIds, "listingsIds == null");
        variables = new CreateImpressionVariables(listingsIds);
    }

    @Override
    public ij.e_2 b(boolean firstFlag, boolean secondFlag, i.q_2 scalarTypeAdapters) {
        return k.h_2.a(this, firstFlag, secondFlag, scalarTypeAdapters);
    }

    @Override
    public String d() {
        return QUERY_DOCUMENT;
    }

    @Override
    public i.l_2 name() {
        return OPERATION_NAME;
    }

    @Override
    public String e() {
        return "5b35830b700f41b83657a6a12c555e58d1cbcab6d932219e3ef88c2334988348";
    }

    @Override
    public CreateImpressionData a(CreateImpressionData createImpressionData) {
        return createImpressionData;
    }

    @Override
    public k.m_2<CreateImpressionData> c() {
        return new CreateImpressionData.CreateImpressionDataMapper();
    }

    @Override
    public CreateImpressionVariables f() {
        return variables;
    }

    public static class CreateImpressionData implements i.k_2.b_2 {
        /**
         * The argument map binds the createImpression argument to the operation variable
         * listingsIds by name, not to a literal value.
         */
        static final i.o_2[] FIELDS = {
                i.o_2.e("createImpression", "createImpression", new k.q_2<>(1).b("listingsIds", new k.q_2<>(2).b("kind", "Variable").b("variableName", "listingsIds").a()).a(), true, Collections.emptyList())
        };
        final CreateImpression createImpression;
        /**
         * These memo fields are transient, so a deserialized copy starts uncomputed and rebuilds
         * them. Caching is valid only because every field that feeds them is final.
         */
        private transient volatile boolean hashCodeComputed;
        private transient volatile int memoizedHashCode;
        private transient volatile String memoizedToString;

        public CreateImpressionData(CreateImpression createImpression) {
            this.createImpression = createImpression;
        }

        @Override
        public k.n_2 a() {
            return new k.n_2() {
                @Override
                public void a(k.p_2 writer) {
                    i.o_2 responseField = FIELDS[0];
                    CreateImpression createImpression = CreateImpressionData.this.createImpression;
                    // A null child is written as null rather than calling marshaller() on it.
                    writer.b(responseField, createImpression != null ? createImpression.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof CreateImpressionData) {
                CreateImpressionData createImpressionData = (CreateImpressionData) obj;
                CreateImpression createImpression2 = this.createImpression;
                CreateImpression createImpression3 = createImpressionData.createImpression;
                return createImpression2 == null ? createImpression3 == null : createImpression2.equals(createImpression3);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode is written before the volatile hashCodeComputed flag. A thread that
            // sees the flag therefore also sees the hash, and swapping the two writes could let it
            // return 0. Racing threads may both compute, which does no harm because they get the
            // same value. A null createImpression gives 1000003 ^ 0 = 1000003.
            if (!this.hashCodeComputed) {
                CreateImpression createImpression2 = this.createImpression;
                this.memoizedHashCode = 1000003 ^ (createImpression2 == null ? 0 : createImpression2.hashCode());
                this.hashCodeComputed = true;
            }
            return this.memoizedHashCode;
        }

        @Override
        public String toString() {
            // Racing threads may each build the string. The results are equal, so whichever write
            // lands last is fine.
            if (this.memoizedToString == null) {
                this.memoizedToString = "Data{createImpression=" + this.createImpression + "}";
            }
            return this.memoizedToString;
        }

        public static final class CreateImpressionDataMapper implements k.m_2<CreateImpressionData> {
            final CreateImpression.CreateImpressionMapper createImpressionMapper = new CreateImpression.CreateImpressionMapper();

            @Override
            public CreateImpressionData a(k.o_2 responseReader) {
                return new CreateImpressionData(responseReader.f(FIELDS[0], new k.o_2.c_2<CreateImpression>() {
                    @Override
                    public CreateImpression a(k.o_2 reader) {
                        return CreateImpressionDataMapper.this.createImpressionMapper.a(reader);
                    }
                }));
            }
        }
    }

    public static class CreateImpression {
        /**
         * Order is fixed: the marshaller and the mapper read FIELDS[0], [1] and [2] by position.
         * Reordering this array misaligns typename, statusCode and statusMessage.
         */
        static final i.o_2[] FIELDS = {i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()), i.o_2.c("statusCode", "statusCode", null, true, Collections.emptyList()), i.o_2.f("statusMessage", "statusMessage", null, true, Collections.emptyList())};
        final Integer statusCode;
        final String statusMessage;
        final String typename;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int memoizedHashCode;
        private transient volatile String memoizedToString;

        public CreateImpression(String typename, Integer statusCode, String statusMessage) {
            // typename must stay non-null, because equals and hashCode call its methods without a
            // null check.
            this.typename = k.r_2.b(typename, "__typename == null");
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }

        public k.n_2 marshaller() {
            return new k.n_2() {
                @Override
                public void a(k.p_2 writer) {
                    writer.d(FIELDS[0], CreateImpression.this.typename);
                    writer.a(FIELDS[1], CreateImpression.this.statusCode);
                    writer.d(FIELDS[2], CreateImpression.this.statusMessage);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof CreateImpression) {
                CreateImpression createImpression = (CreateImpression) obj;
                if (this.typename.equals(createImpression.typename)) {
                    Integer num = this.statusCode;
                    if (num == null ? createImpression.statusCode == null : num.equals(createImpression.statusCode)) {
                        String str = this.statusMessage;
                        String str2 = createImpression.statusMessage;
                        return str == null ? str2 == null : str.equals(str2);
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Each step XORs in one member and multiplies by 1000003 in int arithmetic.
                // Overflow wraps silently, and a null member contributes 0.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer num = this.statusCode;
                int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                String str = this.statusMessage;
                this.memoizedHashCode = hashCode2 ^ (str != null ? str.hashCode() : 0);
                this.hashCodeComputed = true;
            }
            return this.memoizedHashCode;
        }

        @Override
        public String toString() {
            if (this.memoizedToString == null) {
                this.memoizedToString = "CreateImpression{__typename=" + this.typename + ", statusCode=" + this.statusCode + ", statusMessage=" + this.statusMessage + "}";
            }
            return this.memoizedToString;
        }

        public static final class CreateImpressionMapper implements k.m_2<CreateImpression> {
            @Override
            public CreateImpression a(k.o_2 responseReader) {
                // The arguments follow FIELDS order. A null __typename from the reader fails at
                // the constructor's check.
                return new CreateImpression(responseReader.c(FIELDS[0]), responseReader.d(FIELDS[1]), responseReader.c(FIELDS[2]));
            }
        }
    }

    public static final class CreateImpressionVariables extends i.k_2.c_2 {
        private final i.h_2<List<Integer>> listingsIds;
        private final transient Map<String, Object> variablesMap;

        CreateImpressionVariables(i.h_2<List<Integer>> input) {
            // LinkedHashMap keeps the variables in insertion order for c().
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            this.variablesMap = linkedHashMap;
            this.listingsIds = input;
            // Only a defined input is sent as a variable
            if (input.b) {
                linkedHashMap.put("listingsIds", input.a);
            }
        }

        @Override
        public k.f b() {
            return new k.f() {
                @Override
                public void a(k.g_2 jsonWriter) throws IOException {
                    // When the b flag is set but the list is null, the key is still written, with
                    // a null list writer. This case is therefore sent differently from an unset
                    // value, which writes no key.
                    k.g_2.b_2 listWriter = null;
                    if (CreateImpressionVariables.this.listingsIds.b) {
                        if (CreateImpressionVariables.this.listingsIds.a != null) {
                            listWriter = new k.g_2.b_2() {
                                @Override
                                public void a(k.g_2.a_2 valueWriter) throws IOException {
                                    // Ids are written in list order and passed to the value writer
                                    // as they are.
                                    for (Integer num : (List<Integer>) (List) CreateImpressionVariables.this.listingsIds.a) {
                                        valueWriter.b(num);
                                    }
                                }
                            };
                        }
                        jsonWriter.a("listingsIds", listWriter);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> c() {
            // Read-only view of the live map, so callers cannot add or remove variables.
            return Collections.unmodifiableMap(this.variablesMap);
        }
    }

    public static CreateImpressionBuilder builder() {
        return new CreateImpressionBuilder();
    }

    public static final class CreateImpressionBuilder {
        /**
         * Value that build() passes when listingsIds(...) is never called.
         */
        private i.h_2<List<Integer>> listingsIds = i.h_2.a();

        CreateImpressionBuilder() {
        }

        public CreateImpressionBuilder listingsIds(List<Integer> list) {
            this.listingsIds = i.h_2.b(list);
            return this;
        }

        public CreateImpressionMutation build() {
            return new CreateImpressionMutation(this.listingsIds);
        }
    }
}
