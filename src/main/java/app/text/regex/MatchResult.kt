package app.text.regex

public interface MatchResult {

    /**
     * The range of indices in the original string where match was captured.
     */
    public val range: IntRange

    /**
     * The matched string.
     */
    public val value: String

    /**
     * The values of the matched groups and the matched groups themselves.
     */
    public val groupValues: List<String>
    /**
     * Unlike groupValues, which holds plain strings, groups also carries each group's range and
     * may hold null.
     */
    public val groups: MatchGroupCollection
}
