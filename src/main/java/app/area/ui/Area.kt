package app.area.ui

/**
 * A listing's area, in whole square metres; its text is the number.
 */
data class Area(val id: Long) {
    override fun toString(): String = id.toString()
}
