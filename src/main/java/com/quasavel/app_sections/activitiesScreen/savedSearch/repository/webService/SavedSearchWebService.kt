/*
 * Retrofit endpoints for a user's saved searches: a paged GET by user id, a POST that uploads
 * converted searches, and a DELETE by search id; each returns a Call that the caller must execute.
 */
package com.quasavel.app_sections.activitiesScreen.savedSearch.repository.webService

import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearchApiResponse
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearchesPostBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedSearchWebService {

    /**
     * limit defaults to 100 when the caller leaves it out.
     */
    @GET("/api/v2/user/{userId}/search")
    fun getSavedSearches(@Path("userId")userId: Int, @Query("page")page: Int, @Query("limit")limit: Int  = 100): Call<SavedSearchApiResponse>

    @POST("/api/v2/user/search")
    fun addSavedSearches(@Body searchesPostBody: SavedSearchesPostBody): Call<String>

    @DELETE("/api/v2/user/search/{savedSearch}/delete")
    fun deleteSavedSearch(@Path("savedSearch")searchId: Int): Call<String>
}
