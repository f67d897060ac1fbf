/*
 * Retrofit interface that fetches one page of the user's leads; callers pass a page number and get
 * ten items unless they give another limit.
 */
package com.quasavel.activities.leadsHistory.repository.webService

import com.quasavel.activities.leadsHistory.model.UserLeadsApiResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LeadsHistoryApiCall {
    @GET("/api/v2/user/my-lead")
    fun getUserLeadsListings(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10,
    ): Call<UserLeadsApiResponse>
}
