/*
 * Lists the listing kinds with the integer codes 1 to 3 that findListingType matches.
 */
package app.analytics2

enum class ListingType(val value: Int) {
    for_sale(1),
    for_rent(2),
    projects(3)
}
