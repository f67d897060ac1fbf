/*
 * Builds a GraphQL mutation that edits one listing, chosen by an integer id, with a
 * PropertyListing2 input, and models the reply as a tree of immutable classes. The constructor or
 * the Builder stores both arguments in Variables. Variables supplies the JSON written with the
 * request and a name-to-value map, and prepareRequest passes the whole operation to
 * OperationSerializer. For the reply, Data3.DataMapper reads the editListing object and hands each
 * nested object to the mapper one level down: EditListing2, then Listing2, then User2,
 * PropertyType2 and Section2. Each mapper reads fields by index from its own RESPONSE_FIELDS
 * array, and each reply class can write itself back out in the same index order through
 * marshaller().
 */
package app.listing;

import okio.ByteString;
import api.Operation;
import api.Operation2;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import listing.PropertyListing2;
import support.core.ArgumentsBuilder;
import support.core.Converter;
import support.core.Handler2;
import support.core.JsonWriter;
import support.core.OperationSerializer;
import support.core.Preconditions;
import support.core.Reader;
import support.core.Serializer;
import support.core.Strings;
import support.core.Writable;

/**
 * Holds no state besides the Variables set in the constructor. The three type arguments make the
 * raw data type and the mapped data type both Data3.
 */
public final class EditListingMutation implements Operation<EditListingMutation.Data3, EditListingMutation.Data3, EditListingMutation.Variables> {
    /**
     * The mappers below read fields by the names in their RESPONSE_FIELDS arrays, so this
     * selection must list each of those fields under the same name, or the reply has nothing there
     * for them to read. The text passes through Strings.collapseWhitespace once, when the class
     * loads, and all instances share the result.
     */
    public static final String OPERATION_DOCUMENT = Strings.collapseWhitespace("mutation editListing($id:Int!, $input: ListingInput!) {\n  editListing(id:$id, input: $input) {\n    __typename\n    data {\n      __typename\n      id\n      title\n      description\n      address\n      price\n      status\n      paymentMethod\n      propertyView\n      isFeatured\n      latitude\n      longitude\n      user {\n        __typename\n        isInSpecialAddListingGroup\n        isUserHasFreeListingQuote\n      }\n      propertyType {\n        __typename\n        id\n        singularName\n        pluralName\n        inheritanceType\n        isDefault\n      }\n      section {\n        __typename\n        id\n        title\n        inheritanceType\n      }\n    }\n  }\n}");

    /**
     * A single shared name object, so every instance of this operation reports the same name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "editListing";
        }
    };

    /**
     * Set once in the constructor and never replaced; it carries both arguments of the mutation.
     */
    private final Variables variables;

    /**
     * input is checked before Variables is built, so Variables.marshaller can call
     * input.writable() with no check of its own. id has no range check: any int, including 0 and
     * negatives, is passed on as given.
     */
    public EditListingMutation(int id, PropertyListing2 input) {
        Preconditions.requireNonNullWithMessage(input, "input == null");
        this.variables = new Variables(id, input);
    }

    /**
     * Each call returns a new Builder, so builders are never shared between callers.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Fixed identifier of this operation
    @Override
    public String getOperationId() {
        // The same string is returned whatever the variables hold, so two instances with different
        // id or input return the same value.
        return "bfe309d5c572a4cfd2287ae3a3274e1173aed74199828df59b56ec56d4ca9944";
    }

    @Override
    public String getQueryDocument() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public Variables getVariables() {
        return variables;
    }

    /**
     * A new DataMapper is made on each call, and it builds its own chain of nested mappers. That
     * chain turns the reply into a Data3.
     */
    @Override
    public Converter<Data3> responseFieldMapper() {
        return new Data3.DataMapper();
    }

