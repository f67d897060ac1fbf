/*
 * Declares the Retrofit GET request for the user's leads by page number; Kotlin fills in a limit
 * of 10 when a caller leaves it out.
 */
package com.quasavel.app_sections.activitiesScreen.leadsHistory.repository.webService

import com.quasavel.app_sections.activitiesScreen.leadsHistory.model.UserLeadsApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LeadsHistoryApiCall {

    @GET("/api/v2/user/my-lead")
    fun getUserLeadsListings(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10
    ): Call<UserLeadsApiResponse>

}
