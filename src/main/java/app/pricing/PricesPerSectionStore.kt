/*
 * Stores a PriceMap as JSON in private SharedPreferences and reads it back, under a key that
 * depends on the user's country code.
 */
package app.pricing

import android.content.Context
import android.content.SharedPreferences
import app.pricing.model.PriceMap
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import java.util.Locale

class PricesPerSectionStore {
    /**
     * The key is fixed when the store is built; the first character of the country code is
     * title-cased, so "us" gives "...KEY_Us".
     */
    private val prefKey = "PRICES_PER_SECTION_SHARED_PREF_KEY_" + UserPreferences.getInstance()
        .getCountryCode(QuasavelApplication.getAppContext())
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    private val prefsName = "GRAPHQL_PRICES_PER_SECTION"

    /**
     * Subclassing TypeToken keeps PriceMap's full type, which Gson needs to deserialize it.
     */
    private class PricesPerSectionTypeToken : TypeToken<PriceMap>()

    private fun getPreferences(): SharedPreferences {
        return QuasavelApplication.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    fun getPricesPerSection(): PriceMap {
        val raw = getPreferences().getString(prefKey, "")
        // A missing or empty value yields an empty PriceMap instead of a parse attempt.
        if (raw.isNullOrEmpty()) {
            return PriceMap(HashMap())
        }
        return Gson().fromJson(raw, PricesPerSectionTypeToken().type)
    }

    fun savePricesPerSection(pricesPerSection: PriceMap) {
        val json = Gson().toJson(pricesPerSection)
        // apply() writes asynchronously, so the call returns before the data reaches disk.
        getPreferences().edit().putString(prefKey, json).apply()
    }
}
