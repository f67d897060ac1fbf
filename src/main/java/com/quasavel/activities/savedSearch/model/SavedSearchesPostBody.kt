/*
 * Builds the upload body by converting each local SavedSearch to its WebSavedSearch form in the
 * same order, so an empty input gives an empty search list.
 */
package com.quasavel.activities.savedSearch.model

/**
 * Request body for uploading saved searches.
 */
class SavedSearchesPostBody(
    val search: ArrayList<WebSavedSearch>,

) {
    companion object {
        fun fromSavedSearches(localSavedSearches: ArrayList<SavedSearch>): SavedSearchesPostBody {
            return SavedSearchesPostBody(
                ArrayList(localSavedSearches.map {
                    it.toWebSavedSearch()
                })
            )
        }


    }
}
