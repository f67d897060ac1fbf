/*
 * Groups a property type's title with its compound listings for display.
 */
package projects

data class CompoundDetailsModel(
    val listing: ArrayList<CompoundListing>,
    val title: String?
)
