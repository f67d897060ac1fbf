/*
 * Gson model of one page of listing results; the page number, page size and total count are
 * nullable, so fields missing from the JSON stay null.
 */
package com.quasavel.search.searchResult.model

import com.quasavel.listings.details.model.Listing

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchResultPage(
    @SerializedName("items") val listings: ArrayList<Listing>,
    @SerializedName("current_page_number") val currentPageNumber: Int?,
    @SerializedName("num_items_per_page") val listingsPerPage: Int?,
    @SerializedName("total_count") val totalNumberOfListingsInSearch: Int?
)
