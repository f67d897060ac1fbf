/*
 * Keeps a working list of chosen locations, persists it in default shared preferences as
 * separator-joined JSON, and runs keyword searches whose mapped results are posted to
 * locationsLiveData. Construction calls reload, so locations starts as the last saved list.
 * addLocation and removeLocation change it only in memory until saveLocations writes a list and
 * pushes its ids into SearchCriteriaManager. loadRecent separately parses a second preference key
 * into cachedLocations.
 */
package app.recentlocations

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloCall
import app.compound.GetLocationByKeywordQuery
import app.location2.Location2
import auth.ResponseCallback
import auth.ServerConfig
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.application.QuasavelApplication
import com.google.gson.Gson

class RecentLocationsManager {
    /**
     * Duplicates are kept out by id only when entries come through addLocation; reload fills the
     * list from storage without that check.
     */
    var locations: java.util.ArrayList<Location2> = java.util.ArrayList()
    private var cachedLocations: java.util.ArrayList<Location2> = java.util.ArrayList()
    private val lastSearchKey = "LAST_USER_SEARCH_LOCATIONS"
    private val recentSearchKey = "RECENT_USER_SEARCH_LOCATIONS"
    private val separator = ";;"
    private val maxSize = 5
    /**
     * Looked up on each access rather than stored.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(
            QuasavelApplication.getAppContext()
        )

    init {
        reload();
    }

    private val defaultValueInt = 0
    private val defaultArea = 0F

    private fun toIdArray(list: java.util.ArrayList<Location2>?): IntArray {
        val temp = java.util.ArrayList<Int>()
        list?.forEach {
            temp.add(it.id)
        }
        return temp.toIntArray()
    }

    private fun loadLastLocations(string: String?) {
        if (!string.isNullOrBlank()) {
            // Stored text ends with the separator, so splitting "A;;B;;" gives A, B and an empty
            // piece that isNotEmpty skips; entries Gson cannot parse are dropped silently.
            string.split(separator).forEach {
                if (it.isNotEmpty()) try {
                    locations.add(Gson().fromJson(it, Location2::class.java))
                } catch (ex: Exception) {
                }
            }
        }
    }

    private fun loadRecentLocations(string: String) {
        if (!string.isBlank()) {
            string.split(separator).forEach {
                if (it.isNotEmpty()) try {
                    val model = Gson().fromJson(it, Location2::class.java)
                    // Unlike the last-search list, entries with an empty title are left out here.
                    if (model.title.isNotEmpty())
                        cachedLocations.add(model)
                } catch (ex: Exception) {
                }
            }
        }

    }

    val locationsLiveData = MutableLiveData<ArrayList<Location2>>()
    private var searchCall: ApolloCall<GetLocationByKeywordQuery.Data>? = null

    private fun clearResults() {
        locationsLiveData.postValue(null)
    }

    private fun postResults(model: GetLocationByKeywordQuery.Data?) {
        var data: ArrayList<Location2>? = null
        // When the response has no location data, data stays null and null is posted, just as
        // clearResults does.
        model?.location?.data?.let {
            data = ArrayList<Location2>(it.map { item ->
                item.let {
                    // Missing fields fall back to 0, an empty string, a 0F zoom, false and an
                    // empty list; latitude and longitude pass through unchanged.
                    Location2(
                        it.referenceId ?: defaultValueInt,
                        it.name ?: "",
                        it.slug ?: "",
                        it.zoomLevel?.toFloat() ?: defaultArea,
                        it.latitude,
                        it.longitude,
                        it.titleFullPath ?: "",
                        it.isCompoundLocation ?: false,
                        it.id ?: defaultValueInt,
                        it.translations ?: listOf()
                    )
                }
            })
        }
        locationsLiveData.postValue(data)
    }

    fun searchLocations(keyword: String) {
        // The previous call is cancelled before the new one is stored, so only one search is
        // tracked at a time.
        if (searchCall != null) searchCall?.cancel()
        searchCall = ServerConfig.searchByKeyword(
            QuasavelApplication.getAppContext(), keyword,
            object : ResponseCallback<GetLocationByKeywordQuery.Data> {
                override fun onError(error: String?) {
                    clearResults()
                }

                // A success that carries a token posts null, as onError does; only onSuccess posts
                // mapped results.
                override fun onSuccessWithToken(result: GetLocationByKeywordQuery.Data, token_id: String?) {
                    clearResults()
                }

                override fun onSuccess(result: GetLocationByKeywordQuery.Data) {
                    postResults(result)
                }

            })
    }

    fun addLocation(location: Location2) : Boolean {
        var result = false
        val ids = locations.map {
            it.id
        }
        // Returns false and leaves the list unchanged when a location with the same id is already
        // present.
        if (!ids.contains(location.id)) {
            locations.add(location)
            result = true
        }
        return result
    }

    fun loadRecent(): java.util.ArrayList<Location2> {
        cachedLocations.clear()
        val string = preferences.getString(recentSearchKey, "")
        loadRecentLocations(string as String)
        return cachedLocations
    }

    fun containsLocation(location: Location2): Boolean {
        // Uses Location2 equality, whereas addLocation compares ids.
        return locations.contains(location)
    }

    fun reload() {
        locations.clear()
        val string = preferences.getString(lastSearchKey, "")
        loadLastLocations(string)
    }


    fun removeLocation(location: Location2) {
        locations.remove(location)
    }

    /**
     * Writes and applies the list passed in, not the locations field, so callers must pass the
     * list they want kept.
     */
    fun saveLocations(locations: java.util.ArrayList<Location2>?) {
        persistLocations(locations)
        saveToCriteria(locations)
    }

    private fun saveToCriteria(locations: java.util.ArrayList<Location2>?) {
        // A null list gives an empty id array, which clears the criteria's location ids.
        val ids = toIdArray(locations)
        SearchCriteriaManager.getInstance().setLocationIds(ids)
        SearchCriteriaManager.getInstance().commitSearch(false)
    }

    fun persistLocations(locations: java.util.ArrayList<Location2>?) {
        var data = ""
        locations?.forEach {
            // Each entry is followed by the separator, so two locations give "{..};;{..};;". Null
            // or empty input stores an empty string, which reload reads back as no locations.
            data += Gson().toJson(it) + separator
        }
        // Only lastSearchKey is written; recentSearchKey is read in loadRecent but not written by
        // this class.
        preferences.edit().putString(lastSearchKey, data).apply()
    }
}
