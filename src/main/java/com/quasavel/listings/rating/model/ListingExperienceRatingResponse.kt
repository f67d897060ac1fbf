package com.quasavel.listings.rating.model

import com.google.gson.annotations.SerializedName as c_2
/**
 * Wraps the top-level "options" list; each option may nest further options.
 */
data class ListingExperienceRatingResponse(
        @c_2("options")
        val listingExperienceRatings: ArrayList<ListingExperienceRating>
)
