package app.listing7;

public enum ProjectStatus {
  UNDER_CONSTRUCTION("UNDER_CONSTRUCTION"),
  DELIVERED("DELIVERED"),
  LAUNCHED("LAUNCHED"),
  /**
   * Any other value not defined in the schema will resolve to this value.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ProjectStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Exact, case-sensitive match; null or any unlisted string gives $UNKNOWN instead of throwing.
   */
  public static ProjectStatus safeValueOf(String rawValue) {
    for (ProjectStatus value : values()) {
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
