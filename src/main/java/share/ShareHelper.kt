/*
 * Builds share intents for listings. The link is composed from the country's base URL, a language
 * segment, the listing path and fixed tracking parameters. It is then wrapped in a plain-text
 * ACTION_SEND intent with a subject taken from resources. createListingShareIntent calls the other
 * two functions in turn.
 */
package share

import android.content.Context
import android.content.Intent

import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

import app.strings.ResponseStrings

object ShareHelper {

    /**
     * Builds a localized base URL (country + language).
     */
    fun buildLocalizedBaseUrl(context: Context, countryId: Int): String {
        val baseUrl = buildString {
            append(ResponseStrings.getBaseUrl(context, countryId))
            append("/")
            // Uses "ar" when the stored preference reports Arabic and "en" otherwise.
            append(if (UserPreferences.getInstance().isArabic(context)) "ar" else "en")
        }

        // The result ends with the language segment and a slash, e.g. "<base>/en/", so callers
        // append a path with no leading slash.
        return "$baseUrl/"
    }

    /**
     * Creates a share intent for a listing.
     */
    fun createListingShareIntent(context: Context, listingId: Int?): Intent {
        // The country comes from stored preferences, not from the listing.
        val countryId = UserPreferences.getInstance().getCountryId(context)
        val shareSubject = context.getString(R.string.shareProjectMessage)

        val shareText = buildString {
            append(buildLocalizedBaseUrl(context, countryId))
            append("listing/")
            // A null listingId is appended as the text "null".
            append(listingId)
            append("?utm_source=system&utm_medium=share&utm_campaign=compound-details")
        }

        return createShareIntent(shareSubject, shareText)
    }

    /**
     * Create the system share intent
     */
    fun createShareIntent(shareSubject: String ,shareText:String):Intent{
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // FLAG_ACTIVITY_NEW_DOCUMENT opens the chosen target as its own document task rather
            // than inside the caller's task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            putExtra(Intent.EXTRA_SUBJECT, shareSubject)
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
    }
}
