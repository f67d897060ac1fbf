package app.listing7;

public enum FinancingType {
  ALL("ALL"),
  MORTGAGE_3_PERCENTAGE("MORTGAGE_3_PERCENTAGE"),
  MORTGAGE_8_PERCENTAGE("MORTGAGE_8_PERCENTAGE"),
  COMMERCIAL_MORTGAGE("COMMERCIAL_MORTGAGE"),
  /**
   * Any other value not defined in the schema will resolve to this value.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  FinancingType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Linear scan over values(); a string that matches no rawValue, including null, returns
   * $UNKNOWN.
   */
  public static FinancingType safeValueOf(String rawValue) {
    for (FinancingType value : values()) {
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
