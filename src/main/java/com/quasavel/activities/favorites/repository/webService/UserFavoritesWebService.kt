/*
 * Declares the Retrofit calls that read a user's favorites one page at a time, add several
 * listings at once, and remove a single listing.
 */
package com.quasavel.activities.favorites.repository.webService

import com.quasavel.activities.favorites.model.UserFavoriteApiResponse
import com.quasavel.activities.favorites.model.UserFavoriteListPostBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserFavoritesWebService {

    /**
     * The page size is 100 unless a caller passes another limit.
     */
    @GET("/api/v2/user/{userId}/favourite")
    fun getUserFavorites(
        @Path("userId") userId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 100
    ): Call<UserFavoriteApiResponse>

    @POST("/api/v2/favourite")
    fun addListingsToUserFavorites(@Body body: UserFavoriteListPostBody): Call<String>

    /**
     * Removes one listing by its id. The response body is read as a plain string.
     */
    @DELETE("/api/v2/listing/{listingId}/favourite")
    fun deleteListing(@Path("listingId") listingId: Long): Call<String>
}
