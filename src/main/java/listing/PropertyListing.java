/*
 * Holds the optional attributes of a property listing as an Apollo GraphQL input value and turns
 * them into JSON fields for a request. builder() returns a Builder that starts every attribute as
 * Input.absent(), replaces one only when its setter is called, and passes all eighteen to the
 * package-private constructor in build(). marshaller() returns a Writable that writes a field only
 * for each Input whose defined flag is set, so unset attributes are left out rather than sent.
 * equals and hashCode compare and hash all eighteen Inputs, and the hash is cached after its first
 * computation.
 */
package listing;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import support.core.Writable;
import support.core.JsonWriter;

public final class PropertyListing implements InputType {
    /**
     * Each attribute is wrapped in Input so that not set can be told apart from a set value; the
     * marshaller depends on that through the defined flag.
     */
    private final Input<Integer> rooms;
    private final Input<Integer> floor;
    private final Input<Integer> yearBuild;
    private final Input<Integer> baths;
    private final Input<String> finishType;
    private final Input<Integer> floors;
    private final Input<Integer> apartments;

    /**
     * Like eleven other fields, landArea has no Builder setter, so it stays absent in every
     * listing made through builder() and the marshaller never writes it for those.
     */
    private final Input<Integer> landArea;

    private final Input<String> soldOrRented;
    private final Input<String> deleteReason;
    private final Input<String> comeFromPlatform;
    private final Input<String> sellOrRentPrice;
    private final Input<String> sellOrRentCurrency;
    private final Input<String> isNegotiable;
    private final Input<String> officeCommercial;
    private final Input<String> squeezeText;
    private final Input<String> amenities;
    private final Input<String> paymentFacilities;

    @Override
    public Writable marshaller() {
        // The Writable reads the enclosing instance's final fields each time write runs, so
        // repeated writes give the same keys in the same order, which is the order of the checks
        // below.
        return new Writable() {
            @Override
            public void write(JsonWriter jsonWriter) throws IOException {
                // An undefined field is skipped entirely, so no key appears for it; for example, a
                // listing built with only setRooms(3) writes just the rooms key.
                if (rooms.defined) {
                    jsonWriter.writeInt("rooms", rooms.value);
                }

                if (floor.defined) {
                    jsonWriter.writeInt("floor", floor.value);
                }

                if (yearBuild.defined) {
                    jsonWriter.writeInt("yearBuild", yearBuild.value);
                }

                if (baths.defined) {
                    jsonWriter.writeInt("baths", baths.value);
                }

                if (finishType.defined) {
                    jsonWriter.writeString("finishType", finishType.value);
                }

                if (floors.defined) {
                    jsonWriter.writeInt("floors", floors.value);
                }

                if (apartments.defined) {
                    jsonWriter.writeInt("apartments", apartments.value);
                }

                if (landArea.defined) {
                    jsonWriter.writeInt("landArea", landArea.value);
                }

                if (soldOrRented.defined) {
                    jsonWriter.writeString("soldOrRented", soldOrRented.value);
                }

                if (deleteReason.defined) {
                    jsonWriter.writeString("deleteReason", deleteReason.value);
                }

                // The JSON key is the literal comeFromQuasavel, not the field name, so renaming
                // the field leaves the key that is sent unchanged.
                if (comeFromPlatform.defined) {
                    jsonWriter.writeString("comeFromQuasavel", comeFromPlatform.value);
                }

                if (sellOrRentPrice.defined) {
                    jsonWriter.writeString("sellOrRentPrice", sellOrRentPrice.value);
                }

                if (sellOrRentCurrency.defined) {
                    jsonWriter.writeString("sellOrRentCurrency", sellOrRentCurrency.value);
                }

                if (isNegotiable.defined) {
                    jsonWriter.writeString("isNegotiable", isNegotiable.value);
                }

                if (PropertyListing.this.officeCommercial.defined) {
                    jsonWriter.writeString("officeCommercial", officeCommercial.value);
                }

                if (squeezeText.defined) {
                    jsonWriter.writeString("squeezeText", squeezeText.value);
                }

                if (amenities.defined) {
                    jsonWriter.writeString("amenities", amenities.value);
                }

                if (paymentFacilities.defined) {
                    jsonWriter.writeString("paymentFacilities", paymentFacilities.value);
                }
            }
        };
    }

