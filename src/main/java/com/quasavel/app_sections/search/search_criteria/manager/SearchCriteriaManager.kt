/*
 * Keeps two search sessions in a process-wide singleton: a draft that the setters edit and a
 * current one that most getters read. The companion creates the instance, gives it fresh sessions
 * and registers a receiver that resets both sessions when a country-changed broadcast arrives.
 * commitSearchChanges compares the two sessions and restores default sort values when the section
 * or property type changed. It then saves the draft and replaces both sessions with new objects.
 * Many getters pick a session by a numeric flag through getSession, where 20 means the draft and
 * any other value means the current session.
 */
package com.quasavel.app_sections.search.search_criteria.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.VisibleForTesting
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.application.QuasavelApplication
import com.quasavel.listings.details.model.Location
import com.quasavel.listings.details.model.PropertyType
import com.quasavel.listings.details.model.Section
import app.maps.search.SearchCriteria
import app.filter.SearchFilters
import app.property.ListingsSearchViewModel as ListingOptions
import app.search.session2.SearchSession
import app.search.session.SearchSessionManager

class SearchCriteriaManager {

    companion object {
        /**
         * Must be declared before the init block, which calls methods on it, because Kotlin runs
         * companion initializers in declaration order.
         */
        @JvmField val instance: SearchCriteriaManager = SearchCriteriaManager()

        init {
            instance.resetSessions()
            // Runs once, when the companion is first initialized, and registers on the application
            // context, so the receiver is not tied to any activity.
            instance.registerCountryReceiver()
        }

        @JvmStatic
        fun getInstance(): SearchCriteriaManager {
            return instance
        }
    }

    lateinit var currentSearchSession: SearchSession
    lateinit var draftSearchSession: SearchSession
    /**
     * Assigned by registerCountryReceiver; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countryChangedBroadcastReceiver: BroadcastReceiver

    private fun hasDifferentCount(): Boolean {
        return currentSearchSession.sectionId != draftSearchSession.sectionId
    }

    private fun hasDifferentFlag(): Boolean {
        return currentSearchSession.propertyTypeId != draftSearchSession.propertyTypeId
    }

    private fun resetSessions() {
        currentSearchSession = SearchSession()
        draftSearchSession = SearchSession()
    }

    private fun registerCountryReceiver() {
        instance.countryChangedBroadcastReceiver = CountryChangedReceiver()
        val intentFilter = IntentFilter().apply {
            addAction(QuasavelApplication.getAppContext().getString(R.string.intent_action_country_changed))
        }
        QuasavelApplication.getAppContext().registerReceiver(instance.countryChangedBroadcastReceiver, intentFilter)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun reset() {
        // Also resets SearchSession's own state before creating new sessions, which resetSessions
        // does not do.
        SearchSession.resetSession()
        currentSearchSession = SearchSession()
        draftSearchSession = SearchSession()
    }

    private fun resetPagination() {
        // Runs only from commitSearchChanges after a change was detected, so these defaults land
        // in the draft before it is saved.
        if (hasDifferentFlag() || hasDifferentCount()) {
            // default values
            getInstance().draftSearchSession.sortOption = 0
            getInstance().draftSearchSession.sortOrder = 10
        }
    }

    fun commitSearch(commitLocationsChange: Boolean): Boolean {
        return commitSearchChanges(commitLocationsChange)
    }

    fun commitSearchAndNotify(): Boolean {
        return commitSearchChanges(true)
    }

    /**
     * Saves the draft session, starts new sessions and returns whether the draft
     * differed from the current session.
     */
    fun commitSearchChanges(isLocationChanged: Boolean): Boolean {

        // Computed before setKeyword(null), so clearing mapBounds for a location change does not
        // by itself make the commit count as changed.
        val isChanged = currentSearchSession != draftSearchSession

        if (isLocationChanged) {
            setKeyword(null)
        }

        if (isChanged) {
            resetPagination()
        }

        // Saving must happen before resetSessions, which discards this draft object.
        draftSearchSession.save()

        if (isLocationChanged) {
            // Only location-changing commits also save SearchSessionManager's session.
            SearchSessionManager.getInstance().saveSession()
        }

        // Both sessions become new objects, so any code still holding the old references keeps
        // seeing the committed values.
        resetSessions()

        return isChanged
    }

    fun setCategory(int: Int) {
        draftSearchSession.sortOrder = int
    }

    fun setKeyword(string: String?) {
        draftSearchSession.mapBounds = string
    }

    fun setLocationIds(locationsIds: IntArray) {
        draftSearchSession.locationsIds = locationsIds
    }

    fun setSectionId(int: Int) {
        draftSearchSession.sectionId = int
    }

    fun setPropertyTypeId(int: Int) {
        draftSearchSession.propertyTypeId = int
    }

    fun setFeatureFlag(flag: Boolean) {
        draftSearchSession.showPhotosOnly = flag
    }

    fun setRange(key: Int, order: Int) {
        draftSearchSession.sortOption = key
        draftSearchSession.sortOrder = order
    }

    fun isFilterSet(flag: Int): Boolean {
        return getSession(flag).showPhotosOnly
    }

