/*
 * The key strings are the ids stored in SortSelect and matched by SortBottomSheet to choose the
 * sort field and direction.
 */
package app.compounds.sort

enum class SortOption(val key: String) {
    PriceLowToHigh("PriceLowToHigh"),
    PriceHighToLow("PriceHighToLow"),
    AreaLowToHigh("AreaLowToHigh"),
    AreaHighToLow("AreaHighToLow");
}
