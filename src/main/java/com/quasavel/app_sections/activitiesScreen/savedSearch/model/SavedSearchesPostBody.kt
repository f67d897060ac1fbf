/*
 * Builds the POST body by converting each SavedSearch with toWebSavedSearch, in order; an empty
 * input gives an empty search list.
 */
package com.quasavel.app_sections.activitiesScreen.savedSearch.model

class SavedSearchesPostBody(val search: ArrayList<WebSavedSearch>) {

    companion object {

        fun fromSavedSearches(localSavedSearches: ArrayList<SavedSearch>): SavedSearchesPostBody {

            val result = ArrayList<WebSavedSearch>(localSavedSearches.size)

            for (savedSearch in localSavedSearches) {
                result.add(savedSearch.toWebSavedSearch())
            }

            return SavedSearchesPostBody(result)
        }
    }
}
