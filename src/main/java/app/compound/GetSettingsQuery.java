/*
 * Defines a GraphQL query with no variables that fetches a settings object, and the immutable
 * response models it maps into. The settings object holds a status code and a nested block of
 * nearby-location and mortgage-search values. The operation class supplies the query text, name,
 * empty variables and a response mapper, and builds its request body by handing itself to
 * OperationSerializer. On the response side, Data3.Mapper reads the settings object and delegates
 * to Settings2.Mapper, which delegates its data object to SettingsData.Mapper; each level reads
 * through its own FIELDS array. Each model's marshaller walks the same arrays to write the tree
 * back out, and each caches its toString and hashCode after first use.
 */
package app.compound;

import okio.ByteString;
import api.MutationOperation;
import api.Operation2;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import java.util.Collections;
import support.core.Converter;
import support.core.Handler2;
import support.core.OperationSerializer;
import support.core.Preconditions;
import support.core.Reader;
import support.core.Serializer;
import support.core.Strings;

public final class GetSettingsQuery implements MutationOperation<GetSettingsQuery.Data3, GetSettingsQuery.Data3, Operation2.Variables> {
    /**
     * The selection set must stay in step with the FIELDS arrays below: each level's Mapper reads
     * exactly the response names listed there, so a field removed from this text would come back
     * absent to its reader. The string is built once when the class loads and returned unchanged
     * by queryDocument.
     */
    public static final String QUERY_DOCUMENT = Strings.collapseWhitespace("query getSettings {\n" +
            "  settings {\n" +
            "    __typename\n" +
            "    statusCode\n" +
            "    data {\n" +
            "      __typename\n" +
            "      distanceOfNearbyLocationsKm\n" +
            "      limitPaginationOfNearbyLocations\n" +
            "      numberEnoughListingsToShowNearbyLocations\n" +
            "      searchEligibleForMortgage\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * One shared instance; name() returns the same identifier that follows the query keyword in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getSettings";
        }
    };

    /**
     * The query declares no variables, so every instance holds the shared empty variables object
     * and nothing varies between instances.
     */
    private final Operation2.Variables variables = Operation2.EMPTY_VARIABLES;

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetSettingsQuery.Data3 adaptData(GetSettingsQuery.Data3 data) {
        return data;
    }

    @Override
    public Operation2.Variables variables() {
        return variables;
    }

    @Override
    public Converter<GetSettingsQuery.Data3> responseMapper() {
        return new GetSettingsQuery.Data3.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String persistedQueryId() {
        return "796ffdd38ddae8f34189d9d5a99e681d3ebd37a5d059b85d37d08e17aeb50db6";
    }

    @Override
    public ByteString createRequest(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationSerializer.serialize(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Has nothing to set because the query takes no variables; the package-private constructor
     * means code outside the package obtains one through builder().
     */
    public static final class Builder {
        Builder() {
        }

        public GetSettingsQuery build() {
            return new GetSettingsQuery();
        }
    }

    public static class Data3 implements Operation2.Data3 {
        /**
         * One top-level field; the fourth argument true marks it optional, which is why settings
         * may be null in Data3 and in its marshaller.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("settings", "settings", null, true, Collections.emptyList())
        };

        final Settings2 settings;

        /**
         * Lazily filled caches for toString and hashCode. Transient keeps them out of Java
         * serialization, and volatile makes a value written by one thread visible to others; a
         * race that computes a value twice is harmless because every field they derive from is
         * final.
         */
        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public Data3(Settings2 settings) {
            this.settings = settings;
        }

        public Settings2 getSettings() {
            return this.settings;
        }

        @Override
        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    // A null settings is written as a null object rather than skipped, mirroring
                    // the optional field.
                    serializer.writeObject(FIELDS[0], settings != null ? settings.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // The label reads Data, not the class name, so log output shows
                // Data{settings=...}.
                this.toStringCache = "Data{"
                        + "settings=" + this.settings
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetSettingsQuery.Data3) {
                GetSettingsQuery.Data3 that = (GetSettingsQuery.Data3) o;
                // Two instances are equal when both settings are null or their settings are equal;
                // the null check avoids calling equals on null.
                return (this.settings == null) ? (that.settings == null) : this.settings.equals(that.settings);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // hashCodeCache is written before hashCodeComputed; since both are volatile, a thread
            // that sees the flag set also sees the stored value. Example: with settings null, h =
            // 1 * 1000003 ^ 0 = 1000003.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (this.settings == null) ? 0 : this.settings.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class Mapper implements Converter<GetSettingsQuery.Data3> {
            /**
             * Created once per Data3.Mapper and reused for every settings object that mapper
             * decodes.
             */
            final Settings2.Mapper settingsMapper = new Settings2.Mapper();

            @Override
            public GetSettingsQuery.Data3 convert(Reader reader) {
                // The anonymous decoder only forwards the nested reader to settingsMapper, so all
                // field-level parsing of settings lives in Settings2.Mapper.
                final Settings2 settings = reader.readObject(FIELDS[0], new Reader.ObjectDecoder<Settings2>() {
                    @Override
                    public Settings2 decode(Reader reader) {
                        return settingsMapper.convert(reader);
                    }
                });
                return new GetSettingsQuery.Data3(settings);
            }
        }
    }

    public static class Settings2 {
        /**
         * Only __typename is non-optional (false), matching the constructor's null check;
         * statusCode and data may be null. Indices 0 to 2 are shared by Mapper.convert and
         * marshaller, so reordering this array changes which response key each slot reads and
         * writes.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()),
                ResponseField.forObject("data", "data", null, true, Collections.emptyList())
        };

        final String typename;

        final Integer statusCode;

        final SettingsData data;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public Settings2(String typename, Integer statusCode, SettingsData data) {
            // Rejects a null typename through Preconditions; equals and hashCode below call
            // typename methods without a null check and rely on this.
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.statusCode = statusCode;
            this.data = data;
        }

        public SettingsData getData() {
            return this.data;
        }

        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    // Writes in FIELDS order; data is written as a nested object through
                    // SettingsData's own marshaller, or as null when absent.
                    serializer.writeString(FIELDS[0], typename);
                    serializer.writeInt(FIELDS[1], statusCode);
                    serializer.writeObject(FIELDS[2], data != null ? data.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Built once and reused; data is rendered through SettingsData.toString, which is
                // itself cached.
                this.toStringCache = "Settings{"
                        + "__typename=" + this.typename + ", "
                        + "statusCode=" + this.statusCode + ", "
                        + "data=" + this.data
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetSettingsQuery.Settings2) {
                GetSettingsQuery.Settings2 that = (GetSettingsQuery.Settings2) o;
                // typename is compared directly because the constructor forbids null; the nullable
                // statusCode and data use the null-safe form, so two nulls count as equal.
                return this.typename.equals(that.typename)
                        && (this.statusCode == null ? that.statusCode == null : this.statusCode.equals(that.statusCode))
                        && (this.data == null ? that.data == null : this.data.equals(that.data));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Each field is folded in by multiplying by 1000003 then XOR-ing its hash, with
                // null fields adding 0. Example: typename hash t, statusCode 200 (whose Integer
                // hash is 200), data null gives ((1000003 ^ t) * 1000003 ^ 200) * 1000003 ^ 0, in
                // int arithmetic that may wrap.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.statusCode == null) ? 0 : this.statusCode.hashCode();
                h *= 1000003;
                h ^= (this.data == null) ? 0 : this.data.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class Mapper implements Converter<GetSettingsQuery.Settings2> {
            /**
             * One nested mapper kept per Settings2.Mapper, reused for each data object decoded.
             */
            final SettingsData.Mapper settingsDataMapper = new SettingsData.Mapper();

            @Override
            public GetSettingsQuery.Settings2 convert(Reader reader) {
                // Reads in FIELDS order; if the reader yields a null typename, the constructor on
                // the last line rejects it.
                final String typename = reader.readString(FIELDS[0]);
                final Integer statusCode = reader.readInt(FIELDS[1]);
                final SettingsData data = reader.readObject(FIELDS[2], new Reader.ObjectDecoder<SettingsData>() {
                    @Override
                    public SettingsData decode(Reader reader) {
                        return settingsDataMapper.convert(reader);
                    }
                });
                return new GetSettingsQuery.Settings2(typename, statusCode, data);
            }
        }
    }

    public static class SettingsData {
        /**
         * Five slots: the required __typename, three optional integers and one optional boolean.
         * Mapper.convert and marshaller both address them by index 0 to 4, so the order here fixes
         * which reader and writer call handles each value.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("distanceOfNearbyLocationsKm", "distanceOfNearbyLocationsKm", null, true, Collections.emptyList()),
                ResponseField.forInt("limitPaginationOfNearbyLocations", "limitPaginationOfNearbyLocations", null, true, Collections.emptyList()),
                ResponseField.forInt("numberEnoughListingsToShowNearbyLocations", "numberEnoughListingsToShowNearbyLocations", null, true, Collections.emptyList()),
                ResponseField.forBoolean("searchEligibleForMortgage", "searchEligibleForMortgage", null, true, Collections.emptyList())
        };

        final String typename;

        final Integer distanceOfNearbyLocationsKm;

        final Integer limitPaginationOfNearbyLocations;

        final Integer numberEnoughListingsToShowNearbyLocations;

        final Boolean searchEligibleForMortgage;

        private transient volatile String toStringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public SettingsData(String typename, Integer distanceOfNearbyLocationsKm, Integer limitPaginationOfNearbyLocations, Integer numberEnoughListingsToShowNearbyLocations, Boolean searchEligibleForMortgage) {
            // The same non-null rule as Settings2: typename must be present, while the four
            // setting values may each be null.
            this.typename = Preconditions.requireNonNullWithMessage(typename, "__typename == null");
            this.distanceOfNearbyLocationsKm = distanceOfNearbyLocationsKm;
            this.limitPaginationOfNearbyLocations = limitPaginationOfNearbyLocations;
            this.numberEnoughListingsToShowNearbyLocations = numberEnoughListingsToShowNearbyLocations;
            this.searchEligibleForMortgage = searchEligibleForMortgage;
        }

        public Integer getDistanceOfNearbyLocationsKm() {
            return this.distanceOfNearbyLocationsKm;
        }

        public Integer getLimitPaginationOfNearbyLocations() {
            return this.limitPaginationOfNearbyLocations;
        }

        public Integer getNumberEnoughListingsToShowNearbyLocations() {
            return this.numberEnoughListingsToShowNearbyLocations;
        }

        public Handler2 marshaller() {
            return new Handler2() {
                @Override
                public void handle(Serializer serializer) {
                    // Writes the five values in FIELDS order with type-matched writers; a null
                    // Integer or Boolean is passed through as is.
                    serializer.writeString(FIELDS[0], typename);
                    serializer.writeInt(FIELDS[1], distanceOfNearbyLocationsKm);
                    serializer.writeInt(FIELDS[2], limitPaginationOfNearbyLocations);
                    serializer.writeInt(FIELDS[3], numberEnoughListingsToShowNearbyLocations);
                    serializer.writeBoolean(FIELDS[4], searchEligibleForMortgage);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // The label reads Data1, not SettingsData, which matters when searching logs for
                // this object.
                this.toStringCache = "Data1{"
                        + "__typename=" + this.typename + ", "
                        + "distanceOfNearbyLocationsKm=" + this.distanceOfNearbyLocationsKm + ", "
                        + "limitPaginationOfNearbyLocations=" + this.limitPaginationOfNearbyLocations + ", "
                        + "numberEnoughListingsToShowNearbyLocations=" + this.numberEnoughListingsToShowNearbyLocations + ", "
                        + "searchEligibleForMortgage=" + this.searchEligibleForMortgage
                        + "}";
            }
            return this.toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SettingsData) {
                SettingsData that = (SettingsData) o;
                // All four optional values are compared null-safely, so an instance with a missing
                // value equals only another with the same value missing.
                return this.typename.equals(that.typename)
                        && (this.distanceOfNearbyLocationsKm == null ? that.distanceOfNearbyLocationsKm == null : this.distanceOfNearbyLocationsKm.equals(that.distanceOfNearbyLocationsKm))
                        && (this.limitPaginationOfNearbyLocations == null ? that.limitPaginationOfNearbyLocations == null : this.limitPaginationOfNearbyLocations.equals(that.limitPaginationOfNearbyLocations))
                        && (this.numberEnoughListingsToShowNearbyLocations == null ? that.numberEnoughListingsToShowNearbyLocations == null : this.numberEnoughListingsToShowNearbyLocations.equals(that.numberEnoughListingsToShowNearbyLocations))
                        && (this.searchEligibleForMortgage == null ? that.searchEligibleForMortgage == null : this.searchEligibleForMortgage.equals(that.searchEligibleForMortgage));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example with every optional value null: h = (((1000003 ^ t) * 1000003 ^ 0) * 1000003
            // ^ 0) ... continuing for the remaining slots, so only the typename hash t and the
            // repeated multiplications shape the result.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.distanceOfNearbyLocationsKm == null) ? 0 : this.distanceOfNearbyLocationsKm.hashCode();
                h *= 1000003;
                h ^= (this.limitPaginationOfNearbyLocations == null) ? 0 : this.limitPaginationOfNearbyLocations.hashCode();
                h *= 1000003;
                h ^= (this.numberEnoughListingsToShowNearbyLocations == null) ? 0 : this.numberEnoughListingsToShowNearbyLocations.hashCode();
                h *= 1000003;
                h ^= (this.searchEligibleForMortgage == null) ? 0 : this.searchEligibleForMortgage.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        /**
         * Stateless, unlike the two outer mappers, because SettingsData contains no nested objects
         * to delegate.
         */
        public static final class Mapper implements Converter<SettingsData> {
            @Override
            public SettingsData convert(Reader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Integer distanceOfNearbyLocationsKm = reader.readInt(FIELDS[1]);
                final Integer limitPaginationOfNearbyLocations = reader.readInt(FIELDS[2]);
                final Integer numberEnoughListingsToShowNearbyLocations = reader.readInt(FIELDS[3]);
                // readBoolean matches the forBoolean entry at FIELDS[4]; using a different reader
                // type for that slot would not match the declared field.
                final Boolean searchEligibleForMortgage = reader.readBoolean(FIELDS[4]);
                return new SettingsData(typename, distanceOfNearbyLocationsKm, limitPaginationOfNearbyLocations, numberEnoughListingsToShowNearbyLocations, searchEligibleForMortgage);
            }
        }
    }
}
