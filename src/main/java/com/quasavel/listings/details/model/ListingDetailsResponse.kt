/*
 * Top-level JSON wrapper whose only key, "listing", holds the Listing object.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName

data class ListingDetailsResponse(
    @SerializedName("listing") val listing: Listing
)
