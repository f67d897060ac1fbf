/*
 * Immutable range choice holding a label, a numeric value and an index that defaults to 1.
 */
package app.search.model

data class SelectRange(
    val defaultRange: String = "",
    val rangeValue: Double = 0.0,
    val index: Int = 1,
)
