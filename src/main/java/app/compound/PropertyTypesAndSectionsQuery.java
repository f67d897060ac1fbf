package app.compound;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PropertyTypesAndSectionsQuery implements i.m_2<PropertyTypesAndSectionsQuery.Data, PropertyTypesAndSectionsQuery.Data, i.k_2.c_2> {
    /**
     * The query text asks for property types with isDefault true and isPrivate false, and for
     * searchable sections. These three arguments are declared a second time in Data.FIELDS, so
     * changing one place means changing the other.
     */
    public static final String QUERY_DOCUMENT = k.k_2.a("query getPropertyTypesAndSectionsList {\n  propertyTypeList(isDefault: true, isPrivate: false) {\n    __typename\n    data {\n      __typename\n      id\n      referenceId\n      inheritanceType\n      translations {\n        __typename\n        id\n        pluralName\n        singularName\n        locale\n      }\n    }\n  }\n  sectionList(isSearchable: true) {\n    __typename\n    id\n    referenceId\n    inheritanceType\n    translations {\n      __typename\n      id\n      title\n      description\n      metaDescription\n      locale\n    }\n  }\n}");
    public static final i.l_2 OPERATION_NAME = new i.l_2() {
        @Override
        public String name() {
            // This must match the operation name written in QUERY_DOCUMENT.
            return "getPropertyTypesAndSectionsList";
        }
    };
    /**
     * This query declares no variables, so this always holds the shared value set in the
     * constructor.
     */
    private final i.k_2.c_2 variables;

    public static final class Builder {
        /**
         * The constructor is package-private, so builder() is the public way to get a Builder. The
         * builder has no settings, and each build() returns a new query.
         */
        Builder() {
        }

        public PropertyTypesAndSectionsQuery build() {
            return new PropertyTypesAndSectionsQuery();
        }
    }

    /**
     * This is the propertyTypeList object from the response. It holds the list of property types
     * under its data field.
     */
    public static class PropertyTypeList {
        /**
         * The mapper reads entries by position and the marshaller writes them by position: index 0
         * is __typename and index 1 is data. Reordering this array means updating both.
         */
        static final i.o_2[] FIELDS = {i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()), i.o_2.d("data", "data", null, true, Collections.emptyList())};
        private volatile transient String $toString;
        private volatile transient int hashCode;
        private volatile transient boolean hashCodeMemoized;
        final List<Datum> data;
        final String typename;

        public static final class Mapper implements k.m_2<PropertyTypeList> {
            /**
             * This one Datum mapper is created with the outer mapper and reused for every element
             * of the data list.
             */
            final Datum.Mapper datumFieldMapper = new Datum.Mapper();

            @Override
            public PropertyTypeList a(k.o_2 reader) {
                i.o_2[] responseFieldArr = PropertyTypeList.FIELDS;
                // The arguments follow the constructor order, typename then data, which is the
                // same order as FIELDS.
                return new PropertyTypeList(reader.c(responseFieldArr[0]), reader.b(responseFieldArr[1], new k.o_2.b_2<Datum>() {
                    @Override
                    public Datum a(k.o_2.a_2 readSource) {
                        return readSource.a(new k.o_2.c_2<Datum>() {
                            @Override
                            public Datum a(k.o_2 reader2) {
                                return Mapper.this.datumFieldMapper.a(reader2);
                            }
                        });
                    }
                }));
            }
        }

        public PropertyTypeList(String str, List<Datum> list) {
            // equals and hashCode call methods on typename without a null check, so they rely on
            // it never being null.
            this.typename = k.r_2.b(str, "__typename == null");
            // The list is kept as passed. toString and hashCode cache their first result, so the
            // list must not change after construction.
            this.data = list;
        }

        public List<Datum> getData() {
            return this.data;
        }

        public k.n_2 marshaller() {
            return new k.n_2() {
                @Override
                public void a(k.p_2 serializer) {
                    i.o_2[] responseFieldArr = PropertyTypeList.FIELDS;
                    serializer.d(responseFieldArr[0], PropertyTypeList.this.typename);
                    serializer.e(responseFieldArr[1], PropertyTypeList.this.data, new k.p_2.b_2() {
                        @Override
                        public void a(List list, k.p_2.a_2 objectSerializer) {
                            // The list is iterated raw and each element is cast to Datum. Any
                            // other element type fails with ClassCastException.
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                objectSerializer.b(((Datum) it.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // If two threads race here, each builds the same string, so the repeated work is
            // harmless.
            if (this.$toString == null) {
                this.$toString = "PropertyTypeList{__typename=" + this.typename + ", data=" + this.data + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof PropertyTypeList) {
                PropertyTypeList propertyTypeList = (PropertyTypeList) obj;
                // A null data list equals only another null data list.
                return this.typename.equals(propertyTypeList.typename) && (this.data != null ? this.data.equals(propertyTypeList.data) : propertyTypeList.data == null);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // hashCode is written before the flag, and both are volatile. A thread that sees the
            // flag set therefore also sees the finished hash. A race only causes the same value to
            // be computed twice.
            if (!this.hashCodeMemoized) {
                // Each step XORs with 1000003 and then multiplies by it, using int arithmetic. For
                // a component hash of 0 the step gives 1000003 * 1000003, which wraps to
                // -721379959.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                List<Datum> list = this.data;
                // A null list contributes 0, which matches equals treating two null lists as
                // equal.
                this.hashCode = hashCode ^ (list == null ? 0 : list.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    /**
     * This is the root of the response. Either field may be null, and equals, hashCode and the
     * marshaller all allow for that.
     */
    public static class Data implements i.k_2.b_2 {
        static final i.o_2[] FIELDS;
        private volatile transient String $toString;
        private volatile transient int hashCode;
        private volatile transient boolean hashCodeMemoized;
        final PropertyTypeList propertyTypeList;
        final List<SectionList> sectionList;

        public static final class Mapper implements k.m_2<Data> {
            /**
             * Both nested mappers are built once per Data.Mapper and reused for every item it
             * reads.
             */
            final PropertyTypeList.Mapper propertyTypeListFieldMapper;
            final SectionList.Mapper sectionListFieldMapper;

            public Mapper() {
                this.propertyTypeListFieldMapper = new PropertyTypeList.Mapper();
                this.sectionListFieldMapper = new SectionList.Mapper();
            }

            @Override
            public Data a(k.o_2 reader) {
                i.o_2[] responseFieldArr = Data.FIELDS;
                // Fields are read in FIELDS order: the propertyTypeList object at index 0, then
                // the sectionList list at index 1.
                return new Data(reader.f(responseFieldArr[0], new k.o_2.c_2<PropertyTypeList>() {
                    @Override
                    public PropertyTypeList a(k.o_2 reader2) {
                        return Mapper.this.propertyTypeListFieldMapper.a(reader2);
                    }
                }), reader.b(responseFieldArr[1], new k.o_2.b_2<SectionList>() {
                    @Override
                    public SectionList a(k.o_2.a_2 readSource) {
                        return readSource.a(new k.o_2.c_2<SectionList>() {
                            @Override
                            public SectionList a(k.o_2 reader2) {
                                return Mapper.this.sectionListFieldMapper.a(reader2);
                            }
                        });
                    }
                }));
            }
        }

        static {
            // The builder is sized for the two propertyTypeList arguments. The sectionList builder
            // is sized for its one argument.
            k.q_2 argumentsBuilder = new k.q_2<>(2);
            Boolean bool = Boolean.TRUE;
            // These argument names and values must stay the same as the ones written in
            // QUERY_DOCUMENT.
            FIELDS = new i.o_2[]{i.o_2.e("propertyTypeList", "propertyTypeList", argumentsBuilder.b("isDefault", bool).b("isPrivate", Boolean.FALSE).a(), true, Collections.emptyList()), i.o_2.d("sectionList", "sectionList", new k.q_2<>(1).b("isSearchable", bool).a(), true, Collections.emptyList())};
        }

        public Data(PropertyTypeList propertyTypeList, List<SectionList> list) {
            this.propertyTypeList = propertyTypeList;
            this.sectionList = list;
        }

        @Override
        public k.n_2 a() {
            return new k.n_2() {
                @Override
                public void a(k.p_2 serializer) {
                    i.o_2[] responseFieldArr = Data.FIELDS;
                    i.o_2 responseField = responseFieldArr[0];
                    PropertyTypeList propertyTypeList = Data.this.propertyTypeList;
                    // When propertyTypeList is null, null is passed instead of a marshaller, so no
                    // method is called on the absent object.
                    serializer.b(responseField, propertyTypeList != null ? propertyTypeList.marshaller() : null);
                    serializer.e(responseFieldArr[1], Data.this.sectionList, new k.p_2.b_2() {
                        @Override
                        public void a(List list, k.p_2.a_2 objectSerializer) {
                            // Every element must be a SectionList, because the cast fails for
                            // anything else.
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                objectSerializer.b(((SectionList) it.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        public PropertyTypeList getPropertyTypeList() {
            return this.propertyTypeList;
        }

        public List<SectionList> getSectionList() {
            return this.sectionList;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{propertyTypeList=" + this.propertyTypeList + ", sectionList=" + this.sectionList + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data data = (Data) obj;
                PropertyTypeList propertyTypeList = this.propertyTypeList;
                // Two Data objects are equal only when both fields match, with null matching only
                // null.
                if (propertyTypeList == null ? data.propertyTypeList == null : propertyTypeList.equals(data.propertyTypeList)) {
                    List<SectionList> list = this.sectionList;
                    List<SectionList> list2 = data.sectionList;
                    return list == null ? list2 == null : list.equals(list2);
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                PropertyTypeList propertyTypeList = this.propertyTypeList;
                // A null propertyTypeList counts as 0. That makes the first step (0 ^ 1000003) *
                // 1000003, which wraps to -721379959.
                int hashCode = ((propertyTypeList == null ? 0 : propertyTypeList.hashCode()) ^ 1000003) * 1000003;
                List<SectionList> list = this.sectionList;
                this.hashCode = hashCode ^ (list != null ? list.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ij.e_2 b(boolean firstFlag, boolean secondFlag, i.q_2 scalarTypeAdapters) {
        return k.h_2.a(this, firstFlag, secondFlag, scalarTypeAdapters);
    }

    @Override
    public i.l_2 name() {
        return OPERATION_NAME;
    }

    @Override
    public String e() {
        // This fixed string is returned unchanged for every instance.
        return "e966ea67b86c2c03dbe0cbb174371c8ab058c6091c442b1fc1cf9eff4b30b77a";
    }

    @Override
    public String d() {
        return QUERY_DOCUMENT;
    }

    @Override
    public i.k_2.c_2 f() {
        return this.variables;
    }

    public PropertyTypesAndSectionsQuery() {
        // The query takes no arguments from the caller, so the shared value is used.
        this.variables = i.k_2.b;
    }

    @Override
    public k.m_2<Data> c() {
        // Each call returns a new mapper with its own nested mappers.
        return new Data.Mapper();
    }

    @Override
    public Data a(Data data) {
        // The response data and the returned data are the same type, so it is passed through
        // unchanged.
        return data;
    }

    /**
     * This is one element of sectionList. It has the same field layout as Datum but holds
     * SectionTranslation entries.
     */
    public static class SectionList {
        /**
         * Positions are fixed: 0 __typename, 1 id, 2 referenceId, 3 inheritanceType, 4
         * translations. The mapper and the marshaller both index this array.
         */
        static final i.o_2[] FIELDS = {i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()), i.o_2.c("id", "id", null, true, Collections.emptyList()), i.o_2.c("referenceId", "referenceId", null, true, Collections.emptyList()), i.o_2.f("inheritanceType", "inheritanceType", null, true, Collections.emptyList()), i.o_2.d("translations", "translations", null, true, Collections.emptyList())};
        private volatile transient String $toString;
        private volatile transient int hashCode;
        final String inheritanceType;
        private volatile transient boolean hashCodeMemoized;
        final Integer id;
        final Integer referenceId;
        final List<SectionTranslation> translations;
        final String typename;

        public static final class Mapper implements k.m_2<SectionList> {
            final SectionTranslation.Mapper translationFieldMapper = new SectionTranslation.Mapper();

            @Override
            public SectionList a(k.o_2 reader) {
                i.o_2[] responseFieldArr = SectionList.FIELDS;
                // The constructor arguments line up with FIELDS indexes 0 to 4, with id and
                // referenceId read as Integer values.
                return new SectionList(reader.c(responseFieldArr[0]), reader.d(responseFieldArr[1]), reader.d(responseFieldArr[2]), reader.c(responseFieldArr[3]), reader.b(responseFieldArr[4], new k.o_2.b_2<SectionTranslation>() {
                    @Override
                    public SectionTranslation a(k.o_2.a_2 readSource) {
                        return readSource.a(new k.o_2.c_2<SectionTranslation>() {
                            @Override
                            public SectionTranslation a(k.o_2 reader2) {
                                return Mapper.this.translationFieldMapper.a(reader2);
                            }
                        });
                    }
                }));
            }
        }

        public SectionList(String str, Integer num, Integer num2, String str2, List<SectionTranslation> list) {
            this.typename = k.r_2.b(str, "__typename == null");
            this.id = num;
            this.referenceId = num2;
            this.inheritanceType = str2;
            // The translations list is kept as passed, so changing it later leaves the cached
            // toString and hashCode out of date.
            this.translations = list;
        }

        public k.n_2 marshaller() {
            return new k.n_2() {
                @Override
                public void a(k.p_2 serializer) {
                    i.o_2[] responseFieldArr = SectionList.FIELDS;
                    serializer.d(responseFieldArr[0], SectionList.this.typename);
                    serializer.a(responseFieldArr[1], SectionList.this.id);
                    serializer.a(responseFieldArr[2], SectionList.this.referenceId);
                    serializer.d(responseFieldArr[3], SectionList.this.inheritanceType);
                    serializer.e(responseFieldArr[4], SectionList.this.translations, new k.p_2.b_2() {
                        @Override
                        public void a(List list, k.p_2.a_2 objectSerializer) {
                            // Every element must be a SectionTranslation, because the cast fails
                            // for anything else.
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                objectSerializer.b(((SectionTranslation) it.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        public Integer getId() {
            return this.id;
        }

        public List<SectionTranslation> getTranslations() {
            return this.translations;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "SectionList{__typename=" + this.typename + ", id=" + this.id + ", referenceId=" + this.referenceId + ", inheritanceType=" + this.inheritanceType + ", translations=" + this.translations + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SectionList) {
                SectionList sectionList = (SectionList) obj;
                // All five fields must match. A null field equals only null, while typename is
                // compared directly because it is never null here.
                if (this.typename.equals(sectionList.typename) && (this.id != null ? this.id.equals(sectionList.id) : sectionList.id == null) && (this.referenceId != null ? this.referenceId.equals(sectionList.referenceId) : sectionList.referenceId == null) && (this.inheritanceType != null ? this.inheritanceType.equals(sectionList.inheritanceType) : sectionList.inheritanceType == null)) {
                    List<SectionTranslation> list = this.translations;
                    List<SectionTranslation> list2 = sectionList.translations;
                    return list == null ? list2 == null : list.equals(list2);
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // The hash follows the same chain as the other types, with one XOR-and-multiply
                // step per field in declaration order. Null fields contribute 0.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer num = this.id;
                int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                Integer num2 = this.referenceId;
                int hashCode3 = (hashCode2 ^ (num2 == null ? 0 : num2.hashCode())) * 1000003;
                String str = this.inheritanceType;
                int hashCode4 = (hashCode3 ^ (str == null ? 0 : str.hashCode())) * 1000003;
                List<SectionTranslation> list = this.translations;
                this.hashCode = hashCode4 ^ (list != null ? list.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    /**
     * This is one element of propertyTypeList.data. Its positions match SectionList.FIELDS, but
     * its translations are PropertyTypeTranslation entries.
     */
    public static class Datum {
        static final i.o_2[] FIELDS = {i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()), i.o_2.c("id", "id", null, true, Collections.emptyList()), i.o_2.c("referenceId", "referenceId", null, true, Collections.emptyList()), i.o_2.f("inheritanceType", "inheritanceType", null, true, Collections.emptyList()), i.o_2.d("translations", "translations", null, true, Collections.emptyList())};
        private volatile transient String $toString;
        final String inheritanceType;
        private volatile transient int hashCode;
        final Integer id;
        final Integer referenceId;
        final List<PropertyTypeTranslation> translations;
        private volatile transient boolean hashCodeMemoized;
        final String typename;

        public static final class Mapper implements k.m_2<Datum> {
            final PropertyTypeTranslation.Mapper translationFieldMapper = new PropertyTypeTranslation.Mapper();

            @Override
            public Datum a(k.o_2 reader) {
                i.o_2[] responseFieldArr = Datum.FIELDS;
                // Arguments are read in FIELDS order 0 to 4 and must stay in step with the
                // constructor parameters.
                return new Datum(reader.c(responseFieldArr[0]), reader.d(responseFieldArr[1]), reader.d(responseFieldArr[2]), reader.c(responseFieldArr[3]), reader.b(responseFieldArr[4], new k.o_2.b_2<PropertyTypeTranslation>() {
                    @Override
                    public PropertyTypeTranslation a(k.o_2.a_2 readSource) {
                        return readSource.a(new k.o_2.c_2<PropertyTypeTranslation>() {
                            @Override
                            public PropertyTypeTranslation a(k.o_2 reader2) {
                                return Mapper.this.translationFieldMapper.a(reader2);
                            }
                        });
                    }
                }));
            }
        }

        public Datum(String str, Integer num, Integer num2, String str2, List<PropertyTypeTranslation> list) {
            this.typename = k.r_2.b(str, "__typename == null");
            this.id = num;
            this.referenceId = num2;
            this.inheritanceType = str2;
            // The list is stored without copying, and the cached hash and string depend on it
            // staying unchanged.
            this.translations = list;
        }

        public Integer getId() {
            return this.id;
        }

        public Integer getReferenceId() {
            return this.referenceId;
        }

        public List<PropertyTypeTranslation> getTranslations() {
            return this.translations;
        }

        public k.n_2 marshaller() {
            return new k.n_2() {
                @Override
                public void a(k.p_2 serializer) {
                    i.o_2[] responseFieldArr = Datum.FIELDS;
                    serializer.d(responseFieldArr[0], Datum.this.typename);
                    serializer.a(responseFieldArr[1], Datum.this.id);
                    serializer.a(responseFieldArr[2], Datum.this.referenceId);
                    serializer.d(responseFieldArr[3], Datum.this.inheritanceType);
                    serializer.e(responseFieldArr[4], Datum.this.translations, new k.p_2.b_2() {
                        @Override
                        public void a(List list, k.p_2.a_2 objectSerializer) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                // Every element must be a PropertyTypeTranslation, because the
                                // cast fails for anything else.
                                objectSerializer.b(((PropertyTypeTranslation) it.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // The printed label is Data1, not the class name.
                this.$toString = "Data1{__typename=" + this.typename + ", id=" + this.id + ", referenceId=" + this.referenceId + ", inheritanceType=" + this.inheritanceType + ", translations=" + this.translations + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Datum) {
                Datum datum = (Datum) obj;
                // Null fields match only null. The translations lists are compared last, using
                // List.equals, which depends on element order.
                if (this.typename.equals(datum.typename) && (this.id != null ? this.id.equals(datum.id) : datum.id == null) && (this.referenceId != null ? this.referenceId.equals(datum.referenceId) : datum.referenceId == null) && (this.inheritanceType != null ? this.inheritanceType.equals(datum.inheritanceType) : datum.inheritanceType == null)) {
                    List<PropertyTypeTranslation> list = this.translations;
                    List<PropertyTypeTranslation> list2 = datum.translations;
                    return list == null ? list2 == null : list.equals(list2);
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // Null id, referenceId or inheritanceType each contribute 0 to the hash at their
                // own step.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer num = this.id;
                int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                Integer num2 = this.referenceId;
                int hashCode3 = (hashCode2 ^ (num2 == null ? 0 : num2.hashCode())) * 1000003;
                String str = this.inheritanceType;
                int hashCode4 = (hashCode3 ^ (str == null ? 0 : str.hashCode())) * 1000003;
                List<PropertyTypeTranslation> list = this.translations;
                this.hashCode = hashCode4 ^ (list != null ? list.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    /**
     * This is one translation of a section, with positions 0 __typename, 1 id, 2 title, 3
     * description, 4 metaDescription, 5 locale.
     */
    public static class SectionTranslation {
        static final i.o_2[] FIELDS = {i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()), i.o_2.c("id", "id", null, true, Collections.emptyList()), i.o_2.f("title", "title", null, true, Collections.emptyList()), i.o_2.f("description", "description", null, true, Collections.emptyList()), i.o_2.f("metaDescription", "metaDescription", null, true, Collections.emptyList()), i.o_2.f("locale", "locale", null, true, Collections.emptyList())};
        private volatile transient String $toString;
        final String description;
        private volatile transient int hashCode;
        final Integer id;
        private volatile transient boolean hashCodeMemoized;
        final String locale;
        final String metaDescription;
        final String title;
        final String typename;

        public static final class Mapper implements k.m_2<SectionTranslation> {
            @Override
            public SectionTranslation a(k.o_2 reader) {
                i.o_2[] responseFieldArr = SectionTranslation.FIELDS;
                // The six values are read in FIELDS order. Only id is read as an Integer, and the
                // rest are strings.
                return new SectionTranslation(reader.c(responseFieldArr[0]), reader.d(responseFieldArr[1]), reader.c(responseFieldArr[2]), reader.c(responseFieldArr[3]), reader.c(responseFieldArr[4]), reader.c(responseFieldArr[5]));
            }
        }

        public SectionTranslation(String str, Integer num, String str2, String str3, String str4, String str5) {
            this.typename = k.r_2.b(str, "__typename == null");
            this.id = num;
            this.title = str2;
            this.description = str3;
            this.metaDescription = str4;
            this.locale = str5;
        }

        public k.n_2 marshaller() {
            return new k.n_2() {
                @Override
                public void a(k.p_2 serializer) {
                    i.o_2[] responseFieldArr = SectionTranslation.FIELDS;
                    serializer.d(responseFieldArr[0], SectionTranslation.this.typename);
                    serializer.a(responseFieldArr[1], SectionTranslation.this.id);
                    // Text fields are written at the same indexes the mapper reads them from, so a
                    // round trip keeps each value in its own field.
                    serializer.d(responseFieldArr[2], SectionTranslation.this.title);
                    serializer.d(responseFieldArr[3], SectionTranslation.this.description);
                    serializer.d(responseFieldArr[4], SectionTranslation.this.metaDescription);
                    serializer.d(responseFieldArr[5], SectionTranslation.this.locale);
                }
            };
        }

        public String getLocale() {
            return this.locale;
        }

        public String getTitle() {
            return this.title;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // The printed label is Translation1, not the class name.
                this.$toString = "Translation1{__typename=" + this.typename + ", id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", metaDescription=" + this.metaDescription + ", locale=" + this.locale + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SectionTranslation) {
                SectionTranslation translation = (SectionTranslation) obj;
                // Every field takes part in equality, including locale, so the same title in two
                // locales gives two unequal objects.
                if (this.typename.equals(translation.typename) && (this.id != null ? this.id.equals(translation.id) : translation.id == null) && (this.title != null ? this.title.equals(translation.title) : translation.title == null) && (this.description != null ? this.description.equals(translation.description) : translation.description == null) && (this.metaDescription != null ? this.metaDescription.equals(translation.metaDescription) : translation.metaDescription == null)) {
                    String str4 = this.locale;
                    String str5 = translation.locale;
                    return str4 == null ? str5 == null : str4.equals(str5);
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // The hash has six chained steps, one per field in declaration order, and null
                // contributes 0 at its step.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer num = this.id;
                int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                String str = this.title;
                int hashCode3 = (hashCode2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
                String str2 = this.description;
                int hashCode4 = (hashCode3 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
                String str3 = this.metaDescription;
                int hashCode5 = (hashCode4 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
                String str4 = this.locale;
                this.hashCode = hashCode5 ^ (str4 != null ? str4.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    /**
     * This is one translation of a property type, with positions 0 __typename, 1 id, 2 pluralName,
     * 3 singularName, 4 locale.
     */
    public static class PropertyTypeTranslation {
        static final i.o_2[] FIELDS = {i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()), i.o_2.c("id", "id", null, true, Collections.emptyList()), i.o_2.f("pluralName", "pluralName", null, true, Collections.emptyList()), i.o_2.f("singularName", "singularName", null, true, Collections.emptyList()), i.o_2.f("locale", "locale", null, true, Collections.emptyList())};
        private volatile transient String $toString;
        final Integer id;
        final String locale;
        final String pluralName;
        final String singularName;
        private volatile transient int hashCode;
        private volatile transient boolean hashCodeMemoized;
        final String typename;

        public static final class Mapper implements k.m_2<PropertyTypeTranslation> {
            @Override
            public PropertyTypeTranslation a(k.o_2 reader) {
                i.o_2[] responseFieldArr = PropertyTypeTranslation.FIELDS;
                // The five values are read in FIELDS order, with id as an Integer and the rest as
                // strings.
                return new PropertyTypeTranslation(reader.c(responseFieldArr[0]), reader.d(responseFieldArr[1]), reader.c(responseFieldArr[2]), reader.c(responseFieldArr[3]), reader.c(responseFieldArr[4]));
            }
        }

        public PropertyTypeTranslation(String str, Integer num, String str2, String str3, String str4) {
            this.typename = k.r_2.b(str, "__typename == null");
            this.id = num;
            this.pluralName = str2;
            this.singularName = str3;
            this.locale = str4;
        }

        public k.n_2 marshaller() {
            return new k.n_2() {
                @Override
                public void a(k.p_2 serializer) {
                    i.o_2[] responseFieldArr = PropertyTypeTranslation.FIELDS;
                    serializer.d(responseFieldArr[0], PropertyTypeTranslation.this.typename);
                    serializer.a(responseFieldArr[1], PropertyTypeTranslation.this.id);
                    serializer.d(responseFieldArr[2], PropertyTypeTranslation.this.pluralName);
                    serializer.d(responseFieldArr[3], PropertyTypeTranslation.this.singularName);
                    serializer.d(responseFieldArr[4], PropertyTypeTranslation.this.locale);
                }
            };
        }

        public String getLocale() {
            return this.locale;
        }

        public String getSingularName() {
            return this.singularName;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // The printed label is Translation, not the class name.
                this.$toString = "Translation{__typename=" + this.typename + ", id=" + this.id + ", pluralName=" + this.pluralName + ", singularName=" + this.singularName + ", locale=" + this.locale + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof PropertyTypeTranslation) {
                PropertyTypeTranslation translation = (PropertyTypeTranslation) obj;
                // Locale takes part in equality, so entries that differ only in locale are not
                // equal.
                if (this.typename.equals(translation.typename) && (this.id != null ? this.id.equals(translation.id) : translation.id == null) && (this.pluralName != null ? this.pluralName.equals(translation.pluralName) : translation.pluralName == null) && (this.singularName != null ? this.singularName.equals(translation.singularName) : translation.singularName == null)) {
                    String str3 = this.locale;
                    String str4 = translation.locale;
                    return str3 == null ? str4 == null : str3.equals(str4);
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // The hash has five chained steps in declaration order. Null names or locale
                // contribute 0, just as null matches only null in equals.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer num = this.id;
                int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
                String str = this.pluralName;
                int hashCode3 = (hashCode2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
                String str2 = this.singularName;
                int hashCode4 = (hashCode3 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
                String str3 = this.locale;
                this.hashCode = hashCode4 ^ (str3 != null ? str3.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }
}
