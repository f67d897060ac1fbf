/*
 * Retrofit calls for favorites: a POST adds listings by id, a DELETE removes one listing by path
 * id, and a GET fetches one page of a user's favorites. Add and delete return the body as a
 * String, and the GET is parsed into UserFavoriteApiResponse.
 */
package com.quasavel.app_sections.activitiesScreen.favorites.repository.webService

import com.quasavel.app_sections.activitiesScreen.favorites.model.UserFavoriteApiResponse
import com.quasavel.app_sections.activitiesScreen.favorites.model.UserFavoriteListPostBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserFavoritesWebService {

    @POST("/api/v2/favourite")
    fun addListingsToUserFavorites(@Body listings: UserFavoriteListPostBody): Call<String>

    @DELETE("/api/v2/listing/{listingId}/favourite")
    fun deleteListing(
        @Path("listingId")
        listingId: Long,
    ): Call<String>

    /**
     * Page and limit go in the query string, and callers that omit limit ask for 100 items.
     */
    @GET("/api/v2/user/{userId}/favourite")
    fun getUserFavorites(
        @Path("userId") userId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 100,
    ): Call<UserFavoriteApiResponse>
}
