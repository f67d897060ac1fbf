/*
 * Applies the language code saved in user preferences to an activity's resources and makes it the
 * process-wide default Locale.
 */
package app.util

import android.app.Activity
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import java.util.Locale

fun Activity.setLocale() {
    // Apply the language saved in the user preferences to this activity
    applyLocale(
        this,
        UserPreferences.getInstance().getLanguageCode(QuasavelApplication.getAppContext())
    )
}

private fun applyLocale(activity: Activity, language: String) {
    val res = activity.baseContext.resources
    val config = res.configuration
    val locale = Locale(language)
    Locale.setDefault(locale)
    config.setLocale(locale)

    activity.createConfigurationContext(config)
    // The locale takes effect through updateConfiguration on the activity's resources, using the
    // base context's configuration object edited in place.
    activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
}
