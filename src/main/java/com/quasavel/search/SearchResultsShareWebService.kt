/*
 * Retrofit endpoint that sends search filters as query parameters and gets back a generated URL
 * string.
 */
package com.quasavel.search

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SearchResultsShareWebService {

    @GET("/api/v2/search/generate-url")
    fun getSearchURL(
        @QueryMap params: HashMap<String, String?>
    ): Call<String>

}
