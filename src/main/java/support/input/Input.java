package support.input;

/**
 * An input-object field: value, and whether it is set, that is written at all. Two inputs are
 * equal when both the value and the set flag are.
 */
public final class Input<V> {
  public final V value;

  public final boolean set;

  private Input(V value, boolean set) {
    this.value = value;
    this.set = set;
  }

  /**
   * The field that is written with the given value, null included.
   */
  public static <V> Input<V> optional(V value) {
    return new Input<>(value, true);
  }

  /**
   * The field that is left out.
   */
  public static <V> Input<V> absent() {
    return new Input<>(null, false);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Input)) {
      return false;
    }
    Input<?> that = (Input<?>) o;
    return set == that.set && (value == null ? that.value == null : value.equals(that.value));
  }

  @Override
  public int hashCode() {
    return 31 * (value == null ? 0 : value.hashCode()) + (set ? 1 : 0);
  }
}
