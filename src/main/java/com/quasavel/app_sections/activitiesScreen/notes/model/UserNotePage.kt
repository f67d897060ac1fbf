package com.quasavel.app_sections.activitiesScreen.notes.model

import com.google.gson.annotations.SerializedName as c_2
import com.quasavel.listings.details.model.Listing
import java.util.ArrayList

/**
 * One page of listings with notes, plus its page number, page size and total count.
 */
class UserNotePage(
    @c_2("items")
    val listingWithNotes: ArrayList<Listing>?,
    @c_2("current_page_number")
    val currentPageNumber: Int,
    @c_2("num_items_per_page")
    val favoriteListingsPerPage: Int,
    @c_2("total_count")
    val totalUserNotedListings: Int
)
