/*
 * Gson wrapper whose "options" JSON array becomes the list of top-level rating options.
 */
package com.quasavel.listings.rating.model

import com.google.gson.annotations.SerializedName
data class ListingExperienceRatingResponse(
        @SerializedName("options")
        val listingExperienceRatings: ArrayList<ListingExperienceRating>
)
