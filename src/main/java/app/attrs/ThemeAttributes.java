/*
 * Holds four attribute resource ids in a fixed order, with named constants for each position.
 */
package app.attrs;

public final class ThemeAttributes {
    public static final int[] themeAttributeIds = new int[]{
            2130968847,
            2130968851,
            2130968852,
            2130968853,
    };
    public static final int
            INDEX_FIRST = 0,
            INDEX_SECOND = 1,
            INDEX_THIRD = 2,
            INDEX_FOURTH = 3;
}
