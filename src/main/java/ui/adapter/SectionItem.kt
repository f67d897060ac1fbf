package ui.adapter

/**
 * One card of an explore section: what its cell shows and the page it opens.
 */
abstract class SectionItem {
    abstract val title: String?
    abstract val subtitle: String?
    abstract val iconRes: Int
    abstract val url: String?

    /** A new item carries the highlight flag on its cell. */
    abstract val isNew: Boolean

    val imageRes: Int
        get() = iconRes

    val highlighted: Boolean
        get() = isNew
}
