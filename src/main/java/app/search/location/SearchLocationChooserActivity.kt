/*
 * Lets the user pick up to five search locations, each typed into its own row whose EditText
 * carries a LocationState tag holding the row index, the chosen location and a selected flag.
 * Typing in a row runs through a TextWatcher that either shows suggestions and saved searches or
 * asks LocationViewModel to search. Tapping a suggestion goes to applySelectedLocation, which
 * commits it to the view model, fills the row and appends a blank row. The view model is the
 * shared record of selected locations and their count, and the row tags must be renumbered after
 * every add or remove so that the delete buttons find the right child.
 */
package app.search.location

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

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.forEachIndexed
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker
import app.ids.ViewIds
import app.loading.LoadingView
import app.location2.Location2
import app.location2.LocationState
import app.savedsearch2.SavedSearchAdapter
import app.util.setLocale
import app.util.showToastText

import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.application.QuasavelApplication
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.google.android.gms.analytics.HitBuilders

import locationpicker.LocationAdapter
import locations.LocationViewModel

class SearchLocationChooserActivity : QuasavelActivity() {

    /**
     * Built by SavedStateViewModelFactory with the application instance and this activity as the
     * saved-state owner.
     */
    private val viewModel: LocationViewModel by viewModels {
        SavedStateViewModelFactory(QuasavelApplication.getInstance(), this)
    }
    /**
     * Shared by the count label and the search button, fading from 0.2 to full alpha; each caller
     * sets its own duration before starting it.
     */
    private val fadeAnimation = AlphaAnimation(.2f, 1f)
    /**
     * Holds at most the first three saved searches from the view model and backs the saved-search
     * adapter.
     */
    private val savedSearches = ArrayList<SavedSearch>()

