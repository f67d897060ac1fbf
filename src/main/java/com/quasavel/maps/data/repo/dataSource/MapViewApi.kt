/*
 * Declares one suspending Retrofit POST that sends a JSON body map to a caller-given URL.
 */
package com.quasavel.maps.data.repo.dataSource

import com.quasavel.maps.data.model.MapViewListingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface MapViewApi {


    /**
     * Retrofit resolves the empty default URL to its base URL; the Response wrapper returns
     * non-2xx replies instead of throwing.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun mapViewListing(
        @Url url: String = "",
        @Body body: HashMap<String, Any>
    ): Response<MapViewListingResponse>



}
