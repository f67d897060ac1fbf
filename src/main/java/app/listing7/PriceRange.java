package app.listing7;

public enum PriceRange {
  ECONOMIC("ECONOMIC"),
  MID_RANGE("MID_RANGE"),
  LUXURY("LUXURY"),
  /**
   * Any other value not defined in the schema will resolve to this value.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PriceRange(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * An unknown or null raw value falls back to $UNKNOWN; no exception is thrown.
   */
  public static PriceRange safeValueOf(String rawValue) {
    for (PriceRange value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }

  public String rawValue() {
    return rawValue;
  }
}
