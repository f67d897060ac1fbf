/*
 * Gson target for one page of noted listings: the items plus page number, page size and total
 * count, each read from its annotated snake_case key.
 */
package com.quasavel.app_sections.activitiesScreen.notes.model

import com.google.gson.annotations.SerializedName
import com.quasavel.listings.details.model.Listing
import java.util.ArrayList

class UserNotePage(
    @SerializedName("items")
    val listingWithNotes: ArrayList<Listing>?,
    @SerializedName("current_page_number")
    val currentPageNumber: Int,
    @SerializedName("num_items_per_page")
    val favoriteListingsPerPage: Int,
    @SerializedName("total_count")
    val totalUserNotedListings: Int
)
