/*
 * Shows paged search results in a RecyclerView, driven by the activity-scoped
 * SearchResultViewModel and by criteria read from the SearchCriteriaManager singleton. resetSearch
 * clears the adapter, sets firstPage and calls startSearch. The search-results observer then
 * either replaces the adapter's list (first page) or appends to it (later pages), and reports
 * through updateResultsView or onPagingResult. The scroll listener calls loadNextPage once about
 * 85% of the list is passed, and the loadingMore flag blocks a second fetch until the next result
 * arrives. Filter sheets, the location chooser, the save and share buttons and activity results
 * all end in resetSearch or in a label refresh.
 */
package com.quasavel.search.searchResult.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.app_sections.savedsearch.SearchNavigator
import com.quasavel.app_sections.savedsearch.manage.viewmodel.SavedSearchViewModel
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.search.analytics.tracker.AnalyticsTrackerHolder
import com.quasavel.app_sections.search.filters.ui.bar.overlay.SearchFilterBinder
import com.quasavel.app_sections.search.filters.ui.bar.overlay.SearchFilterListener
import com.quasavel.app_sections.search.filters.data.controller.SearchFilterDataController
import com.quasavel.app_sections.search.filters.location.manager.LocationFilterManagerProvider
import com.quasavel.app_sections.search.events.listeners.callbacks.SearchEventListener
import com.quasavel.app_sections.listings.data_controllers.search_criteria.manager.SearchCriteriaManager
import com.quasavel.application.QuasavelApplication
import com.quasavel.quasavel.ViewIds
import com.quasavel.helpers.results.ListFragmentCallbacks
import com.quasavel.helpers.results.ErrorDialogHandler
import com.quasavel.helpers.base.BaseFragment
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.maps.view.SearchByMapActivity
import com.quasavel.search.sheets.section.view.FilterBySectionBottomSheet
import com.quasavel.search.sheets.type.view.FilterByTypeBottomSheet
import com.quasavel.search.locations.model.AutoCompleteLocation
import com.quasavel.search.locations.repository.SelectedLocationsRepository
import com.quasavel.search.results.model.PublishDateFilter.PublishDateOption
import com.quasavel.search.results.viewmodel.SearchResultViewModel
import com.quasavel.search.sort.SortBottomSheet
import com.quasavel.search.price.view.FilterByPriceBottomSheet
import com.quasavel.search.filters.view.FiltersActivity
import com.quasavel.search.locationAutoComplete.view.SearchLocationChooserActivity
import com.quasavel.utilities.share.ShareUtils
import com.google.android.gms.analytics.HitBuilders
import app.core.extensions.FragmentContextResolver
import app.core.extensions.ViewClickBinder
import app.core.features.FeatureFlag
import app.core.features.FeatureFlagsHolder
import app.core.location.models.filter.LocationFilterItem
import app.core.location.listeners.LocationSearchListener
import app.core.location.listeners.LocationSelectionListener
import app.core.impressions.ImpressionsManager
import app.core.data.analytics.AnalyticsHolder
import app.core.data.models.property.options.PropertySection
import app.core.data.models.property.options.PropertyType
import app.core.ads.manager.AdsManager
import app.core.preferences.store.UserPreferencesStore
import app.core.listing.ListingActionListener
import app.core.ui.animations.ScreenUtils
import app.core.ui.loading.emblem.LoadingEmblem
import org.jetbrains.anko.startActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale

/**
 * Passes itself to the adapter as the handler for list, filter, location and listing callbacks, so
 * those events come back into the same search state held here.
 */
