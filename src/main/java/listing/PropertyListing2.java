/*
 * Carries twenty-nine optional listing inputs and writes the defined ones as a JSON object, in the
 * order the fields are declared. Callers get a PropertyListingBuilder from newBuilder, call
 * setters that replace an absent Input with Input.of(value), then call build, which hands every
 * current input to the package-private constructor. The Writable from writable() reads the final
 * fields when the writer invokes it; nested values go through LocalizedText.writable(),
 * PhoneNumber.writable() and PropertyListing.marshaller(). equals compares every input pairwise,
 * and hashCode folds the same inputs in the same order and caches the result.
 */
package listing;

import input.Input;
import input.InputType;

import java.io.IOException;
import java.util.List;

import support.core.JsonWriter;
import support.core.Writable;

/**
 * Every field is final and set once by the constructor, so a built listing always holds the same
 * Input objects; only the builder changes which inputs are used.
 */
public final class PropertyListing2 implements InputType {
  private final Input<LocalizedText> title;

  private final Input<LocalizedText> description;

  private final Input<Integer> location;

  private final Input<Integer> section;

  private final Input<Integer> user;

  private final Input<String> category;

  private final Input<Integer> propertyType;

  private final Input<String> propertyView;

  private final Input<String> paymentMethod;

  /**
   * Price is carried and written as a string, not a number, so no parsing or rounding happens in
   * this class.
   */
  private final Input<String> price;

  private final Input<Integer> area;

  /**
   * When defined and non-null, the list is written element by element in list order; a null
   * element is handed to the writer as null rather than skipped.
   */
  private final Input<List<PhoneNumber>> phones;

  /**
   * Written through PropertyListing.marshaller(), not writable() as with the other nested values.
   */
  private final Input<PropertyListing> attributes;

  private final Input<Integer> referenceId;

  private final Input<String> address;

  private final Input<Boolean> isPriceNegotiable;

  private final Input<String> latitude;

  private final Input<String> longitude;

  private final Input<String> videoUrl;

  private final Input<String> photoIdentifier;

  private final Input<String> campaign;

  private final Input<Boolean> isMortgage;

  private final Input<Integer> mortgageOption;

  private final Input<String> authorizationNumber;

  private final Input<String> advertiserNumber;

  private final Input<Integer> propertyRegistrationStatus;

  private final Input<Integer> marketPropertyType;

  private final Input<Integer> creationSource;

  private final Input<Boolean> isMortgageApproved;

  /**
   * Transient, so a copy restored by Java serialization starts at false and recomputes; volatile,
   * so the flag and the cache it guards are seen by other threads.
   */
  private volatile transient boolean hashCodeComputed;

  private volatile transient int hashCodeCache;

  /**
   * Parameters must arrive in declared field order; many share a type, such as the several
   * Input<String> and Input<Integer> ones, so swapping two of them in build would still compile
   * but write values under the wrong keys and hash them in the wrong slots.
   */
  PropertyListing2(Input<LocalizedText> title, Input<LocalizedText> description,
      Input<Integer> location, Input<Integer> section, Input<Integer> user, Input<String> category,
      Input<Integer> propertyType, Input<String> propertyView, Input<String> paymentMethod,
      Input<String> price, Input<Integer> area, Input<List<PhoneNumber>> phones,
      Input<PropertyListing> attributes, Input<Integer> referenceId, Input<String> address,
      Input<Boolean> isPriceNegotiable, Input<String> latitude, Input<String> longitude,
      Input<String> videoUrl, Input<String> photoIdentifier, Input<String> campaign,
      Input<Boolean> isMortgage, Input<Integer> mortgageOption,
      Input<String> authorizationNumber, Input<String> advertiserNumber,
      Input<Integer> propertyRegistrationStatus, Input<Integer> marketPropertyType,
      Input<Integer> creationSource, Input<Boolean> isMortgageApproved) {
    this.title = title;
    this.description = description;
    this.location = location;
    this.section = section;
    this.user = user;
    this.category = category;
    this.propertyType = propertyType;
    this.propertyView = propertyView;
    this.paymentMethod = paymentMethod;
    this.price = price;
    this.area = area;
    this.phones = phones;
    this.attributes = attributes;
    this.referenceId = referenceId;
    this.address = address;
    this.isPriceNegotiable = isPriceNegotiable;
    this.latitude = latitude;
    this.longitude = longitude;
    this.videoUrl = videoUrl;
    this.photoIdentifier = photoIdentifier;
    this.campaign = campaign;
    this.isMortgage = isMortgage;
    this.mortgageOption = mortgageOption;
    this.authorizationNumber = authorizationNumber;
    this.advertiserNumber = advertiserNumber;
    this.propertyRegistrationStatus = propertyRegistrationStatus;
    this.marketPropertyType = marketPropertyType;
    this.creationSource = creationSource;
    this.isMortgageApproved = isMortgageApproved;
  }

