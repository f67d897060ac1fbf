/*
 * Declares one suspending Retrofit POST call that sends a string-to-string map as the body and
 * returns the nested valuations response.
 */
package com.quasavel.valuationNew.myValuations.data.repo.dataSoruce

import com.quasavel.valuationNew.myValuations.data.model.GetUserValuationsResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface MyValuationsApi {

    @POST
    suspend fun getUserValuations(
        @Url url: String = "",
        @Body body: HashMap<String, String>
    ): Response<GetUserValuationsResponse>

}
