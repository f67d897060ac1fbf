/*
 * One titled piece of listing info, with optional text and a display type.
 */
package app.listing.info

data class ListingInfoDataModel(
    val title: String,
    val info: String?,
    val viewType: ListingViewType = ListingViewType.Other
)
