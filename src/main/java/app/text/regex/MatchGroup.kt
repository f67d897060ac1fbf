package app.text.regex

/**
 * As a data class, equality compares both value and range, so equal text at different positions is
 * not equal.
 */
public data class MatchGroup(
    /**
     * The matched string.
     */
    public val value: String,
    /**
     * A range of indices in the original string where match was captured.
     */
    public val range: IntRange
)
