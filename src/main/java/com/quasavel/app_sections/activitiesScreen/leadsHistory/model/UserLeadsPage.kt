package com.quasavel.app_sections.activitiesScreen.leadsHistory.model

import com.google.gson.annotations.SerializedName as c_2
import com.quasavel.listings.details.model.Listing

/**
 * The items list is nullable, so a page may arrive without listings.
 */
class UserLeadsPage(
    @field:c_2("items")
    val listings: ArrayList<Listing>?,
    @field:c_2("current_page_number")
    val currentPageNumber: Int,
    @field:c_2("num_items_per_page")
    val leadsListingsPerPage: Int,
    @field:c_2("total_count")
    val totalUserLeadsListings: Int
)
