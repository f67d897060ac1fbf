/*
 * Holds one unit's nullable area, id and price values.
 */
package projects

data class CompoundListing(
    val area: Int?,
    val id: Int?,
    val price: Int?
)
