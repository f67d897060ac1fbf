/*
 * Writes a phone entry as a JSON object with "number" and "countryCode" keys, skipping any input
 * that is not defined, and compares instances by those two inputs. The hash is folded from both
 * inputs once and then served from the cache.
 */
package listing;

import input.Input;
import input.InputType;

import java.io.IOException;

import support.core.JsonWriter;
import support.core.Writable;

public final class PhoneNumber implements InputType {
  private Input<String> number = Input.absent();

  private Input<String> countryCode = Input.absent();

  private volatile transient boolean hashCodeComputed;

  private volatile transient int hashCodeCache;

  @Override public Writable writable() {
    return new Writable() {
      @Override public void write(JsonWriter writer) throws IOException {
        if (number.defined) {
          writer.writeString("number", number.value);
        }
        if (countryCode.defined) {
          writer.writeString("countryCode", countryCode.value);
        }
      }
    };
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhoneNumber) {
      PhoneNumber that = (PhoneNumber) o;
      return this.number.equals(that.number) && this.countryCode.equals(that.countryCode);
    }
    return false;
  }

  @Override public int hashCode() {
    if (!hashCodeComputed) {

      int h = 1;

      // Worked example: if both input hashes were 0, h becomes 1000003 * 1000003, which wraps as
      // an int to -721379959.
      h *= 1000003;
      h ^= number.hashCode();

      h *= 1000003;
      h ^= countryCode.hashCode();

      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }
}
