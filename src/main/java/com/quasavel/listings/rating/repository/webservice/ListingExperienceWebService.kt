/*
 * Declares the Retrofit endpoints for listing ratings: fetching the rate options and posting a
 * JSON rating body for a single listing id.
 */
package com.quasavel.listings.rating.repository.webservice

import app.models.ProblemsOptionsModel
import com.quasavel.listings.rating.model.ListingExperienceRatingResponse
import com.quasavel.listings.rating.model.ListingRatingServerResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ListingExperienceWebService {
    @GET("/api/v2/rate/options")
    fun getAvailableRatings(): retrofit2.Call<ListingExperienceRatingResponse>

    /**
     * The listingId argument fills the {listingId} segment of the path.
     */
    @POST("/api/v2/rate/{listingId}")
    fun submit(@Body entity: JsonObject, @Path("listingId") listingId: Long):retrofit2.Call<ListingRatingServerResponse>

    /**
     * Calls the same path as getAvailableRatings, but parses the reply into ProblemsOptionsModel
     * instead.
     */
    @GET("/api/v2/rate/options")
    fun getAvailableRatingsOptions(): Call<ProblemsOptionsModel>
}
