/*
 * Retrofit call that requests an application token with the client-credentials grant, sending the
 * client id and secret as query parameters.
 */
package com.quasavel.utilities

import app.core.network.auth.model.ApplicationToken

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface OAuthenticationWebService {
    @GET("api/v2/oauth/token?grant_type=client_credentials")
    fun getApplicationToken(
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String): Call<ApplicationToken>
}
