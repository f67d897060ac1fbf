/*
 * Keeps two sets of places: a list restored from default shared preferences, where places are
 * stored as JSON objects joined by a separator, and search results from a location query,
 * published through LiveData. The stored list loads in the constructor and again whenever
 * loadLocations is called; searchLocations never touches it. Search results reach observers only
 * when the query succeeds.
 */
package app.search.locations

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.listing.LocationListQuery
import com.google.gson.Gson
import networking.OperationCallback
import networking.OperationRunner
import place.Place

class RecentLocationsCache(private val context: Context) {

    private val recentSearchKey = "RECENT_USER_SEARCH_LOCATIONS"
    private val lastSearchKey = "LAST_USER_SEARCH_LOCATIONS"
    private val separator = ";;"

    /**
     * Latest search results; postValue lets the success callback publish them from any thread.
     */
    private val liveLocations: MutableLiveData<ArrayList<Place>> = MutableLiveData()
    private val locations = arrayListOf<Place>()
    private val pendingLocations = arrayListOf<Place>()

    init {
        loadLocations(context)
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun observeLocations(): LiveData<ArrayList<Place>> {
        return liveLocations
    }

    /**
     * Returns the backing list itself, so callers see later reloads, and any change they make to
     * it stays.
     */
    fun getLocations(): ArrayList<Place> {
        return locations
    }

    fun loadLocations(context: Context) {

        // Cleared first so a reload replaces the list instead of appending to it.
        locations.clear()

        val sharedPreferences = getPreferences(context)
        // A missing key gives the empty default, which skips parsing and leaves the list empty.
        val placesString = sharedPreferences.getString(lastSearchKey, "") ?: ""

        if (placesString.isNotBlank()) {

            // For stored text like '{..};;{..};;' the split yields three pieces; the trailing
            // empty one is skipped below.
            val items = placesString.split(separator)

            for (item in items) {
                if (item.isNotEmpty()) {

                    // A piece that is not valid JSON for Place is dropped, and the rest still
                    // load.
                    try {

                        val place = Gson().fromJson(item, Place::class.java)
                        locations.add(place)

                    } catch (ex: Exception) {

                    }
                }
            }

        }
    }

    fun searchLocations(context: Context, term: String, parentId: Int?) {

        val builder = LocationListQuery.builder()
        // The parent filter is set only when an id is given.
        parentId?.let { builder.setParentId(parentId) }

        OperationRunner.getInstance().execute(context, builder
                .setTerm(term.trim())
                .build(),
                object : OperationCallback<LocationListQuery.Data> {

                    override fun onSuccess(result: LocationListQuery.Data?) {

                        var places: ArrayList<Place>? = null
                        if (result != null
                                && result.locationList != null
                                && result.locationList!!.items != null) {

                            places = ArrayList()

                            for (item in result.locationList!!.items!!) {

                                // Null fields fall back to fixed values, and titleFullPath fills
                                // two arguments; an item with no coordinates and zoomLevel 12
                                // becomes a Place with -1.0, -1.0 and 12.0f.
                                places.add(Place(item.id
                                        ?: 0,
                                        item.titleFullPath
                                                ?: "",
                                        item.slug
                                                ?: "",
                                        item.titleFullPath
                                                ?: "",
                                        item.hasChildren
                                                ?: false,
                                        item.latitude
                                                ?: -1.0,
                                        item.longitude
                                                ?: -1.0,
                                        item.zoomLevel?.toFloat()
                                                ?: 15.0f))
                            }

                        }

                        // a response without items posts an empty list
                        liveLocations.postValue(places ?: ArrayList())
                    }

                    // Errors post nothing, so observers keep their previous results.
                    override fun onError(error: String?) {
                    }

                    override fun onToken(token: String?) {
                    }

                })
    }

}