    /**
     * cachedHash holds the value hashCode computed and hashComputed says whether it is valid;
     * transient keeps both out of serialization, and volatile makes a thread that sees
     * hashComputed true also see the cachedHash written before it.
     */
    private transient volatile int cachedHash;
    private transient volatile boolean hashComputed;

    /**
     * Package-private, so code outside the package goes through builder(); the Inputs are stored
     * as given with no null check, and equals and hashCode later call methods on every one of
     * them.
     */
    PropertyListing(Input<Integer> rooms, Input<Integer> floor, Input<Integer> yearBuild, Input<Integer> baths, Input<String> finishType, Input<Integer> floors, Input<Integer> apartments, Input<Integer> landArea, Input<String> soldOrRented, Input<String> deleteReason, Input<String> comeFromPlatform, Input<String> sellOrRentPrice, Input<String> sellOrRentCurrency, Input<String> isNegotiable, Input<String> officeCommercial, Input<String> squeezeText, Input<String> amenities, Input<String> paymentFacilities) {
        this.rooms = rooms;
        this.floor = floor;
        this.yearBuild = yearBuild;
        this.baths = baths;
        this.finishType = finishType;
        this.floors = floors;
        this.apartments = apartments;
        this.landArea = landArea;
        this.soldOrRented = soldOrRented;
        this.deleteReason = deleteReason;
        this.comeFromPlatform = comeFromPlatform;
        this.sellOrRentPrice = sellOrRentPrice;
        this.sellOrRentCurrency = sellOrRentCurrency;
        this.isNegotiable = isNegotiable;
        this.officeCommercial = officeCommercial;
        this.squeezeText = squeezeText;
        this.amenities = amenities;
        this.paymentFacilities = paymentFacilities;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut before the field-by-field comparison; anything that is not a
        // PropertyListing, null included, fails the instanceof test and yields false.
        if (o == this) {
            return true;
        } else {
            if (o instanceof PropertyListing) {
                PropertyListing that = (PropertyListing) o;
                // All eighteen Inputs are compared with their own equals in field order, and the
                // chain stops at the first mismatch.
                return this.rooms.equals(that.rooms) && this.floor.equals(that.floor) && this.yearBuild.equals(that.yearBuild) && this.baths.equals(that.baths) && this.finishType.equals(that.finishType) && this.floors.equals(that.floors) && this.apartments.equals(that.apartments) && this.landArea.equals(that.landArea) && this.soldOrRented.equals(that.soldOrRented) && this.deleteReason.equals(that.deleteReason) && this.comeFromPlatform.equals(that.comeFromPlatform) && this.sellOrRentPrice.equals(that.sellOrRentPrice) && this.sellOrRentCurrency.equals(that.sellOrRentCurrency) && this.isNegotiable.equals(that.isNegotiable) && this.officeCommercial.equals(that.officeCommercial) && this.squeezeText.equals(that.squeezeText) && this.amenities.equals(that.amenities) && this.paymentFacilities.equals(that.paymentFacilities);
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // The first call computes and stores the hash and later calls return the stored value; two
        // threads racing here both compute the same number from the same final fields, so the race
        // only repeats work.
        if (!this.hashComputed) {
            // Each step multiplies the running value by 1000003 and XORs in one field's hash,
            // letting int overflow wrap; the first step gives 1000003 ^ rooms.hashCode(). It uses
            // the same fields as equals, so equal listings hash alike.
            int h = 1;
            h = (h * 1000003) ^ this.rooms.hashCode();
            h = (h * 1000003) ^ this.floor.hashCode();
            h = (h * 1000003) ^ this.yearBuild.hashCode();
            h = (h * 1000003) ^ this.baths.hashCode();
            h = (h * 1000003) ^ this.finishType.hashCode();
            h = (h * 1000003) ^ this.floors.hashCode();
            h = (h * 1000003) ^ this.apartments.hashCode();
            h = (h * 1000003) ^ this.landArea.hashCode();
            h = (h * 1000003) ^ this.soldOrRented.hashCode();
            h = (h * 1000003) ^ this.deleteReason.hashCode();
            h = (h * 1000003) ^ this.comeFromPlatform.hashCode();
            h = (h * 1000003) ^ this.sellOrRentPrice.hashCode();
            h = (h * 1000003) ^ this.sellOrRentCurrency.hashCode();
            h = (h * 1000003) ^ this.isNegotiable.hashCode();
            h = (h * 1000003) ^ this.officeCommercial.hashCode();
            h = (h * 1000003) ^ this.squeezeText.hashCode();
            h = (h * 1000003) ^ this.amenities.hashCode();
            h = (h * 1000003) ^ this.paymentFacilities.hashCode();
            // cachedHash is written before hashComputed so that a reader that sees the flag set
            // never reads the default 0.
            this.cachedHash = h;
            this.hashComputed = true;
        }

        return this.cachedHash;
    }

    /**
     * Mutable and not guarded for concurrent use; every field starts absent, so build() works with
     * no setter called and yields a listing whose marshaller writes nothing.
     */
    public static final class Builder {
        private Input<Integer> rooms = Input.absent();
        private Input<Integer> floor = Input.absent();
        private Input<Integer> yearBuild = Input.absent();
        private Input<Integer> baths = Input.absent();
        private Input<String> finishType = Input.absent();
        private Input<Integer> floors = Input.absent();
        private Input<Integer> apartments = Input.absent();
        private Input<Integer> landArea = Input.absent();
        private Input<String> soldOrRented = Input.absent();
        private Input<String> deleteReason = Input.absent();
        private Input<String> comeFromPlatform = Input.absent();
        private Input<String> sellOrRentPrice = Input.absent();
        private Input<String> sellOrRentCurrency = Input.absent();
        private Input<String> isNegotiable = Input.absent();
        private Input<String> officeCommercial = Input.absent();
        private Input<String> squeezeText = Input.absent();
        private Input<String> amenities = Input.absent();
        private Input<String> paymentFacilities = Input.absent();

        Builder() {
        }

        /**
         * Each setter replaces the previous Input for its field and returns this for chaining;
         * calling one twice keeps only the last value.
         */
        public Builder setBaths(Integer baths) {
            this.baths = Input.optional(baths);
            return this;
        }

        /**
         * Copies the current Input references into a new listing; because setters assign a new
         * Input rather than changing the old one, the builder can be reused without affecting
         * listings already built.
         */
        public PropertyListing build() {
            return new PropertyListing(this.rooms, this.floor, this.yearBuild, this.baths, this.finishType, this.floors, this.apartments, this.landArea, this.soldOrRented, this.deleteReason, this.comeFromPlatform, this.sellOrRentPrice, this.sellOrRentCurrency, this.isNegotiable, this.officeCommercial, this.squeezeText, this.amenities, this.paymentFacilities);
        }

        public Builder setFinishType(String finishType) {
            this.finishType = Input.optional(finishType);
            return this;
        }

        public Builder setFloor(Integer floor) {
            this.floor = Input.optional(floor);
            return this;
        }

        public Builder setFloors(Integer floors) {
            this.floors = Input.optional(floors);
            return this;
        }

        /**
         * Only rooms, floor, yearBuild, baths, finishType and floors have setters here; the other
         * twelve fields keep Input.absent() in every listing this builder makes.
         */
        public Builder setRooms(Integer rooms) {
            this.rooms = Input.optional(rooms);
            return this;
        }

        public Builder setYearBuild(Integer yearBuild) {
            this.yearBuild = Input.optional(yearBuild);
            return this;
        }
    }
}
