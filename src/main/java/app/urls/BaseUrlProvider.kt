/*
 * Builds a full URL by putting the localized base URL for the user's stored country in front of a
 * path.
 */
package app.urls

import android.content.Context
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import share.ShareHelper

object BaseUrlProvider {

    fun buildUrl(context: Context, path: String?): String {
        val baseUrl = ShareHelper.buildLocalizedBaseUrl(
            context,
            UserPreferences.getInstance().getCountryId(context)
        )

        // The path is appended with no separator, so a null path becomes the text "null".
        return "$baseUrl$path"
    }
}
