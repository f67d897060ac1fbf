/*
 * Integer view-type codes that the results adapter returns from getItemViewType and switches on.
 */
package app.listings.card

enum class ViewType(val value: Int) {
    ListingCard(1),
    LoadMoreFooter(3),
    FreshnessFooter(4),
    TopSellerCard(6)
}
