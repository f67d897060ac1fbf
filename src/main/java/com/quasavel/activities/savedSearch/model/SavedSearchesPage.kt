package com.quasavel.activities.savedSearch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Page of saved searches. */
@Keep
class SavedSearchesPage(
    @SerializedName("items")
    val savedSearches: ArrayList<SavedSearch>?,
    @SerializedName("current_page_number")
    val currentPageNumber: Int,
    @SerializedName("num_items_per_page")
    val itemsPerPage: Int,
    @SerializedName("total_count")
    val totalItems: Int
)
