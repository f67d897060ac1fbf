/*
 * Declares a Retrofit suspend endpoint that POSTs a string map to a caller-supplied URL and
 * returns the raw Response wrapping a LanriRiaResponse.
 */
package com.quasavel.valuationNew.searchLanriRia.data.repo.dataSource

import com.quasavel.valuationNew.searchLanriRia.data.model.LanriRiaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.HashMap

interface LanriRiaApi {

    @POST
    suspend fun getLanriRiaByID(
        @Url url:String = "",
        @Body body: HashMap<String, String>
    ): Response<LanriRiaResponse>

}
