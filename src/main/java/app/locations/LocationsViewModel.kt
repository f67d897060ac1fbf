/*
 * A ViewModel that reads the selected neighborhood from ListingPreviewStore and writes selections
 * back through selectLocation. Nothing is cached: each getter reads the store's current LiveData
 * value and gives null when none is set.
 */
package app.locations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing4.ListingPreviewStore
import place.Place

class LocationsViewModel : ViewModel() {
    private val locationsStore = SearchResultsStore()
    private var _locations: MutableLiveData<ArrayList<Any>> =
        locationsStore.results
    val selectedLocationTitle: String?
        get() {
            return ListingPreviewStore.neighborhoodData?.value?.fullTitle
        }
    /**
     * Returns the same fullTitle as selectedLocationTitle.
     */
    val selectedLocationName: String?
        get() {
            return ListingPreviewStore.neighborhoodData?.value?.fullTitle
        }
    val selectedLocation = MutableLiveData<Place>()
    fun selectLocation(selectedLocation: Place) {
        ListingPreviewStore.updateSelectedLocation(selectedLocation)
    }
    val selectedLocationId: Int?
        get() {
            return ListingPreviewStore.neighborhoodData?.value?.placeId
        }
}
