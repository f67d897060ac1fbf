/*
 * Lets the user search for locations and collect picks as removable chips, then hands the picks to
 * a filter view model shared across the activity. Typed text goes to
 * locationViewModel.searchLocations, whose LiveData result is handled by handleLocations: it
 * switches between the loading, results and empty views and refills the adapter. Tapping a result
 * calls addLocation, which updates the working selectedLocations list, the chips and the counter.
 * Apply copies that list into filterViewModel.filterItems, saves it and navigates up. Leaving with
 * back keeps the working list out of the filter view model.
 */
package com.quasavel.newsearchfilter.locationSearch

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locationsearch.LocationSearchAdapter
import app.search.model.ChipItem
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.google.android.flexbox.FlexboxLayout
import app.util.addLocationChips
import app.util.hideKeyboardForFragment
import app.util.hideSoftInput
import app.util.removeChips
import app.util.showFragmentToast
import search.filters.SearchFiltersViewModel
import loading.LoadingView as LoadingEmblem
import app.location2.Location2
import locations.LocationViewModel
import views.ViewIds

class LocationFragment : Fragment() {

    /**
     * Scoped to this fragment and built through SavedStateViewModelFactory, with this fragment
     * acting as the saved-state owner.
     */
    private val locationViewModel by viewModels<LocationViewModel> {
        SavedStateViewModelFactory(QuasavelApplication.getInstance(), this)
    }

    /**
     * Activity-scoped, so filterItems written here can still be read after navigateUp returns to
     * the previous fragment.
     */
    private val filterViewModel by activityViewModels<SearchFiltersViewModel>()


    private val softInputFlags = 0


