package app.listing6;

import i.l_2;
import i.o_2;
import i.q_2;

import k.m_2;
import k.n_2;
import k.p_2;
import k.r_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mutation with two Int variables, id and type. The server field calls the first argument listing.
 */
public final class DeductVallaToCreditMutation implements i.j_2<DeductVallaToCreditMutation.DeductVallaToCreditData, DeductVallaToCreditMutation.DeductVallaToCreditData, DeductVallaToCreditMutation.DeductVallaToCreditVariables> {
    public static final String QUERY_DOCUMENT;
    public static final l_2 OPERATION_NAME;
    private final DeductVallaToCreditMutation.DeductVallaToCreditVariables variables;

    /**
     * Neither value is checked here. Both parameters are int, so swapping id and type still
     * compiles.
     */
    public DeductVallaToCreditMutation(int id, int type) {
        this.variables = new DeductVallaToCreditMutation.DeductVallaToCreditVariables(id, type);
    }

    public static DeductVallaToCreditMutation.DeductVallaToCreditMutationBuilder builder() {
        return new DeductVallaToCreditMutation.DeductVallaToCreditMutationBuilder();
    }

    @Override
    public ij.e_2 b(boolean prettifyOutput, boolean withTypeNames, q_2 scalarTypeAdapters) {
        return k.h_2.a(this, prettifyOutput, withTypeNames, scalarTypeAdapters);
    }

    @Override
    public m_2<DeductVallaToCreditData> c() {
        return new DeductVallaToCreditMutation.DeductVallaToCreditData.DeductVallaToCreditDataMapper();
    }

    @Override
    public String d() {
        return QUERY_DOCUMENT;
    }

    @Override
    public DeductVallaToCreditMutation.DeductVallaToCreditVariables f() {
        return this.variables;
    }

    @Override
    public l_2 name() {
        return OPERATION_NAME;
    }

    @Override
    public String e() {
        return "4f2073c49a58f967617d455feed9ad04ac8c70750b46ea478ef2d1c9d86240b7";
    }

    @Override
    public DeductVallaToCreditMutation.DeductVallaToCreditData a(DeductVallaToCreditMutation.DeductVallaToCreditData data) {
        return data;
    }

    static {
        // $id feeds the argument listing. The key "id" in DeductVallaToCreditVariables and
        // the variableName "id" in DeductVallaToCreditData.FIELDS must stay in step with it.
        QUERY_DOCUMENT = k.k_2.a("mutation deductVallaToCredit($id:Int!, $type: Int!) {\n  deductVallaToCredit(listing: $id, type: $type) {\n    __typename\n    statusCode\n    statusMessage\n  }\n}");
        // Must equal the operation name declared in QUERY_DOCUMENT.
        OPERATION_NAME = new l_2() {
            @Override
            public String name() {
                return "deductVallaToCredit";
            }
        };
    }

    public static class DeductVallaToCredit {
        /**
         * Entries are used by position. Index 1 is the Integer statusCode: it is built with o_2.c,
         * read with d and written with a. Indexes 0 and 2 are strings. Changing an entry's type
         * means changing all three call sites.
         */
        static final o_2[] FIELDS = new o_2[]{o_2.f("__typename", "__typename", null, false, Collections.emptyList()), o_2.c("statusCode", "statusCode", null, true, Collections.emptyList()), o_2.f("statusMessage", "statusMessage", null, true, Collections.emptyList())};
        final String typename;
        final Integer statusCode;
        final String statusMessage;
        /**
         * Caching holds because all three fields are final.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public DeductVallaToCredit(String typename, Integer statusCode, String statusMessage) {
            // Only typename goes through r_2.b; equals and hashCode dereference it without a null
            // test.
            this.typename = r_2.b(typename, "__typename == null");
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }

        public Integer getStatusCode() {
            return this.statusCode;
        }

        public String getStatusMessage() {
            return this.statusMessage;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.d(FIELDS[0], DeductVallaToCredit.this.typename);
                    writer.a(FIELDS[1], DeductVallaToCredit.this.statusCode);
                    writer.d(FIELDS[2], DeductVallaToCredit.this.statusMessage);
                }
            };
        }

        @Override
        public String toString() {
            // A concurrent double build yields equal strings, so the race only costs work.
            if (this.$toString == null) {
                this.$toString = "DeductVallaToCredit{__typename=" + this.typename + ", statusCode=" + this.statusCode + ", statusMessage=" + this.statusMessage + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof DeductVallaToCredit)) {
                return false;
            } else {
                DeductVallaToCreditMutation.DeductVallaToCredit that = (DeductVallaToCreditMutation.DeductVallaToCredit) o;
                return this.typename.equals(that.typename) && (this.statusCode == null ? that.statusCode == null : this.statusCode.equals(that.statusCode)) && (this.statusMessage == null ? that.statusMessage == null : this.statusMessage.equals(that.statusMessage));
            }
        }

        @Override
        public int hashCode() {
            // The hash is written before the flag; both are volatile, so a reader that sees the
            // flag also sees the hash.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // Integer.hashCode is the value itself, so a statusCode of 200 is xored in as 200.
                h ^= this.statusCode == null ? 0 : this.statusCode.hashCode();
                h *= 1000003;
                h ^= this.statusMessage == null ? 0 : this.statusMessage.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class DeductVallaToCreditMapper implements m_2<DeductVallaToCredit> {
            public DeductVallaToCreditMapper() {
            }

            @Override
            public DeductVallaToCreditMutation.DeductVallaToCredit a(k.o_2 responseReader) {
                String __typename = responseReader.c(DeductVallaToCredit.FIELDS[0]);
                // statusCode is kept as an Integer, so null stays distinct from 0.
                Integer statusCode = responseReader.d(DeductVallaToCredit.FIELDS[1]);
                String statusMessage = responseReader.c(DeductVallaToCredit.FIELDS[2]);
                return new DeductVallaToCredit(__typename, statusCode, statusMessage);
            }
        }
    }

    public static class DeductVallaToCreditData implements i.k_2.b_2 {
        /**
         * listing takes the variable id and type takes the variable type. The outer true lets the
         * whole object be null.
         */
        static final o_2[] FIELDS = new o_2[]{o_2.e("deductVallaToCredit", "deductVallaToCredit", (new k.q_2<>(2)).b("listing", (new k.q_2<>(2)).b("kind", "Variable").b("variableName", "id").a()).b("type", (new k.q_2<>(2)).b("kind", "Variable").b("variableName", "type").a()).a(), true, Collections.emptyList())};
        final DeductVallaToCreditMutation.DeductVallaToCredit deductVallaToCredit;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public DeductVallaToCreditData(DeductVallaToCreditMutation.DeductVallaToCredit deductVallaToCredit) {
            this.deductVallaToCredit = deductVallaToCredit;
        }

