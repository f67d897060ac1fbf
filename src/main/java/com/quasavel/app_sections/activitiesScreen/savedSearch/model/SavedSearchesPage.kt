/*
 * Gson model of one page of saved searches: the items, which may be null, plus page number, page
 * size and total count.
 */
package com.quasavel.app_sections.activitiesScreen.savedSearch.model

import com.google.gson.annotations.SerializedName
class SavedSearchesPage(
    @SerializedName("items") val savedSearches: ArrayList<SavedSearch>?,
    @SerializedName("current_page_number") val currentPageNumber: Int,
    @SerializedName("num_items_per_page") val itemsPerPage: Int,
    @SerializedName("total_count") val totalItems: Int
) {
}
