package com.quasavel.listings.rating.model

import com.google.gson.annotations.SerializedName as c_2
/**
 * Only the "message" field of the reply is mapped into this class.
 */
data class ListingRatingServerResponse(
        @c_2("message")
        val message: String
)
