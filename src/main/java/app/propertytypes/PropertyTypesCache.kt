/*
 * Caches property types and sections per country code as JSON in a private SharedPreferences file,
 * using Gson to write and read them. Each reader reloads and parses the stored entry on every
 * call, with no copy kept in memory. When nothing is stored, lookups return empty lists or 0.
 * Display names come from name or secondaryName depending on the application's current country
 * code, not on the code passed in.
 */
package app.propertytypes

import android.content.Context
import android.content.SharedPreferences
import choice.ChoiceItem
import choice.OptionItem
import com.quasavel.application.QuasavelApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import propertymodels.PropertyTypesAndSections
import java.util.Locale

class PropertyTypesCache {
    /**We are caching the property types per country code */
    private val keyPrefix = "PROPERTY_TYPES_SECTIONS_SHARED_PREF_KEY_"
    private val preferencesName = "GRAPHQL_PROPERTY_TYPES_SECTIONS"

    private fun getPreferences(): SharedPreferences {
        return QuasavelApplication
            .getInstance()
            .getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    /**
     * A missing key yields an empty string, which Gson turns into null, so callers get null
     * instead of an exception.
     */
    private fun loadSections(countryCode: String): PropertyTypesAndSections? {
        val sharedPreferences = getPreferences()
        val gson = Gson()
        // The key is upper-cased the same way as in saveTypesAndSections, so "us" and "US" read
        // and write one entry.
        val jsonString =
            sharedPreferences.getString(keyPrefix+countryCode.toUpperCase(Locale.getDefault()),"")
        return gson.fromJson<PropertyTypesAndSections?>(jsonString, object : TypeToken<PropertyTypesAndSections>() {}.type)
    }

    /**
     * Returns the sectionId of the first type whose id matches. It returns 0 when nothing is
     * cached, a list is null, or no type matches.
     */
    fun findSectionId(typeId: Int, countryCode: String) : Int {
        return loadSections(countryCode)?.propertyTypes?.filter { it.id == typeId }?.getOrNull(0)?.sectionId
                ?:0
    }

    fun getPropertyTypes(countryCode: String): ArrayList<OptionItem> {
        return ArrayList<OptionItem>().also {
            loadSections(countryCode)?.propertyTypes?.forEach { item ->
                if (QuasavelApplication.getCountryCode() == 20) {
                    it.add(OptionItem(item.id,item.secondaryName))
                }
                else it.add(OptionItem(item.id,item.name))
            }
        }
    }

    fun getPropertySections(countryCode: String): ArrayList<ChoiceItem> {
        return ArrayList<ChoiceItem>().also {
            loadSections(countryCode)?.sections?.forEach { item ->
                if (QuasavelApplication.getCountryCode() == 20) {
                    it.add(ChoiceItem(item.id, item.secondaryName))
                }
                else it.add(ChoiceItem(item.id, item.name))
            }
        }
    }

    /**
     * Returns true only when a non-empty string is stored, without checking that the string
     * parses.
     */
    fun hasCachedTypes(countryCode: String): Boolean {
        return getPreferences().getString(keyPrefix+countryCode.toUpperCase(Locale.getDefault()),"")
            ?.isNotEmpty()
                ?:false
    }

    fun saveTypesAndSections(countryCode: String, typesAndSections: PropertyTypesAndSections) {
        val gson = Gson()
        val json: String = gson.toJson(typesAndSections)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        getPreferences().edit()
            .putString(keyPrefix+countryCode.toUpperCase(Locale.getDefault()),json).apply()
    }
}
