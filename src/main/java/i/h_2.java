package i;

/**
 * An operation variable: a is the value and b tells whether it is sent at all. An absent input is
 * left out of the request, while a defined null is sent as null.
 */
public final class h_2<V> {
  public final V a;

  public final boolean b;

  private h_2(V value, boolean defined) {
    this.a = value;
    this.b = defined;
  }

  /**
   * The input that is not sent.
   */
  public static <V> h_2<V> a() {
    return new h_2<>(null, false);
  }

  /**
   * The input that is sent with the given value, null included.
   */
  public static <V> h_2<V> b(V value) {
    return new h_2<>(value, true);
  }
}