  /**
   * Creates a new builder for the property listing
   */
  public static PropertyListingBuilder newBuilder() {
    return new PropertyListingBuilder();
  }

  /**
   * Each call returns a new Writable that reads the fields at write time; keys are written in the
   * same order as the checks below, and any input whose defined flag is false contributes no key.
   */
  @Override public Writable writable() {
    return new Writable() {
      @Override public void write(JsonWriter writer) throws IOException {
        // A defined title holding null is passed to writeWritable as null instead of calling
        // writable() on it, so no NullPointerException is raised here; the same guard protects
        // description, phones and attributes.
        if (title.defined) {
          writer.writeWritable("title", title.value != null ? title.value.writable() : null);
        }
        if (description.defined) {
          writer.writeWritable("description", description.value != null ? description.value.writable() : null);
        }
        if (location.defined) {
          writer.writeInt("location", location.value);
        }
        if (section.defined) {
          writer.writeInt("section", section.value);
        }
        if (user.defined) {
          writer.writeInt("user", user.value);
        }
        if (category.defined) {
          writer.writeString("category", category.value);
        }
        if (propertyType.defined) {
          writer.writeInt("propertyType", propertyType.value);
        }
        if (propertyView.defined) {
          writer.writeString("propertyView", propertyView.value);
        }
        if (paymentMethod.defined) {
          writer.writeString("paymentMethod", paymentMethod.value);
        }
        if (price.defined) {
          writer.writeString("price", price.value);
        }
        if (area.defined) {
          writer.writeInt("area", area.value);
        }
        if (phones.defined) {
          // The ObjectWriter is created only for a non-null list; its write method loops over
          // phones.value when the writer invokes it, so a list of two phones yields two
          // writeWritableField calls and an empty list yields none.
          writer.writeObject("phones", phones.value != null ? new JsonWriter.ObjectWriter() {
            @Override public void write(JsonWriter.ValueWriter valueWriter) throws IOException {
              for (PhoneNumber phone : phones.value) {
                valueWriter.writeWritableField(phone != null ? phone.writable() : null);
              }
            }
          } : null);
        }
        if (attributes.defined) {
          // A defined but null attributes value reaches writeWritable as null; otherwise the
          // nested object comes from marshaller().
          writer.writeWritable("attributes", attributes.value != null ? attributes.value.marshaller() : null);
        }
        if (referenceId.defined) {
          writer.writeInt("referenceId", referenceId.value);
        }
        if (address.defined) {
          writer.writeString("address", address.value);
        }
        // Boolean inputs go through writeBoolean, so a true isPriceNegotiable is written as a JSON
        // boolean, not as a string.
        if (isPriceNegotiable.defined) {
          writer.writeBoolean("isPriceNegotiable", isPriceNegotiable.value);
        }
        if (latitude.defined) {
          writer.writeString("latitude", latitude.value);
        }
        if (longitude.defined) {
          writer.writeString("longitude", longitude.value);
        }
        if (videoUrl.defined) {
          writer.writeString("videoUrl", videoUrl.value);
        }
        if (photoIdentifier.defined) {
          writer.writeString("photoIdentifier", photoIdentifier.value);
        }
        if (campaign.defined) {
          writer.writeString("campaign", campaign.value);
        }
        if (isMortgage.defined) {
          writer.writeBoolean("isMortgage", isMortgage.value);
        }
        if (mortgageOption.defined) {
          writer.writeInt("mortgageOption", mortgageOption.value);
        }
        if (authorizationNumber.defined) {
          writer.writeString("authorizationNumber", authorizationNumber.value);
        }
        if (advertiserNumber.defined) {
          writer.writeString("advertiserNumber", advertiserNumber.value);
        }
        if (propertyRegistrationStatus.defined) {
          writer.writeInt("propertyRegistrationStatus", propertyRegistrationStatus.value);
        }
        if (marketPropertyType.defined) {
          writer.writeInt("marketPropertyType", marketPropertyType.value);
        }
        if (creationSource.defined) {
          writer.writeInt("creationSource", creationSource.value);
        }
        if (isMortgageApproved.defined) {
          writer.writeBoolean("isMortgageApproved", isMortgageApproved.value);
        }
      }
    };
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PropertyListing2) {
      PropertyListing2 that = (PropertyListing2) o;
      // Short-circuits at the first unequal pair; this field set must stay the same as the one
      // hashed below, or two equal listings could get different hashes.
      return this.title.equals(that.title) && this.description.equals(that.description)
          && this.location.equals(that.location) && this.section.equals(that.section)
          && this.user.equals(that.user) && this.category.equals(that.category)
          && this.propertyType.equals(that.propertyType)
          && this.propertyView.equals(that.propertyView)
          && this.paymentMethod.equals(that.paymentMethod) && this.price.equals(that.price)
          && this.area.equals(that.area) && this.phones.equals(that.phones)
          && this.attributes.equals(that.attributes) && this.referenceId.equals(that.referenceId)
          && this.address.equals(that.address)
          && this.isPriceNegotiable.equals(that.isPriceNegotiable)
          && this.latitude.equals(that.latitude) && this.longitude.equals(that.longitude)
          && this.videoUrl.equals(that.videoUrl)
          && this.photoIdentifier.equals(that.photoIdentifier) && this.campaign.equals(that.campaign)
          && this.isMortgage.equals(that.isMortgage)
          && this.mortgageOption.equals(that.mortgageOption)
          && this.authorizationNumber.equals(that.authorizationNumber)
          && this.advertiserNumber.equals(that.advertiserNumber)
          && this.propertyRegistrationStatus.equals(that.propertyRegistrationStatus)
          && this.marketPropertyType.equals(that.marketPropertyType)
          && this.creationSource.equals(that.creationSource)
          && this.isMortgageApproved.equals(that.isMortgageApproved);
    }
    return false;
  }

  /**
   * Computed once: starting from 1, for each field in declared order the running value is
   * multiplied by 1000003 and XORed with that input's hash, and int overflow wraps silently.
   */
  @Override public int hashCode() {
    if (!hashCodeComputed) {

      int h = 1;

      // Worked example: if title's hash were 5, this first pair gives 1 * 1000003 = 1000003, then
      // 1000003 ^ 5 = 1000006, and each later field repeats the multiply and XOR on that value.
      h *= 1000003;
      h ^= title.hashCode();

      h *= 1000003;
      h ^= description.hashCode();

      h *= 1000003;
      h ^= location.hashCode();

      h *= 1000003;
      h ^= section.hashCode();

      h *= 1000003;
      h ^= user.hashCode();

      h *= 1000003;
      h ^= category.hashCode();

      h *= 1000003;
      h ^= propertyType.hashCode();

      h *= 1000003;
      h ^= propertyView.hashCode();

      h *= 1000003;
      h ^= paymentMethod.hashCode();

      h *= 1000003;
      h ^= price.hashCode();

      h *= 1000003;
      h ^= area.hashCode();

      h *= 1000003;
      h ^= phones.hashCode();

      h *= 1000003;
      h ^= attributes.hashCode();

      h *= 1000003;
      h ^= referenceId.hashCode();

      h *= 1000003;
      h ^= address.hashCode();

      h *= 1000003;
      h ^= isPriceNegotiable.hashCode();

      h *= 1000003;
      h ^= latitude.hashCode();

      h *= 1000003;
      h ^= longitude.hashCode();

      h *= 1000003;
      h ^= videoUrl.hashCode();

      h *= 1000003;
      h ^= photoIdentifier.hashCode();

      h *= 1000003;
      h ^= campaign.hashCode();

      h *= 1000003;
      h ^= isMortgage.hashCode();

      h *= 1000003;
      h ^= mortgageOption.hashCode();

      h *= 1000003;
      h ^= authorizationNumber.hashCode();

      h *= 1000003;
      h ^= advertiserNumber.hashCode();

      h *= 1000003;
      h ^= propertyRegistrationStatus.hashCode();

      h *= 1000003;
      h ^= marketPropertyType.hashCode();

      h *= 1000003;
      h ^= creationSource.hashCode();

      h *= 1000003;
      h ^= isMortgageApproved.hashCode();

      // The cache is written before the flag; because both are volatile, a thread that reads the
      // flag as true also sees the stored hash. Two threads racing here compute from the same
      // final fields and so store the same value.
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  /**
   * Holds mutable fields with no synchronization, so sharing one builder across threads needs
   * outside locking.
   */
  public static final class PropertyListingBuilder {
    /**
     * Every input starts absent, so any property never set is left out of the JSON written by a
     * built listing.
     */
    private Input<LocalizedText> title = Input.absent();

    private Input<LocalizedText> description = Input.absent();

    private Input<Integer> location = Input.absent();

    private Input<Integer> section = Input.absent();

    private Input<Integer> user = Input.absent();

    private Input<String> category = Input.absent();

    private Input<Integer> propertyType = Input.absent();

    private Input<String> propertyView = Input.absent();

    private Input<String> paymentMethod = Input.absent();

    private Input<String> price = Input.absent();

    private Input<Integer> area = Input.absent();

    private Input<List<PhoneNumber>> phones = Input.absent();

    private Input<PropertyListing> attributes = Input.absent();

    private Input<Integer> referenceId = Input.absent();

    private Input<String> address = Input.absent();

    private Input<Boolean> isPriceNegotiable = Input.absent();

    private Input<String> latitude = Input.absent();

    private Input<String> longitude = Input.absent();

    private Input<String> videoUrl = Input.absent();

    private Input<String> photoIdentifier = Input.absent();

    private Input<String> campaign = Input.absent();

    private Input<Boolean> isMortgage = Input.absent();

    private Input<Integer> mortgageOption = Input.absent();

    private Input<String> authorizationNumber = Input.absent();

    private Input<String> advertiserNumber = Input.absent();

    private Input<Integer> propertyRegistrationStatus = Input.absent();

    private Input<Integer> marketPropertyType = Input.absent();

    private Input<Integer> creationSource = Input.absent();

    private Input<Boolean> isMortgageApproved = Input.absent();

    PropertyListingBuilder() {
    }

    /**
     * the address
     */
    public PropertyListingBuilder setAddress(String address) {
      // Each setter replaces the input with a new Input.of(value) rather than changing the old
      // one, so listings already built keep their values; calling the same setter twice keeps only
      // the last value.
      this.address = Input.of(address);
      return this;
    }

    /**
     * the area
     */
    public PropertyListingBuilder setArea(Integer area) {
      this.area = Input.of(area);
      return this;
    }

    /**
     * the attributes
     */
    public PropertyListingBuilder setAttributes(PropertyListing attributes) {
      this.attributes = Input.of(attributes);
      return this;
    }

    public PropertyListing2 build() {
      // build can be called many times; each call makes a new listing holding the builder's
      // current Input objects, and the argument order must match the constructor's parameter order
      // exactly.
      return new PropertyListing2(title, description, location, section, user, category,
          propertyType, propertyView, paymentMethod, price, area, phones, attributes, referenceId,
          address, isPriceNegotiable, latitude, longitude, videoUrl, photoIdentifier, campaign,
          isMortgage, mortgageOption, authorizationNumber, advertiserNumber,
          propertyRegistrationStatus, marketPropertyType, creationSource, isMortgageApproved);
    }

    /**
     * Takes a whole LocalizedText, which is written as a nested object under the description key.
     */
    public PropertyListingBuilder setDescription(LocalizedText description) {
      this.description = Input.of(description);
      return this;
    }

    /**
     * whether the mortgage is approved
     */
    public PropertyListingBuilder setMortgageApproved(Boolean isMortgageApproved) {
      // Stored in isMortgageApproved and written under that key with writeBoolean when defined.
      this.isMortgageApproved = Input.of(isMortgageApproved);
      return this;
    }

    /**
     * the latitude
     */
    public PropertyListingBuilder setLatitude(String latitude) {
      // Latitude is kept as a string, so the caller chooses its text format and precision; it is
      // written unchanged under the latitude key.
      this.latitude = Input.of(latitude);
      return this;
    }

    /**
     * the location
     */
    public PropertyListingBuilder setLocation(Integer location) {
      this.location = Input.of(location);
      return this;
    }

    /**
     * the longitude
     */
    public PropertyListingBuilder setLongitude(String longitude) {
      // Longitude follows the same rule as latitude: stored as given and written unchanged as a
      // string.
      this.longitude = Input.of(longitude);
      return this;
    }

    /**
     * property type in the market
     */
    public PropertyListingBuilder setMarketPropertyType(Integer marketPropertyType) {
      this.marketPropertyType = Input.of(marketPropertyType);
      return this;
    }

    /**
     * mortgage option
     */
    public PropertyListingBuilder setMortgageOption(Integer mortgageOption) {
      this.mortgageOption = Input.of(mortgageOption);
      return this;
    }

    /**
     * the payment method
     */
    public PropertyListingBuilder setPaymentMethod(String paymentMethod) {
      this.paymentMethod = Input.of(paymentMethod);
      return this;
    }

    /**
     * the price
     */
    public PropertyListingBuilder setPrice(String price) {
      this.price = Input.of(price);
      return this;
    }

    /**
     * the property type
     */
    public PropertyListingBuilder setPropertyType(Integer propertyType) {
      this.propertyType = Input.of(propertyType);
      return this;
    }

    /**
     * the property view
     */
    public PropertyListingBuilder setPropertyView(String propertyView) {
      this.propertyView = Input.of(propertyView);
      return this;
    }

    /**
     * the section
     */
    public PropertyListingBuilder setSection(Integer section) {
      this.section = Input.of(section);
      return this;
    }

    /**
     * the title
     */
    public PropertyListingBuilder setTitle(LocalizedText title) {
      // The title is written as a nested object through LocalizedText.writable(), containing only
      // the languages set on that text.
      this.title = Input.of(title);
      return this;
    }

    /**
     * the video url
     */
    public PropertyListingBuilder setVideoUrl(String videoUrl) {
      // The URL is stored as given and written unchanged under the videoUrl key.
      this.videoUrl = Input.of(videoUrl);
      return this;
    }
  }
}
