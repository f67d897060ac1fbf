/*
 * Every activity extending this class has its base context rebuilt with the language code stored
 * in AddListingSession before AppCompat attaches it. On API 24 and later a new context is created
 * from the updated configuration. Older versions update the existing resources configuration in
 * place and keep the same context.
 */
package app.listing4

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

open class LocalizedActivity : AppCompatActivity() {

    @Suppress("DEPRECATION")
    private fun updateLocaleLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        return context
    }

    private fun createConfigurationContextN(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun applyStoredLocale(context: Context): Context {
        val language = AddListingSession.sessionInstance.languageCode
        val locale = Locale(language)
        // Also changes the process-wide default Locale, which the lowercase status comparisons in
        // ListingFlowController use.
        Locale.setDefault(locale)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigurationContextN(context, locale)
        } else {
            updateLocaleLegacy(context, locale)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(applyStoredLocale(base))
    }

}
