/*
 * Holds one page of the user's leads as Gson maps it: the listings, plus the page number, page
 * size and total count.
 */
package com.quasavel.activities.leadsHistory.model

import com.quasavel.listings.details.model.Listing

import com.google.gson.annotations.SerializedName

class UserLeadsPage(
    @SerializedName("items") val listings: ArrayList<Listing>?,
    @SerializedName("current_page_number") val currentPageNumber: Int,
    @SerializedName("num_items_per_page") val leadsListingsPerPage: Int,
    @SerializedName("total_count") val totalUserLeadsListings: Int,
)
