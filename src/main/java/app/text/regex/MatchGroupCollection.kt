package app.text.regex

/**
 * Elements and get results are nullable, so callers must handle null groups.
 */
public interface MatchGroupCollection : Collection<MatchGroup?> {
    /**
     * Returns the group with the given [index].
     */
    public operator fun get(index: Int): MatchGroup?
}
