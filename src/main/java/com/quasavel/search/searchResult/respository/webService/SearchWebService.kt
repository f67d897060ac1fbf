/*
 * Retrofit endpoints for listing search: one fetches a page of results for a filter map, and the
 * other turns the same kind of map into a URL string.
 */
package com.quasavel.search.searchResult.respository.webService

import com.quasavel.search.searchResult.model.SearchResultResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchWebService {

    /**
     * The page number and limit are sent as separate query parameters alongside the filter map.
     */
    @GET("/api/v2.0/listing")
    fun getSearchResults(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @QueryMap params: HashMap<String, String?>
    ): Call<SearchResultResponse>

    @GET("/api/v2/search/generate-url")
    fun getSearchURL(
        @QueryMap params: HashMap<String, String?>
    ): Call<String>

}
