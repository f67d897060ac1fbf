/*
 * Declares a Retrofit call that POSTs a string map as the body and returns the raw Response.
 */
package com.quasavel.app_sections.accountScreen.newFeedBack.data.repo.dataSource

import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface FeedbackApi {
    @POST
    suspend fun sendFeedback(
        @Url endPoint: String =
            "",
        @Body body:
        HashMap<String, String>
    ) : Response<Any>
}
