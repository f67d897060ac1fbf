package li

/**
 * Represents the visibility of a declaration.
 */
enum class KVisibility {
    /**
     * Reordering these constants changes their ordinals and breaks anything stored or compared by
     * ordinal.
     */
    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE
}
