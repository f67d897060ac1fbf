/*
 * Picks OAuth client credentials and the base URL by whether user preferences mark the user as in
 * Egypt, otherwise using the KSA values.
 */
package app.network2

import android.content.Context
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

object ServerConfig {


    fun clientId(context: Context): String = if (UserPreferences.getInstance().isEgypt(context))
        "<EGYPT_CLIENT_ID>"
    else "<KSA_CLIENT_ID>"

    fun clientSecret(context: Context): String = if (UserPreferences.getInstance().isEgypt(context))
        "<EGYPT_CLIENT_SECRET>"
    else "<KSA_CLIENT_SECRET>"


    /**
     * A server set on the application object overrides both region defaults.
     */
    fun baseUrl(context: Context): String = QuasavelApplication.server ?: if (UserPreferences.getInstance().isEgypt(context))
        "https://fleet-egypt.example"
    else "https://fleet-ksa.example"


}
