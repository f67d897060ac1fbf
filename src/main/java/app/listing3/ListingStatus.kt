/*
 * Listing states, each paired with a lowercase string in value, for example PendingPayment with
 * "pending_payment".
 */
package app.listing3

enum class ListingStatus(val value: String) {
    Live("live"),
    Rejected("rejected"),
    Expired("expired"),
    Pending("pending"),
    PendingPayment("pending_payment"),
    PendingPhotos("pending_photos"),
    Deleted("deleted"),
    UserDeleted("user_deleted"),
    AdminDeleted("admin_deleted"),
    Draft("draft"),
    All("all")
}
