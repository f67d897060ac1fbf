/*
 * Declares the Retrofit calls for a user's saved searches: fetching one page by user id, uploading
 * a batch in a single body, and deleting one search by its id.
 */
package com.quasavel.activities.savedSearch.repository.webService

import com.quasavel.activities.savedSearch.model.SavedSearchApiResponse
import com.quasavel.activities.savedSearch.model.SavedSearchesPostBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Web service for the user's saved searches.
 */
interface SavedSearchWebService {

        /**
         * The limit parameter defaults to 100 items per page when the caller leaves it out.
         */
        @GET("/api/v2/user/{userId}/search")
        fun getSavedSearches(
            @Path("userId") userId: Int, @Query("page") page: Int,
            @Query("limit") limit: Int = 100
        ):
                Call<SavedSearchApiResponse>


        @POST("/api/v2/user/search")
        fun addSavedSearches(@Body body: SavedSearchesPostBody): Call<String>

        @DELETE("/api/v2/user/search/{savedSearch}/delete")
        fun deleteSavedSearch(@Path("savedSearch") savedSearchId: Int): Call<String>
}
