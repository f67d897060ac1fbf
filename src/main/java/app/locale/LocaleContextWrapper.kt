/*
 * Builds a ContextWrapper whose resources use a given language and country. It also sets that
 * locale as the JVM default and derives the layout direction from it, so right-to-left locales
 * mirror the layout.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
	companion object Factory {
		private fun applyLocale(configuration: Configuration, locale: Locale) {
			// API 24 and later use setLocale; older versions assign the deprecated locale field.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				configuration.setLocale(locale)
			}
			else {
				configuration.locale = locale
			}
		}

		fun wrap(context: Context, language: String, countryCode: String): ContextWrapper {
			// The configuration object is changed in place and then pushed back through
			// updateConfiguration.
			val configuration: Configuration = context.resources.configuration
			val locale = Locale(language, countryCode)
			Locale.setDefault(locale)
			applyLocale(configuration, locale)
			configuration.setLayoutDirection(locale)
			context.resources.updateConfiguration(
				configuration, context.resources.displayMetrics
			)
			return LocaleContextWrapper(context)
		}

	}
}
