/*
 * Gives the UI recent locations and saved searches. Each instance creates its own
 * RecentLocationsManager and SavedSearchViewModel, and every method except locationCount and
 * getSelectedLocations forwards straight to one of them. Constructing the view model reloads the
 * recent locations, and LiveData getters return the repositories' objects as they are.
 */
package locations

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location2.Location2
import app.recentlocations.RecentLocationsManager
import app.savedsearch.viewmodel.SavedSearchViewModel
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch

class LocationViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = RecentLocationsManager()
    /**
     * Property initializers run in order, so this reference is read before the init block's
     * reload. locationCount and getSelectedLocations keep using this stored reference and do not
     * ask the repository again.
     */
    private var locations = repository.locations
    private val savedSearchRepository = SavedSearchViewModel(application)

    init {
        loadLocations()
    }

    val locationCount: Int
        get() = locations?.size ?: 0

    fun hasLocation(location: Location2): Boolean = repository.addLocation(location)

    fun getLiveLocations(): MutableLiveData<ArrayList<Location2>> = repository.locationsLiveData

    fun getSavedSearches(): LiveData<ArrayList<SavedSearch>> = savedSearchRepository.getSavedSearches()

    fun getLocations(): ArrayList<Location2> = repository.loadRecent()

    fun getSelectedLocations(): ArrayList<Location2> {
        return locations
    }

    fun addLocation(location: Location2) {
        repository.removeLocation(location)
    }

    fun setLocations(list: ArrayList<Location2>?) {
        repository.saveLocations(list)
    }

    fun toggleLocation(location: Location2): Boolean = repository.containsLocation(location)

    fun loadLocations() = repository.reload()

    fun refreshSavedSearches() = savedSearchRepository.reloadSearches()

    fun searchLocations( locationKeyword: String) = repository.searchLocations(locationKeyword)

}
