package ui;

/**
 * The GraphQL enum FeaturedType of a listing: how it is promoted. A value this app does not know
 * reads as $UNKNOWN.
 */
public enum FeaturedType {
    FEATURED("FEATURED"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    FeaturedType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static FeaturedType safeValueOf(String rawValue) {
        for (FeaturedType type : values()) {
            if (type.rawValue.equals(rawValue)) return type;
        }
        return $UNKNOWN;
    }
}
