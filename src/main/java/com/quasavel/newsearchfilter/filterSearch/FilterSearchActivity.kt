/*
 * Shows the search-filter screen and fills the view model's filterItems with one chip per stored
 * recent location. onCreate creates the locations manager, binds the view model to this activity,
 * styles the status bar, and then builds the chips. Each chip's title is the name at index 1 or
 * index 0 of the location's items, depending on QuasavelApplication.languageId. The helper
 * properties are getters, so their side effects happen each time they are read.
 */
package com.quasavel.newsearchfilter.filterSearch

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels

import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.quasavel.helpers.abstract_activities.QuasavelActivity

import app.recentlocations.RecentLocationsManager
import app.search.model.ChipItem
import search.filters.SearchFiltersViewModel

class FilterSearchActivity : QuasavelActivity() {

    private val viewModel by viewModels<SearchFiltersViewModel>()

    private val getViewModel get() = viewModel

    /**
     * This getter calls initSearchData(this) on every read; onCreate reads it exactly once.
     */
    private val bindViewModel get() = getViewModel.initSearchData(this)

    private val secondaryIndex = 1

    private var currentIndex = 0

    /**
     * Assigned in onCreate before addSelectedLocations reads it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedLocationsRepository: RecentLocationsManager

    /**
     * Each read appends chips again, so reading it twice duplicates every location's chip.
     */
    private val addSelectedLocations: Unit get() {
        if (selectedLocationsRepository.locations.isNotEmpty()) {
            for ((index, location) in selectedLocationsRepository.locations.withIndex()) {
                // This looks up the same element as location, so it is location.items.
                val regionName = selectedLocationsRepository.locations.get(index).items

                // A languageId of 20 takes the name at index 1; any other value takes index 0.
                if (QuasavelApplication.languageId == 20) {

                    // filterItems is nullable; when it is null, the safe call adds nothing and no
                    // error is raised.
                    getViewModel.filterItems?.add(
                        ChipItem(
                            chipId = location.id,
                            title = regionName?.get(secondaryIndex)?.name,
                            location = location
                        )
                    )
                } else {

                    getViewModel.filterItems?.add(
                        ChipItem(
                            chipId = location.id,
                            title = regionName?.get(currentIndex)?.name,
                            location = location
                        )
                    )
                }
            }
        }
        else return
    }

    /**
     * The annotation suppresses warnings for the deprecated systemUiVisibility API used below.
     */
    @Suppress("DEPRECATION")
    private val makeStatusBarTransparent get() = run {
        // The light-status-bar flag draws dark icons, so they stay readable over a transparent bar
        // on a light layout.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_search)
        // The manager must exist before addSelectedLocations runs two lines below.
        selectedLocationsRepository = RecentLocationsManager()
        bindViewModel
        makeStatusBarTransparent
        addSelectedLocations
    }

}
