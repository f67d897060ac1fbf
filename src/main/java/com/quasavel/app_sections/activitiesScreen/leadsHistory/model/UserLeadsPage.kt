/*
 * Holds one page of lead listings as Gson parses it: the items, plus page number, page size and
 * the total count across all pages.
 */
package com.quasavel.app_sections.activitiesScreen.leadsHistory.model

import com.google.gson.annotations.SerializedName
import com.quasavel.listings.details.model.Listing

class UserLeadsPage(
    @field:SerializedName("items")
    val listings: ArrayList<Listing>?,
    @field:SerializedName("current_page_number")
    val currentPageNumber: Int,
    @field:SerializedName("num_items_per_page")
    val leadsListingsPerPage: Int,
    @field:SerializedName("total_count")
    val totalUserLeadsListings: Int
)
