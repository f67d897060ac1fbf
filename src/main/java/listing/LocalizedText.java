/*
 * Holds an optional Arabic and an optional English string and writes them as a JSON object under
 * the keys "ar" and "en", emitting only the inputs that are defined. Instances come from
 * LocalizedTextBuilder, whose setters wrap each value with Input.of and whose build passes both
 * inputs to the package-private constructor. equals and a lazily cached hashCode both use the same
 * two inputs.
 */
package listing;

import input.Input;
import input.InputType;

import java.io.IOException;

import support.core.JsonWriter;
import support.core.Writable;

public final class LocalizedText implements InputType {
  private final Input<String> arabic;

  private final Input<String> english;

  /**
   * Transient, so a copy restored by Java serialization starts at false and recomputes the hash;
   * volatile, so a cached value is visible to other threads.
   */
  private volatile transient boolean hashCodeComputed;

  private volatile transient int hashCodeCache;

  LocalizedText(Input<String> arabic, Input<String> english) {
    this.arabic = arabic;
    this.english = english;
  }

  /**
   * Creates a new builder for a localized text
   */
  public static LocalizedTextBuilder newBuilder() {
    return new LocalizedTextBuilder();
  }

  @Override public Writable writable() {
    return new Writable() {
      // Reads the fields when the writer calls write, not when writable() is called; an input that
      // is not defined produces no key at all.
      @Override public void write(JsonWriter writer) throws IOException {
        if (arabic.defined) {
          writer.writeString("ar", arabic.value);
        }
        if (english.defined) {
          writer.writeString("en", english.value);
        }
      }
    };
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocalizedText) {
      LocalizedText that = (LocalizedText) o;
      return this.arabic.equals(that.arabic) && this.english.equals(that.english);
    }
    return false;
  }

  @Override public int hashCode() {
    if (!hashCodeComputed) {

      int h = 1;

      h *= 1000003;
      h ^= arabic.hashCode();

      h *= 1000003;
      h ^= english.hashCode();

      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  public static final class LocalizedTextBuilder {
    private Input<String> arabic = Input.absent();

    private Input<String> english = Input.absent();

    LocalizedTextBuilder() {
    }

    public LocalizedTextBuilder setArabic(String arabic) {
      this.arabic = Input.of(arabic);
      return this;
    }

    public LocalizedText build() {
      return new LocalizedText(arabic, english);
    }

    public LocalizedTextBuilder setEnglish(String english) {
      this.english = Input.of(english);
      return this;
    }
  }
}
