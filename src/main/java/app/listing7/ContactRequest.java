/*
 * Immutable input for a contact request: email, name and phone are required, and message and
 * campaign are optional values wrapped in Input. The builder collects the fields and build()
 * checks the required ones. toJson writes the fields only when the returned Writable's write is
 * invoked. equals compares all five fields, and hashCode computes its value once and caches it.
 */
package app.listing7;

import java.io.IOException;

import support.core.JsonWriter;
import support.core.Preconditions;
import support.core.Writable;
import support.input.Input;

public final class ContactRequest implements support.input.InputType {
  private final String email;

  private final String name;

  private final String phone;

  /**
   * Only inputs whose set flag is true are serialized, so an absent optional is omitted rather
   * than written as null.
   */
  private final Input<String> campaign;

  private final Input<String> message;

  private transient volatile int cachedHash;

  /**
   * hashCached is written after cachedHash, so any thread that reads true also sees the finished
   * hash. Two racing first calls only compute the same value twice.
   */
  private transient volatile boolean hashCached;

  ContactRequest(String email, String name, String phone,
      Input<String> message, Input<String> campaign) {
    this.email = email;
    this.name = name;
    this.phone = phone;
    this.message = message;
    this.campaign = campaign;
  }

  public static ContactRequestBuilder builder() {
    return new ContactRequestBuilder();
  }

  @Override
  public Writable toJson() {
    return new Writable() {
      @Override
      public void write(JsonWriter writer) throws IOException {
        writer.writeString("email", email);
        writer.writeString("name", name);
        writer.writeString("phone", phone);
        if (message.set) {
          writer.writeString("message", message.value);
        }
        if (campaign.set) {
          writer.writeString("campaign", campaign.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof ContactRequest) {
      ContactRequest that = (ContactRequest) obj;
      // The required fields are dereferenced directly, which relies on build() having rejected
      // nulls; the constructor itself does not check.
      return (this.email.equals(that.email)) && (this.name.equals(that.name)) && (this.phone.equals(that.phone)) && (this.message.equals(that.message)) && (this.campaign.equals(that.campaign));
    }
    return false;
  }

  public String getEmail() {
    return email;
  }

  @Override
  public int hashCode() {
    // All five fields are mixed in the same order as equals, each step being h = (h * 1000003) ^
    // fieldHash with int wraparound.
    if (!hashCached) {
      int h = 1;
      h *= 1000003;
      h ^= email.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= phone.hashCode();
      h *= 1000003;
      h ^= message.hashCode();
      h *= 1000003;
      h ^= campaign.hashCode();
      cachedHash = h;
      hashCached = true;
    }
    return cachedHash;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public static final class ContactRequestBuilder {
    private String email;

    /**
     * Both optional inputs start absent, so a request built without setMessage writes no "message"
     * key.
     */
    private Input<String> message = Input.absent();

    private Input<String> campaign = Input.absent();

    private String name;

    private String phone;

    ContactRequestBuilder() {
    }

    public ContactRequest build() {
      // Checks run in the order email, name, phone, so when several fields are missing the
      // exception names email.
      Preconditions.requireNonNullWithMessage(email, "email == null");
      Preconditions.requireNonNullWithMessage(name, "name == null");
      Preconditions.requireNonNullWithMessage(phone, "phone == null");
      return new ContactRequest(email, name, phone, message, campaign);
    }

    public ContactRequestBuilder setEmail(String email) {
      this.email = email;
      return this;
    }

    public ContactRequestBuilder setMessage(String message) {
      this.message = Input.optional(message);
      return this;
    }

    public ContactRequestBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public ContactRequestBuilder setPhone(String phone) {
      this.phone = phone;
      return this;
    }
  }
}
