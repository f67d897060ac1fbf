package app.listing7;

public enum PaymentType {
  CASH("CASH"),
  INSTALLMENT("INSTALLMENT"),
  CASH_OR_INSTALLMENT("CASH_OR_INSTALLMENT"),
  /**
   * Any other value not defined in the schema will resolve to this value.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PaymentType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Exact match only; anything else, null included, returns $UNKNOWN.
   */
  public static PaymentType safeValueOf(String rawValue) {
    for (PaymentType value : values()) {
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
