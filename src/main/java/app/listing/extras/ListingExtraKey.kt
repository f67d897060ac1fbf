/*
 * Names the string keys used to pass listing extras between screens.
 */
package app.listing.extras

enum class ListingExtraKey(val key: String) {

    PHOTOS_URLS("PHOTOS_URLS"),
    SELECTED_PHOTO_INDEX("SELECTED_PHOTO_INDEX"),
    LISTING("LISTING")
}
