/*
 * Lets the user build a list of up to five search locations, each in its own row of the locations
 * container, and hands the choice back through the view model. Typing in a row's keyword field
 * starts a search in the view model. The search-results LiveData feeds onSearchResults, which
 * shows suggestions bound to the field that searched last. Picking a suggestion records it both in
 * the view model and in the LocationAutoCompleteTag stored as that field's view tag, so rows are
 * reindexed after every insert or removal. Empty fields show recent and saved searches instead,
 * and confirming applies the selection, saves recent locations and finishes with result code 2000.
 */
package com.quasavel.search.locationAutoComplete.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.app_sections.activitiesScreen.savedSearch.view.SavedSearchAdapter
import com.quasavel.quasavel.ViewIds
import com.quasavel.application.QuasavelApplication
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.search.locationAutoComplete.model.AutoCompleteLocation
import com.quasavel.search.locationAutoComplete.model.LocationAutoCompleteTag
import com.quasavel.search.locationAutoComplete.viewModel.LocationSearchViewModel
import com.quasavel.search.locationAutoComplete.view.adapters.LocationSuggestionAdapter
import com.quasavel.utilities.ViewModelHelper
import com.google.android.gms.analytics.HitBuilders
import core.base.config.ActivityConfigurator
import core.base.analytics.holder.AnalyticsHolder
import core.base.widgets.loading.emblem.LoadingEmblem

class SearchLocationChooserActivity : QuasavelActivity() {
    companion object {}

    /**
     * Assigned in onCreate before super.onCreate; it serves the selected locations, recent
     * locations and the search and saved-search LiveData used below.
     */
    private lateinit var viewModel: LocationSearchViewModel
    /**
     * The field whose text was last sent to searchLocations, and the one onSearchResults binds
     * suggestions to; while it is null, a non-empty result list is not shown.
     */
    private var keywordEditText: EditText? = null
    /**
     * One fade from 20% to full opacity, shared by the confirm button and the selected-count text;
     * each caller sets its own duration (1500 ms or 1000 ms) on this same instance.
     */
    private val fadeAnimation: AlphaAnimation =
        AlphaAnimation(0.2f, 1.0f)
    /**
     * Holds at most three saved searches, refilled by onSavedSearches and drawn by
     * showSavedSearches.
     */
    private val savedSearches: ArrayList<SavedSearch> = ArrayList()

    /**
     * Wired to each row's delete button in createLocationView.
     */
    private fun setDeleteClickListener(locationView: View) {
        locationView.setOnClickListener { v ->
            onDeleteClicked(v)
        }
    }

