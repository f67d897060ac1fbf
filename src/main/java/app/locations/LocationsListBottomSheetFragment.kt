/*
 * A bottom sheet lists places that match the text in its search field and lets the user pick one.
 * When the fragment is created and an activity is attached, it builds a LocationRepository from
 * that activity, asks it to refresh, and observes its locations LiveData. Every result list goes
 * through onLocationsChanged, which shows either the list or an empty message. Each edit of the
 * text, and the first pass in onActivityCreated, calls performSearch, which shows the loading view
 * and then searches with the current text and placeId. Picking a row stores it as the current
 * location, opens a follow-up sheet and dismisses this one.
 */
package app.locations

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setDebouncedClickListener as setClickWithDelay
import app.listing.details.ExpandedBottomSheetFragment
import app.listing.locations.LocationsAdapter
import app.listing4.LayoutIds
import app.listing4.StyleIds
import app.listing4.ViewIds
import app.location.LocationRepository
import app.neighborhood.NeighborhoodPickerSheet
import loading.LoadingView
import place.Place

/**
 * placeId narrows the search; when the system rebuilds the fragment through its no-argument
 * constructor it starts as null, and onCreate restores it from the saved state.
 */
class LocationsListBottomSheetFragment(private var placeId: Int? = null) : ExpandedBottomSheetFragment() {

    /**
     * Set in onCreate only when an activity is attached; while it is null, every ?. call on it
     * does nothing.
     */
    private var viewModel: LocationRepository? = null

    companion object {
        private const val TAG = "LocationsListBottomSheetFragment"
        private const val PLACE_ID = "place_id"

        fun getTag() = TAG
    }

    /**
     * If the view or field is missing, the safe-call chain yields null and toString() turns it
     * into the text "null"; otherwise empty field text gives an empty query.
     */
    private fun performSearch(context: Context) {
        showResults()
        viewModel?.searchLocations(
            context,
            view?.findViewById<AppCompatEditText>(ViewIds.edtSearch)?.text.toString(),
            placeId
        )
    }

    private fun setupButtons() {
        // Close clears the field instead of dismissing; clearing fires afterTextChanged, which
        // runs a fresh search with empty text.
        view?.findViewById<ImageView>(ViewIds.btnClose)?.setClickWithDelay {
            view?.findViewById<AppCompatEditText>(ViewIds.edtSearch)?.text?.clear()
        }
        view?.findViewById<ImageView>(ViewIds.btnBack)?.setClickWithDelay {
            dismiss()
        }
    }

    private fun setupSearchTextWatcher() {
        view?.findViewById<AppCompatEditText>(ViewIds.edtSearch)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // No debounce is applied here, so each keystroke starts a repository search while
                // an activity is attached.
                override fun afterTextChanged(e: Editable?) {
                    activity?.let { performSearch(it) }
                }
            })
    }

    // Shows the results container and hides every state view inside it
    private fun hideResultContainers() {
        view?.findViewById<LinearLayoutCompat>(ViewIds.llResultsContainer)?.apply {
            isVisible = true
            (children).forEach { it.visibility = View.GONE }
        }
    }

    private fun showResults() {
        hideResultContainers()
        // pgLoading holds the LoadingView that onActivityCreated adds to it.
        view?.findViewById<LinearLayout>(ViewIds.pgLoading)?.apply { isVisible = true }
    }

    private fun showLocationsList(locations: ArrayList<Place>) {
        hideResultContainers()
        view?.findViewById<RecyclerView>(ViewIds.rvResults)
            ?.apply { isVisible = true; }
        // A new LinearLayoutManager and a new adapter replace any earlier ones on each result
        // update.
        view?.findViewById<RecyclerView>(ViewIds.rvResults)
            ?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(ViewIds.rvResults)?.adapter = LocationsAdapter(
            locations
        ) { location ->
            viewModel?.setCurrentLocation(location)
            // A saved location opens another copy of this sheet scoped to the current location id;
            // without one, the neighborhood picker opens instead.
            viewModel?.let {
                if (it.hasSavedLocation())
                    LocationsListBottomSheetFragment(it.getCurrentLocationId()).show(
                        fragmentManager!!,
                        LocationsListBottomSheetFragment.getTag()
                    )
                else
                    NeighborhoodPickerSheet().show(
                        fragmentManager!!,
                        ""
                    )
            }
            // Runs after the next sheet has been shown, so this sheet closes only once the
            // follow-up is launched.
            dismiss()
        }
        view?.findViewById<RecyclerView>(ViewIds.rvResults)?.adapter?.notifyDataSetChanged()
    }

    private fun showEmptyState() {
        hideResultContainers()
        view?.findViewById<TextView>(ViewIds.txtEmpty)?.isVisible = true
    }

    private fun onLocationsChanged(locations: ArrayList<Place>?) {
        // A null list and an empty list both show the empty message.
        if (locations.isNullOrEmpty())
            showEmptyState()
        else
            showLocationsList(
                locations
            )
    }

    private fun prepareViewModel() {
        activity?.let { viewModel?.refreshLocation(it) }
        // The fragment itself is the lifecycle owner, so the observer is registered from onCreate,
        // and a result that arrives before the view exists finds every view lookup null.
        viewModel?.getLocations()?.observe(this) { onLocationsChanged(it) }
    }

    /**
     * Runs after onCreateView, so view lookups resolve here; the loading content is added to
     * pgLoading before the first search makes it visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val loadingView = LoadingView.LoadingViewFactory
            .create(activity, layoutInflater, view?.findViewById<LinearLayout>(ViewIds.pgLoading), "")
        view?.findViewById<LinearLayout>(ViewIds.pgLoading)?.addView(loadingView.root)

        setupSearchTextWatcher()
        activity?.let { performSearch(it) }
        setupButtons()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when placeId is null, so onCreate leaves it null on restore.
        placeId?.let { outState.putInt(PLACE_ID, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system recreates gets its place back from the saved state.
        savedInstanceState?.takeIf { it.containsKey(PLACE_ID) }?.let { placeId = it.getInt(PLACE_ID) }
        setStyle(STYLE_NORMAL, StyleIds.primaryStyleId)
        viewModel = activity?.let { LocationRepository(it) }
        prepareViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // With a null parent, the root's XML layout params are not applied against any container.
        val v: View = inflater.inflate(LayoutIds.lvLocationsBottomSheet, null)
        setStyle(STYLE_NORMAL, StyleIds.primaryStyleId)
        // The search field takes focus as the sheet opens, and ADJUST_RESIZE lets the window
        // shrink for the keyboard rather than cover the results.
        v.findViewById<AppCompatEditText>(ViewIds.edtSearch).requestFocus()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return v
    }


    override fun onDestroyView() {

        super.onDestroyView()
    }
}