    /**
     * Remembers the field that started the latest search.
     */
    private var locationEditText: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before setContentView so that the inflated layout and strings use
        // it.
        this.setLocale()
        setContentView(R.layout.activity_search_location_chooser)
        LoadingView.create(
            this,
            layoutInflater,
            parentView = findViewById(ViewIds.loadingContainer),
            loadingText = getString(R.string.loading)
        ).also {
            findViewById<LinearLayout>(ViewIds.loadingContainer).addView(it.view)
        }
        setClickListeners()
        // Rows are built before saved searches are observed, because showSavedSearches may run as
        // soon as the observer is attached.
        loadInitialLocations()
        observeSavedSearches()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes on every start, so the list also updates after returning from another screen.
        loadSavedLocations()
    }

    private fun loadSavedLocations() {
        viewModel.refreshSavedSearches()
    }

    private fun observeSavedSearches() {
        viewModel.savedSearches.observe(this) { sourceSavedSearches ->
            savedSearches.clear()
            // A null list leaves savedSearches empty, and then showSavedSearches leaves the views
            // as they were.
            sourceSavedSearches
                ?.filterIndexed { index, _ -> index < 3 }
                ?.let { filteredSearches -> savedSearches.addAll(filteredSearches) }
            showSavedSearches()
        }
    }

    /**
     * An empty selection gives one blank row. A null selection adds nothing from the list but
     * still ends with one blank row, because the count is then 0. Otherwise there is one row per
     * location, capped at five, plus a trailing blank row when fewer than five exist.
     */
    private fun loadInitialLocations() {
        val selectedLocations = viewModel.selectedLocations
        clearLocationRows()
        if (selectedLocations?.isEmpty() == true) {
            addLocationRow()
            return
        }
        selectedLocations?.let { locations -> addLocationRows(locations) }
        val rowCount = findViewById<LinearLayout>(ViewIds.locationsContainer).childCount
        if (rowCount < 5) addLocationRow()
    }

    private fun setClickListeners() {
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener { finish() }
        findViewById<AppCompatButton>(ViewIds.searchButton).setOnClickListener { confirmSelection() }
    }

    private fun confirmSelection() {
        if (viewModel.locationCount > 0) {
            // Result code 2000 is only set when at least one location is counted in the view
            // model.
            setResult(2000)
            finish()
        } else {
            showToastText(this, getString(R.string.invalid_search_locations))
        }
    }

    /**
     * Any location the row held is handed to the view model and cleared from the tag before the
     * query is sent, so the count label reflects that first.
     */
    private fun searchLocations(locationEditText: EditText) {
        removeLocationFromField(locationEditText)
        updateSelectedCount()
        val query = locationEditText.text.toString().trim()
        this.locationEditText = locationEditText
        showLoadingState()
        viewModel.searchLocations(query)
    }

    /**
     * Fields without a LocationState tag, or whose tag holds no location, are left alone.
     */
    private fun removeLocationFromField(locationEditText: EditText) {
        val tag = getTagOf(locationEditText) ?: return
        val location = tag.location ?: return
        addSelectedLocation(location)
        tag.location = null
    }

    private fun addSelectedLocation(location: Location2) {
        viewModel.addLocation(location)
        updateSelectedCount()
    }


    private fun getTagOf(locationEditText: EditText): LocationState? =
        locationEditText.tag as? LocationState

    private fun addLocationRows(locations: ArrayList<Location2>) {
        locations.forEach { location -> addLocationRow(location) }
        updateSelectedCount()
    }

    private fun showSavedSearches() {
        if (savedSearches.isNotEmpty()) {
            findViewById<LinearLayout>(ViewIds.emptySavedSearchesLayout)?.visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.savedSearchesList)?.adapter =
                SavedSearchAdapter(savedSearches, false) { _, _ -> }
            findViewById<RecyclerView>(ViewIds.savedSearchesList)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The delete handler uses the tag id as the child index, so ids must equal row positions after
     * each insert or removal. Each row must already carry a LocationState tag or the cast throws.
     */
    private fun refreshRowTags() {
        val rows = findViewById<LinearLayout>(ViewIds.locationsContainer)
        val rowCount = rows.childCount
        var index = 0
        while (index < rowCount) {
            val locationView = rows.getChildAt(index)
            (locationView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword).tag as LocationState).id = index
            index++
        }
    }

    private fun updateSelectedCount() {
        "${viewModel.locationCount.toString()} ${getString(R.string.from_total_count)} 5 ${getString(R.string.selected_locations_suffix)}".also {
            findViewById<TextView>(ViewIds.selectedCountLabel).text = it
        }
        animateCountLabel()
    }

    /**
     * Does nothing once five rows exist. A blank row also opens the saved searches and suggestions
     * bound to its new field.
     */
    private fun addLocationRow(location: Location2? = null) {
        val rows = findViewById<LinearLayout>(ViewIds.locationsContainer)
        if (rows.childCount < 5) {
            val locationName = getLocationName(location)
            val rowView = inflateLocationRow(locationName.orEmpty())
            rows.addView(rowView)
            val tag = LocationState(location = location)
            val textField = rowView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
            // The tag is set before refreshRowTags, which casts every row's tag.
            textField.tag = tag
            refreshRowTags()
            updateRowButtons()
            scrollToBottom()
            animateCountLabel()
            if (location == null) {
                showSavedSearches()
                showSuggestions(textField)
            }
        }
    }

    /**
     * Rows 0 to 3 get the delete button and lose the location icon. The last row is then handled
     * on its own, so a trailing row only shows delete when all five rows exist.
     */
    private fun updateRowButtons() {
        val rows = findViewById<LinearLayout>(ViewIds.locationsContainer)
        rows.forEachIndexed { index, view ->
            if (index + 1 < 5) {
                toggleRowButtons(view as ViewGroup)
            }
        }
        updateLastRowButtons()
    }

    private fun getLocationName(location: Location2?): String? {
        // A language id of 20 selects the second name entry and any other id selects the first. A
        // null location or missing entry yields null, which callers turn into empty text.
        val languageIndex = if (QuasavelApplication.getLanguageId() == 20) 1 else 0
        return location?.getLocationItems()?.get(languageIndex)?.name
    }

    private fun inflateLocationRow(text: String): View {
        // Inflated with no parent, then added to the container by the caller.
        val rowView = layoutInflater.inflate(R.layout.item_location_chooser, null)
        val textField = rowView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
        val deleteButton = rowView.findViewById<ImageButton>(ViewIds.deleteLocationButton)
        bindRowTextWatcher(textField, text)
        bindDeleteButton(deleteButton)
        return rowView
    }

    private fun bindRowTextWatcher(locationEditText: EditText, text: String) {
        // The text is set before the watcher is attached, so prefilling a row does not start a
        // search.
        locationEditText.setText(text)
        locationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Any edit first moves the row's current location out of the tag, so a changed
                // field never keeps a stale location.
                hideSearchButtonOnly()
                removeLocationFromField(locationEditText)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                hideExtraRows()
                // An emptied field shows the cached suggestions instead of searching for an empty
                // query.
                if (locationEditText.text.length == 0) {
                    showSuggestions(locationEditText)
                    showSavedSearches()
                    return
                }
                val locationState = getTagOf(locationEditText)
                // A set flag means applySelectedLocation set this text itself. The flag is cleared
                // once, and no search is started for the chosen name.
                if (locationState?.selected == true) {
                    locationState.selected = false
                    return
                }
                searchLocations(locationEditText)
            }
        })
    }

    private fun bindDeleteButton(deleteButton: View) {
        deleteButton.setOnClickListener { buttonView ->
            try {
                // The button is expected to be a direct child of the row view.
                val rowView = buttonView.parent as? View ?: return@setOnClickListener
                val textField = rowView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
                val rowId = (textField.tag as LocationState).id
                val rows = findViewById<LinearLayout>(ViewIds.locationsContainer)
                val rowCount = rows.childCount
                // The trailing row with text is only cleared, not removed. Clearing runs the
                // watcher, which drops its location, and its delete button is hidden. Other rows,
                // or an empty trailing row, are removed outright.
                if (rowId == rowCount - 1) {
                    val text = textField.text
                    if (text == null || text.toString().isEmpty()) {
                        hideResultsList()
                        removeLocationRow(rowId)
                    } else {
                        text.clear()
                        hideRemoveButton(rows.getChildAt(rowId) as ViewGroup)
                    }
                } else {
                    hideResultsList()
                    removeLocationRow(rowId)
                }
                // A lone remaining row cannot be deleted.
                if (rows.childCount == 1) {
                    hideRemoveButton(rows.getChildAt(0) as ViewGroup)
                }
                if (viewModel.selectedLocations?.isEmpty() == false) showSearchButton()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Scans rows 0 to 3 for locations that the new location contains. Each match is handed to the
     * view model and its row removed after the scan, so the container is not changed while it is
     * being iterated. A row whose lookup throws is skipped.
     */
    private fun removeDuplicateRows(location: Location2) {
        val rows = findViewById<LinearLayout>(ViewIds.locationsContainer)
        val duplicateRows = ArrayList<View>()
        rows.forEachIndexed { index, view ->
            if (index + 1 < 5)
                try {
                    val textField = view.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
                    val rowLocation = (textField.tag as LocationState).location
                    if (rowLocation != null && location.containsLocation(rowLocation)) {
                        duplicateRows.add(view)
                        viewModel.addLocation(rowLocation)
                    }
                } catch (ignored: Exception) {
                }
        }

        duplicateRows.forEach(rows::removeView)
        refreshRowTags()
    }

    private fun applySelectedLocation(location: Location2, locationEditText: EditText) {
        resetResultsLabel()
        // A true result is handled as an already-selected location: the field is cleared and gets
        // a fresh tag. Clearing runs the watcher first, with the old tag, and then shows
        // suggestions for the empty field.
        if (viewModel.toggleLocation(location)) {
            showToastText(this, getString(R.string.location_already_selected))
            locationEditText.text.clear()
            locationEditText.tag = LocationState()
            refreshRowTags()
            showSavedSearches()
            showSuggestions(locationEditText)
        } else {
            // The blank row is appended before duplicate rows are removed, so the row count stays
            // within the five-row cap.
            addLocationRow()
            removeDuplicateRows(location)
            val locationState = locationEditText.tag as LocationState
            // The flag must be set before setText, so the watcher skips the search for this
            // programmatic text.
            locationState.selected = true

            locationEditText.setText(getLocationName(location))
            locationEditText.setSelection(locationEditText.text.length)
            // The location is stored only after setText, because the watcher's beforeTextChanged
            // clears the tag's location.
            locationState.location = location
            viewModel.selectLocation(location)
            showSearchButton()
        }

        updateSelectedCount()
    }

    private fun removeLocationRow(rowId: Int) {
        val rows = findViewById<LinearLayout>(ViewIds.locationsContainer)
        // An index beyond the current children returns without change.
        val rowView = rows.getChildAt(rowId) as? ViewGroup ?: return
        val textField = rowView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
        removeLocationFromField(textField)
        rows.removeViewAt(rowId)
        refreshRowTags()
    }

    private fun clearLocationRows() {
        findViewById<LinearLayout>(ViewIds.locationsContainer).removeAllViews()
    }

    private fun showSuggestions(locationEditText: EditText) {
        // Uses whatever results the view model last held. With none, the results label and list
        // are hidden.
        val locations = viewModel.locations
        if (locations.isEmpty()) {
            hideResultsList()
            return
        }
        showResultsLabel()
        val results = findViewById<RecyclerView>(ViewIds.locationResultsList)
        results?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.locationResultsList).adapter = LocationAdapter(locations) { location ->
            applySelectedLocation(location, locationEditText)
            // Each pick is reported with action "Recent Search" and an empty label.
            trackSearchEvent("Recent Search", "")
        }
        findViewById<RecyclerView>(ViewIds.locationResultsList).adapter?.notifyDataSetChanged()
    }

    private fun scrollToBottom() {
        // Delayed 500 ms so the newly added row is laid out before scrolling. Focus goes to the
        // last row only if it is still empty.
        findViewById<ScrollView>(ViewIds.locationsScrollView).postDelayed({
            findViewById<ScrollView>(ViewIds.locationsScrollView).fullScroll(View.FOCUS_DOWN)
            val rows = findViewById<LinearLayout>(ViewIds.locationsContainer)
            val rowView = rows.getChildAt(rows.childCount - 1)
            val textField = rowView.findViewById<AppCompatEditText>(ViewIds.editTextLocationSearchByKeyword)
            if (textField.text?.length == 0) {
                textField.requestFocus()
            }
        }, 500)
    }

    private fun animateCountLabel() {
        // The duration is reset here because showSearchButton sets the same animation object to
        // 1500 ms.
        fadeAnimation.duration = 1000L
        val countLabel = findViewById<TextView>(ViewIds.selectedCountLabel)
        countLabel.setAnimation(fadeAnimation)
        countLabel.animate()
    }

    private fun hideRemoveButton(rowView: ViewGroup) {
        // INVISIBLE keeps the button's space, so row layouts stay aligned.
        rowView.findViewById<ImageButton>(ViewIds.deleteLocationButton).visibility = View.INVISIBLE
    }

    private fun toggleRowButtons(rowView: ViewGroup) {
        rowView.findViewById<ImageButton>(ViewIds.locationIconButton).visibility = View.GONE
        rowView.findViewById<ImageButton>(ViewIds.deleteLocationButton).visibility = View.VISIBLE
    }

    private fun updateLastRowButtons() {
        val rows = findViewById<LinearLayout>(ViewIds.locationsContainer)
        val lastRow = rows.getChildAt(rows.childCount - 1)
        if (rows.childCount >= 5)
            // With five rows there is no trailing blank row, so the last row gets the same delete
            // button as the rest.
            toggleRowButtons(lastRow as ViewGroup)
        else
            hideRemoveButton(lastRow as ViewGroup)
    }

    private fun hideResultsList() {
        findViewById<TextView>(ViewIds.resultsLabel).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.locationResultsList).visibility = View.GONE
    }

    private fun resetResultsLabel() {
        // Hides the content sections and sets the label text, then hides the label itself.
        showResultsLabel()
        findViewById<TextView>(ViewIds.resultsLabel).visibility = View.GONE
    }

    private fun showResultsLabel() {
        hideExtraRows()
        findViewById<TextView>(ViewIds.resultsLabel).apply {
            text = getString(R.string.results)
            visibility = View.VISIBLE
        }
    }

    private fun hideExtraRows() {
        // Hides every child of the content sections container, including the saved-search area. A
        // missing container is ignored.
        findViewById<LinearLayoutCompat>(ViewIds.contentSectionsContainer)?.let { container ->
            val childCount = container.childCount
            var index = 0
            while (index < childCount) {
                container.getChildAt(index).visibility = View.GONE
                index++
            }
        }
    }

    private fun showLoadingState() {
        hideExtraRows()
        findViewById<LinearLayout>(ViewIds.loadingContainer).visibility = View.VISIBLE
    }

    private fun hideSearchButtonOnly() {
        findViewById<AppCompatButton>(ViewIds.searchButton).visibility = View.GONE
    }

    private fun showSearchButton() {
        findViewById<AppCompatButton>(ViewIds.searchButton).apply {
            visibility = View.VISIBLE
            animation = fadeAnimation
            // This sets the duration on the shared fadeAnimation, which the count label also uses.
            animation.duration = 1500L
            animate()
        }
    }

    private fun trackSearchEvent(action: String, label: String) {
        val analyticsEvent = HitBuilders.EventBuilder()
            .setCategory("Search")
            .setAction(action)
            .setLabel(label)
            .build()
        // Sent through the tracker that AnalyticsTracker.getInstance returns for this context.
        AnalyticsTracker.getInstance(this).tracker.send(analyticsEvent)
    }

    companion object {
    }
}
