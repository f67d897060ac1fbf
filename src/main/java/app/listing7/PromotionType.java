package app.listing7;

public enum PromotionType {
  /**
   * Proveedor paga publicar su aviso.
   */
  PAID("PAID"),
  /**
   * El aviso esta destacado.
   */
  FEATURED("FEATURED"),
  /**
   * El aviso no esta destacado.
   */
  NOT_FEATURED("NOT_FEATURED"),
  /**
   * El aviso esta super destacado.
   */
  SUPER_FEATURED("SUPER_FEATURED"),
  PREMIUM("PREMIUM"),
  /**
   * El aviso tiene una promocion 'showcase'
   */
  SHOWCASE("SHOWCASE"),
  /**
   * El aviso es destacado usando 'bump up'.
   */
  BUMP_UP("BUMP_UP"),
  /**
   * El aviso es destacado usando 'automatic package.
   */
  AUTO_BUMP_UP("AUTO_BUMP_UP"),
  SPONSORED("SPONSORED"),
  SPOTLIGHT("SPOTLIGHT"),
  FEATURED_LEADS("FEATURED_LEADS"),
  /**
   * Aviso de tipo Venta Directa
   */
  SOLD_BY_OWNER("SOLD_BY_OWNER"),
  /**
   * Aviso de tipo Venta Directa patrocinado
   */
  SOLD_BY_OWNER_SPONSORED("SOLD_BY_OWNER_SPONSORED"),
  /**
   * Any other value not defined in the schema will resolve to this value.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PromotionType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Matches rawValue exactly, so "paid" gives $UNKNOWN, not PAID; null also gives $UNKNOWN.
   */
  public static PromotionType safeValueOf(String rawValue) {
    for (PromotionType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }

  /**
   * This is the string sent and received as the value; for every entry here it equals the constant
   * name.
   */
  public String rawValue() {
    return rawValue;
  }
}
