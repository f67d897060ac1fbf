package app.listing7;

public enum ProjectFilterType {
  ALL("ALL"),
  HAS_DELIVERED_PROJECTS("HAS_DELIVERED_PROJECTS"),
  HAS_INHABITED_PROJECTS("HAS_INHABITED_PROJECTS"),
  /**
   * Any other value not defined in the schema will resolve to this value.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ProjectFilterType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Never throws: unmatched, differently cased or null input resolves to $UNKNOWN.
   */
  public static ProjectFilterType safeValueOf(String rawValue) {
    for (ProjectFilterType value : values()) {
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