    /**
     * The raw and final data types are both Data3, so the data is returned unchanged, with no copy
     * or wrapper.
     */
    @Override
    public Data3 mapData(Data3 data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Both flags and the scalar adapters are forwarded untouched. Whether the query text goes into
     * the body is decided inside OperationSerializer, not here.
     */
    @Override
    public ByteString prepareRequest(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Mutable and unchecked until build. A setInput(null) call is accepted here and is only met by
     * the check in build.
     */
    public static final class Builder {
        /**
         * Stays 0 if setId is never called, and build then passes that 0 on as the listing id.
         */
        private int id;
        private PropertyListing2 input;

        /**
         * Package-private, so code outside app.listing gets a Builder only through builder().
         */
        Builder() {
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setInput(PropertyListing2 input) {
            this.input = input;
            return this;
        }

        /**
         * input is checked here and again in the constructor. id is not checked, so an unset id
         * goes out as 0.
         */
        public EditListingMutation build() {
            Preconditions.requireNonNullWithMessage(input, "input == null");
            return new EditListingMutation(id, input);
        }
    }

    /**
     * Root of the reply. It holds the single editListing object, which may be null because that
     * field is marked optional.
     */
    public static class Data3 implements Operation2.Data3 {
        /**
         * Holds one entry. Its arguments are not literal values: each is a small map of kind
         * Variable and a variableName, which points the field at id and input in the operation's
         * Variables. The true marks the field as optional, so a null editListing is allowed.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forObject("editListing", "editListing", new ArgumentsBuilder(2).put("id", new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "id").build()).put("input", new ArgumentsBuilder(2).put("kind", "Variable").put("variableName", "input").build()).build(), true, Collections.emptyList())
        };

        /**
         * Null when the reply carried no editListing object.
         */
        final EditListing2 editListing;
        /**
         * Lazy caches, volatile so that a value written by one thread is visible to others. The
         * values they derive from are final, so if two threads race here they only repeat the same
         * computation.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * The value is stored as given, null included.
         */
        public Data3(EditListing2 editListing) {
            this.editListing = editListing;
        }

        public EditListing2 getEditListing() {
            return this.editListing;
        }

        /**
         * Writes the single field back out. A null editListing is written as a null object, not
         * skipped.
         */
        @Override
        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    serializer.writeObject(Data3.RESPONSE_FIELDS[0], Data3.this.editListing != null ? Data3.this.editListing.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards. editListing is final, so the cached
            // text never goes stale.
            if (this.cachedToString == null) {
                this.cachedToString = "Data{editListing=" + this.editListing + "}";
            }
            return this.cachedToString;
        }

        /**
         * Two values are equal when both editListing objects are null or when EditListing2.equals
         * says they match. The class is not final, and instanceof lets a subclass instance compare
         * equal too.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Data3)) {
                return false;
            }
            EditListing2 editListing = this.editListing;
            EditListing2 editListing2 = ((Data3) other).editListing;
            if (editListing == null) {
                if (editListing2 != null) {
                    return false;
                }
            } else if (!editListing.equals(editListing2)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Worked example: with a null editListing the hash is 0 ^ 1000003, which is 1000003;
            // otherwise the child's hash is XORed with 1000003. The flag is written after the
            // value and both are volatile, so a thread that sees the flag set also sees the value.
            if (!this.hashCodeComputed) {
                EditListing2 editListing = this.editListing;
                this.cachedHashCode = (editListing == null ? 0 : editListing.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }


        /**
         * Each DataMapper holds one EditListingMapper and reuses it for every reply it converts.
         */
        public static final class DataMapper implements Converter<Data3> {
            final EditListing2.EditListingMapper editListingMapper = new EditListing2.EditListingMapper();

            @Override
            public Data3 convert(Reader reader) {
                // readObject receives the field descriptor and a decoder. The decoder forwards the
                // nested reader to the shared child mapper.
                return new Data3(reader.readObject(Data3.RESPONSE_FIELDS[0], new Reader.ObjectDecoder<EditListing2>() {
                    @Override
                    public EditListing2 decode(Reader reader) {
                        return DataMapper.this.editListingMapper.convert(reader);
                    }
                }));
            }
        }
    }

    /**
     * Middle layer of the reply: the __typename of the editListing result plus its data object.
     */
    public static class EditListing2 {
        /**
         * Index 0 is __typename, which the false marks as non-optional; index 1 is data, which is
         * optional. The mapper and the marshaller both go by these indices, so reordering the
         * array changes which value goes to which field.
         */
        static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("data", "data", null, true, Collections.emptyList())};
        final Listing2 data;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String typename;

        /**
         * typename passes through requireNonNullWithMessage. equals and hashCode then call methods
         * on it with no null check, so they depend on it being set. data may be null.
         */
        public EditListing2(String typename, Listing2 data) {
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.data = data;
        }

        public Listing2 getData() {
            return this.data;
        }

        /**
         * Writes __typename first and then data, in array order. A null data is written as a null
         * object.
         */
        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    serializer.writeString(EditListing2.RESPONSE_FIELDS[0], EditListing2.this.typename);
                    serializer.writeObject(EditListing2.RESPONSE_FIELDS[1], EditListing2.this.data != null ? EditListing2.this.data.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "EditListing{__typename=" + this.typename + ", data=" + this.data + "}";
            }
            return this.cachedToString;
        }

        /**
         * Compares typename first, calling equals on it directly because the constructor checked
         * it. data is then compared with a null-aware check.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof EditListing2)) {
                return false;
            }
            EditListing2 editListing = (EditListing2) other;
            if (!this.typename.equals(editListing.typename)) {
                return false;
            }
            Listing2 listing = this.data;
            Listing2 listing2 = editListing.data;
            if (listing == null) {
                if (listing2 != null) {
                    return false;
                }
            } else if (!listing.equals(listing2)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Worked example: for typename hash t and a null data, the result is ((t ^ 1000003) *
            // 1000003) ^ 0. The multiply may overflow; it wraps as Java int arithmetic does, which
            // only mixes the bits further.
            if (!this.hashCodeComputed) {
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Listing2 listing = this.data;
                this.cachedHashCode = hashCode ^ (listing == null ? 0 : listing.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Reads __typename and then data. Java evaluates constructor arguments left to right, so
         * the reads happen in array order.
         */
        public static final class EditListingMapper implements Converter<EditListing2> {
            final Listing2.ListingMapper listingMapper = new Listing2.ListingMapper();

            @Override
            public EditListing2 convert(Reader reader) {
                return new EditListing2(reader.readString(EditListing2.RESPONSE_FIELDS[0]), reader.readObject(EditListing2.RESPONSE_FIELDS[1], new Reader.ObjectDecoder<Listing2>() {
                    @Override
                    public Listing2 decode(Reader reader) {
                        return EditListingMapper.this.listingMapper.convert(reader);
                    }
                }));
            }
        }
    }

    /**
     * The edited listing as returned: scalar fields plus three nested objects. Every field except
     * typename may be null, because all the others are optional in RESPONSE_FIELDS.
     */
    public static class Listing2 {
        /**
         * Fifteen entries: __typename at 0, id at 1, seven strings at 2 to 8, isFeatured at 9,
         * latitude and longitude at 10 and 11, and user, propertyType and section at 12 to 14. The
         * field declarations below follow a different order, so the index, not the declaration
         * order, decides where each value lands.
         */
        static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("address", "address", null, true, Collections.emptyList()), ResponseField.forString("price", "price", null, true, Collections.emptyList()), ResponseField.forString("status", "status", null, true, Collections.emptyList()), ResponseField.forString("paymentMethod", "paymentMethod", null, true, Collections.emptyList()), ResponseField.forString("propertyView", "propertyView", null, true, Collections.emptyList()), ResponseField.forBoolean("isFeatured", "isFeatured", null, true, Collections.emptyList()), ResponseField.forDouble("latitude", "latitude", null, true, Collections.emptyList()), ResponseField.forDouble("longitude", "longitude", null, true, Collections.emptyList()), ResponseField.forObject("user", "user", null, true, Collections.emptyList()), ResponseField.forObject("propertyType", "propertyType", null, true, Collections.emptyList()), ResponseField.forObject("section", "section", null, true, Collections.emptyList())};
        final String address;
        final String description;
        final Integer id;
        final Boolean isFeatured;
        /**
         * Boxed Double, so a missing coordinate stays null instead of becoming 0.0.
         */
        final Double latitude;
        final Double longitude;
        final String paymentMethod;
        /**
         * Held as text exactly as readString returns it; no numeric parsing happens in this class.
         */
        final String price;
        final PropertyType2 propertyType;
        final String propertyView;
        final Section2 section;
        final String status;
        final String title;
        final User2 user;
        private transient volatile boolean hashCodeComputed;

        final String typename;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;

        /**
         * The argument order matches RESPONSE_FIELDS indices 0 to 14, which is the order
         * ListingMapper reads them in. Swapping two arguments of the same type, such as title and
         * description, would still compile but would put each value in the other's field.
         */
        public Listing2(String typename, Integer id, String title, String description, String address, String price, String status, String paymentMethod, String propertyView, Boolean isFeatured, Double latitude, Double longitude, User2 user, PropertyType2 propertyType, Section2 section) {
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.id = id;
            this.title = title;
            this.description = description;
            this.address = address;
            this.price = price;
            this.status = status;
            this.paymentMethod = paymentMethod;
            this.propertyView = propertyView;
            this.isFeatured = isFeatured;
            this.latitude = latitude;
            this.longitude = longitude;
            this.user = user;
            this.propertyType = propertyType;
            this.section = section;
        }

        /**
         * One of the three getters on this class. The remaining fields are reached through package
         * access.
         */
        public Integer getId() {
            return this.id;
        }

        public String getStatus() {
            return this.status;
        }

        public User2 getUser() {
            return this.user;
        }

        /**
         * Writes all fifteen fields in index order. Nested objects go through their own
         * marshallers, or are written as null when absent.
         */
        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    serializer.writeString(Listing2.RESPONSE_FIELDS[0], Listing2.this.typename);
                    serializer.writeInt(Listing2.RESPONSE_FIELDS[1], Listing2.this.id);
                    serializer.writeString(Listing2.RESPONSE_FIELDS[2], Listing2.this.title);
                    serializer.writeString(Listing2.RESPONSE_FIELDS[3], Listing2.this.description);
                    serializer.writeString(Listing2.RESPONSE_FIELDS[4], Listing2.this.address);
                    serializer.writeString(Listing2.RESPONSE_FIELDS[5], Listing2.this.price);
                    serializer.writeString(Listing2.RESPONSE_FIELDS[6], Listing2.this.status);
                    serializer.writeString(Listing2.RESPONSE_FIELDS[7], Listing2.this.paymentMethod);
                    serializer.writeString(Listing2.RESPONSE_FIELDS[8], Listing2.this.propertyView);
                    serializer.writeBoolean(Listing2.RESPONSE_FIELDS[9], Listing2.this.isFeatured);
                    serializer.writeDouble(Listing2.RESPONSE_FIELDS[10], Listing2.this.latitude);
                    serializer.writeDouble(Listing2.RESPONSE_FIELDS[11], Listing2.this.longitude);
                    serializer.writeObject(Listing2.RESPONSE_FIELDS[12], Listing2.this.user != null ? Listing2.this.user.marshaller() : null);
                    serializer.writeObject(Listing2.RESPONSE_FIELDS[13], Listing2.this.propertyType != null ? Listing2.this.propertyType.marshaller() : null);
                    serializer.writeObject(Listing2.RESPONSE_FIELDS[14], Listing2.this.section != null ? Listing2.this.section.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // Built on the first call only. The nested objects add their own cached text
                // through string concatenation.
                this.cachedToString = "Data1{__typename=" + this.typename + ", id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", address=" + this.address + ", price=" + this.price + ", status=" + this.status + ", paymentMethod=" + this.paymentMethod + ", propertyView=" + this.propertyView + ", isFeatured=" + this.isFeatured + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", user=" + this.user + ", propertyType=" + this.propertyType + ", section=" + this.section + "}";
            }
            return this.cachedToString;
        }

        /**
         * Compares typename and then each field in array order, each with a null-aware check. It
         * returns at the first difference.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Listing2)) {
                return false;
            }
            Listing2 self = this;
            Listing2 that = (Listing2) other;
            if (!self.typename.equals(that.typename)) {
                return false;
            }
            Integer thisId = self.id;
            Integer thatId = that.id;
            if (thisId == null) {
                if (thatId != null) {
                    return false;
                }
            } else if (!thisId.equals(thatId)) {
                return false;
            }
            String thisText = self.title;
            String thatText = that.title;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            thisText = self.description;
            thatText = that.description;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            thisText = self.address;
            thatText = that.address;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            thisText = self.price;
            thatText = that.price;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            thisText = self.status;
            thatText = that.status;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            thisText = self.paymentMethod;
            thatText = that.paymentMethod;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            thisText = self.propertyView;
            thatText = that.propertyView;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            Boolean thisFeatured = self.isFeatured;
            Boolean thatFeatured = that.isFeatured;
            if (thisFeatured == null) {
                if (thatFeatured != null) {
                    return false;
                }
            } else if (!thisFeatured.equals(thatFeatured)) {
                return false;
            }
            // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ. A
            // plain == on the unboxed values gives the opposite result in both cases.
            Double thisCoordinate = self.latitude;
            Double thatCoordinate = that.latitude;
            if (thisCoordinate == null) {
                if (thatCoordinate != null) {
                    return false;
                }
            } else if (!thisCoordinate.equals(thatCoordinate)) {
                return false;
            }
            thisCoordinate = self.longitude;
            thatCoordinate = that.longitude;
            if (thisCoordinate == null) {
                if (thatCoordinate != null) {
                    return false;
                }
            } else if (!thisCoordinate.equals(thatCoordinate)) {
                return false;
            }
            User2 user = self.user;
            User2 user2 = that.user;
            if (user == null) {
                if (user2 != null) {
                    return false;
                }
            } else if (!user.equals(user2)) {
                return false;
            }
            PropertyType2 propertyType = self.propertyType;
            PropertyType2 propertyType2 = that.propertyType;
            if (propertyType == null) {
                if (propertyType2 != null) {
                    return false;
                }
            } else if (!propertyType.equals(propertyType2)) {
                return false;
            }
            Section2 section = self.section;
            Section2 section2 = that.section;
            if (section == null) {
                if (section2 != null) {
                    return false;
                }
            } else if (!section.equals(section2)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds fields in the same order as equals: each step XORs in a field hash, using 0
            // for null, then multiplies by 1000003. section comes last, with no multiply after it.
            // For example, if every optional field is null, the result is (t ^ 1000003) multiplied
            // by 1000003 fourteen times, where t is the typename hash, with int overflow wrapping.
            if (!this.hashCodeComputed) {
                int hashCode = (((((((((((((((((((((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.id == null ? 0 : this.id.hashCode())) * 1000003) ^ (this.title == null ? 0 : this.title.hashCode())) * 1000003) ^ (this.description == null ? 0 : this.description.hashCode())) * 1000003) ^ (this.address == null ? 0 : this.address.hashCode())) * 1000003) ^ (this.price == null ? 0 : this.price.hashCode())) * 1000003) ^ (this.status == null ? 0 : this.status.hashCode())) * 1000003) ^ (this.paymentMethod == null ? 0 : this.paymentMethod.hashCode())) * 1000003) ^ (this.propertyView == null ? 0 : this.propertyView.hashCode())) * 1000003) ^ (this.isFeatured == null ? 0 : this.isFeatured.hashCode())) * 1000003) ^ (this.latitude == null ? 0 : this.latitude.hashCode())) * 1000003) ^ (this.longitude == null ? 0 : this.longitude.hashCode())) * 1000003) ^ (this.user == null ? 0 : this.user.hashCode())) * 1000003) ^ (this.propertyType == null ? 0 : this.propertyType.hashCode())) * 1000003;
                Section2 section = this.section;
                this.cachedHashCode = hashCode ^ (section == null ? 0 : section.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Holds one mapper per nested type and reuses all three for every listing it converts.
         */
        public static final class ListingMapper implements Converter<Listing2> {
            final PropertyType2.PropertyTypeMapper propertyTypeMapper = new PropertyType2.PropertyTypeMapper();
            final Section2.SectionMapper sectionMapper = new Section2.SectionMapper();
            final User2.UserMapper userMapper = new User2.UserMapper();

            @Override
            public Listing2 convert(Reader reader) {
                // The fifteen reads run left to right as constructor arguments, so they follow
                // index order 0 to 14. Each nested object gets a decoder that forwards to the
                // matching child mapper.
                return new Listing2(reader.readString(Listing2.RESPONSE_FIELDS[0]), reader.readInt(Listing2.RESPONSE_FIELDS[1]), reader.readString(Listing2.RESPONSE_FIELDS[2]), reader.readString(Listing2.RESPONSE_FIELDS[3]), reader.readString(Listing2.RESPONSE_FIELDS[4]), reader.readString(Listing2.RESPONSE_FIELDS[5]), reader.readString(Listing2.RESPONSE_FIELDS[6]), reader.readString(Listing2.RESPONSE_FIELDS[7]), reader.readString(Listing2.RESPONSE_FIELDS[8]), reader.readBoolean(Listing2.RESPONSE_FIELDS[9]), reader.readDouble(Listing2.RESPONSE_FIELDS[10]), reader.readDouble(Listing2.RESPONSE_FIELDS[11]), reader.readObject(Listing2.RESPONSE_FIELDS[12], new Reader.ObjectDecoder<User2>() {
                    @Override
                    public User2 decode(Reader reader) {
                        return ListingMapper.this.userMapper.convert(reader);
                    }
                }), reader.readObject(Listing2.RESPONSE_FIELDS[13], new Reader.ObjectDecoder<PropertyType2>() {
                    @Override
                    public PropertyType2 decode(Reader reader) {
                        return ListingMapper.this.propertyTypeMapper.convert(reader);
                    }
                }), reader.readObject(Listing2.RESPONSE_FIELDS[14], new Reader.ObjectDecoder<Section2>() {
                    @Override
                    public Section2 decode(Reader reader) {
                        return ListingMapper.this.sectionMapper.convert(reader);
                    }
                }));
            }
        }
    }

    /**
     * The listing's owner as returned in this reply: __typename and two optional flags.
     */
    public static class User2 {
        static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("isInSpecialAddListingGroup", "isInSpecialAddListingGroup", null, true, Collections.emptyList()), ResponseField.forBoolean("isUserHasFreeListingQuote", "isUserHasFreeListingQuote", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final Boolean isInSpecialAddListingGroup;
        final Boolean isUserHasFreeListingQuote;

        final String typename;

        /**
         * Both flags are boxed Booleans, so null, meaning the value was absent, stays distinct
         * from false.
         */
        public User2(String typename, Boolean isInSpecialAddListingGroup, Boolean isUserHasFreeListingQuote) {
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.isInSpecialAddListingGroup = isInSpecialAddListingGroup;
            this.isUserHasFreeListingQuote = isUserHasFreeListingQuote;
        }

        public Boolean getIsInSpecialAddListingGroup() {
            return this.isInSpecialAddListingGroup;
        }

        public Boolean getIsUserHasFreeListingQuote() {
            return this.isUserHasFreeListingQuote;
        }

        /**
         * Writes typename and then both flags, in index order.
         */
        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    serializer.writeString(User2.RESPONSE_FIELDS[0], User2.this.typename);
                    serializer.writeBoolean(User2.RESPONSE_FIELDS[1], User2.this.isInSpecialAddListingGroup);
                    serializer.writeBoolean(User2.RESPONSE_FIELDS[2], User2.this.isUserHasFreeListingQuote);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "User{__typename=" + this.typename + ", isInSpecialAddListingGroup=" + this.isInSpecialAddListingGroup + ", isUserHasFreeListingQuote=" + this.isUserHasFreeListingQuote + "}";
            }
            return this.cachedToString;
        }

        /**
         * Equal when typename matches and each flag is either equal or null on both sides.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof User2)) {
                return false;
            }
            User2 user = this;
            User2 user2 = (User2) other;
            if (!user.typename.equals(user2.typename)) {
                return false;
            }
            Boolean thisFlag = user.isInSpecialAddListingGroup;
            Boolean thatFlag = user2.isInSpecialAddListingGroup;
            if (thisFlag == null) {
                if (thatFlag != null) {
                    return false;
                }
            } else if (!thisFlag.equals(thatFlag)) {
                return false;
            }
            thisFlag = user.isUserHasFreeListingQuote;
            thatFlag = user2.isUserHasFreeListingQuote;
            if (thisFlag == null) {
                if (thatFlag != null) {
                    return false;
                }
            } else if (!thisFlag.equals(thatFlag)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Worked example: Boolean.TRUE.hashCode() is 1231 and Boolean.FALSE.hashCode() is
            // 1237. Flags true and false therefore give ((((t ^ 1000003) * 1000003) ^ 1231) *
            // 1000003) ^ 1237, where t is the typename hash; no multiply follows the last flag.
            if (!this.hashCodeComputed) {
                int hashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.isInSpecialAddListingGroup == null ? 0 : this.isInSpecialAddListingGroup.hashCode())) * 1000003) ^ (this.isUserHasFreeListingQuote == null ? 0 : this.isUserHasFreeListingQuote.hashCode());
                this.cachedHashCode = hashCode;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }



        /**
         * Stateless. It reads the three fields in index order and builds a User2 from them.
         */
        public static final class UserMapper implements Converter<User2> {
            @Override
            public User2 convert(Reader reader) {
                return new User2(reader.readString(User2.RESPONSE_FIELDS[0]), reader.readBoolean(User2.RESPONSE_FIELDS[1]), reader.readBoolean(User2.RESPONSE_FIELDS[2]));
            }
        }
    }

    /**
     * The listing's property type: typename, id, two name strings, an inheritanceType string and
     * an isDefault flag.
     */
    public static class PropertyType2 {
        static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("singularName", "singularName", null, true, Collections.emptyList()), ResponseField.forString("pluralName", "pluralName", null, true, Collections.emptyList()), ResponseField.forString("inheritanceType", "inheritanceType", null, true, Collections.emptyList()), ResponseField.forBoolean("isDefault", "isDefault", null, true, Collections.emptyList())};
        final Integer id;
        final Boolean isDefault;
        final String pluralName;
        final String singularName;
        final String inheritanceType;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String typename;

        /**
         * Only typename is required; each of the other five values may be null.
         */
        public PropertyType2(String typename, Integer id, String singularName, String pluralName, String inheritanceType, Boolean isDefault) {
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.id = id;
            this.singularName = singularName;
            this.pluralName = pluralName;
            this.inheritanceType = inheritanceType;
            this.isDefault = isDefault;
        }

        /**
         * Writes the six fields in index order, with a null value passed through as null.
         */
        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    serializer.writeString(PropertyType2.RESPONSE_FIELDS[0], PropertyType2.this.typename);
                    serializer.writeInt(PropertyType2.RESPONSE_FIELDS[1], PropertyType2.this.id);
                    serializer.writeString(PropertyType2.RESPONSE_FIELDS[2], PropertyType2.this.singularName);
                    serializer.writeString(PropertyType2.RESPONSE_FIELDS[3], PropertyType2.this.pluralName);
                    serializer.writeString(PropertyType2.RESPONSE_FIELDS[4], PropertyType2.this.inheritanceType);
                    serializer.writeBoolean(PropertyType2.RESPONSE_FIELDS[5], PropertyType2.this.isDefault);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "PropertyType{__typename=" + this.typename + ", id=" + this.id + ", singularName=" + this.singularName + ", pluralName=" + this.pluralName + ", inheritanceType=" + this.inheritanceType + ", isDefault=" + this.isDefault + "}";
            }
            return this.cachedToString;
        }

        /**
         * Compares typename, then id, the two names, inheritanceType and isDefault, each with a
         * null-aware check.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof PropertyType2)) {
                return false;
            }
            PropertyType2 propertyType = this;
            PropertyType2 propertyType2 = (PropertyType2) other;
            if (!propertyType.typename.equals(propertyType2.typename)) {
                return false;
            }
            Integer thisId = propertyType.id;
            Integer thatId = propertyType2.id;
            if (thisId == null) {
                if (thatId != null) {
                    return false;
                }
            } else if (!thisId.equals(thatId)) {
                return false;
            }
            String thisText = propertyType.singularName;
            String thatText = propertyType2.singularName;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            thisText = propertyType.pluralName;
            thatText = propertyType2.pluralName;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            thisText = propertyType.inheritanceType;
            thatText = propertyType2.inheritanceType;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            Boolean thisDefault = propertyType.isDefault;
            Boolean thatDefault = propertyType2.isDefault;
            if (thisDefault == null) {
                if (thatDefault != null) {
                    return false;
                }
            } else if (!thisDefault.equals(thatDefault)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // i holds the isDefault hash and stays 0 when isDefault is null. The other fields are
            // folded inline with the same null-to-0 rule. For example, isDefault true adds 1231 in
            // the final XOR.
            if (!this.hashCodeComputed) {
                int i = 0;
                int hashCode = (((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.id == null ? 0 : this.id.hashCode())) * 1000003) ^ (this.singularName == null ? 0 : this.singularName.hashCode())) * 1000003) ^ (this.pluralName == null ? 0 : this.pluralName.hashCode())) * 1000003) ^ (this.inheritanceType == null ? 0 : this.inheritanceType.hashCode())) * 1000003;
                if (this.isDefault != null) {
                    i = this.isDefault.hashCode();
                }
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Stateless. Its six reads run in argument order, which matches index order.
         */
        public static final class PropertyTypeMapper implements Converter<PropertyType2> {
            @Override
            public PropertyType2 convert(Reader reader) {
                return new PropertyType2(reader.readString(PropertyType2.RESPONSE_FIELDS[0]), reader.readInt(PropertyType2.RESPONSE_FIELDS[1]), reader.readString(PropertyType2.RESPONSE_FIELDS[2]), reader.readString(PropertyType2.RESPONSE_FIELDS[3]), reader.readString(PropertyType2.RESPONSE_FIELDS[4]), reader.readBoolean(PropertyType2.RESPONSE_FIELDS[5]));
            }
        }
    }

    /**
     * The section the listing belongs to: typename, id, title and inheritanceType.
     */
    public static class Section2 {
        /**
         * Four entries; only __typename is marked non-optional.
         */
        static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("inheritanceType", "inheritanceType", null, true, Collections.emptyList())};
        final Integer id;

        final String inheritanceType;
        final String title;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        final String typename;

        public Section2(String typename, Integer id, String title, String inheritanceType) {
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.id = id;
            this.title = title;
            this.inheritanceType = inheritanceType;
        }

        /**
         * Writes the four fields in index order.
         */
        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    serializer.writeString(Section2.RESPONSE_FIELDS[0], Section2.this.typename);
                    serializer.writeInt(Section2.RESPONSE_FIELDS[1], Section2.this.id);
                    serializer.writeString(Section2.RESPONSE_FIELDS[2], Section2.this.title);
                    serializer.writeString(Section2.RESPONSE_FIELDS[3], Section2.this.inheritanceType);
                }
            };
        }


        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Section{__typename=" + this.typename + ", id=" + this.id + ", title=" + this.title + ", inheritanceType=" + this.inheritanceType + "}";
            }
            return this.cachedToString;
        }

        /**
         * Equal when typename, id, title and inheritanceType each match, with two nulls counted as
         * a match.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Section2)) {
                return false;
            }
            Section2 section = this;
            Section2 section2 = (Section2) other;
            if (!section.typename.equals(section2.typename)) {
                return false;
            }
            Integer thisId = section.id;
            Integer thatId = section2.id;
            if (thisId == null) {
                if (thatId != null) {
                    return false;
                }
            } else if (!thisId.equals(thatId)) {
                return false;
            }
            String thisText = section.title;
            String thatText = section2.title;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            thisText = section.inheritanceType;
            thatText = section2.inheritanceType;
            if (thisText == null) {
                if (thatText != null) {
                    return false;
                }
            } else if (!thisText.equals(thatText)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same scheme as the other classes. With typename hash t and the other three fields
            // null, the result is ((t ^ 1000003) * 1000003) * 1000003 * 1000003, wrapping on
            // overflow.
            if (!this.hashCodeComputed) {
                int hashCode = ((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.id == null ? 0 : this.id.hashCode())) * 1000003) ^ (this.title == null ? 0 : this.title.hashCode())) * 1000003) ^ (this.inheritanceType == null ? 0 : this.inheritanceType.hashCode());
                this.cachedHashCode = hashCode;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Stateless. Its four reads follow index order.
         */
        public static final class SectionMapper implements Converter<Section2> {

            @Override
            public Section2 convert(Reader reader) {
                return new Section2(reader.readString(Section2.RESPONSE_FIELDS[0]), reader.readInt(Section2.RESPONSE_FIELDS[1]), reader.readString(Section2.RESPONSE_FIELDS[2]), reader.readString(Section2.RESPONSE_FIELDS[3]));
            }
        }
    }

    /**
     * Holds the two mutation arguments and exposes them two ways: as JSON through marshaller and
     * as a map through valueMap.
     */
    public static final class Variables extends Operation2.Variables {
        private final int id;

        private final PropertyListing2 input;

        /**
         * LinkedHashMap keeps insertion order, so id is listed before input. transient leaves the
         * map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private; in this code only the EditListingMutation constructor calls it, after
         * input has been checked. The int id is boxed to an Integer when it is put in the map.
         */
        Variables(int id, PropertyListing2 input) {
            this.id = id;
            this.input = input;
            this.valueMap.put("id", id);
            this.valueMap.put("input", input);
        }

        /**
         * Each call returns a new writer. It writes id as an int, then the input's own writable
         * under the key input. input.writable() is called with no null check, relying on the check
         * made before Variables was built.
         */
        @Override
        public Writable marshaller() {
            return new Writable() {
                @Override
                public void write(JsonWriter jsonWriter) throws IOException {
                    jsonWriter.writeInt("id", Variables.this.id);
                    jsonWriter.writeWritable("input", Variables.this.input.writable());
                }
            };
        }


        /**
         * Returns a read-only view, so callers can't add or remove entries. The view holds the
         * same PropertyListing2 object stored here, not a copy.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }
}
