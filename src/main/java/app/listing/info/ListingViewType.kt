/*
 * Tells whether a listing info entry is the description or anything else.
 */
package app.listing.info

enum class ListingViewType { Description, Other }