    private val maxLocations = 4
    /**
     * Working selection. Chip removal and addLocation edit it, and it is only copied into
     * filterViewModel when the user applies.
     */
    private val selectedLocations = ArrayList<ChipItem>()
    private lateinit var locationAdapter: LocationSearchAdapter
    /**
     * Stores the trimmed query so that each adapter built in setupRecyclerView receives the latest
     * search text.
     */
    private var searchText: String = ""
    /**
     * Remembers the loading view added last, so that prepareLoadingEmblem can remove it before
     * adding a new one and the loading views never stack up.
     */
    private var loadingEmblemRoot: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_location, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested again on every resume, not only on first display.
        val cView = requireView().findViewById<ConstraintLayout>(ViewIds.contentLayout)
        showKeyboard(cView)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboardForFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchInput()
        observeLocations()
        setupRecyclerView()
        updateCount(selectedLocations)
        setupClickListeners()
        // Replaces any current working selection with the saved filter items, so a recreated view
        // starts from the last applied state.
        restoreSelection()
        prepareLoadingEmblem()
        // An empty query loads the initial list; the loading view from the previous line stays
        // visible until the observer receives that result.
        locationViewModel.searchLocations("")
    }

    // select Chip UI
    private fun renderSelectedChips(list: ArrayList<ChipItem>) {
        // The close callback rebuilds a ChipItem from the chip's data and removes it by equality.
        // Every caller passes selectedLocations, so this edits the working selection.
        this.requireView().findViewById<FlexboxLayout>(ViewIds.flexboxLocationsLayout).addLocationChips(this.requireContext(), list) { _, title, id, location ->
            val item = ChipItem(id, title, location)
            list.remove(item)
            updateCount(list)
        }
    }

    /**
     * A null list leaves the adapter data unchanged, but the adapter is still notified.
     */
    private fun updateAdapter(list: ArrayList<Location2>?) {
        list?.let { it ->
            locationAdapter.updateLocations(it, true)
        }

        locationAdapter.notifyDataSetChanged()
    }

    // apply selection
    private fun applySelection() {
        // An empty selection keeps the user on this screen and shows a toast. If filterItems is
        // null, the clear and addAll calls are skipped, but the save and the navigation still
        // happen.
        if (selectedLocations.isNotEmpty()) {
            filterViewModel.filterItems?.clear()
            filterViewModel.filterItems?.addAll(selectedLocations)
            filterViewModel.saveSearchCriteria()
            findNavController().navigateUp()
        } else {
            showFragmentToast(R.string.must_select_location)
        }
    }

    private fun showEmptyState() {
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.locationsList).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.VISIBLE
    }

    private fun showResults() {
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.locationsList).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.GONE
    }

    // Setup search input listener
    private fun setupSearchInput() {
        requireView().findViewById<EditText>(ViewIds.searchInput).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    search: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun afterTextChanged(search: Editable) {
                    // Blank or whitespace-only text starts no search, so the previous results stay
                    // on screen. The stored text is trimmed, while the query sent to the view
                    // model keeps its spaces: for example, "  Rome " is stored as "Rome" but sent
                    // as "  Rome ".
                    if (search.trim().isNotEmpty()) {
                        prepareLoadingEmblem()
                        searchText = search.trim().toString()
                        locationViewModel.searchLocations(search.toString())
                    }
                }

                override fun onTextChanged(
                    search: CharSequence, start: Int, before: Int, count: Int
                ) {

                }
            })
    }

    // Add location
    private fun addLocation(id: Int?, title: String?, location: Location2) {
        // An item equal to one already selected is ignored without any message.
        if (selectedLocations.size <= maxLocations) {
            if (!selectedLocations.contains(ChipItem(id, title, location))) {
                // renderSelectedChips draws chips for the whole list, so the existing chips are
                // cleared first to avoid duplicates.
                requireView().findViewById<FlexboxLayout>(ViewIds.flexboxLocationsLayout).removeChips()
                selectedLocations.add(ChipItem(id, title, location))
                updateCount(selectedLocations)
                renderSelectedChips(selectedLocations)
                // Clearing the field triggers afterTextChanged with blank text, which starts no
                // new search.
                requireView().findViewById<EditText>(ViewIds.searchInput).setText("")
            }
        }
    }

    private fun updateCount(list: ArrayList<ChipItem>) {
        // Shows the size followed by the resource text; for example, two picks show "2 " and then
        // the string.
        requireView().findViewById<TextView>(ViewIds.selectedCountText).text =
            "${list.size} ${getString(R.string.out_of_location)}"
    }

    private fun restoreSelection() {
        selectedLocations.clear()
        filterViewModel.filterItems?.let { selectedLocations.addAll(it) }
        renderSelectedChips(selectedLocations)
        updateCount(selectedLocations)
    }

    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<TextView>(ViewIds.applyButton).setOnClickListener {
            it.hideSoftInput()
            applySelection()
        }
    }

    private fun setupRecyclerView() {
        // Called again for each non-empty result, so each result gets a new adapter with an empty
        // list and the current searchText, which updateAdapter then fills.
        locationAdapter = LocationSearchAdapter(ArrayList(), onSelectionSelected = { id, title, location ->
            addLocation(id, title, location)
        }, searchText)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.locationsList)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = locationAdapter
    }

    private fun showKeyboard(view: View) {
        val inputMethodService = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        inputMethodService.showSoftInput(view, softInputFlags)
        inputMethodService.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    private fun observeLocations() {
        locationViewModel.getLiveLocations().observe(viewLifecycleOwner) { response ->
            handleLocations(response)
        }
    }

    private fun handleLocations(response: ArrayList<Location2>?) {
        // A null list and an empty list both show the empty-state text.
        if (response.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showResults()
            setupRecyclerView()
            updateAdapter(response)
        }
    }

    private fun prepareLoadingEmblem() {
        // A new loading view is inflated on every call: once at view creation and once for each
        // non-blank keystroke.
        val loadingEmblem = LoadingEmblem.create(
            this.requireContext(),
            this.layoutInflater,
            requireView().findViewById<LinearLayout>(ViewIds.loadingLayout),
            getString(R.string.loading_search)
        )
        loadingEmblemRoot?.let { requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).removeView(it) }
        loadingEmblemRoot = loadingEmblem.root
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).addView(loadingEmblem.root)
        // Shows only the loading view until handleLocations switches to the results or the empty
        // state.
        requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.locationsList).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
