/*
 * Gson model for the server's reply, keeping only its "message" string.
 */
package com.quasavel.listings.rating.model

import com.google.gson.annotations.SerializedName
data class ListingRatingServerResponse(
        @SerializedName("message")
        val message: String
)
