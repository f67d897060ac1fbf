/*
 * Retrofit endpoint that POSTs a string-to-string map as the body to a URL given on each call and
 * returns the wrapped HTTP response.
 */
package com.quasavel.valuationNew.createValuation.data.repo.dataSource

import com.quasavel.valuationNew.createValuation.data.model.CreateValuationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.HashMap

interface CreateValuationsApi {
    @POST
    suspend fun createValuation(@Url url: String = "", @Body body: HashMap<String, String>): Response<CreateValuationResponse>

}
