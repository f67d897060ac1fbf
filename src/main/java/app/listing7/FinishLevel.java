package app.listing7;

public enum FinishLevel {
  WITHOUT_FINISH("WITHOUT_FINISH"),
  SEMI_FINISHED("SEMI_FINISHED"),
  LUX("LUX"),
  SUPER_LUX("SUPER_LUX"),
  EXTRA_SUPER_LUX("EXTRA_SUPER_LUX"),
  /**
   * Any other value not defined in the schema will resolve to this value.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  FinishLevel(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Case-sensitive; null or unknown input returns $UNKNOWN rather than throwing as valueOf would.
   */
  public static FinishLevel safeValueOf(String rawValue) {
    for (FinishLevel value : values()) {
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
