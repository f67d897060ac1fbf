/*
 * Carries an optional message describing a failure to load listing info.
 */
package app.listing.info

data class ListingInfoError(
    val message: String?
)
