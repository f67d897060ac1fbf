/*
 * Restores the user's recent search locations from default shared preferences and combines the
 * first of them with the currently selected section and subsection into a search result. Locations
 * are stored as one string of JSON entries joined by a double-semicolon separator.
 */
package search.history

import android.content.Context
import android.preference.PreferenceManager
import app.location2.Location2
import app.search3.SectionsCursorAdapter
import app.valuation.freshness.LocationFreshness
import choice.ChoiceItem
import choice.OptionItem
import com.google.gson.Gson

class RecentSearchLocations(private val context: Context) {
    private var locations: ArrayList<Location2> = arrayListOf()

    /**
     * Supplies the selected section and subsection read by the two config getters.
     */
    private val dataStoreProvider = SectionsCursorAdapter.Factory.create(context)
    private val prefKey: String = "LAST_USER_SEARCH_LOCATIONS"
    private val separator: String = ";;"

    /**
     * Parsed entries are appended to the locations field, which is then returned. An empty or
     * missing preference adds nothing, and entries Gson cannot parse are skipped.
     */
    private fun loadLocations(): ArrayList<Location2> {

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        //load saved locations
        val locationsJson = sharedPreferences.getString(prefKey, "")
        if (!locationsJson.isNullOrBlank()) {
            //split locations
            val encodedLocations: List<String> = locationsJson.split(separator)
            for (encodedLocation: String in encodedLocations) {
                if (encodedLocation.isNotEmpty()) {
                    try {
                        val gson = Gson()
                        val parsedLocation =
                            gson.fromJson(encodedLocation, Location2::class.java)
                        this.locations.add(parsedLocation)
                    } catch (ex: Exception) {
                        // entries that cannot be parsed are skipped
                    }
                }
            }
        }

        return locations
    }

    fun createSearchResult(): LocationFreshness {
        val userConfig: OptionItem? = getUserConfig()
        val searchConfig: ChoiceItem? = getSearchConfig()
        val locations: ArrayList<Location2> = loadLocations()
        // Only one location is kept: with three saved, the result holds the first, and with zero
        // or one saved, the list passes through unchanged.
        if (locations.isNotEmpty() && locations.size > 1)
            return LocationFreshness(propertyType = userConfig, propertySection = searchConfig, locations = arrayListOf(locations[0]))
        else
            return LocationFreshness(propertyType = userConfig, propertySection = searchConfig, locations = locations)
    }

    fun getSearchConfig(): ChoiceItem? = dataStoreProvider.selectedSection

    fun getUserConfig(): OptionItem? = dataStoreProvider.selectedSubSection
}