class SearchResultFragment : BaseFragment(), ListFragmentCallbacks, SearchFilterListener,
    SearchEventListener, LocationSearchListener, LocationSelectionListener,
    ListingActionListener {
    /**
     * Rebuilt by every createAdapter call, so any reference to the old adapter goes stale after
     * resetSearch.
     */
    private lateinit var searchResultAdapter: SearchResultAdapter
    private lateinit var fragmentView: View
    private lateinit var impressionsManager: ImpressionsManager
    /**
     * True from resetSearch until loadNextPage runs; the results observer uses it to choose
     * between replacing the list and appending to it.
     */
    private var firstPage = true

    /**
     * Highest last-visible index already sent to the impressions manager; trackImpressions only
     * moves it forward.
     */
    private var lastImpressionPosition: Int = 0
    /**
     * Set when a load-more starts and cleared when the footer is seen loading; onPagingResult
     * queues a position only while it is still true.
     */
    private var trackImpressionsOnLoad: Boolean = true
    /**
     * Mirrors whether the footer was last seen loading, so the paging trace starts and stops once
     * per load.
     */
    private var loadingInProgress = false

    /**
     * FIFO of list positions where a page was appended; updatePagingTrace removes the head once
     * the first visible item reaches it.
     */
    private val pendingImpressionPositions = LinkedList<Int>()

    /**
     * Guards trackImpressionsOnLoad so it is set once per load-more; onPagingResult clears it.
     */
    private var loadMoreTriggered: Boolean = false

    private val preferencesStore = UserPreferencesStore()

    private val adsManager = AdsManager()

    /**
     * Stays empty until the share-link observer fires, and until then shareResults shows an error
     * toast instead of sharing.
     */
    private var shareLink = ""

    /**
     * Formats both today's date and the publish-date cutoff, with a fixed English locale so the
     * digits do not depend on the device locale.
     */
    private val dateFormatter = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)

    /**
     * Cleared only in the search-results observer, so a fetch that never delivers results leaves
     * paging blocked until a new result arrives.
     */
    private var loadingMore = false // Flag to prevent double-fetching

    private lateinit var searchFilterDataController: SearchFilterDataController
    private lateinit var savedSearchViewModel: SavedSearchViewModel
    private lateinit var sortBottomSheet: SortBottomSheet
    private lateinit var filterBySectionBottomSheet: FilterBySectionBottomSheet
    private lateinit var filterByTypeBottomSheet: FilterByTypeBottomSheet
    private lateinit var filterByPriceBottomSheet: FilterByPriceBottomSheet
    private lateinit var selectedLocationsRepository: SelectedLocationsRepository

    //view model
    private val searchResultViewModel: SearchResultViewModel by activityViewModels()

    /**
     * Set to true when the view is created and when an error is shown, and to false on reset and
     * on successful or empty results.
     */
    private var resultsVisible = false

    /**
     * Index where the next appended page will start, or -1 when no load-more is pending.
     */
    private var pendingImpressionPosition = -1
    
    companion object {
        private const val similarListingAction = "Similar Listing clicked"
        private const val similarLocationAction = "Similar Location clicked"
        /**
         * REQUEST_CODE and ACTIVITY_FOR_RESULT share the value 1000, so results from the filters
         * screen and from the location chooser both reach the REQUEST_CODE branch of
         * onActivityResult.
         */
        private const val REQUEST_CODE = 1000
        private const val LISTING_DETAILS_REQUEST_CODE = 44
        private const val ACTIVITY_FOR_RESULT = 1000
    }
    /**
     * PART 1: INITIALIZATION & LIFECYCLE
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sendScreensNameToAnalytics(activity, "SearchResultFragment")
        
        // Initialize components
        initSavedSearchViewModel()
        // The observers are registered against the fragment lifecycle, not the view lifecycle, so
        // they live from onCreate to onDestroy across view re-creations.
        observeShareLink()
        observeSearchResponse()
        observeSearchResults()
        initImpressionsManager()
        
        // Initialize controllers and components
        searchFilterDataController = SearchFilterDataController.Provider.getInstance(activity)

        sortBottomSheet = SortBottomSheet()
        filterBySectionBottomSheet = FilterBySectionBottomSheet()
        filterByTypeBottomSheet = FilterByTypeBottomSheet()
        filterByPriceBottomSheet = FilterByPriceBottomSheet()
        selectedLocationsRepository = SelectedLocationsRepository()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentView = inflater.inflate(R.layout.fragment_search_result, container, false)
        // Set before the adapter and overlay are built; resetSearch and updateResultsView later
        // switch it.
        resultsVisible = true

        // Needs fragmentView to be assigned first, because createAdapter and setupScrollListener
        // look up the RecyclerView through it.
        initSearchResults()
        setupEmptyButtons(fragmentView)
        initOverlay()
        (activity as ContentActivity).setCallback(object : ContentActivity.ContentActivityCallback {})

        prepareLoadingEmblem()
        
        setupNavigationClicks(fragmentView)

        // Registered here and not in onCreate because it uses the view lifecycle owner, which
        // exists only once the view is being created.
        observeSavedSearch()
        
        return fragmentView
    }

    /**
     * PART 2: UI SETUP & INITIALIZATION METHODS
     */
    
    /**
     * Initializes and configures the search results UI components.
     * Creates the initial adapter and sets up scroll listeners for pagination.
     */
    private fun initSearchResults() {
        // Starts with an empty list; the first results come through the observer once a search has
        // run.
        createAdapter(ArrayList())
        setupScrollListener()
    }
    
    /**
     * Creates the search result adapter with all required callbacks and parameters.
     * Configures the adapter with current search criteria and sets up user interaction handlers.
     */
    private fun createAdapter(listingsLoadedFromLocal: ArrayList<Listing>) {
        // Each key of the criteria object is read as text, and the numeric ones are parsed with
        // toInt below, so a value that is not numeric throws NumberFormatException.
        val jsonObject = SearchCriteriaManager.getInstance().getJsonObject()
        var publishDate: String? = null
        var parsedPublishDate: String? = null
        val parsedPropertyType = jsonObject["propertyType"]
        val parsedSection = jsonObject["section"]
        // Only the first comma-separated location is passed on; for "12,34" this gives "12", which
        // later becomes 12.
        val locationString = jsonObject["location"]?.split(",")?.get(0)
        // Runs only when the key is present. Each pass sets parsedPublishDate to today and
        // publishDate to the cutoff for the matching option, so the last pass decides both values.
        jsonObject["publishDateOption"]?.forEach { value ->
            val calendar = Calendar.getInstance()
            parsedPublishDate = dateFormatter.format(calendar.time)
            publishDate = when (value) {
                // The "all" option and any unknown value leave publishDate null, which is passed
                // to the adapter as an empty string.
                PublishDateOption.ALL.value -> null
                PublishDateOption.TWENTY_FOUR_HOURS.value -> getDaysAgo(1)
                PublishDateOption.THREE_DAYS.value -> getDaysAgo(3)
                PublishDateOption.SEVEN_DAYS.value -> getDaysAgo(7)
                PublishDateOption.FOURTEEN_DAYS.value -> getDaysAgo(14)
                PublishDateOption.TWENTY_ONE_DAYS.value -> getDaysAgo(21)
                // A month is counted as a flat 30 days back from now.
                PublishDateOption.ONE_MONTH.value -> getDaysAgo(30)
                else -> null
            }
        }

        searchResultAdapter = SearchResultAdapter(
            listingsLoadedFromLocal,
            this@SearchResultFragment,

            { listing ->
                sendSimilarListingBroadcast(listing.id)
                openListingDetails(listing.id)
            },
            { location ->
                sendSimilarLocationBroadcast(location.id)
                // Replaces the selected locations with this one and restarts the search.
                applySelectedLocation(location)
            },
            {
            // Hides the error, shows the results container and hides the empty message.
            super.hideError()
            setResultsContainerVisible(true)
            setEmptyMessageVisible(false)
            },
            {searchResultViewModel.getBannerPosition()},
            {searchResultViewModel.getSponsoredPosition()},
            {searchResultViewModel.getProjectsPosition()},
            {loadNextPage()},
            this@SearchResultFragment,
            this@SearchResultFragment,
            this@SearchResultFragment,
            locationString?.toInt() ?: 0 ,
            publishDate ?: "",
            parsedPublishDate ?: "",
            parsedPropertyType?.toInt() ?: 0,
            parsedSection?.toInt() ?: 0
        )
        // The safe call skips attaching the adapter if the list view is absent from the layout.
        fragmentView.findViewById<RecyclerView>(ViewIds.resultsList)?.adapter = searchResultAdapter
    }

    private fun setupScrollListener() {
        // The listener stays attached for the life of the view, and each scroll event reads the
        // current adapter, so it also sees adapters rebuilt by resetSearch.
        fragmentView.findViewById<RecyclerView>(ViewIds.resultsList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastFirstVisiblePosition = 0
            private var scrolledDown = false
            private var scrollingDownStop = true

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDown = dy > 0

                val layoutManager =
                    recyclerView.layoutManager as? LinearLayoutManager ?: return
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val visibleItemCount = recyclerView.childCount
                val totalItemCount = recyclerView.adapter?.itemCount ?: return

                // Checks paging first, then updates the trace, so a load started by this event can
                // be seen by updatePagingTrace on the same pass.
                checkLoadMoreThreshold(firstVisibleItemPosition, visibleItemCount, totalItemCount)

                updatePagingTrace(firstVisibleItemPosition)

            if (firstVisibleItemPosition < lastFirstVisiblePosition && !scrollingDownStop) {
                    scrollingDownStop = true
                } else if (firstVisibleItemPosition > lastFirstVisiblePosition && scrollingDownStop) {
                    scrollingDownStop = false
                }

                lastFirstVisiblePosition = firstVisibleItemPosition

                // Impressions are tracked only while the fragment has a context and the
                // impressions feature flag is on.
                context?.let {
                    if (FeatureFlagsHolder.getInstance(it)
                            .isEnabled(FeatureFlag.impressions)
                    ) {
                        // Passes dy so that only downward scrolls record impressions.
                        trackImpressions(dy, layoutManager.findLastVisibleItemPosition())
                    }
                }
            }
        })
    }

    private fun setupEmptyButtons(containerView: View) {
        // The retry button is always hidden here, so only the edit-search button acts on the empty
        // state.
        containerView.findViewById<Button>(R.id.empty_results_retry_button).visibility = View.GONE
        containerView.findViewById<Button>(R.id.edit_search_filter_button).setOnClickListener {
            onEditSearchClicked(it)
        }
    }

    private fun initOverlay() {
        val fragmentContextResolver = FragmentContextResolver.getInstance(this)
        val binder = SearchFilterBinder.Provider.getInstance(fragmentContextResolver)
        // Binds the filter overlay to this fragment as its SearchFilterListener, which is how
        // openSortSheet and onMapClicked get called.
        binder.bind(fragmentView, this)
    }

    private fun setupNavigationClicks(root: View) {
        // The safe call skips binding when the layout has no save or share button.
        root.findViewById<LinearLayout>(ViewIds.saveSearchButton)?.let {
            ViewClickBinder.bindClick(it) { saveSearch() }
        }
        root.findViewById<LinearLayout>(ViewIds.shareButton)?.let {
            ViewClickBinder.bindClick(it) { shareResults() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup back button
        setupBackButton()
        
        enableFilterControls()
        // Set toolbar title
        (activity as ContentActivity).supportActionBar?.title = getTitle()
        
        updateFilterLabels()
        
        // Both observers are tied to the view lifecycle, so the labels update only while a view
        // exists.
        searchFilterDataController.propertyTypes.observe(viewLifecycleOwner) { propertyTypes ->
            onPropertyTypesChanged(propertyTypes)
        }
        searchFilterDataController.propertySections.observe(viewLifecycleOwner) { sections ->
            onPropertySectionsChanged(sections)
        }

        // The view is the lifecycle owner here, so this observer is removed when the fragment's
        // view is destroyed.
        searchResultViewModel.getFilterChanged().observe(viewLifecycleOwner) {onFilterChanged(it)}
    }
    private fun enableFilterControls() {
        // Enables the location label and the filters, section and type buttons once the view
        // exists.
        view?.findViewById<AppCompatTextView>(ViewIds.locationLabel)?.isEnabled = true
        view?.findViewById<LinearLayout>(ViewIds.filtersButton)?.isEnabled = true
        view?.findViewById<LinearLayout>(ViewIds.sectionFilterButton)?.isEnabled = true
        view?.findViewById<LinearLayout>(ViewIds.typeFilterButton)?.isEnabled = true
    }
    override fun onStart() {
        super.onStart()
        // Update filter labels and click listeners when fragment starts
        setupUi()
        
        // Ensure the UI is refreshed
        view?.findViewById<RecyclerView>(ViewIds.resultsList)?.adapter?.notifyDataSetChanged()
    }

    private fun initPreferences() {
        // Loads the preferences store from the application-wide UserPreferences instance;
        // getPageSizes calls it, so it runs each time page sizes are requested.
        preferencesStore.load(UserPreferences.getInstance().getInstance(QuasavelApplication.getInstance()))
    }

    protected override fun onRetry() {
        // resetSearch starts the screen trace, and the stopScreenTrace call right after it ends
        // that trace at once for a retry.
        resetTraces()
        resetSearch()
        stopScreenTrace()
    }

    override fun getScreenLoadingKey(): String = "loading_consumer_listings"

    override fun getLoadingMessageRes(): Int = R.string.preparing_consumer_listings

    private fun prepareLoadingEmblem() {
        val fragmentContextResolver = FragmentContextResolver.getInstance(this)
        // The emblem is built against the loading container and then added to it; resetSearch and
        // updateResultsView show and hide the container rather than the emblem.
        val loadingEmblem = LoadingEmblem.LoadingViewFactory.get(
            fragmentContextResolver,
            layoutInflater,
            fragmentView.findViewById<LinearLayoutCompat>(ViewIds.loadingContainer),
            getString(R.string.loading)
        )
        fragmentView.findViewById<LinearLayoutCompat>(ViewIds.loadingContainer)?.addView(loadingEmblem.view)

    }

    protected override fun onEmptyStateRetry() {
        // Restarts the search only when canRetry allows it; otherwise the base class handles the
        // empty-state retry.
        if (canRetry()) {
            resetSearch()
        } else {
            super.onEmptyStateRetry()
        }
    }
    protected override fun getPageSizes(): List<Int> {
        // Besides returning the sizes, each call loads the preferences and initializes the ads
        // manager.
        initPreferences()
        initAds()
        // The list is returned as written: 10, 40, 20, 30.
        return listOf<Int>(10, 40, 20, 30)
    }

    protected override fun hideLoadingEmblem() {
        view?.findViewById<LinearLayoutCompat>(ViewIds.loadingContainer)?.visibility = View.GONE
    }

    private fun initAds() {
        adsManager.initialize()
    }

    private fun initImpressionsManager() {
        // Needs the fragment to be attached; the cast fails if activity is null.
        impressionsManager = ImpressionsManager(activity as Context)
    }

    private fun checkLoadMoreThreshold(firstVisibleItemPosition: Int, visibleItemCount: Int, totalItemCount: Int) {
        val adapter = searchResultAdapter

        // With no footer in the adapter, no load-more is ever triggered from scrolling.
        val footer = adapter.getFooter() ?: return

        // Load the next page once 85% of the list has been scrolled
        val isLastVisibleItemReached = if (totalItemCount > 0) {
            // Divides by the last index, not the count. For 25 items with 5 visible, a first
            // visible of 15 gives 20/24 ≈ 0.83 (no load), while 17 gives 22/24 ≈ 0.92 (load).
            val percentage = (firstVisibleItemPosition + visibleItemCount).toFloat() / (totalItemCount - 1)
            percentage >= 0.85f
        } else {
            false
        }

        // Footer state 1 is the error state
        if (isLastVisibleItemReached && footer.getState() != 1) {
            if (!loadMoreTriggered) {
                loadMoreTriggered = true
                trackImpressionsOnLoad = true
            }
            // Records the current item count as the index where the new page will start;
            // onPagingResult turns it into a queued position.
            pendingImpressionPosition = totalItemCount
            // Called on every scroll event past the threshold; loadNextPage's own guard turns the
            // repeats into no-ops while a fetch is running.
            loadNextPage()
        }
    }

    private fun trackImpressions(dy: Int, lastVisiblePosition: Int) {
        // Skips upward scrolls and any event that does not reveal an item past the last tracked
        // position, so each position is reported at most once.
        if (dy <= 0 || lastVisiblePosition <= lastImpressionPosition) {
            return
        }

        val listings = searchResultAdapter.getListings()
        if (listings.isEmpty()) {
            return
        }

        // Moves the mark before tracking, so the next call counts only items beyond this position.
        lastImpressionPosition = lastVisiblePosition
        impressionsManager.track(listings, lastImpressionPosition)
    }

    private fun updateLoadingState() {
        val footer = searchResultAdapter.getFooter() ?: return
        if (searchResultViewModel.hasNextPage()) {
            // Footer state 0 is set while the view model reports another page, and state 2 when
            // none remains.
            footer.setState(activity, 0)
        } else {
            footer.setState(activity, 2)
        }
    }

    private fun updatePagingTrace(position: Int) {
        val footer = searchResultAdapter.getFooter() ?: return
        // Starts the paging trace on the first event where the footer shows loading, and stops it
        // on the first event where loading has ended.
        if (footer.isLoading() && !loadingInProgress) {
            loadingInProgress = true
            // Stops a position from being queued for a load the footer already shows.
            trackImpressionsOnLoad = false
            startPagingTrace()
        }
        if (!footer.isLoading() && loadingInProgress) {
            stopPagingTrace()
            loadingInProgress = false
        }

        val currentPos = pendingImpressionPositions.peek()
        // When the first visible item reaches the start of an appended page, a trace is started
        // and stopped at once, and that position is removed from the queue.
        if (currentPos != null && currentPos == position) {
            startPagingTrace()
            stopPagingTrace()
            pendingImpressionPositions.poll()
        }
    }

    /**
     * PART 3: OBSERVERS & LIVE DATA HANDLERS
     */
    
    private fun observeSearchResponse() {
        // Bound to the fragment lifecycle, but it reads view!!, so a response must only arrive
        // while the view exists or the call throws.
        searchResultViewModel.getSearchResponse().observe(this) {
            page ->
            searchResultViewModel.onSearchResponse(page, firstPage)

            view!!.findViewById<RecyclerView>(ViewIds.resultsList).adapter?.notifyDataSetChanged()
        }
    }

    private fun updateFilterLabels() {
        // Any failure while reading the property-type label is swallowed, and the fallback below
        // fills an empty label.
        try {
            val propertyTypeLabel = view?.findViewById<AppCompatTextView>(ViewIds.propertyTypeLabel)
            propertyTypeLabel?.text = searchFilterDataController.getPropertyTypeLabel()
        } catch (e: Exception) {
            // Handle error silently
        }
        
        // Fallback to default text if needed
        if (view?.findViewById<AppCompatTextView>(ViewIds.propertyTypeLabel)?.text.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(ViewIds.propertyTypeLabel)?.text = getString(R.string.property_type)
        }
        
        try {
            val sectionLabel = view?.findViewById<AppCompatTextView>(ViewIds.sectionLabel)
            sectionLabel?.text =
                searchFilterDataController.getSectionLabel(
                    searchFilterDataController.getSelectedSection()
                )
            // Inside the second try, so any exception from the location label is also swallowed
            // here, though not when other callers use it.
            updateLocationLabel()
        } catch (e: Exception) {
            // Handle error silently
        }
    }
    
    /**
     * Updates the location filter label based on the selected locations.
     * Shows count for multiple locations or specific area name for single location.
     */
    private fun updateLocationLabel() {
        // Reloads the repository before counting, so the label reflects what was last saved, not
        // what is held in memory.
        selectedLocationsRepository.load()
        val selectedLocationsCount = selectedLocationsRepository.getLocations().size
        // For example, three locations give "searching in 3 selected ..."; one location shows a
        // name from its path, and none clears the label.
        if (selectedLocationsCount > 1) {
            activity?.findViewById<AppCompatTextView>(ViewIds.locationLabel)?.text = getSearchingInLabel(selectedLocationsCount)
        } else if (selectedLocationsCount == 1) {
            // When the app id is 20 the name comes from index 1 of the location path, which
            // therefore needs at least two entries; otherwise index 0 is used.
            if (QuasavelApplication.getAppId() == 20) {
                activity?.findViewById<AppCompatTextView>(ViewIds.locationLabel)?.text = selectedLocationsRepository.getLocations()[0].locationPath?.get(1)?.name
            } else {
                activity?.findViewById<AppCompatTextView>(ViewIds.locationLabel)?.text = selectedLocationsRepository.getLocations()[0].locationPath?.get(0)?.name

            }
        } else {
            activity?.findViewById<AppCompatTextView>(ViewIds.locationLabel)?.text = ""
        }

        // When criteria 10 is set, the map-results text replaces whatever label was chosen above.
        if (SearchCriteriaManager.getInstance().getCriteria(10) != null) {
            activity?.findViewById<AppCompatTextView>(ViewIds.locationLabel)?.text = getString(R.string.showing_map_results)
        }
    }
    
    /**
     * Returns a formatted string showing how many locations are selected for searching.
     */
    private fun getSearchingInLabel(locationCount: Int): String {
        // Joins the two resource strings around the count with single spaces.
        return getString(R.string.searching_in) + " " + locationCount + " " + getString(R.string.selected_locations_suffix)
    }
    
    private fun shareResults() {
        if (shareLink.isNotEmpty()) {
            val shareText = getString(R.string.shareSearchResults) + ":\n" + shareLink
            // Wraps the share intent in a chooser, and the analytics event is sent only after the
            // chooser has been started.
            startActivity(Intent.createChooser(
                ShareUtils.getInstance().createShareIntent("", shareText),
                getString(R.string.share_listings)
            ))
            sendShareAnalytics()
        } else {
            Toast.makeText(activity, getString(R.string.errorGeneratingLink), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * PART 4: CORE DATA & FILTERS MANAGEMENT
     */
    
    /**
     * Observes share link updates from the search result view model.
     * Updates the shareLink property when new share links are available.
     */
    private fun observeShareLink() {
        // Null links are ignored, so shareLink keeps its previous value.
        searchResultViewModel.getShareLink().observe(this) { link ->
            link?.let {
                shareLink = buildShareLink(it)
            }
        }
    }

    private fun sendShareAnalytics() {
        // Sends one event with category Sharing, action Search Results and an empty label.
        val tracker = AnalyticsHolder.getInstance(activity).tracker
        tracker.send(
            HitBuilders.EventBuilder()
                .setCategory("Sharing")
                .setAction("Search Results")
                .setLabel("")
                .build()
        )
    }


    /**
     * PART 5: USER ACTIONS & INTERACTIONS
     */
    
    fun openMap() {
        // Opens the map screen with an enter animation of 50 and an exit animation of 0 from
        // ScreenUtils.
        requireActivity().startActivity<SearchByMapActivity>()
        activity?.overridePendingTransition(
            ScreenUtils.getAnimation(activity, 50), 
            ScreenUtils.getAnimation(activity, 0)
        )
    }


    private fun setupClickListeners() {
        // Looks the buttons up in the activity rather than in the fragment view, so it binds
        // whichever views with these ids the activity holds.
        activity?.findViewById<LinearLayout>(ViewIds.filtersButton)?.let { filtersButton ->
            ViewClickBinder.bindClick(filtersButton) { openFilters() }
        }

        activity?.findViewById<LinearLayout>(ViewIds.sectionFilterButton)?.let { sectionButton ->
            ViewClickBinder.bindClick(sectionButton) { showFilterBySectionSheet() }
        }

        activity?.findViewById<LinearLayout>(ViewIds.typeFilterButton)?.let { typeButton ->
            ViewClickBinder.bindClick(typeButton) { showFilterByTypeSheet() }
        }

        activity?.findViewById<AppCompatTextView>(ViewIds.locationLabel)?.let { locationButton ->
            ViewClickBinder.bindClick(locationButton) {
                // Tracks the search click before the chooser opens.
                AnalyticsTrackerHolder.getInstance().trackSearchClick()
                openSearchLocationChooser()
            }
        }
    }

    override fun onMapClicked() {
        openMap()
    }

    private fun openFilters() {
        val intent = Intent(activity, FiltersActivity::class.java)
        // Its request code is 1000, the same value as REQUEST_CODE, so its result is handled by
        // that branch.
        startActivityForResult(intent, ACTIVITY_FOR_RESULT)
        activity?.overridePendingTransition(R.anim.vertical_push_up_down_child_light, R.anim.no_animation)
    }

    private fun onEditSearchClicked(view: View) {
        openSearchLocationChooser()
    }

    private fun openListingDetails(listingId: Long) {
        val intent = Intent(activity, ListingDetailsActivity::class.java)
        // The details screen gets only the listing id under the LISTING_ID key.
        intent.putExtra("LISTING_ID", listingId)
        // A result code of 45 from this screen restarts the search in onActivityResult.
        startActivityForResult(intent, LISTING_DETAILS_REQUEST_CODE)
        
        activity?.let {
            val animator = ListingDetailsActivity.Companion
            it.overridePendingTransition(
                animator.getEnterAnimation(FragmentContextResolver.getInstance(this)), 
                animator.getExitAnimation(FragmentContextResolver.getInstance(this))
            )
        }
    }

    private fun showFilterBySectionSheet() {
        activity?.supportFragmentManager?.let {
            // The same sheet instance is shown each time, with its own tag.
            filterBySectionBottomSheet.show(it, filterBySectionBottomSheet.tag)
        }
    }

    private fun showFilterByTypeSheet() {
        activity?.supportFragmentManager?.let {
            filterByTypeBottomSheet.show(it, filterByTypeBottomSheet.tag)
        }
    }

    override fun onLocationFilterCleared(locationFreshness: LocationFilterItem) {
        // Sets both scope and type to the "all" value, converted through text to Int, then applies
        // the filter.
        SearchCriteriaManager.getInstance().setScope(PublishDateOption.ALL.value.toString().toInt())
        LocationFilterManagerProvider.getInstance().setType(PublishDateOption.ALL.value.toString().toInt())
        LocationFilterManagerProvider.getInstance().applyFilter()
        // Marks the criteria as not needing a refresh, because resetSearch below runs the search
        // directly.
        SearchCriteriaManager.getInstance().setNeedsRefresh(false)
        resetSearch()
    }

    private fun openSearchLocationChooser() {
        val intent = Intent(activity, SearchLocationChooserActivity::class.java)
        // Passes the request code as an extra under the key "22".
        intent.putExtra("22", REQUEST_CODE)
        // A result code of 2000 from this screen restarts the search.
        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun showSortSheet() {
        activity?.supportFragmentManager?.let {
            // Any exception from showing the sheet is swallowed, but the screen name below is sent
            // to analytics either way.
            try {
                sortBottomSheet.show(it, sortBottomSheet.tag)
            } catch (e: Exception) {
                // Handle error silently
            }
        }
        sendScreensNameToAnalytics(activity, sortBottomSheet.getScreenName())
    }

    private fun showProgress() {
        // Shows the progress bar in place of the save button while a save runs; hideProgress
        // reverses it when the save result arrives.
        view?.findViewById<ProgressBar>(ViewIds.saveSearchProgress)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(ViewIds.saveSearchButton)?.visibility = View.GONE
    }

    private fun hideProgress() {
        view?.findViewById<ProgressBar>(ViewIds.saveSearchProgress)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(ViewIds.saveSearchButton)?.visibility = View.VISIBLE
    }

    private fun setupUi() {
        updateFilterLabels()
        setupClickListeners()
    }

    private fun showKeywordResults(message: String) {
        // Shows the label only when a keyword search is set, filling the keyword into the given
        // format text; for any other search it hides the label.
        if (!SearchCriteriaManager.getInstance().getJsonObject()["keywordSearch"].isNullOrEmpty()) {
            // Uses view!!, so it must run while the view exists, as the results observer does.
            view!!.findViewById<TextView>(ViewIds.keywordResultsLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.keywordResultsLabel).text =
                String.format(message, SearchCriteriaManager.getInstance().getJsonObject()["keywordSearch"])
        } else {
            view!!.findViewById<TextView>(ViewIds.keywordResultsLabel).visibility = View.GONE
        }
    }

    /**
     * PART 6: MODELS & ADAPTERS
     */
    
    private fun getDaysAgo(days: Int): String {
        val calendar = Calendar.getInstance()
        // Counts back in calendar days from now; for 7 it moves the calendar back seven days
        // before formatting.
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        return dateFormatter.format(calendar.time)
    }

    private fun setResultsContainerVisible(isVisible: Boolean) {
        view?.findViewById<ConstraintLayout>(ViewIds.resultsContainer)?.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The second lookup uses !!, so this throws if the results container is missing even when
        // the first line found nothing.
        view?.findViewById<ConstraintLayout>(ViewIds.resultsContainer)!!.findViewById<LinearLayout>(ViewIds.resultsContainerContent)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setEmptyMessageVisible(isVisible: Boolean) {
        view?.findViewById<TextView>(ViewIds.emptyMessage)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun hasMorePages(): Boolean {
        // Updates the footer state as a side effect of the query.
        updateLoadingState()

        val noIds = SearchCriteriaManager.getInstance().getLocationIds().isEmpty()
        val hasMorePages = !noIds

        val response = searchResultViewModel.getSearchResponse().value
        // When no response exists yet, isFirstPage is false, so the !! on totalCount below is
        // never reached.
        val isFirstPage = response?.currentPageNumber == 1
        var hasMore = false
        // Returns true only on page one, when the total is below the page size and at least one
        // location id is set; for example a total of 8 with page size 20 and one location id gives
        // true.
        if (isFirstPage && response?.totalCount!! < searchResultViewModel.getPageSize() && hasMorePages) {
            hasMore = true
        }
        return hasMore
    }

    override fun onLocationSelected(locationFreshness: AutoCompleteLocation) {
        // Narrows the criteria to this single location before the repository is rewritten.
        SearchCriteriaManager.getInstance().setLocationIds(intArrayOf(locationFreshness.id))
        selectedLocationsRepository.getLocations().clear()
        selectedLocationsRepository.add(locationFreshness)
        selectedLocationsRepository.save()
        updateLocationLabel()
        // Sets the refresh flag here, whereas applySelectedLocation clears the search-pending flag
        // instead; both then restart the search.
        SearchCriteriaManager.getInstance().setNeedsRefresh(true)
        resetSearch()
    }

    fun resetSearch() {
        setEmptyMessageVisible(false)
        // Resets the paging mode, so the next results replace the list instead of being appended.
        firstPage = true
        startScreenTrace()
        resultsVisible = false
        super.hideError()
        setResultsContainerVisible(false)
        // Shows the loading container and hides the list until updateResultsView decides what to
        // show.
        view?.findViewById<LinearLayoutCompat>(ViewIds.loadingContainer)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(ViewIds.resultsList)?.visibility = View.GONE
        // A fresh adapter drops the old listings and their footer state before the new search
        // starts.
        createAdapter(ArrayList())
        searchResultViewModel.startSearch()
    }

    fun loadNextPage() {
        // Cleared before the guard, so even a call that fetches nothing switches later results to
        // append mode until the next resetSearch.
        firstPage = false
        // Returns when the view model has no next page or a fetch is already running; the flag is
        // cleared again in observeSearchResults.
        if (!searchResultViewModel.hasNextPage() || loadingMore) return // Prevent multiple loads

        loadingMore = true // Set flag to prevent double-fetching
        // The fetch starts before the footer is checked, so a missing footer skips only the state
        // update, not the request.
        searchResultViewModel.fetchNextPage()
        val adapter = searchResultAdapter
        val footer = adapter.getFooter() ?: return
        footer.setState(activity, 0)
    }

    private fun observeSearchResults() {
        searchResultViewModel.getSearchResults().observe(this) {
            searchResults ->
            val errorCode: Int = if (searchResultViewModel.hasFailed()) -1
            else if (!searchResults.isNullOrEmpty()) {
                showKeywordResults(getString(R.string.search_by_keyword_results_msg))
                1000
            } else if (searchResults != null && searchResults.isEmpty()) {
                showKeywordResults(getString(R.string.search_by_keyword_no_results_msg))
                1001
            } else  {
                -10
            }
            // The status is reported before the listings change, so the footer update in those
            // handlers reads the old list.
            if(firstPage) {
                updateResultsView(errorCode, 0L)
                if (searchResults != null) {
                    // A first page replaces the list; null results leave the adapter as it is.
                    searchResultAdapter.setListings(searchResults)
                }
            } else {
                onPagingResult(errorCode)
                if (searchResults != null) {
                    // Later pages are appended to the adapter's own list; the notifyDataSetChanged
                    // call below redraws it.
                    searchResultAdapter.getListings().addAll(searchResults)
                }
            }
            view?.findViewById<RecyclerView>(ViewIds.resultsList)?.adapter?.notifyDataSetChanged()
            // Cleared after every delivery, whatever the outcome, so the next scroll past the
            // threshold may fetch again.
            loadingMore = false
        }
    }

    private fun applySelectedLocation(selectedItem: AutoCompleteLocation) {
        // Same steps as onLocationSelected, except that it clears the search-pending flag instead
        // of setting the refresh flag.
        SearchCriteriaManager.getInstance().setLocationIds(intArrayOf(selectedItem.id))
        selectedLocationsRepository.getLocations().clear()
        selectedLocationsRepository.add(selectedItem)
        selectedLocationsRepository.save()
        updateLocationLabel()
        SearchCriteriaManager.getInstance().setSearchPending(false)
        resetSearch()
    }

    /** Send similar listing broadcast for analytics*/
    private fun sendSimilarListingBroadcast(similarListingId: Long) {
        // Both broadcasts use the action read from the analytics intent string resource, with the
        // category Search and the clicked id as the label.
        val sendIntent = Intent(requireContext().getString(R.string.intent_analytics_lead_whatsApp))
        sendIntent.putExtra("category", "Search")
        sendIntent.putExtra("actionType", similarListingAction)
        sendIntent.putExtra("label", similarListingId.toString())
        requireContext().sendBroadcast(sendIntent)
    }

    /** Send similar location broadcast for analytics*/
    private fun sendSimilarLocationBroadcast(similarLocationId: Int) {
        val sendIntent = Intent(requireContext().getString(R.string.intent_analytics_lead_whatsApp))
        sendIntent.putExtra("category", "Search")
        sendIntent.putExtra("actionType", similarLocationAction)
        sendIntent.putExtra("label", similarLocationId.toString())
        requireContext().sendBroadcast(sendIntent)
    }

    private fun onPropertyTypesChanged(response: ArrayList<PropertyType>?) {
          try {
              val propertyTypeLabel = activity?.findViewById<AppCompatTextView>(ViewIds.propertyTypeLabel)

              if (propertyTypeLabel != null && response != null) {
                  // first throws when no type matches the selected id; the catch below swallows
                  // it, so the label keeps its old text.
                  propertyTypeLabel.text = response.first { it.id == SearchCriteriaManager.getInstance().getPropertyTypeId(20) }.name
              }
          } catch (e: Exception) {

          }
    }

    private fun onFilterChanged(it: Boolean?) {
        // Any value from the filter-changed LiveData, including null, marks the criteria for
        // refresh and reloads.
        SearchCriteriaManager.getInstance().setNeedsRefresh(true)
        refreshSearchResults()
    }

    private fun refreshSearchResults() {
        // Skipped while the fragment is not added, because it reads views and resources.
        if (isAdded) {
            updateFilterLabels()

            view?.findViewById<RecyclerView>(ViewIds.resultsList)?.visibility = View.GONE
            resetSearch()
        }
    }


    private fun onPropertySectionsChanged(response: ArrayList<PropertySection>?) {
        try {
            val sectionLabel = view?.findViewById<AppCompatTextView>(ViewIds.sectionLabel)

            if (sectionLabel != null && response != null) {
                // As with property types, a section id with no match throws inside first, and the
                // label keeps its old text.
                sectionLabel.text = response.first { it.id == SearchCriteriaManager.getInstance().getSectionId(20) }.name
            }
        } catch (e: Exception) {

        }
    }

    override fun isAllLoaded(): Boolean {
        updateLoadingState()

        val searchResponse = searchResultViewModel.getSearchResponse().value
        // Compares the total with the adapter's item count minus one; for example, a total of 25
        // matches an item count of 26.
        val allResultsLoaded = searchResponse?.totalCount == searchResultAdapter.itemCount - 1

        // Both the count check and the criteria's last-page flag must hold.
        return allResultsLoaded && SearchCriteriaManager.getInstance().isLastPage()
    }

    /** Save the current search*/
    private fun saveSearch() {
        // Map searches cannot be saved; the toast duration 0 is Toast.LENGTH_SHORT.
        if (SearchCriteriaManager.getInstance().isMapSearch()) {
            Toast.makeText(requireActivity(), R.string.cannot_save_map_search_result, 0).show()
            return
        }
        showProgress()
        savedSearchViewModel.saveSearch()
        // Notifies the navigator as soon as the save starts; the save result itself arrives
        // through observeSavedSearch.
        SearchNavigator.getInstance(FragmentContextResolver.getInstance(this)).onSearchSaved()
    }

    private fun initSavedSearchViewModel() {
        // The saved-search model is scoped to this fragment, while the results model is shared
        // with the activity and is initialized here before any observer is registered.
        savedSearchViewModel = ViewModelProvider(this).get(SavedSearchViewModel::class.java)
        searchResultViewModel.init()

    }

    private fun observeSavedSearch() {
        savedSearchViewModel.getSaveResult().observe(getViewLifecycleOwner(), Observer { saved: Boolean ->
            this.hideProgress()
            if (saved) {
                Toast.makeText(requireActivity(), R.string.search_saved, 0).show()
            } else {
                Toast.makeText(requireActivity(), R.string.error_while_saving_search, 0).show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A result code of 45 from the details screen restarts the search and returns without
            // calling the base class.
            LISTING_DETAILS_REQUEST_CODE -> { if (resultCode == 45) {
                resetSearch()
                return
            }}
            // A result code of 2000 under the shared code 1000 restarts the search; any other code
            // falls through to the base class.
            REQUEST_CODE -> { if (resultCode == 2000) {
                resetSearch()
                return
            }}
            else -> {}
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.listing_search_by_map_menu_item -> {
                openMap()
                return true
            }
            R.id.listing_search_menu_item -> {
                openSearchLocationChooser()
                AnalyticsTrackerHolder.getInstance().trackSearchClick()
                return true
            }
            R.id.listing_search_share_menu_item -> {
                shareResults()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu first, so only this fragment's items appear.
        menu.clear()
        inflater.inflate(R.menu.search_results_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Both traces are cancelled here, and onPause also cancels the screen trace.
        cancelScreenTrace()
        cancelPagingTrace()
    }

    override fun onPagingResult(errorCode: Int) {
        // Cleared on every result, so the next threshold crossing can mark a new load.
        loadMoreTriggered = false
        when (errorCode) {
            1000 -> {
                // Queues the start of the new page for updatePagingTrace only if the footer was
                // not already seen loading.
                if (trackImpressionsOnLoad && pendingImpressionPosition != -1) {
                    pendingImpressionPositions.add(pendingImpressionPosition)
                }
                pendingImpressionPosition = -1
                updateLoadingState()
            }
            1001 -> {
                pendingImpressionPosition = -1
                updateLoadingState()
            }
            else -> {
                // On any other code the pending position is dropped, the paging trace is
                // cancelled, an error dialog is shown and the footer is put into state 1, which
                // stops scroll-driven loads.
                pendingImpressionPosition = -1
                cancelPagingTrace()
                val errorDialogHandler = ErrorDialogHandler()
                errorDialogHandler.show(activity, errorCode)
                val adapter = searchResultAdapter
                val footer = adapter.getFooter() ?: return
                footer.setState(activity, 1)
            }
        }
    }

    override fun updateResultsView(errorCode: Int, loadTime: Long) {
        // Hides the loading container first for every outcome; view!! means the view must exist.
        view!!.findViewById<LinearLayoutCompat>(ViewIds.loadingContainer).visibility = View.GONE

        when (errorCode) {
            // For results, the list is shown, the results container and the empty message are
            // hidden, and the footer is updated.
            1000 -> {
                stopScreenTrace()
                resultsVisible = false
                super.hideError()
                setResultsContainerVisible(false)
                setEmptyMessageVisible(false)
                view!!.findViewById<RecyclerView>(ViewIds.resultsList).visibility = View.VISIBLE
                updateLoadingState()
            }
            // For empty results, the empty message is shown while the list stays visible.
            1001 -> {
                stopScreenTrace()
                resultsVisible = false
                super.hideError()
                setEmptyMessageVisible(true)
                view!!.findViewById<RecyclerView>(ViewIds.resultsList).visibility = View.VISIBLE
                updateLoadingState()
            }
            else -> {
                // For any other code the screen trace is cancelled rather than stopped and the
                // error view is shown.
                cancelScreenTrace()
                resultsVisible = true
                super.showError(errorCode)
            }
        }
    }

    override fun onPause() {
        // Cancels before super.onPause, so the screen trace does not stay open after the screen is
        // left.
        cancelScreenTrace()
        super.onPause()
    }

    private fun getTitle(): String {
        return getString(R.string.nav_drawer_search)
    }

    private fun setupBackButton() {
        // Uses view!!, so it can only run after onCreateView has returned a view, as it does from
        // onViewCreated.
        view!!.findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun buildShareLink(link: String): String {
        var link = link
        // Adds a separator before the tracking parameters: "/search/" becomes "/search/?",
        // "/search?q=1" becomes "/search?q=1&", "/search?" is left as is, and "/search" becomes
        // "/search?".
        if (link.endsWith("/")) {
            link += "?"
        } else if (!link.endsWith("?") && link.contains("?")) {
            link += "&"
        } else if (!link.contains("?")) {
            link += "?"
        }

        // The same fixed tracking parameters are appended to every link.
        link += "utm_source=system&utm_medium=share&utm_campaign=search-results"
        return link
    }

    override fun openSortSheet() {
        showSortSheet()
    }
}
