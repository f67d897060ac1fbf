/*
 * Holds one sort option; id defaults to "" and matches none of the keys SortBottomSheet handles.
 */
package app.compounds.sort

data class SortSelect constructor(
    val id: String = "",
    val title: String = "",
    private var isSelected: Boolean = false
)
