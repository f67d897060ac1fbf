/*
 * Retrofit lookup for location autocomplete: the typed keyword goes out as the keywordSearch query
 * parameter, and a list of locations comes back.
 */
package com.quasavel.search.locationAutoComplete.repository.webservice

import com.quasavel.search.location.model.AutoCompleteLocation

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AutoCompleteLocationsWebService {
    @GET("api/location/search")
    fun getLocationsByKeyword(
        @Query("keywordSearch") keyword: String
    ): Call<ArrayList<AutoCompleteLocation>>
}
