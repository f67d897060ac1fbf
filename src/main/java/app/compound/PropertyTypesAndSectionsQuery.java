/*
 * Defines a GraphQL query with no variables that fetches property types (with isDefault true and
 * isPrivate false) and searchable sections, plus the immutable model classes its response is read
 * into. The runtime calls responseFieldMapper, whose Data.Mapper reads the two root fields and
 * passes each nested object to the mapper of the matching class: PropertyTypeList to Datum to
 * PropertyTypeTranslation, and SectionList to SectionTranslation. Each model class has a static
 * FIELDS array whose order its Mapper, marshaller, equals and hashCode all follow, so a new field
 * selected in the document needs an entry in that array and in each of those methods. Marshallers
 * write the same tree back out through a ResponseWriter, and each model class computes toString
 * and hashCode once per instance and caches them.
 */
package app.compound;

import app.apollo.Query;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import java.util.Iterator;
import java.util.List;
import okio.ByteString;

public final class PropertyTypesAndSectionsQuery implements Query<PropertyTypesAndSectionsQuery.Data, PropertyTypesAndSectionsQuery.Data, Operation.Variables> {
    /**
     * Minified once, when the class loads. The selections here must match the FIELDS arrays and
     * the argument maps built in Data's static block, because the reader looks up each response
     * value by the names in those arrays.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getPropertyTypesAndSectionsList {\n  propertyTypeList(isDefault: true, isPrivate: false) {\n    __typename\n    data {\n      __typename\n      id\n      referenceId\n      inheritanceType\n      translations {\n        __typename\n        id\n        pluralName\n        singularName\n        locale\n      }\n    }\n  }\n  sectionList(isSearchable: true) {\n    __typename\n    id\n    referenceId\n    inheritanceType\n    translations {\n      __typename\n      id\n      title\n      description\n      metaDescription\n      locale\n    }\n  }\n}");
    /**
     * A single shared anonymous instance, so name() returns the same object for every query
     * instance.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getPropertyTypesAndSectionsList";
        }
    };
    /**
     * Always Operation.EMPTY_VARIABLES, set by the only constructor, because the document declares
     * no variables.
     */
    private final Operation.Variables variables;

    /**
     * Holds no state, and its constructor is package-private, so code outside this package gets
     * one through builder(). Every build() call returns an identical, fresh query.
     */
    public static final class Builder {
        Builder() {
        }

        public PropertyTypesAndSectionsQuery build() {
            return new PropertyTypesAndSectionsQuery();
        }
    }

    /**
     * Model for the propertyTypeList root field. It holds the required __typename and a nullable
     * list of Datum elements taken from the nested data field.
     */
    public static class PropertyTypeList {
        /**
         * Index 0 is __typename, marked non-optional, and index 1 is the optional data list.
         * Mapper and marshaller address the fields by these indexes, so reordering the array would
         * swap the fields they read and write.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("data", "data", null, true, Collections.emptyList())};
        /**
         * Caches the string built by toString. It is volatile so a value written by one thread is
         * seen by others. Two threads racing on the first call may both build the string, which is
         * harmless because every field it reads is final.
         */
        private volatile transient String $toString;
        private volatile transient int hashCode;
        /**
         * A separate flag, so a hash that happens to equal 0 still counts as cached. It is written
         * after hashCode, and both fields are volatile, so a thread that sees true also sees the
         * stored hash.
         */
        private volatile transient boolean hashCodeMemoized;
        final List<Datum> data;
        final String typename;

        public static final class Mapper implements ResponseFieldMapper<PropertyTypeList> {
            /**
             * Created once per Mapper and reused for every element of the data list.
             */
            final Datum.Mapper datumFieldMapper = new Datum.Mapper();

