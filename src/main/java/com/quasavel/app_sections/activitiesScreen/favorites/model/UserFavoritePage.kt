/*
 * Models one page of a user's favorite listings as Gson maps it, with paging numbers and a total
 * count. It also builds a shareable favorites link from the page's user key and the user's saved
 * country.
 */
package com.quasavel.app_sections.activitiesScreen.favorites.model

import com.google.gson.annotations.SerializedName
import android.content.Context
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import share.ShareHelper

class UserFavoritePage(
    @SerializedName("items")
    val favoriteListings: ArrayList<Listing>?,

    @SerializedName("current_page_number")
    val currentPageNumber: Int,

    @SerializedName("num_items_per_page")
    val favoriteListingsPerPage: Int,

    @SerializedName("custom_parameters")
    private val parameters: CustomParameters,

    @SerializedName("total_count")
    val totalUserFavoriteListings: Int,
) {
    /**
     * Returns null when no user key was sent. Otherwise it returns the country's localized base
     * URL plus user/<key>/activity/sharedFavorites, so key abc gives base +
     * user/abc/activity/sharedFavorites.
     */
    fun getSharingURL(context: Context): String? {
        parameters.userKey?.let { key ->
            val urlExtension =
                UserPreferences
                    .getInstance()
                    .getCountryId(context)
                    .let { ShareHelper.buildLocalizedBaseUrl(context, it) } +
                "user/" +
                key +
                "/activity/sharedFavorites"
            return urlExtension
        }
        return null
    }
}