    /**
     * The clicked view is the delete button, so its parent is the row, and the row's keyword field
     * carries the tag whose index locates the row in the container. Any exception thrown in these
     * steps ends the handler with no message.
     */
    private fun onDeleteClicked(v: View) {
        try {
            val editField = (v.parent as View).findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
            val tag = editField.tag as LocationAutoCompleteTag
            val index = tag.getIndex()
            // True when the row is the bottom one, e.g. index 2 in a container of three rows.
            val isLastInput = index == findViewById<LinearLayout>(ViewIds.locationsContainer).childCount - 1

            if (isLastInput) {
                val currentText = (v.parent as View).findViewById<AppCompatEditText>(
                    ViewIds.editTextLocationSearchByKeyword
                ).text
                // A bottom row with text is kept and only cleared. Clearing fires the text
                // watcher, which hides the confirm button, unselects the row's location and shows
                // recent and saved searches. Only an already empty bottom row is removed.
                if (!currentText.isNullOrEmpty()) {
                    (v.parent as View).findViewById<AppCompatEditText>(
                        ViewIds.editTextLocationSearchByKeyword
                    ).text
                        ?.clear()
                    hideDeleteButton(findViewById<LinearLayout>(ViewIds.locationsContainer).getChildAt(index) as ViewGroup)
                } else {
                    hideRecentList()
                    removeLocationAt(index)
                }
            } else {
                hideRecentList()
                removeLocationAt(index)
            }

            // Hide delete icon if only one row is left
            if (findViewById<LinearLayout>(ViewIds.locationsContainer).childCount == 1) {
                hideDeleteButton(findViewById<LinearLayout>(ViewIds.locationsContainer).getChildAt(0) as ViewGroup)
            }

            // The watcher fired by clearing text hid the confirm button, so it is shown again here
            // while any selection remains.
            if (viewModel.getSelectedLocations().isNotEmpty()) {
                animateConfirmButton()
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Rebuilds the rows from the view model's selection. For example, two selected locations give
     * two filled rows plus one empty row for typing, while five give five rows and no empty row.
     */
    private fun restoreSelectedLocations() {
        val selectedLocations: ArrayList<AutoCompleteLocation> = viewModel.getSelectedLocations()
        clearLocationViews()

        selectedLocations.let {
            if (it.isEmpty()) {
                addLocationView(null)
            } else {
                addLocations(it)
                if (findViewById<LinearLayout>(ViewIds.locationsContainer).childCount < 5)
                    addLocationView(null)
            }
        }
    }

    /**
     * Removes every row among the first four whose tagged location is included by the newly chosen
     * location, and unselects each one in the view model. Rows are collected first and removed
     * afterwards, so removal does not shift the indices still being walked. Index 4 is never
     * checked because i + 1 < 5 fails for it, and tags are reindexed at the end because the stored
     * indices no longer match positions.
     */
    private fun removeMatchingLocationViews(location: AutoCompleteLocation) {
        val viewsToRemove: ArrayList<View> = ArrayList()
        val parentLayout = findViewById<LinearLayout>(ViewIds.locationsContainer)
        for (i in 0..<parentLayout.childCount) {
            val childView = parentLayout.getChildAt(i)
            if (i + 1 < 5) {
                try {
                    val editField = childView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
                    val tag = editField.tag as LocationAutoCompleteTag
                    val taggedLocation = tag.getLocation()
                    // A row whose tag location is null is skipped, which covers a field whose
                    // location searchLocations or the text watcher has already cleared.
                    taggedLocation?.let {
                        if (location.includes(it)) {
                            viewsToRemove.add(childView)
                            viewModel.removeSelectedLocation(taggedLocation)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        for (viewToRemove in viewsToRemove) {
            findViewById<LinearLayout>(ViewIds.locationsContainer).removeView(viewToRemove)
        }
        reindexLocationTags()
    }

    /**
     * Keeps the count label in step with the view model after the removal.
     */
    private fun unselectLocation(location: AutoCompleteLocation) {
        viewModel.removeSelectedLocation(location)
        updateSelectedCountText()
    }

    /**
     * Clears both sides of the link: the location leaves the view model's selection and the tag
     * forgets it. A field with no tag, or no tagged location, is left alone.
     */
    private fun unselectLocationFromField(editText: EditText) {
        val tag = getLocationTag(editText) ?: return
        val location = tag.getLocation() ?: return
        unselectLocation(location)
        tag.setLocation(null)
    }

    /**
     * With nothing selected, a toast is shown and the screen stays open. Otherwise applySelection
     * runs before setResult and finish, and recent locations are saved on the way out.
     */
    private fun submitSelection() {
        if (viewModel.getSelectedCount() > 0) {
            viewModel.applySelection()
            setResult(2000)
            viewModel.saveRecentLocations()
            finish()
        } else {
            Toast.makeText(
                this,
                getString(R.string.invalid_search_locations),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sends a Google Analytics event in the "Search" category; the recent-search picker passes an
     * empty label.
     */
    private fun trackSearchEvent(action: String, label: String) {
        AnalyticsHolder.getInstance(this)
            .getTracker()
            .send(
                HitBuilders.EventBuilder()
                    .setCategory("Search")
                    .setAction(action)
                    .setLabel(label)
                    .build()
            )
    }

    /**
     * Swaps the row's expand button for its delete button; hideDeleteButton only makes delete
     * invisible and does not bring expand back.
     */
    private fun showDeleteButton(locationView: ViewGroup) {
        val expandButton = locationView.findViewById<ImageButton>(ViewIds.expandLocationButton)
        val deleteButton = locationView.findViewById<ImageButton>(ViewIds.deleteLocationButton)
        expandButton.visibility = View.GONE
        deleteButton.visibility = View.VISIBLE
    }

    /**
     * Shows delete on rows with i + 1 < 5, then lets updateLastLocationDelete decide the bottom
     * row. With three rows, rows 0 to 2 get delete and row 2 then hides it again; with five rows,
     * all five show it.
     */
    private fun updateDeleteButtons() {
        val parentLayout = findViewById<LinearLayout>(ViewIds.locationsContainer)
        for (i in 0..<parentLayout.childCount) {
            val childView = parentLayout.getChildAt(i)
            if (i + 1 < 5) {
                showDeleteButton(childView as ViewGroup)
            }
        }
        updateLastLocationDelete()
    }

    private fun showLoadingIndicator() {
        hideResultViews()
        findViewById<LinearLayout>(ViewIds.loadingContainer).visibility = View.VISIBLE
    }

    /**
     * Builds a fresh adapter on each call; tapping a suggestion selects it into the given field.
     */
    private fun showSearchResults(results: ArrayList<AutoCompleteLocation>, editText: EditText) {
        showResultsHeader()
        val resultsList = findViewById<RecyclerView>(ViewIds.locationResultsRecyclerView)
        resultsList.visibility = View.VISIBLE
        resultsList.layoutManager = LinearLayoutManager(this)
        val adapter =
            LocationSuggestionAdapter(results) { location ->
                selectLocation(location, editText)
            }
        resultsList.adapter = adapter
        resultsList.adapter?.notifyDataSetChanged()
    }

    private fun showNoResults() {
        hideResultViews()
        findViewById<TextView>(ViewIds.noResultsTextView).visibility = View.VISIBLE
    }

    /**
     * Expects at least one row. The bottom row's delete is visible only when the container holds
     * five rows.
     */
    private fun updateLastLocationDelete() {
        val parentLayout = findViewById<LinearLayout>(ViewIds.locationsContainer)
        val childCount = parentLayout.childCount - 1
        val lastView = parentLayout.getChildAt(childCount)
        if (parentLayout.childCount >= 5) {
            showDeleteButton(lastView as ViewGroup)
        } else {
            hideDeleteButton(lastView as ViewGroup)
        }
    }

    /**
     * With no recent locations, the title and list are hidden and nothing else is drawn. Otherwise
     * showResultsHeader first resets the title, which is then replaced with the recent-searches
     * text.
     */
    private fun showRecentSearches(editText: EditText) {
        val recentResults = viewModel.getRecentLocations()
        if (recentResults.isEmpty()) {
            hideRecentList()
            return
        }
        showResultsHeader()
        findViewById<TextView>(ViewIds.resultsTitleTextView).text = getString(R.string.recent_searches)
        val resultsList = findViewById<RecyclerView>(ViewIds.locationResultsRecyclerView)
        resultsList.visibility = View.VISIBLE
        resultsList.layoutManager = LinearLayoutManager(this)
        val adapter =
            LocationSuggestionAdapter(recentResults) { location ->
                selectLocation(location, editText)
                trackSearchEvent("Recent Search", "")
            }
        resultsList.adapter = adapter
        resultsList.adapter?.notifyDataSetChanged()
    }

    /**
     * The adapter gets a delete callback that does nothing. An empty list leaves the panel as it
     * was rather than hiding it.
     */
    private fun showSavedSearches() {
        if (savedSearches.isNotEmpty()) {
            findViewById<LinearLayout>(ViewIds.savedSearchesLayout)?.visibility =
                LinearLayout.VISIBLE
            val resultsList = findViewById<RecyclerView>(ViewIds.savedSearchesRecyclerView)
            val adapter =
                SavedSearchAdapter(savedSearches, false) { _, deletedSavedSearch -> }
            resultsList?.adapter = adapter
            resultsList?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the confirm button and assigns the shared fade with a 1500 ms duration.
     */
    private fun animateConfirmButton() {
        val confirmButton = findViewById<AppCompatButton>(ViewIds.confirmButton)
        confirmButton.visibility = View.VISIBLE
        confirmButton.animation = fadeAnimation
        confirmButton.animation?.duration = 1500
        confirmButton.animate()
    }

    /**
     * Subscribes onSearchResults to the view model's search-results LiveData for this activity's
     * lifecycle.
     */
    private fun observeSelectedLocations() {
        viewModel
            .getSearchResults()
            .observe(
                this,
                Observer {
                    onSearchResults(it)
                }
            )
    }

    /**
     * Results that arrive after the searched field was emptied are dropped, and saved searches are
     * shown instead. A non-empty list is bound to keywordEditText; a null or empty list shows the
     * no-results text.
     */
    private fun onSearchResults(results: ArrayList<AutoCompleteLocation>?) {
        hideSavedSearchesPanel()
        if (keywordEditText != null && keywordEditText!!.text.isEmpty()) {
            showSavedSearches()
            return
        }
        if (!results.isNullOrEmpty()) {
            keywordEditText?.let {
                showSearchResults(results, it)
            }
        } else {
            showNoResults()
        }
    }

    /**
     * Hides all result views first, then shows only the title with the plain results text.
     */
    private fun showResultsHeader() {
        hideResultViews()
        findViewById<TextView>(ViewIds.resultsTitleTextView).apply {
            text = getString(R.string.results)
            visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing once the container has five rows. A new row gets a fresh tag holding the given
     * location, and the reindex that follows sets its real index. A null location means an empty
     * input row, so recent and saved searches are offered for it at once.
     */
    private fun addLocationView(location: AutoCompleteLocation?) {
        val parentLayout = findViewById<LinearLayout>(ViewIds.locationsContainer)
        if (parentLayout.childCount < 5) {
            val locationText = getLocationText(location)
            val locationView = createLocationView(locationText ?: "")
            parentLayout.addView(locationView)
            val tag = LocationAutoCompleteTag(0, null, false)
            tag.setLocation(location)
            locationView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword).tag = tag
            reindexLocationTags()
            updateDeleteButtons()
            scrollToBottomDelayed()
            animateSelectedCount()
            if (location == null) {
                showSavedSearches()
                showRecentSearches(locationView.findViewById(ViewIds.editTextLocationSearchByKeyword))
            }
        }
    }

    /**
     * Writes each row's position into its tag; e.g. after row 1 of three is removed, the former
     * row 2 gets index 1. Every row must carry a LocationAutoCompleteTag, or the cast throws.
     */
    private fun reindexLocationTags() {
        val parentLayout = findViewById<LinearLayout>(ViewIds.locationsContainer)
        for (i in 0..<parentLayout.childCount) {
            val childView = parentLayout.getChildAt(i)
            val editField = childView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
            val tag = editField.tag as LocationAutoCompleteTag
            tag.setIndex(i)
        }
    }

    /**
     * Builds text such as "2 <from_total_count> 5 <suffix>" from the view model's count and the
     * fixed limit of five.
     */
    private fun updateSelectedCountText() {
        "${viewModel.getSelectedCount()} ${getString(R.string.from_total_count)} 5 ${getString(R.string.selected_locations_suffix)}".also {
            findViewById<TextView>(ViewIds.selectedCountTextView).text = it
            animateSelectedCount()
        }
    }

    /**
     * Rows past the fifth are not added, because addLocationView stops at five.
     */
    private fun addLocations(locations: ArrayList<AutoCompleteLocation>) {
        val iterator = locations.iterator()
        while (iterator.hasNext()) {
            val location = iterator.next()
            addLocationView(location)
        }
        updateSelectedCountText()
    }

    /**
     * The header is reset first, so the suggestion list disappears whichever branch follows. A
     * duplicate pick clears the field, which fires the watcher and unselects its location. The
     * field then gets a fresh tag and a reindex so that tag receives the row's index.
     */
    private fun selectLocation(location: AutoCompleteLocation, editText: EditText) {
        resetResultsHeader()
        if (viewModel.isLocationSelected(location)) {
            Toast.makeText(
                this,
                getString(R.string.location_already_selected),
                Toast.LENGTH_SHORT
            ).show()
            editText.text.clear()
            editText.tag = LocationAutoCompleteTag(0, null, false)
            reindexLocationTags()
            showSavedSearches()
            showRecentSearches(editText)
        } else {
            // For a new pick, an empty row is appended below if there are fewer than five. Rows
            // whose location the pick includes are dropped before the field is filled.
            addLocationView(null)
            removeMatchingLocationViews(location)

            val tag = editText.tag as LocationAutoCompleteTag
            // The flag must be set before setText so that afterTextChanged sees it, clears it and
            // skips a search for the programmatic text.
            tag.setSelectingLocation(true)
            editText.setText(getLocationText(location))
            editText.setSelection(editText.text.length)
            // Set only after setText, because setText fires beforeTextChanged, which would clear a
            // location already on the tag. That same callback hides the confirm button, which
            // animateConfirmButton brings back.
            tag.setLocation(location)
            viewModel.addSelectedLocation(location)
            animateConfirmButton()
        }
        updateSelectedCountText()
    }

    /**
     * Sets the shared fade's duration to 1000 ms, overriding whatever the confirm button last set.
     */
    private fun animateSelectedCount() {
        fadeAnimation.duration = 1000
        val countTextView = findViewById<TextView>(ViewIds.selectedCountTextView)
        countTextView.animation = fadeAnimation
        countTextView.animate()
    }

    private fun clearLocationViews() {
        findViewById<LinearLayout>(ViewIds.locationsContainer).removeAllViews()
    }

    /**
     * A missing row ends the call without effect. The row's location is unselected before its view
     * is removed, and the remaining tags are then reindexed.
     */
    private fun removeLocationAt(index: Int) {
        val locationLayout =
            findViewById<LinearLayout>(ViewIds.locationsContainer).getChildAt(index) as? ViewGroup
                ?: return
        val editField = locationLayout.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
        unselectLocationFromField(editField)
        findViewById<LinearLayout>(ViewIds.locationsContainer).removeViewAt(index)
        reindexLocationTags()
    }

    /**
     * Posts the scroll with a 500 ms delay on the scroll view, so it runs after the current call
     * has finished adding the row.
     */
    private fun scrollToBottomDelayed() {
        findViewById<ScrollView>(ViewIds.locationsScrollView).postDelayed(
            { scrollAndFocusLast() },
            500
        )
    }

    /**
     * Focus moves to the bottom field only when it is empty, so a filled last row is scrolled to
     * but not focused.
     */
    private fun scrollAndFocusLast() {
        findViewById<ScrollView>(ViewIds.locationsScrollView).fullScroll(ScrollView.FOCUS_DOWN)
        val lastInputField =
            findViewById<LinearLayout>(ViewIds.locationsContainer).getChildAt(
                findViewById<LinearLayout>(ViewIds.locationsContainer).childCount - 1
            ).findViewById<AppCompatEditText>(
                ViewIds.editTextLocationSearchByKeyword
            )
        if (lastInputField.text?.isEmpty() == true) {
            lastInputField.requestFocus()
        }
    }

    /**
     * Returns null for a null location. Language id 20 takes the name from the second translation;
     * any other id takes it from the first.
     */
    private fun getLocationText(location: AutoCompleteLocation?): String? {
        val lang = QuasavelApplication.Companion.getLanguageId()
        return if (lang == 20) {
            location?.getTranslations()?.get(1)?.getName()
        } else {
            location?.getTranslations()?.get(0)?.getName()
        }
    }

    /**
     * Inflated without a parent; addLocationView attaches it and sets the tag afterwards.
     */
    private fun createLocationView(text: String): View {
        val locationView =
            layoutInflater.inflate(R.layout.item_location_chooser, null)
        val editText = locationView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
        val deleteButton = locationView.findViewById<ImageButton>(ViewIds.deleteLocationButton)
        bindKeywordField(editText, text)
        setDeleteClickListener(deleteButton)
        return locationView
    }

    private fun getLocationTag(editText: EditText): LocationAutoCompleteTag? {
        return editText.tag as? LocationAutoCompleteTag
    }

    /**
     * Hides every child of the results container, when it exists, so callers can then show just
     * one part.
     */
    private fun hideResultViews() {
        val resultLayout = findViewById<LinearLayoutCompat>(ViewIds.resultsContainer)
        resultLayout?.let {
            for (i in 0..<resultLayout.childCount) {
                resultLayout.getChildAt(i).visibility = View.GONE
            }
        }
    }

    private fun hideDeleteButton(locationView: ViewGroup) {
        locationView.findViewById<ImageButton>(ViewIds.deleteLocationButton).visibility = View.INVISIBLE
    }

    private fun hideRecentList() {
        findViewById<TextView>(ViewIds.resultsTitleTextView).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.locationResultsRecyclerView).visibility = View.GONE
    }

    /**
     * The net effect is that all result views stay hidden and the title text is reset to the
     * results string.
     */
    private fun resetResultsHeader() {
        showResultsHeader()
        findViewById<TextView>(ViewIds.resultsTitleTextView).visibility = View.GONE
    }

    private fun hideSavedSearchesPanel() {
        findViewById<LinearLayout>(ViewIds.savedSearchesLayout)?.visibility =
            LinearLayout.GONE
    }

    private fun hideConfirmButton() {
        findViewById<AppCompatButton>(ViewIds.confirmButton).visibility = View.GONE
    }

    private fun refreshSearchState() {
        viewModel.loadSavedSearches()
    }

    private fun observeSavedSearches() {
        viewModel
            .getSavedSearches()
            .observe(
                this,
                Observer {
                    onSavedSearches(it)
                }
            )
    }

    /**
     * Keeps only the first three saved searches; a null list leaves the field empty.
     */
    private fun onSavedSearches(results: ArrayList<SavedSearch>?) {
        savedSearches.clear()
        results?.take(3)?.forEach { savedSearches.add(it) }
        showSavedSearches()
    }

    /**
     * The field's current location is unselected first, because its text is being searched anew.
     * The trimmed text is searched, and the field is remembered so onSearchResults can bind the
     * answer to it.
     */
    private fun searchLocations(keyword: EditText) {
        unselectLocationFromField(keyword)
        updateSelectedCountText()
        val searchQuery = keyword.text.toString().trim()
        keywordEditText = keyword
        showLoadingIndicator()
        viewModel.searchLocations(searchQuery)
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            onCloseClicked(it)
        }
        findViewById<AppCompatButton>(ViewIds.confirmButton).setOnClickListener {
            onConfirmClicked(
                it
            )
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onConfirmClicked(view: View) {
        submitSelection()
    }

    /**
     * The text is set before the watcher is added, so a prefilled row starts no search.
     */
    private fun bindKeywordField(editText: EditText, initialText: String) {
        editText.setText(initialText)
        editText.addTextChangedListener(object : TextWatcher {
            // Every edit hides the result views. An empty field shows recent and saved searches;
            // otherwise a search runs, unless the tag's selecting flag marks the text as set by
            // selectLocation.
            override fun afterTextChanged(s: Editable?) {
                hideResultViews()
                if (editText.text.isEmpty()) {
                    showRecentSearches(editText)
                    showSavedSearches()
                    return
                }

                // Text set programmatically after picking a location does not trigger a search
                val tag = getLocationTag(editText)
                if (tag != null && tag.isSelectingLocation()) {
                    tag.setSelectingLocation(false)
                    return
                }
                searchLocations(editText)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Any edit, typed or programmatic, hides confirm and drops the field's selected
                // location before the text changes.
                hideConfirmButton()
                unselectLocationFromField(editText)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * The view model is assigned before super.onCreate, and the layout is set before any
     * findViewById. Rows are rebuilt from the current selection before the search-result and
     * saved-search observers attach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel =
            ViewModelHelper.ViewModelCreator.create(
                this,
                LocationSearchViewModel::class.java
            )
        super.onCreate(savedInstanceState)
        ActivityConfigurator.configure(this)
        setContentView(R.layout.activity_search_location_chooser)

        // Builds the loading view for, and adds it into, the loading container that
        // showLoadingIndicator reveals.
        val loadingResult =
            LoadingEmblem.LoadingViewFactory.create(
                this,
                layoutInflater,
                findViewById<LinearLayout>(ViewIds.loadingContainer),
                getString(R.string.loading)
            )
        findViewById<LinearLayout>(ViewIds.loadingContainer).addView(loadingResult.getView())
        bindClickListeners()
        restoreSelectedLocations()
        observeSelectedLocations()
        observeSavedSearches()
    }

    /**
     * Saved searches are reloaded on every start, and onSavedSearches redraws them when they
     * arrive.
     */
    override fun onStart() {
        super.onStart()
        refreshSearchState()
    }
}