            @Override
            public PropertyTypeList map(ResponseReader reader) {
                ResponseField[] responseFieldArr = PropertyTypeList.FIELDS;
                // Reads __typename first and then the data list. The list reader runs once per
                // element: it reads that element as an object and delegates to datumFieldMapper,
                // which in turn reads that element's translations.
                return new PropertyTypeList(reader.readString(responseFieldArr[0]), reader.readList(responseFieldArr[1], new ResponseReader.ListReader<Datum>() {
                    @Override
                    public Datum read(ResponseReader.ListItemReader readSource) {
                        return readSource.readObject(new ResponseReader.ObjectReader<Datum>() {
                            @Override
                            public Datum read(ResponseReader reader2) {
                                return Mapper.this.datumFieldMapper.map(reader2);
                            }
                        });
                    }
                }));
            }
        }

        /**
         * checkNotNull throws a NullPointerException with the given message when typename is null,
         * so a response without __typename fails here rather than later in equals or hashCode. The
         * list is stored as passed, without a copy, so changing the caller's list afterwards
         * changes this object and makes its cached string and hash stale.
         */
        public PropertyTypeList(String typename, List<Datum> list) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.data = list;
        }

        public List<Datum> getData() {
            return this.data;
        }

        /**
         * Returns a new marshaller on each call, bound to this instance. It writes the fields in
         * FIELDS order, mirroring what Mapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter serializer) {
                    ResponseField[] responseFieldArr = PropertyTypeList.FIELDS;
                    serializer.writeString(responseFieldArr[0], PropertyTypeList.this.typename);
                    serializer.writeList(responseFieldArr[1], PropertyTypeList.this.data, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter objectSerializer) {
                            // Writes each element through that Datum's own marshaller, which
                            // recurses into its translations. The cast relies on the list holding
                            // only Datum values, as the typed field guarantees.
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                objectSerializer.writeObject(((Datum) it.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // The string is built on the first call only, from the current field values. Later
            // calls return the cached text.
            if (this.$toString == null) {
                this.$toString = "PropertyTypeList{__typename=" + this.typename + ", data=" + this.data + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof PropertyTypeList) {
                PropertyTypeList propertyTypeList = (PropertyTypeList) other;
                // typename is compared with equals directly because the constructor guarantees it
                // is not null. data is compared null-safely: two null lists are equal, and two
                // non-null lists must hold equal Datum elements in the same order.
                return this.typename.equals(propertyTypeList.typename) && (this.data != null ? this.data.equals(propertyTypeList.data) : propertyTypeList.data == null);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // Starts from the typename hash, XORs it with 1000003 and multiplies by 1000003,
                // then XORs in the data list's hash, with a null list counting as 0. Int overflow
                // wraps silently, which is acceptable for a hash.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                List<Datum> list = this.data;
                this.hashCode = hashCode ^ (list == null ? 0 : list.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    /**
     * Root result of the operation. Both root fields are nullable, and the constructor checks
     * neither.
     */
    public static class Data implements Operation.Data {
        /**
         * Assigned in the static block below rather than inline, because the two fields carry
         * argument maps that must be built first.
         */
        static final ResponseField[] FIELDS;
        private volatile transient String $toString;
        private volatile transient int hashCode;
        private volatile transient boolean hashCodeMemoized;
        final PropertyTypeList propertyTypeList;
        final List<SectionList> sectionList;

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final PropertyTypeList.Mapper propertyTypeListFieldMapper;
            final SectionList.Mapper sectionListFieldMapper;

            /**
             * Builds both child mappers once, so mapping a response allocates no further mappers.
             */
            public Mapper() {
                this.propertyTypeListFieldMapper = new PropertyTypeList.Mapper();
                this.sectionListFieldMapper = new SectionList.Mapper();
            }

            @Override
            public Data map(ResponseReader reader) {
                ResponseField[] responseFieldArr = Data.FIELDS;
                // Reads index 0 as a single PropertyTypeList object and index 1 as a list whose
                // elements are each read as an object through sectionListFieldMapper.
                return new Data(reader.readObject(responseFieldArr[0], new ResponseReader.ObjectReader<PropertyTypeList>() {
                    @Override
                    public PropertyTypeList read(ResponseReader reader2) {
                        return Mapper.this.propertyTypeListFieldMapper.map(reader2);
                    }
                }), reader.readList(responseFieldArr[1], new ResponseReader.ListReader<SectionList>() {
                    @Override
                    public SectionList read(ResponseReader.ListItemReader readSource) {
                        return readSource.readObject(new ResponseReader.ObjectReader<SectionList>() {
                            @Override
                            public SectionList read(ResponseReader reader2) {
                                return Mapper.this.sectionListFieldMapper.map(reader2);
                            }
                        });
                    }
                }));
            }
        }

