/*
 * Wraps the paged "search" object; getSavedSearches returns its items, or null when the page or
 * its items are missing.
 */
package com.quasavel.app_sections.activitiesScreen.savedSearch.model

import com.google.gson.annotations.SerializedName
class SavedSearchApiResponse(@SerializedName("search") val savedSearchesResponse: SavedSearchesPage?) {

    fun getSavedSearches(): ArrayList<SavedSearch>? {
        savedSearchesResponse?.let {
            return it.savedSearches
        }
        return null
    }
}
