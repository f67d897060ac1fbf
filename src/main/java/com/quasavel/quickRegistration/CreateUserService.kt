/*
 * Declares the Retrofit call that posts a quick-registration request body and returns an untyped
 * response.
 */
package com.quasavel.quickRegistration

import com.quasavel.quickRegistration.model.QuickRegistrationRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateUserService {
    @POST("/api/v2/user/quick-registration")
    fun createUser(@Body requestBody: QuickRegistrationRequestBody): Call<Any>
}
