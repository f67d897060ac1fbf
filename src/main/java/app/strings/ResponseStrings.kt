package app.strings

import android.content.Context

/**
 * Base URL of the public web site for a country id: Saudi Arabia (20) has its own site, every
 * other country the Egyptian one.
 */
object ResponseStrings {
    fun getBaseUrl(context: Context, countryId: Int): String =
        if (countryId == 20) "https://ksa.listings-portal.example" else "https://property-portal.example"
}
