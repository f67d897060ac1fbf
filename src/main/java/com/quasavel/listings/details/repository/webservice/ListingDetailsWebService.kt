/*
 * Declares the Retrofit HTTP call that loads one listing's details.
 */
package com.quasavel.listings.details.repository.webservice

import com.quasavel.listings.details.model.ListingDetailsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ListingDetailsWebService {

    /**
     * The listingId value fills the path placeholder, and the returned Call sends nothing until
     * executed or enqueued.
     */
    @GET("api/v2/listing/{listingId}")
    fun getListingDetails(@Path("listingId") listingId: Long): Call<ListingDetailsResponse>

}