    private fun applyLocations(locations: ArrayList<Location>?) {
        // Example: locations with ids 3 and 5 give [3, 5]; a null list stores an empty array,
        // which clears any previous location ids in the draft.
        locations?.let { locations ->
            val ids = IntArray(locations.size)
            locations.forEachIndexed { index, location ->
                ids[index] = location.id
            }
            instance.setLocationIds(ids)
        } ?: instance.setLocationIds(IntArray(0))
    }

    private fun applySection(section: Section) {
        instance.setSectionId(section.id)
    }

    private fun applyPropertyType(propertyType: PropertyType) {
        instance.setPropertyTypeId(propertyType.id)
    }

    fun setActiveBeforeDays(value: Int) {
        draftSearchSession.publishDateOption = value
    }

    /**
     * Section and property type are written to the draft before the commit, so the saved search's
     * values decide whether the sort defaults are restored.
     */
    fun applySavedSearch(savedSearch: SavedSearch) {
        applyLocations(savedSearch.locations)
        applyPropertyType(savedSearch.propertyType)
        applySection(savedSearch.section)
        commitSearchAndNotify()
    }

    fun applySearchCriteria(
        searchCriteria: SearchCriteria,
        context: Context,
        listingType: String? = null
    ) {
        val filtersActivity = SearchFilters.getInstance(context)

        // run on a nullable receiver still executes, so a call without listingType writes null
        // into mapBounds.
        listingType.run {
            setKeyword(this)
        }

        setLocationIds(searchCriteria.selectedLocationsIds)
        setSectionId(searchCriteria.propertySectionId)
        setPropertyTypeId(searchCriteria.propertyTypeId)
        setActiveBeforeDays(searchCriteria.publishDateOption)
        // These filter values are stored in SearchFilters rather than in the draft session, and
        // they are written before the commit.
        filtersActivity.setStoredMinCount(searchCriteria.selectedMinimumPrice)
        filtersActivity.setStoredMaxCount(searchCriteria.selectedMaximumPrice)
        filtersActivity.setStoredMinLimit(searchCriteria.selectedMinimumArea)
        filtersActivity.setStoredMaxLimit(searchCriteria.selectedMaximumArea)
        filtersActivity.selectedIds = searchCriteria.selectedNumbersOfRooms
        filtersActivity.setStoredStatus(searchCriteria.selectedPaymentMethod)
        filtersActivity.setStoredKind(searchCriteria.selectedDeliveryYear)
        filtersActivity.setLocation(searchCriteria.selectedMortgageMethod)
        filtersActivity.setStoredMode(searchCriteria.publishDateOption)

        filtersActivity.getSelectedFinishTypes().run {
            clear()
            addAll(searchCriteria.selectedFinishTypes)
        }

        // Passing false keeps the mapBounds just set and skips SearchSessionManager's save.
        commitSearchChanges(false)

        filtersActivity.clearOtherData()
    }

    fun getKeyword(flag: Int) = getSession(flag).mapBounds
    fun getCategory() = currentSearchSession.sortOrder
    fun getListingType() = currentSearchSession.propertyTypeId
    fun getSortType() = currentSearchSession.sortOption
    fun getActiveBeforeDays() = currentSearchSession.publishDateOption
    fun getFeatureFlag() = currentSearchSession.showPhotosOnly

    fun isListingTypeFiltered(): Boolean {
        // True whenever SearchSessionManager's publish date option differs from the ALL value,
        // regardless of either session held here.
        val result =
            SearchSessionManager.getInstance().getPublishDateOption() !=
                ListingOptions.PublishDateOption.ALL.value.toString().toInt()
        return result
    }

    fun getPropertyCategory(flag: Int) = getSession(flag).sortOption
    fun getPropertyType(flag: Int) = getSession(flag).sortOrder
    fun getSectionId(flag: Int) = getSession(flag).sectionId
    fun getPropertyTypeId(flag: Int) = getSession(flag).propertyTypeId
    fun getViewType(flag: Int) = getSession(flag).page

    /**
     * Reads the draft session, unlike the other unflagged getters, which read the current one.
     */
    fun getLocationIds(): IntArray = getSession(20).locationsIds

    /**
     * Example: location ids [7, 9] return 7, and an empty array returns default.
     */
    fun getSessionIntOrDefault(flag: Int, default: Int): Int =
        if (getSession(flag).locationsIds.isNotEmpty()) getSession(flag).locationsIds
            .first() else default

    /**
     * Flag 10 selects the current session; a null or empty mapBounds gives false.
     */
    fun hasKeyword(): Boolean =
        getSession(10).mapBounds?.isNotEmpty() ?: false

    // 20 selects the draft session, any other id the current one
    private fun getSession(sessionId: Int) =
        if (sessionId == 20) draftSearchSession else currentSearchSession

    fun getSearchParams(): HashMap<String, String> {
        return getSession(10).toQueryParams()
            .also {
                // SearchSessionManager's parameters are added after the session's own, so on a
                // shared key its value wins.
                it.putAll(SearchSessionManager.getInstance().getQueryParams())
            }
    }

    private class CountryChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both sessions are replaced, so draft edits that were not yet committed are dropped.
            getInstance().reset()
        }
    }
}
