/*
 * One Gson-mapped page of noted listings with paging totals; num_items_per_page fills
 * favoriteListingsPerPage, and a missing items array leaves listingWithNotes null.
 */
package com.quasavel.activities.notes.model

import com.quasavel.listings.details.model.Listing

import com.google.gson.annotations.SerializedName

class UserNotePage(@field:SerializedName("items")
                     val listingWithNotes: ArrayList<Listing>?,
                   @field:SerializedName("current_page_number")
                     val currentPageNumber: Int,
                   @field:SerializedName("num_items_per_page")
                     val favoriteListingsPerPage: Int,
                   @field:SerializedName("total_count")
                     val totalUserNotedListings: Int
)