        public DeductVallaToCreditMutation.DeductVallaToCredit getDeductVallaToCredit() {
            return this.deductVallaToCredit;
        }

        @Override
        public n_2 a() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    // A null result is written as null, not as a nested object.
                    writer.b(FIELDS[0], DeductVallaToCreditData.this.deductVallaToCredit != null ? DeductVallaToCreditData.this.deductVallaToCredit.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{deductVallaToCredit=" + this.deductVallaToCredit + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof DeductVallaToCreditData)) {
                return false;
            } else {
                DeductVallaToCreditMutation.DeductVallaToCreditData that = (DeductVallaToCreditMutation.DeductVallaToCreditData) o;
                return this.deductVallaToCredit == null ? that.deductVallaToCredit == null : this.deductVallaToCredit.equals(that.deductVallaToCredit);
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: with a null field, h = 1 * 1000003 ^ 0 = 1000003.
                h ^= this.deductVallaToCredit == null ? 0 : this.deductVallaToCredit.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class DeductVallaToCreditDataMapper implements m_2<DeductVallaToCreditData> {
            /**
             * One field mapper per data mapper, reused on every read.
             */
            final DeductVallaToCreditMutation.DeductVallaToCredit.DeductVallaToCreditMapper deductVallaToCreditFieldMapper = new DeductVallaToCreditMutation.DeductVallaToCredit.DeductVallaToCreditMapper();

            public DeductVallaToCreditDataMapper() {
            }

            @Override
            public DeductVallaToCreditMutation.DeductVallaToCreditData a(k.o_2 responseReader) {
                // The result may be null.
                DeductVallaToCreditMutation.DeductVallaToCredit deductVallaToCredit = responseReader.f(DeductVallaToCreditData.FIELDS[0], new k.o_2.c_2<DeductVallaToCredit>() {
                    @Override
                    public DeductVallaToCreditMutation.DeductVallaToCredit a(k.o_2 reader) {
                        return DeductVallaToCreditDataMapper.this.deductVallaToCreditFieldMapper.a(reader);
                    }
                });
                return new DeductVallaToCreditData(deductVallaToCredit);
            }
        }
    }

    public static final class DeductVallaToCreditVariables extends i.k_2.c_2 {
        /**
         * Insertion order is kept: id, then type.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final int id;
        private final int type;

        DeductVallaToCreditVariables(int id, int type) {
            this.id = id;
            this.type = type;
            // Keys must match $id and $type in QUERY_DOCUMENT and the names written in b().
            this.valueMap.put("id", id);
            this.valueMap.put("type", type);
        }

        @Override
        public k.f b() {
            return new k.f() {
                @Override
                public void a(k.g_2 writer) throws IOException {
                    // Same names and order as valueMap.
                    writer.d("id", DeductVallaToCreditMutation.DeductVallaToCreditVariables.this.id);
                    writer.d("type", DeductVallaToCreditMutation.DeductVallaToCreditVariables.this.type);
                }
            };
        }

        @Override
        public Map<String, Object> c() {
            // Read-only view of the map.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static final class DeductVallaToCreditMutationBuilder {
        /**
         * Both stay 0 unless their setters are called.
         */
        private int id;
        private int type;

        DeductVallaToCreditMutationBuilder() {
        }

        public DeductVallaToCreditMutation.DeductVallaToCreditMutationBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public DeductVallaToCreditMutation.DeductVallaToCreditMutationBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public DeductVallaToCreditMutation build() {
            return new DeductVallaToCreditMutation(this.id, this.type);
        }
    }
}
