/*
 * Wraps the "search" page from the saved searches endpoint; savedSearches is null when the page or
 * its items are absent.
 */
package com.quasavel.activities.savedSearch.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Saved searches api result.
 */
@Keep
class SavedSearchApiResponse(

    @SerializedName("search")
    val savedSearchesResponse: SavedSearchesPage?,

    ) {
    val savedSearches: ArrayList<SavedSearch>?
        get() {
            return savedSearchesResponse?.savedSearches
        }
}
