/*
 * Models one page of a user's favorite listings as Gson parses it: the items, the paging numbers,
 * the total count and custom parameters. The page also builds the public link for sharing these
 * favorites from the user key it carries.
 */
package com.quasavel.activities.favorites.model

import android.content.Context
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.quasavel.utilities.links.UrlUtils
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class UserFavoritePage(
    @SerializedName("items") val favoriteListings: ArrayList<Listing>?,
    @SerializedName("current_page_number") val currentPageNumber: Int,
    @SerializedName("num_items_per_page") val favoriteListingsPerPage: Int,
    @SerializedName("custom_parameters") private val parameters: CustomParameters,
    @SerializedName("total_count") val totalUserFavoriteListings: Int
) {
    /**
     * Returns null when the response has no user key. Otherwise it joins the base URL for the
     * stored country with the shared-favorites path, so key abc gives the base URL followed by
     * user/abc/activity/sharedFavorites.
     */
    fun getSharingURL(context: Context): String? {
        return parameters.userKey?.let { userKey ->
            val countryId = UserPreferences.getInstance().getCountryId(context)
            val representativeURL = UrlUtils.getBaseUrl(context, countryId)
            return "${representativeURL}user/$userKey/activity/sharedFavorites"
        }
    }
}
