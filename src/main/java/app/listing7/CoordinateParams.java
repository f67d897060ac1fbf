/*
 * Optional latitude and longitude pair. Each coordinate is written under "lat" or "long" only when
 * its Input is set. equals and the cached hash cover both fields.
 */
package app.listing7;

import java.io.IOException;

import support.core.JsonWriter;
import support.core.Writable;
import support.input.Input;

public final class CoordinateParams implements support.input.InputType {
  /**
   * Both coordinates start absent, so a fresh instance writes no fields and equals any other fresh
   * instance.
   */
  private Input<Double> latitude = Input.absent();

  private Input<Double> longitude = Input.absent();

  private transient volatile int cachedHash;

  private transient volatile boolean hashCached;

  @Override
  public Writable toJson() {
    return new Writable() {
      @Override
      public void write(JsonWriter writer) throws IOException {
        if (latitude.set) {
          writer.writeDouble("lat", latitude.value);
        }
        if (longitude.set) {
          writer.writeDouble("long", longitude.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof CoordinateParams) {
      CoordinateParams that = (CoordinateParams) obj;
      return (this.latitude.equals(that.latitude)) && (this.longitude.equals(that.longitude));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once as ((1 * 1000003) ^ latHash) * 1000003 ^ longHash with int
    // wraparound. hashCached is set last, so other threads never see the flag before the value.
    if (!hashCached) {
      int h = 1;
      h *= 1000003;
      h ^= latitude.hashCode();
      h *= 1000003;
      h ^= longitude.hashCode();
      cachedHash = h;
      hashCached = true;
    }
    return cachedHash;
  }
}