        static {
            // Capacity 2 matches the two arguments of propertyTypeList. These maps must carry the
            // same literal values as QUERY_DOCUMENT: isDefault true, isPrivate false, and
            // isSearchable true for sectionList.
            UnmodifiableMapBuilder argumentsBuilder = new UnmodifiableMapBuilder<String, Object>(2);
            Boolean trueArgument = Boolean.TRUE;
            // trueArgument is shared by both argument maps. Both root fields are marked optional
            // (true), which matches the nullable fields of this class.
            FIELDS = new ResponseField[]{ResponseField.forObject("propertyTypeList", "propertyTypeList", argumentsBuilder.put("isDefault", trueArgument).put("isPrivate", Boolean.FALSE).build(), true, Collections.emptyList()), ResponseField.forList("sectionList", "sectionList", new UnmodifiableMapBuilder<String, Object>(1).put("isSearchable", trueArgument).build(), true, Collections.emptyList())};
        }

        /**
         * Stores both values as passed, without null checks or copies, so a response that lacks
         * either root field yields null here.
         */
        public Data(PropertyTypeList propertyTypeList, List<SectionList> list) {
            this.propertyTypeList = propertyTypeList;
            this.sectionList = list;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter serializer) {
                    ResponseField[] responseFieldArr = Data.FIELDS;
                    ResponseField responseField = responseFieldArr[0];
                    PropertyTypeList propertyTypeList = Data.this.propertyTypeList;
                    // When propertyTypeList is null, a null marshaller is passed so the field is
                    // still written, with no object content, instead of throwing.
                    serializer.writeObject(responseField, propertyTypeList != null ? propertyTypeList.marshaller() : null);
                    // Each SectionList element is written through its own marshaller, in list
                    // order.
                    serializer.writeList(responseFieldArr[1], Data.this.sectionList, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter objectSerializer) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                objectSerializer.writeObject(((SectionList) it.next()).marshaller());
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
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof Data) {
                Data data = (Data) other;
                PropertyTypeList propertyTypeList = this.propertyTypeList;
                // Null-safe comparisons: two null values count as equal. sectionList is compared
                // only when the propertyTypeList values already match.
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
                // Worked example: with both fields null, the hash is (0 ^ 1000003) * 1000003 =
                // 1000006000009. That value wraps in int arithmetic to -721379959, and XOR with 0
                // leaves it unchanged, so that is the cached hash.
                int hashCode = ((propertyTypeList == null ? 0 : propertyTypeList.hashCode()) ^ 1000003) * 1000003;
                List<SectionList> list = this.sectionList;
                this.hashCode = hashCode ^ (list != null ? list.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    /**
     * Equivalent to calling the public constructor, because Builder carries nothing into build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates to the library composer with this operation, so the body is built from
        // QUERY_DOCUMENT, name(), operationId() and the empty variables. The two flags and the
        // adapters are passed through unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // The same constant is returned for every instance.
        return "e966ea67b86c2c03dbe0cbb174371c8ab058c6091c442b1fc1cf9eff4b30b77a";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Operation.Variables variables() {
        return this.variables;
    }

    /**
     * Always uses empty variables, since the document declares none.
     */
    public PropertyTypesAndSectionsQuery() {
        this.variables = Operation.EMPTY_VARIABLES;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh mapper on each call, so no mapper state is shared between two responses
        // being read.
        return new Data.Mapper();
    }

    @Override
    public Data wrapData(Data data) {
        // Data serves as both the raw and the wrapped data type of this query, so it is returned
        // unchanged.
        return data;
    }

    /**
     * Model for one element of the sectionList root field. It has the same field layout as Datum,
     * but its translations are SectionTranslation values, which carry a title, description and
     * metaDescription.
     */
    public static class SectionList {
        /**
         * Five fields, and only __typename, at index 0, is non-optional. id and referenceId are
         * read as ints, and translations is a list at index 4.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forInt("referenceId", "referenceId", null, true, Collections.emptyList()), ResponseField.forString("inheritanceType", "inheritanceType", null, true, Collections.emptyList()), ResponseField.forList("translations", "translations", null, true, Collections.emptyList())};
        private volatile transient String $toString;
        private volatile transient int hashCode;
        final String inheritanceType;
        private volatile transient boolean hashCodeMemoized;
        final Integer id;
        final Integer referenceId;
        final List<SectionTranslation> translations;
        final String typename;

        public static final class Mapper implements ResponseFieldMapper<SectionList> {
            final SectionTranslation.Mapper translationFieldMapper = new SectionTranslation.Mapper();

            @Override
            public SectionList map(ResponseReader reader) {
                ResponseField[] responseFieldArr = SectionList.FIELDS;
                // Reads indexes 0 to 4 in order. The ints arrive boxed as Integer, so a missing id
                // or referenceId stays null instead of defaulting to 0.
                return new SectionList(reader.readString(responseFieldArr[0]), reader.readInt(responseFieldArr[1]), reader.readInt(responseFieldArr[2]), reader.readString(responseFieldArr[3]), reader.readList(responseFieldArr[4], new ResponseReader.ListReader<SectionTranslation>() {
                    @Override
                    public SectionTranslation read(ResponseReader.ListItemReader readSource) {
                        return readSource.readObject(new ResponseReader.ObjectReader<SectionTranslation>() {
                            @Override
                            public SectionTranslation read(ResponseReader reader2) {
                                return Mapper.this.translationFieldMapper.map(reader2);
                            }
                        });
                    }
                }));
            }
        }

        /**
         * Only typename is checked for null. The other values, including the translations list,
         * are stored as passed.
         */
        public SectionList(String typename, Integer id, Integer referenceId, String inheritanceType, List<SectionTranslation> list) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.referenceId = referenceId;
            this.inheritanceType = inheritanceType;
            this.translations = list;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter serializer) {
                    ResponseField[] responseFieldArr = SectionList.FIELDS;
                    serializer.writeString(responseFieldArr[0], SectionList.this.typename);
                    // Writes the boxed Integer, so a null id is written as null rather than as 0.
                    serializer.writeInt(responseFieldArr[1], SectionList.this.id);
                    serializer.writeInt(responseFieldArr[2], SectionList.this.referenceId);
                    serializer.writeString(responseFieldArr[3], SectionList.this.inheritanceType);
                    serializer.writeList(responseFieldArr[4], SectionList.this.translations, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter objectSerializer) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                objectSerializer.writeObject(((SectionTranslation) it.next()).marshaller());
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
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof SectionList) {
                SectionList sectionList = (SectionList) other;
                // Compares the fields in FIELDS order, stopping at the first mismatch. Each
                // nullable field is equal when both values are null or both are equal, and
                // translations is compared last.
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
                // Same chain as the other model classes: each step XORs the running value with the
                // next field's hash (0 for null) and multiplies by 1000003, except the last field,
                // which is only XORed in. The fields enter in the same order equals checks them.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer thisId = this.id;
                int hashCode2 = (hashCode ^ (thisId == null ? 0 : thisId.hashCode())) * 1000003;
                Integer thisReferenceId = this.referenceId;
                int hashCode3 = (hashCode2 ^ (thisReferenceId == null ? 0 : thisReferenceId.hashCode())) * 1000003;
                String thisInheritanceType = this.inheritanceType;
                int hashCode4 = (hashCode3 ^ (thisInheritanceType == null ? 0 : thisInheritanceType.hashCode())) * 1000003;
                List<SectionTranslation> list = this.translations;
                this.hashCode = hashCode4 ^ (list != null ? list.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    /**
     * Model for one element of PropertyTypeList's data list. It carries ids, inheritanceType and a
     * list of PropertyTypeTranslation holding plural and singular names per locale.
     */
    public static class Datum {
        /**
         * The same five-field layout as SectionList's array, with __typename as the only
         * non-optional entry.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forInt("referenceId", "referenceId", null, true, Collections.emptyList()), ResponseField.forString("inheritanceType", "inheritanceType", null, true, Collections.emptyList()), ResponseField.forList("translations", "translations", null, true, Collections.emptyList())};
        private volatile transient String $toString;
        final String inheritanceType;
        private volatile transient int hashCode;
        final Integer id;
        final Integer referenceId;
        final List<PropertyTypeTranslation> translations;
        private volatile transient boolean hashCodeMemoized;
        final String typename;

        public static final class Mapper implements ResponseFieldMapper<Datum> {
            final PropertyTypeTranslation.Mapper translationFieldMapper = new PropertyTypeTranslation.Mapper();

            @Override
            public Datum map(ResponseReader reader) {
                ResponseField[] responseFieldArr = Datum.FIELDS;
                // Reads the scalars at indexes 0 to 3, then the translation list at index 4,
                // reading each element as an object through translationFieldMapper.
                return new Datum(reader.readString(responseFieldArr[0]), reader.readInt(responseFieldArr[1]), reader.readInt(responseFieldArr[2]), reader.readString(responseFieldArr[3]), reader.readList(responseFieldArr[4], new ResponseReader.ListReader<PropertyTypeTranslation>() {
                    @Override
                    public PropertyTypeTranslation read(ResponseReader.ListItemReader readSource) {
                        return readSource.readObject(new ResponseReader.ObjectReader<PropertyTypeTranslation>() {
                            @Override
                            public PropertyTypeTranslation read(ResponseReader reader2) {
                                return Mapper.this.translationFieldMapper.map(reader2);
                            }
                        });
                    }
                }));
            }
        }

        /**
         * As with the other model classes, only typename is checked for null, and the list is kept
         * without a copy.
         */
        public Datum(String typename, Integer id, Integer referenceId, String inheritanceType, List<PropertyTypeTranslation> list) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.referenceId = referenceId;
            this.inheritanceType = inheritanceType;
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter serializer) {
                    ResponseField[] responseFieldArr = Datum.FIELDS;
                    serializer.writeString(responseFieldArr[0], Datum.this.typename);
                    serializer.writeInt(responseFieldArr[1], Datum.this.id);
                    serializer.writeInt(responseFieldArr[2], Datum.this.referenceId);
                    serializer.writeString(responseFieldArr[3], Datum.this.inheritanceType);
                    // Writes each translation through its own marshaller after the four scalar
                    // fields, matching the read order in Mapper.
                    serializer.writeList(responseFieldArr[4], Datum.this.translations, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter objectSerializer) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                objectSerializer.writeObject(((PropertyTypeTranslation) it.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // The label in this text is Data1, not the class name, so log output for this type
                // reads Data1{...}.
                this.$toString = "Data1{__typename=" + this.typename + ", id=" + this.id + ", referenceId=" + this.referenceId + ", inheritanceType=" + this.inheritanceType + ", translations=" + this.translations + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof Datum) {
                Datum datum = (Datum) other;
                // Scalars are compared in FIELDS order with null-safe checks before the
                // translation lists are compared.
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
                // Example of the first step: with a typename hash of 1, 1 ^ 1000003 gives 1000002
                // (1000003 is odd, so the XOR clears its low bit), which is then multiplied by
                // 1000003 with int wraparound.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer thisId = this.id;
                int hashCode2 = (hashCode ^ (thisId == null ? 0 : thisId.hashCode())) * 1000003;
                Integer thisReferenceId = this.referenceId;
                int hashCode3 = (hashCode2 ^ (thisReferenceId == null ? 0 : thisReferenceId.hashCode())) * 1000003;
                String thisInheritanceType = this.inheritanceType;
                int hashCode4 = (hashCode3 ^ (thisInheritanceType == null ? 0 : thisInheritanceType.hashCode())) * 1000003;
                List<PropertyTypeTranslation> list = this.translations;
                this.hashCode = hashCode4 ^ (list != null ? list.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    /**
     * Model for one translation of a section. All six fields are scalars, so its marshaller and
     * mapper do not recurse.
     */
    public static class SectionTranslation {
        /**
         * Six fields: __typename (required), an int id, and four optional strings. Mapper reads
         * them by these indexes.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("metaDescription", "metaDescription", null, true, Collections.emptyList()), ResponseField.forString("locale", "locale", null, true, Collections.emptyList())};
        private volatile transient String $toString;
        final String description;
        private volatile transient int hashCode;
        final Integer id;
        private volatile transient boolean hashCodeMemoized;
        final String locale;
        final String metaDescription;
        final String title;
        final String typename;

        public static final class Mapper implements ResponseFieldMapper<SectionTranslation> {
            @Override
            public SectionTranslation map(ResponseReader reader) {
                ResponseField[] responseFieldArr = SectionTranslation.FIELDS;
                // Constructor arguments follow FIELDS order exactly, so a new field must be added
                // at the same position in the array, here and in the constructor.
                return new SectionTranslation(reader.readString(responseFieldArr[0]), reader.readInt(responseFieldArr[1]), reader.readString(responseFieldArr[2]), reader.readString(responseFieldArr[3]), reader.readString(responseFieldArr[4]), reader.readString(responseFieldArr[5]));
            }
        }

        public SectionTranslation(String typename, Integer id, String title, String description, String metaDescription, String locale) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.title = title;
            this.description = description;
            this.metaDescription = metaDescription;
            this.locale = locale;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter serializer) {
                    ResponseField[] responseFieldArr = SectionTranslation.FIELDS;
                    serializer.writeString(responseFieldArr[0], SectionTranslation.this.typename);
                    // Each scalar is written at the index it is read from, so a value written here
                    // and read back with Mapper produces an equal object.
                    serializer.writeInt(responseFieldArr[1], SectionTranslation.this.id);
                    serializer.writeString(responseFieldArr[2], SectionTranslation.this.title);
                    serializer.writeString(responseFieldArr[3], SectionTranslation.this.description);
                    serializer.writeString(responseFieldArr[4], SectionTranslation.this.metaDescription);
                    serializer.writeString(responseFieldArr[5], SectionTranslation.this.locale);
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
                // The label in this text is Translation1, not the class name, so log lines for
                // section translations read Translation1{...}.
                this.$toString = "Translation1{__typename=" + this.typename + ", id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", metaDescription=" + this.metaDescription + ", locale=" + this.locale + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof SectionTranslation) {
                SectionTranslation translation = (SectionTranslation) other;
                // Checks typename and the four middle fields in FIELDS order, and compares locale
                // last and null-safely.
                if (this.typename.equals(translation.typename) && (this.id != null ? this.id.equals(translation.id) : translation.id == null) && (this.title != null ? this.title.equals(translation.title) : translation.title == null) && (this.description != null ? this.description.equals(translation.description) : translation.description == null) && (this.metaDescription != null ? this.metaDescription.equals(translation.metaDescription) : translation.metaDescription == null)) {
                    String thisLocale = this.locale;
                    String thatLocale = translation.locale;
                    return thisLocale == null ? thatLocale == null : thisLocale.equals(thatLocale);
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // The hash includes all six fields in FIELDS order, so two equal translations
                // always produce the same cached hash.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer thisId = this.id;
                int hashCode2 = (hashCode ^ (thisId == null ? 0 : thisId.hashCode())) * 1000003;
                String thisTitle = this.title;
                int hashCode3 = (hashCode2 ^ (thisTitle == null ? 0 : thisTitle.hashCode())) * 1000003;
                String thisDescription = this.description;
                int hashCode4 = (hashCode3 ^ (thisDescription == null ? 0 : thisDescription.hashCode())) * 1000003;
                String thisMetaDescription = this.metaDescription;
                int hashCode5 = (hashCode4 ^ (thisMetaDescription == null ? 0 : thisMetaDescription.hashCode())) * 1000003;
                String thisLocale = this.locale;
                this.hashCode = hashCode5 ^ (thisLocale != null ? thisLocale.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }

    /**
     * Model for one translation of a property type: an id, plural and singular names, and a
     * locale, all optional apart from __typename.
     */
    public static class PropertyTypeTranslation {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("pluralName", "pluralName", null, true, Collections.emptyList()), ResponseField.forString("singularName", "singularName", null, true, Collections.emptyList()), ResponseField.forString("locale", "locale", null, true, Collections.emptyList())};
        private volatile transient String $toString;
        final Integer id;
        final String locale;
        final String pluralName;
        final String singularName;
        private volatile transient int hashCode;
        private volatile transient boolean hashCodeMemoized;
        final String typename;

        public static final class Mapper implements ResponseFieldMapper<PropertyTypeTranslation> {
            @Override
            public PropertyTypeTranslation map(ResponseReader reader) {
                ResponseField[] responseFieldArr = PropertyTypeTranslation.FIELDS;
                // Five reads in FIELDS order, passed straight to the constructor, which rejects
                // only a null typename.
                return new PropertyTypeTranslation(reader.readString(responseFieldArr[0]), reader.readInt(responseFieldArr[1]), reader.readString(responseFieldArr[2]), reader.readString(responseFieldArr[3]), reader.readString(responseFieldArr[4]));
            }
        }

        public PropertyTypeTranslation(String typename, Integer id, String pluralName, String singularName, String locale) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.pluralName = pluralName;
            this.singularName = singularName;
            this.locale = locale;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter serializer) {
                    ResponseField[] responseFieldArr = PropertyTypeTranslation.FIELDS;
                    // Writes the five fields in the same order and at the same indexes that Mapper
                    // reads them.
                    serializer.writeString(responseFieldArr[0], PropertyTypeTranslation.this.typename);
                    serializer.writeInt(responseFieldArr[1], PropertyTypeTranslation.this.id);
                    serializer.writeString(responseFieldArr[2], PropertyTypeTranslation.this.pluralName);
                    serializer.writeString(responseFieldArr[3], PropertyTypeTranslation.this.singularName);
                    serializer.writeString(responseFieldArr[4], PropertyTypeTranslation.this.locale);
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
                // The label in this text is Translation, not the class name, so log lines for
                // property type translations read Translation{...}.
                this.$toString = "Translation{__typename=" + this.typename + ", id=" + this.id + ", pluralName=" + this.pluralName + ", singularName=" + this.singularName + ", locale=" + this.locale + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof PropertyTypeTranslation) {
                PropertyTypeTranslation translation = (PropertyTypeTranslation) other;
                // Compares typename, id, pluralName and singularName in order, then locale
                // null-safely, so two translations that differ only in locale are unequal.
                if (this.typename.equals(translation.typename) && (this.id != null ? this.id.equals(translation.id) : translation.id == null) && (this.pluralName != null ? this.pluralName.equals(translation.pluralName) : translation.pluralName == null) && (this.singularName != null ? this.singularName.equals(translation.singularName) : translation.singularName == null)) {
                    String thisLocale = this.locale;
                    String thatLocale = translation.locale;
                    return thisLocale == null ? thatLocale == null : thisLocale.equals(thatLocale);
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // Hash chain over the five fields in FIELDS order. A null field contributes 0 at
                // its step, so a null locale still changes nothing but the final XOR.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Integer thisId = this.id;
                int hashCode2 = (hashCode ^ (thisId == null ? 0 : thisId.hashCode())) * 1000003;
                String thisPluralName = this.pluralName;
                int hashCode3 = (hashCode2 ^ (thisPluralName == null ? 0 : thisPluralName.hashCode())) * 1000003;
                String thisSingularName = this.singularName;
                int hashCode4 = (hashCode3 ^ (thisSingularName == null ? 0 : thisSingularName.hashCode())) * 1000003;
                String thisLocale = this.locale;
                this.hashCode = hashCode4 ^ (thisLocale != null ? thisLocale.hashCode() : 0);
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }
    }
}
