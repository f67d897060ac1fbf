/*
 * Callbacks through which a listing view reports user actions, each keyed by a nullable listing
 * id.
 */
package app.listing3

interface ListingActionListener {
    fun onEdit(listingId: Int?)
    fun onDelete(listingId: Int?)
    fun onRenew(listingId: Int?)
    fun onStatusChanged(isChecked: Boolean?, listingId: Int?)
    fun onPromote(listingId: Int?)
    fun onViewDetails(listingId: Int?)
}
