/*
 * Combines a RecentLocationsCache, used for loading, searching and observing places, with the
 * current neighborhood held in the shared ListingPreviewStore, which is read and written directly.
 * The context passed to the constructor builds the cache, while the refresh and search calls take
 * their own context.
 */
package app.location

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.listing4.ListingPreviewStore
import app.search.locations.RecentLocationsCache
import place.Place
import java.util.ArrayList

class LocationRepository(context: Context) {

    private val dataSource: RecentLocationsCache = RecentLocationsCache(context)


    fun refreshLocation(context: Context) {
        dataSource.loadLocations(context)
    }
    /**
     * This is null when the store has no neighborhood LiveData or that LiveData holds no place.
     */
    fun getCurrentLocationId(): Int? = ListingPreviewStore.neighborhoodData?.value?.placeId
    fun getLocations(): LiveData<ArrayList<Place>> = dataSource.observeLocations()
    /**
     * A null flag in the store counts as false.
     */
    fun hasSavedLocation(): Boolean = ListingPreviewStore.neighborhoodHasChildren ?: false

    fun setCurrentLocation(location: Place) {
        // If the store's LiveData is null, the location is not stored; setting value must happen
        // on the main thread.
        val data: MutableLiveData<Place>? = ListingPreviewStore.neighborhoodData
        data?.value = location
    }

    fun searchLocations(context: Context, locationKeyword: String, countryId: Int?) {
        dataSource.searchLocations(context, locationKeyword,countryId)
    }
}
