package text;

/**
 * String helpers for values built from parts.
 */
public final class StringOps {

    private StringOps() {
    }

    /**
     * Joins the two parts in order, with nothing between them.
     */
    public static String combine(String first, String second) {
        return first + second;
    }
}
