package app.search.model

/**
 * selected is a var, so selection can change without copying; other fields stay fixed.
 */
data class RangeModel(
    val defaultRange: String = "",
    val rangeValue: Double = 0.0,
    var selected: Boolean = false
)
