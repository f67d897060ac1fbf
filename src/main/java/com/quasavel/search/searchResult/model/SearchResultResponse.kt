/*
 * Wraps the page nested under the JSON "listings" key and exposes its listings, page number and
 * total count through getters that read straight from it.
 */
package com.quasavel.search.searchResult.model

import com.quasavel.listings.details.model.Listing

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchResultResponse(@SerializedName("listings") private val searchResultPage: SearchResultPage){
    fun getListings(): ArrayList<Listing> = searchResultPage.listings
    fun getCurrentPageNumber() = searchResultPage.currentPageNumber
    fun getTotalCount(): Int? = searchResultPage.totalNumberOfListingsInSearch
}
