/*
 * Backs the saved-search screen by exposing the LiveData streams of a SavedSearchRepository and
 * forwarding list commands to it. It also builds new saved searches from the current filter state.
 * A save gathers the search text from SearchFilters and a section and property type from
 * SearchCriteriaManager and the sections cursor adapter. It resolves a type id for the user's
 * country code and copies the recent locations before handing one SavedSearch to the repository.
 * Results of deletes, adds and loads reach the UI only through the returned LiveData, never
 * through return values.
 */
package app.savedsearch.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.filter.SearchFilters
import app.recentlocations.RecentLocationsManager
import app.savedsearch.SavedSearchRepository
import app.search3.SectionsCursorAdapter
import app.usermanagement.UserManager
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Location
import com.quasavel.listings.details.model.PropertyType
import parser.CriteriaListParser
import sheets.LoadingState

class SavedSearchViewModel(application: Application) :
        AndroidViewModel(application) {
    /**
     * The repository is created once with the value getUserId() returns at construction, so a
     * later change to that preference does not reach this repository.
     */
    private val savedSearchRepository = SavedSearchRepository(
        application,
        getUserId()
    )
    private val searchCriteria = SearchFilters.getInstance(application)
    private val propertyDataSource = SectionsCursorAdapter.Factory.create(application)
    private val criteriaManager = SearchCriteriaManager.getInstance()
    private val searchIdResolver = CriteriaListParser()
    /**
     * Stays null until the first saveSearch call, and each call replaces it with a fresh
     * RecentLocationsManager.
     */
    private var locationStore: RecentLocationsManager? = null


    private fun getUserId(): Int {
        return UserPreferences.getInstance().getCountryId(this.getApplication())
    }

    /**
     * Pairs the section id from the criteria manager with the title at the adapter's currently
     * selected section position.
     */
    private fun buildSection(): com.quasavel.listings.details.model.Section {
        return com.quasavel.listings.details.model.Section(
                criteriaManager.getSectionId(10),
                this.propertyDataSource!!.getSectionTitle(this.propertyDataSource!!.selectedSectionPosition)
        )
    }

    private fun buildPropertyType(): PropertyType {
        return PropertyType(
                criteriaManager.getPropertyTypeId(10),
                this.propertyDataSource!!.selectedSubSectionTitle
        )
    }

    fun removeSearchAt(i: Int) {
        savedSearchRepository.deleteSavedSearchEntry(i)
    }

    fun isLoading(): LiveData<Boolean> {
        return savedSearchRepository.getDeleteResult()
    }

    fun getSearchResult(): LiveData<LoadingState> {
        return savedSearchRepository.getLoadingState()
    }

    fun isSaved(): LiveData<Boolean> {
        return savedSearchRepository.getAddResult()
    }

    fun getSavedSearches(): LiveData<ArrayList<SavedSearch>> {
        return savedSearchRepository.getSavedSearches()
    }

    fun getDeleteStatus(): LiveData<Boolean> {
        return savedSearchRepository.getSaveResult()
    }

    fun getSavedSearchCount(): Int {
        return savedSearchRepository.getTotalItems()
    }


    fun isUserLoggedIn(context: Context): Boolean {
        return UserManager.getInstance().isLoggedIn()
    }

    fun reloadSearches() {
        savedSearchRepository.loadSavedSearches()
    }

    fun saveSearch() {
        val searchText = this.searchCriteria!!.getSearchText()
        val section = this.buildSection()
        val type = this.buildPropertyType()
        // The property type's own id is replaced by one resolved against the current country code,
        // so only the title from buildPropertyType reaches the saved entry.
        val subTypeId = searchIdResolver!!.resolveTypeId(
                type.id,
                UserPreferences.getInstance().getCountryCode(QuasavelApplication.getAppContext())
        )
        locationStore = RecentLocationsManager()
        val arrayList : ArrayList<Location> = ArrayList<Location>()
        // Each recent location is reduced to a new Location holding only its id and title, so the
        // saved search holds its own list rather than the manager's items.
        for(item in locationStore!!.locations) {
            arrayList.add(Location(item.id, item.title))
        }

        // The first constructor argument is passed as null, and the user id is read again through
        // getUserId instead of reusing the value given to the repository.
        this.savedSearchRepository!!.addSavedSearch(
                SavedSearch(
                        null,
                        arrayList,
                        section,
                        PropertyType(subTypeId, type.title),
                        searchText,
                        getUserId()
                )
        )
    }

    fun restoreSearchAt(i: Int) {
        this.savedSearchRepository.setTotalItems(i)
    }

    fun clearSearches() {
        this.savedSearchRepository.uploadSavedSearches()
    }
}
