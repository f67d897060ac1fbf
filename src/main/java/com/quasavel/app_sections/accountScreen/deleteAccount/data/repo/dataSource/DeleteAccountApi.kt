/*
 * Retrofit interface that POSTs the string map as the request body and returns the raw Response.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.dataSource

import com.quasavel.app_sections.accountScreen.deleteAccount.data.model.DeleteAccountResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DeleteAccountApi {
    @POST
    suspend fun deleteUserAccount(@Url url:String = "",@Body map: HashMap<String, String>): Response<DeleteAccountResponse>
}
