/*
 * Base activity that makes every subclass use the language code held by LocalizationManager.
 * attachBaseContext replaces the base context with one whose configuration carries that locale,
 * and it also sets that locale as the JVM default. This happens before the activity creates any
 * views. On Android N and later a new configuration context is built, while older versions update
 * the existing Resources configuration in place.
 */
package app.listing3

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

open class LocalizedActivity : AppCompatActivity() {

    private fun updateContextLocaleApi24(context: Context, locale: Locale): Context {
        val config = context.resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(context: Context, locale: Locale): Context {
        val resources: Resources = context.resources
        val config: Configuration = resources.configuration
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }

    private fun applyLocale(context: Context): Context {
        val languageCode = LocalizationManager.getInstance().languageCode
        val locale = Locale(languageCode)
        Locale.setDefault(locale)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateContextLocaleApi24(context, locale)
        } else {
            updateResourcesLegacy(context, locale)
        }
    }

    override fun attachBaseContext(baseContext: Context) {
        // The locale has to be on the context handed to super, because the activity takes its
        // resources from this base context.
        super.attachBaseContext(applyLocale(baseContext))
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

}
