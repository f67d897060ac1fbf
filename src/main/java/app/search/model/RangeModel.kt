package app.search.model

/**
 * isSelected is a var, so selection can change without copying; other fields stay fixed.
 */
data class RangeModel(
    val defaultRange: String = "",
    val rangeValue: Double = 0.0,
    var isSelected: Boolean = false
)
