/*
 * Maps wire strings to contact-action constants; each constant's raw value equals its own name.
 */
package app.listing7;

public enum ContactAction {
  SHOW_PHONE("SHOW_PHONE"),
  SEND_MESSAGE("SEND_MESSAGE"),
  CALL_REQUEST("CALL_REQUEST"),
  FEATURED_COMPANY("FEATURED_COMPANY"),
  TARGET_USER_PHONE("TARGET_USER_PHONE"),
  TARGET_USER_MESSAGE("TARGET_USER_MESSAGE"),
  WHATSAPP("WHATSAPP"),
  /**
   * Any other value not defined in the schema will resolve to this value.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ContactAction(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Scans values() in order. Any unmatched string, including null (equals(null) is false), yields
   * $UNKNOWN instead of throwing the way Enum.valueOf does.
   */
  public static ContactAction safeValueOf(String rawValue) {
    for (ContactAction value : values()) {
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
