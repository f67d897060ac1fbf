/*
 * Keeps one country's saved searches in memory and stores the searches of every country as a
 * single JSON array string in private SharedPreferences. Loading filters that array down to one
 * country. Saving rewrites the array: it keeps entries for other countries and entries that cannot
 * be parsed, then appends the in-memory list. The object loads the user's preferred country on
 * first access, and each getSearchesByCountry call reloads and switches loadedCountryId.
 */
package app.savedsearch.store

import android.content.Context
import android.content.SharedPreferences
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import org.json.JSONArray

object SavedSearchStore
{
    //Properties
    private val savedSearches = mutableListOf<SavedSearch>()
    // The country whose entries fill savedSearches; saveSearches replaces stored entries for this
    // country only.
    private var loadedCountryId: Int? = null

    //Init
    init {
        val countryId =
            UserPreferences.getInstance().getCountryId(QuasavelApplication.getAppContext())
        loadSearches(countryId)
    }

    //Methods
    private fun containsSearch(search: SavedSearch): Boolean {
        savedSearches.forEach {
            // Duplicates are found by comparing serialized JSON strings, so two searches that
            // serialize identically count as the same search.
            if (it.toJson() == search.toJson()) {
                return true
            }
        }
        return false
    }

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            "LOCAL_SAVED_SEARCHES",
            Context.MODE_PRIVATE
        )!!
    }

    private fun loadSearches(countryId: Int) {
        val context = QuasavelApplication.getAppContext()
        // Clearing first means a failure before any entry is read leaves the list empty rather
        // than holding another country's searches.
        savedSearches.clear()
        loadedCountryId = countryId

        try {
            val json =
                getPrefs(context).getString("LocalSavedSearches_SHARED_PREF_KEY", "")
            if (json != null && json.isNotEmpty()) {
                val jsonArr = JSONArray(json)
                for (i in 0..jsonArr.length()-1) {
                    // Entries that fail to parse or have no country code are left out here, but
                    // saveSearches keeps them in storage.
                    SavedSearch.fromJson(jsonArr.get(i).toString())?.let { search ->
                        val searchCountry = search.countryCode
                        if (searchCountry != null && searchCountry == countryId) {
                            savedSearches.add(search)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    // Writes the in-memory list, keeping stored entries that belong to other countries.
    private fun saveSearches() {
        val context = QuasavelApplication.getAppContext()
        val arr = JSONArray()
        try {
            val json =
                getPrefs(context).getString("LocalSavedSearches_SHARED_PREF_KEY", "")
            if (json != null && json.isNotEmpty()) {
                val stored = JSONArray(json)
                for (i in 0..stored.length()-1) {
                    val entry = stored.get(i).toString()
                    val search = SavedSearch.fromJson(entry)
                    // With loadedCountryId 3, stored entries for countries 1 and 3 and one
                    // unreadable entry: the country 1 entry and the unreadable one are copied, and
                    // the country 3 entries are dropped in favour of the in-memory list.
                    if (search == null || search.countryCode != loadedCountryId) {
                        arr.put(entry)
                    }
                }
            }
        } catch (e: Exception) {
        }
        savedSearches.forEach {
            arr.put(it.toJson())
        }
        getPrefs(context)
            .edit()
            .putString("LocalSavedSearches_SHARED_PREF_KEY", arr.toString())
            .apply()
    }

    fun addSearch(localSavedSearch: SavedSearch) {
        // Duplicates are skipped, so adding the same search twice writes storage only once.
        if (!containsSearch(localSavedSearch)) {
            savedSearches.add(localSavedSearch)
            saveSearches()
        }
    }

    fun clearSearches() {
        savedSearches.clear()
        // Empties only the loaded country, because saveSearches copies other countries' entries
        // back.
        saveSearches()
    }

    fun getSearchesByCountry(countryId: Int): ArrayList<SavedSearch> {
        // Reloads from storage on every call and makes countryId the country that later adds and
        // clears apply to.
        loadSearches(countryId)
        return savedSearches.toList().toMutableList() as ArrayList<SavedSearch>
    }
}
