package input;

/**
 * An input-object field: value, and whether it is written at all. Two inputs are equal when both
 * the value and the defined flag are.
 */
public final class Input<V> {
  public final V value;

  public final boolean defined;

  private Input(V value, boolean defined) {
    this.value = value;
    this.defined = defined;
  }

  /**
   * The field that is written with the given value, null included.
   */
  public static <V> Input<V> of(V value) {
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
    return defined == that.defined && (value == null ? that.value == null : value.equals(that.value));
  }

  @Override
  public int hashCode() {
    return 31 * (value == null ? 0 : value.hashCode()) + (defined ? 1 : 0);
  }
}
