/*
 * Optional map bounds given by a south-west and a north-east corner. toJson writes only the
 * coordinates that are set, under SWLat, SWLong, NELat and NELong in that order. equals compares
 * all four fields, and hashCode caches a value mixed from them.
 */
package app.listing7;

import java.io.IOException;

import support.core.JsonWriter;
import support.core.Writable;
import support.input.Input;

public final class MapBoundsParams implements support.input.InputType {
  private Input<Double> neLatitude = Input.absent();

  private Input<Double> neLongitude = Input.absent();

  private Input<Double> swLatitude = Input.absent();

  private Input<Double> swLongitude = Input.absent();

  private transient volatile int cachedHash;

  private transient volatile boolean hashCached;

  @Override
  public Writable toJson() {
    return new Writable() {
      @Override
      public void write(JsonWriter writer) throws IOException {
        // Keys are written south-west first, then north-east, regardless of the order in which the
        // fields are declared.
        if (swLatitude.set) {
          writer.writeDouble("SWLat", swLatitude.value);
        }
        if (swLongitude.set) {
          writer.writeDouble("SWLong", swLongitude.value);
        }
        if (neLatitude.set) {
          writer.writeDouble("NELat", neLatitude.value);
        }
        if (neLongitude.set) {
          writer.writeDouble("NELong", neLongitude.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof MapBoundsParams) {
      MapBoundsParams that = (MapBoundsParams) obj;
      // Each field is compared as an Input, so an absent coordinate equals only another absent
      // one.
      return (this.neLatitude.equals(that.neLatitude)) && (this.neLongitude.equals(that.neLongitude)) && (this.swLatitude.equals(that.swLatitude)) && (this.swLongitude.equals(that.swLongitude));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in the same south-west then north-east order as toJson, with h = (h *
    // 1000003) ^ fieldHash from h = 1 and int wraparound. The cached value is reused after the
    // first call.
    if (!hashCached) {
      int h = 1;
      h *= 1000003;
      h ^= swLatitude.hashCode();
      h *= 1000003;
      h ^= swLongitude.hashCode();
      h *= 1000003;
      h ^= neLatitude.hashCode();
      h *= 1000003;
      h ^= neLongitude.hashCode();
      cachedHash = h;
      hashCached = true;
    }
    return cachedHash;
  }
}
