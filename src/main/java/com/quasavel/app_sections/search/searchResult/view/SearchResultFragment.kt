/*
 * Shows search results as a paged list, backed by a SearchResultViewModel shared with the host
 * activity, and offers save, share, filter, map and freshness actions. resetSearch marks the next
 * delivery as a first page, attaches a fresh empty adapter and asks the view model to load. The
 * getResults observer turns each delivery into a status code, then either replaces the adapter's
 * list (first page) or appends to it (later page). A scroll listener calls loadNextPage once the
 * visible range passes 85% of the list, and the flags isLoading, isAutoLoad, trackedAutoLoad,
 * lastRequestPosition and the autoLoadRequests queue coordinate those requests with the footer's
 * loading view. Observers are registered in onCreate, before onCreateView inflates the layout and
 * builds the adapter.
 */
package com.quasavel.app_sections.search.searchResult.view

import app.listings.card.SearchResultsAdapter
import app.analytics.AnalyticsTracker as AnalyticsHelper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resource.map.AnimationResolver as TransitionHelper
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.content.ContentMarker
import com.quasavel.app_sections.search.searchResult.viewModel.SearchResultViewModel
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.application.QuasavelApplication
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.SearchResultItem
import com.quasavel.listings.details.view.ListingDetailsActivity
import com.quasavel.maps.view.SearchByMapActivity
import com.quasavel.newsearchfilter.filterSearch.FilterSearchActivity
import com.quasavel.pushNotifications.NotificationType
import com.quasavel.pushNotifications.model.NotificationSearchCriteriaModel
import com.google.android.gms.analytics.HitBuilders
import errors.ErrorCodeHandler
import extensions.safeContext
import app.util.setOnClick
import app.util.showFragmentToast
import app.features.FeatureFlag
import app.features.FeatureManager
import fragment.PaginatedFragment
import freshness.Availability
import freshness.FreshnessClickListener
import app.impressions.ImpressionTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_search_result.*
import kotlinx.android.synthetic.main.fragment_search_result.view.*
import app.property.ListingsSearchViewModel.PublishDateOption
import loading.LoadingView as LoadingEmblem
import app.location2.Location2 as SelectedLocation
import mapbar.MapButtonBinder
import mapbar.MapListener
import app.search.session.SearchSessionManager as NewSESearchCriteriaManager
import preferences.AppPreferences
import app.recentlocations.RecentLocationsManager
import app.savedsearch.viewmodel.SavedSearchViewModel
import app.search.session.SearchSessionManager
import share.ShareHelper
import tracking.AnalyticsTracker
import app.valuation.freshness.LocationFreshness

class SearchResultFragment :
    PaginatedFragment(),
    MapListener,
    Availability,
    FreshnessClickListener {


    /**
     * Formatter for the yyyy/MM/dd strings that createSearchAdapter and daysAgoDate hand to the
     * adapter; Locale.ENGLISH keeps the digits Latin whatever the device locale is.
     */
    private val simpleDateFormatterEnglish = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)


    /**
     * Activity-scoped, so this instance is shared with the host activity and outlives recreation
     * of this fragment; that is why onCreate resets it before use.
     */
    private val searchViewModel: SearchResultViewModel by activityViewModels()
    /**
     * Fragment-scoped; the factory takes the application and this fragment as the saved-state
     * owner, so the view model can be built with a SavedStateHandle.
     */
    private val saveSearchViewModel: SavedSearchViewModel by viewModels {
        SavedStateViewModelFactory(QuasavelApplication.getInstance(), this)
    }


    // Index of the location name that is shown for country 20 and for all other countries
    private val locationFirstNameIndex = 1
    /**
     * Index into each location's items that collectLocationNames uses when countryId is not 20.
     */
    private var locationFirstNameIndexOthers = 0


    /**
     * First location index that collectLocationNames reads; at 0 every saved location contributes
     * a name.
     */
    private var locationSelectedIndex = 0
    /**
     * Highest last-visible position already reported to impressionsManager; trackImpressions only
     * reports positions above it, and nothing in this class lowers it again.
     */
    private var lastVisiblePosition = 0
    private var appPreferences: AppPreferences? = null
    /**
     * Set by observeSummaryText with tracking parameters added; while it is still empty, sharing
     * shows an error toast instead.
     */
    private var shareUrl = ""
    private var isErrorShown = false
    /**
     * Set by loadNextPage and cleared by the getResults observer, so only one page request is in
     * flight at a time.
     */
    private var isLoading = false
    /**
     * True from a threshold-triggered load until handleLoadError handles that page's result.
     */
    private var isAutoLoad = false
    /**
     * Remembers the footer's last seen isShowing value, so show and hide pagination loading run
     * once per change, not on every scroll event.
     */
    private var isFooterShown = false
    /**
     * Decides whether a threshold request's position is queued in autoLoadRequests;
     * onFirstVisibleChanged clears it when the footer becomes visible.
     */
    private var trackedAutoLoad = true

    // Item counts at which an auto-loaded page was requested
    private val autoLoadRequests = LinkedList<Int>()

    /**
     * Item count at the moment of the last threshold-triggered request; -1 means no such request
     * is waiting for its result.
     */
    private var lastRequestPosition = -1

    // True while the first page of a search is loading
    private var isRequestFinished = true

    /**
     * Criteria from a push payload, passed to the next load and then cleared by resetSearch.
     */
    private var notificationModel: NotificationSearchCriteriaModel? = null

    /**
     * Assigned in onCreateView; initSearchAdapter and prepareLoadingEmblem read views from it, so
     * they must run after the inflate.
     */
    private lateinit var fragmentView: View
    private lateinit var selectedLocationsRepository: RecentLocationsManager
    /**
     * Replaced by every createSearchAdapter call, so anything holding the old adapter or its
     * loading view is out of date after a reset.
     */
    private lateinit var searchResultAdapter: SearchResultsAdapter
    private lateinit var impressionsManager: ImpressionTracker


    /**
     * Uses request code 44; onActivityResult reloads the search when the details screen returns
     * result code 45.
     */
    private fun startListingDetailsActivity(listingID: Long) {
        val intent = Intent(activity, ListingDetailsActivity::class.java)
        intent.putExtra("LISTING_ID", listingID)
        startActivityForResult(intent, 44)
        activity?.overridePendingTransition(
            ListingDetailsActivity.getEnterAnimation(safeContext()),
            ListingDetailsActivity.getExitAnimation(safeContext())
        )
    }

    /**
     * Order matters: the layout is inflated first because initSearchAdapter attaches the adapter
     * and scroll listener to its RecyclerView. The cast below throws if the host activity is not a
     * ContentActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentView = inflater.inflate(R.layout.fragment_search_result, container, false)
        isErrorShown = true
        initSearchAdapter()
        bindEmptyStateActions(fragmentView)
        bindMapAction()
        (activity as ContentActivity).setContentMarker(object : ContentMarker {})
        prepareLoadingEmblem()
        bindSaveAndShareActions(fragmentView)
        observeSaveResult()
        setupWindowStyleForM()
        return fragmentView
    }

    /**
     * Both handled request codes lead to the same full reload: code 44 from listing details with
     * result 45, and code 1000 from the filter screen with result 2000.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            44 -> if (resultCode == 45) {
                resetSearch()
            }


            1000 -> if (resultCode == 2000) {
                resetSearch()
            }
        }
    }


    /**
     * Registered with the fragment as owner, so it observes from onCreate until destruction and
     * writes into views of the current layout on each delivery.
     */
    private fun setupObservers() {
        searchViewModel.getResults().observe(this) { results ->
            // 1000: results found, 1001: empty results, -10: no results delivered, -1: cached search
            val errorCode: Int

            // The cache check comes first, so a cached delivery gets -1 even when it holds
            // listings; -1 and -10 take the else branches of handleLoadState and handleLoadError.
            if (searchViewModel.isSearchCacheValid()) {
                errorCode = -1
            } else if (!results.isNullOrEmpty()) {
                val successKeywordMessage: String = getString(R.string.search_by_keyword_results_msg)
                showKeywordMessage(successKeywordMessage)
                errorCode = 1000
            } else if (results != null && results.isEmpty()) {
                val noResultsKeywordMessage: String = getString(R.string.search_by_keyword_no_results_msg)
                showKeywordMessage(noResultsKeywordMessage)
                errorCode = 1001
            } else {
                errorCode = -10
            }

            // Worked case: a first page of 20 items calls handleLoadState(1000, 0) and replaces
            // the list with those 20; a next page of 20 calls handleLoadError(1000) and appends,
            // giving 40.
            if (isRequestFinished) {
                handleLoadState(errorCode, 0)
                if (results != null) {
                    // A new ArrayList copy is stored, so later addAll calls append to a list owned
                    // by the adapter, not to the delivered one.
                    searchResultAdapter.searchResultListings = ArrayList(results as List<SearchResultItem>)
                }
            } else {
                handleLoadError(errorCode)
                if (results != null) {
                    searchResultAdapter.searchResultListings.addAll(results as List<SearchResultItem>)
                }
            }

            // The list was changed directly, not through adapter notifications, so a full refresh
            // is needed; clearing isLoading lets loadNextPage send the next request.
            searchResultRecyclerView?.adapter?.notifyDataSetChanged()
            isLoading = false
        }
    }


    /**
     * The message is a format string whose placeholder receives the keywordSearch parameter;
     * without a keyword, the summary line is hidden.
     */
    private fun showKeywordMessage(message: String) {
        val keyword = SearchCriteriaManager.getInstance().getSearchParams()["keywordSearch"]
        if (!keyword.isNullOrEmpty()) {
            summaryKeywordText.visibility = View.VISIBLE
            summaryKeywordText.text =
                String.format(message, SearchCriteriaManager.getInstance().getSearchParams()["keywordSearch"])
        } else {
            summaryKeywordText.visibility = View.GONE
        }
    }

    /**
     * Handles the outcome of a first page: 1000 and 1001 hide the loader, show the list and set
     * the footer, and 1001 also shows the no-results text. Any other code resets loading and goes
     * to handleErrorCode.
     */
    fun handleLoadState(errorCode: Int, totalCount: Long) {
        loadingContainer.visibility = View.GONE
        when (errorCode) {
            1001 -> {
                hideLoading()
                isErrorShown = false
                hideOfflineErrorLayout()
                showNoResultsText(true)
                searchResultRecyclerView.visibility = View.VISIBLE
                updateFooterState()
            }

            1000 -> {
                hideLoading()
                isErrorShown = false
                hideOfflineErrorLayout()
                setupEmptyStateUI(false)
                showNoResultsText(false)
                searchResultRecyclerView.visibility = View.VISIBLE
                updateFooterState()
            }

            else -> {
                resetLoading()
                isErrorShown = true
                handleErrorCode(errorCode)
            }
        }
    }

    /**
     * Handles the outcome of a later page for every code, not only for errors; each branch clears
     * lastRequestPosition.
     */
    fun handleLoadError(errorCode: Int) {
        isAutoLoad = false
        when (errorCode) {
            1000 -> {
                // A successful threshold load queues its item count. For example, a request made
                // at 20 items queues 20, and onFirstVisibleChanged removes it once the first
                // visible position reaches 20.
                if (trackedAutoLoad && lastRequestPosition != -1) {
                    autoLoadRequests.add(lastRequestPosition)
                }
                lastRequestPosition = -1
                updateFooterState()
            }

            1001 -> {
                lastRequestPosition = -1
                updateFooterState()
            }

            else -> {
                lastRequestPosition = -1
                resetPaginationLoading()
                // The footer is then put in state 1; checkPaginationThreshold skips while the
                // footer is in state 1, so further scrolling does not request the failed page
                // again.
                ErrorCodeHandler().handleError(activity, errorCode)
                val loadingView = searchResultAdapter.getLoadingView() ?: return
                loadingView.setState(activity, 1)
            }
        }
    }

    /**
     * Assigning systemUiVisibility replaces any flags set before with only the light-status-bar
     * flag; the app then draws the transparent status bar background itself.
     */
    private fun setupWindowStyleForM(){
        activity?.window?.decorView?.systemUiVisibility =  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    private fun setupEmptyStateUI(show: Boolean) {
        emptyResultsPanel?.visibility = if (show) View.VISIBLE else View.GONE
        emptyResultsPanel?.emptyResultsLayout?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showNoResultsText(show: Boolean) {
        noResultsText?.visibility = if (show) View.VISIBLE else View.GONE
    }


    override val loadingKey: String
        get() = "loading_consumer_listings"


    /**
     * The retry button is always hidden; only the edit-filter action is offered in the empty
     * state.
     */
    private fun bindEmptyStateActions(view: View) {
        view.findViewById<Button>(R.id.empty_results_retry_button).visibility = View.GONE
        view.findViewById<Button>(R.id.edit_search_filter_button)
            .setOnClickListener { openFilterSearch() }
    }


    private fun bindHeaderActions() {
        searchResultFilterBtn.setOnClickListener { onFilterClicked() }
        btnBack.setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun openMapAction(){
        openMap()
    }

    /**
     * Opens the map screen with an empty extras bundle; the enter and exit transitions come from
     * TransitionHelper.resolveAnim.
     */
    fun openMap() {
        val intent = Intent(requireContext(), SearchByMapActivity::class.java)
        val args = Bundle()

        intent.putExtras(args)

        startActivity(intent)
        activity?.overridePendingTransition(
            TransitionHelper.resolveAnim(requireActivity(), 50),
            TransitionHelper.resolveAnim(requireActivity(), 0)
        )
    }


    /**
     * Calls updateFooterState as a side effect. Returns true only when the view model's current
     * page number equals the adapter's item count minus one and a listing type filter is set; with
     * no result yet it returns false.
     */
    override fun isAvailable(): Boolean {
        updateFooterState()

        val isLastPage = searchViewModel.searchResult.value?.let {
            it.currentPageNumber == (searchResultAdapter.itemCount - 1)
        } ?: false
        return isLastPage && SearchCriteriaManager.getInstance().isListingTypeFiltered()
    }


    /**
     * The view model is activity-scoped and may still hold an earlier search, so it is reset when
     * each fragment is created.
     */
    private fun initSearchViewModel() {
        searchViewModel.resetSearch()
    }


    private fun bindMapAction() {
        MapButtonBinder.getInstance(safeContext()).bind(fragmentView, this)
    }


    /**
     * Starts a new analytics session before opening the filter screen with request code 1000.
     */
    private fun onFilterClicked() {
        AnalyticsTracker.getInstance().onNewSession()
        startActivityForResult(Intent(requireContext(), FilterSearchActivity::class.java), 1000)
    }


    private fun initImpressionsListener() {
        impressionsManager = ImpressionTracker(activity as Context)
    }


    private fun initSearchAdapter() {
        createSearchAdapter(ArrayList())
        setRecyclerViewListeners()
    }


    /**
     * Reads the current criteria; notificationId is the first entry of the comma-separated
     * location value, so "12,15" gives 12. toInt throws NumberFormatException on non-numeric text,
     * and missing values become 0 or an empty string below.
     */
    private fun createSearchAdapter(items: ArrayList<SearchResultItem>) {
        val searchParameters = SearchCriteriaManager.getInstance().getSearchParams()
        val propertyId = searchParameters["propertyType"]
        val searchParaUrl = searchParameters["section"]
        val notificationId = searchParameters["location"]?.split(",")?.get(0)

        var publishDate: String? = null
        var historyDate: String? = null
        val dateStr = searchParameters["publishDateOption"]
        // Each pass overwrites both historyDate (today) and publishDate, so only the last element
        // of dateStr decides the result; an ALL or unknown value leaves publishDate null.
        if (dateStr != null) {
            for (publishDateOption in dateStr) {
                val aCalendar = Calendar.getInstance()
                historyDate = simpleDateFormatterEnglish.format(aCalendar.time)
                publishDate = when (publishDateOption) {
                    PublishDateOption.ALL.value -> null
                    PublishDateOption.TWENTY_FOUR_HOURS.value -> daysAgoDate(1)
                    PublishDateOption.THREE_DAYS.value -> daysAgoDate(3)
                    PublishDateOption.SEVEN_DAYS.value -> daysAgoDate(7)
                    PublishDateOption.FOURTEEN_DAYS.value -> daysAgoDate(14)
                    PublishDateOption.TWENTY_ONE_DAYS.value -> daysAgoDate(21)
                    PublishDateOption.ONE_MONTH.value -> daysAgoDate(30)
                    else -> null
                }

            }
        }

        // The callbacks open listing details on click, load the next page from the footer, contact
        // top sellers with a toast on reply, and record selected top seller ids in the view model.
        searchResultAdapter = SearchResultsAdapter(
            items,
            this,
            { clickedListing: Listing ->
                startListingDetailsActivity(clickedListing.id)
            },
            {
                loadNextPage()
            },
            this,
            this,
            notificationId?.toInt() ?: 0,
            publishDate ?: "",
            historyDate ?: "",
            propertyId?.toInt() ?: 0,
            searchParaUrl?.toInt() ?: 0,
            { _ ->
                searchViewModel.contactTopSeller(requireContext()) { isSent ->
                    notifyRequestResult(isSent)
                }
            },
            { topSellerSelectedId ->
                searchViewModel.setSelectedTopSellerIds(topSellerSelectedId)
            }
        )
        // Attaching the new adapter drops the old list from the RecyclerView; resetSearch relies
        // on this to start from an empty list.
        fragmentView.searchResultRecyclerView?.adapter = searchResultAdapter
    }



    /**
     * Uses the same request code 1000 as onFilterClicked, so a 2000 result from either path
     * reloads the search.
     */
    private fun openFilterSearch() {
        val intent = Intent(activity, FilterSearchActivity::class.java)
        intent.putExtra("22", 1000)
        startActivityForResult(intent, 1000)
    }


    /**
     * Widens the publish-date filter to ALL in both criteria managers, saves the session, commits,
     * then reloads; the criteria are committed before resetSearch so the reload sees them.
     */
    override fun onFreshnessAction(locationFreshness: LocationFreshness) {
        SearchCriteriaManager.getInstance()
            .setActiveBeforeDays(PublishDateOption.ALL.value.toString().toInt())
        NewSESearchCriteriaManager.getInstance()
            .setPublishDateOption(PublishDateOption.ALL.value.toString().toInt())
        NewSESearchCriteriaManager.getInstance().saveSession()
        SearchCriteriaManager.getInstance().commitSearch(false)
        resetSearch()
    }

    /**
     * Replaces the saved locations with only the tapped one, persists that list, refreshes the
     * header text, then commits and reloads.
     */
    override fun onLocationClicked(locationFreshness: SelectedLocation) {
        val idocalitlList = intArrayOf(locationFreshness.id)
        SearchCriteriaManager.getInstance().setLocationIds(idocalitlList)

        selectedLocationsRepository.locations.clear()
        selectedLocationsRepository.addLocation(locationFreshness)
        selectedLocationsRepository.saveLocations(selectedLocationsRepository.locations)
        updateSelectedLocationText()
        SearchCriteriaManager.getInstance().commitSearch(true)
        resetSearch()

    }


    /**
     * Hands each page result to the view model along with whether a first page is loading; the
     * view model then feeds the getResults observer.
     */
    private fun observeListings() {
        searchViewModel.searchResult.observe(this) { result ->
            searchViewModel.onSearchPageLoaded(requireContext(), result, isRequestFinished)
            searchResultRecyclerView.adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Tied to the view lifecycle; the progress bar is hidden on both outcomes and a toast reports
     * success or failure.
     */
    private fun observeSaveResult() {
        saveSearchViewModel.isSaved().observe(viewLifecycleOwner) { saved ->
            hideLoadingIndicator()
            if (saved) {
                showFragmentToast(R.string.search_saved)
            } else {
                showFragmentToast(R.string.error_while_saving_search)
            }
        }
    }


    /**
     * Subtracts calendar days from now, crossing month and year boundaries, so 7 gives the date a
     * week ago in yyyy/MM/dd form.
     */
    private fun daysAgoDate(days: Int) : String{
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        return simpleDateFormatterEnglish.format(calendar.time)
    }


    /**
     * The shared view model is reset before the observers are registered. A SEARCH_FILTER payload
     * opens the filter screen at once; a SEARCH_CRITERIA payload is kept in notificationModel for
     * the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendScreensNameToAnalytics(activity, "SearchResultFragment")
        initSearchViewModel()
        observeSummaryText()
        observeListings()
        setupObservers()
        initImpressionsListener()
        appPreferences = AppPreferences.getInstance(activity)
        selectedLocationsRepository = RecentLocationsManager()
        arguments?.let { arguments ->
            val notification = arguments.getParcelable<NotificationSearchCriteriaModel>("PayLoadNotification")
            notificationModel = notification
            val status = notification?.status
            if (status == NotificationType.SEARCH_FILTER.key) {
                startActivityForResult(Intent(requireContext(), FilterSearchActivity::class.java), 1000)
            } else if (status == NotificationType.SEARCH_CRITERIA.key) {
                notificationModel = arguments.getParcelable("PayLoadNotification")
            }
        }
    }


    /**
     * The menu is cleared first so this fragment's items replace any already inflated, not add to
     * them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.search_results_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    private fun handleSearchReset() {
        // Called from the loadingState observer, so the fragment is checked for attachment first.
        if (isAdded) {
            refreshSelectedLocationText()
            searchResultRecyclerView?.visibility = View.GONE
            resetSearch()
        }
    }


    /**
     * Setting isRequestFinished to true makes the next delivery replace the list. The arguments
     * and notificationModel are cleared after the load call, so the payload criteria reach only
     * this one request.
     */
    fun resetSearch() {
        showNoResultsText(false)
        isRequestFinished = true
        showLoading()
        isErrorShown = false
        hideOfflineErrorLayout()
        setupEmptyStateUI(false)
        loadingContainer?.visibility = View.VISIBLE
        searchResultRecyclerView?.visibility = View.GONE
        createSearchAdapter(ArrayList())
        searchViewModel.loadSearchResults(requireContext(), notificationModel)
        arguments?.clear()
        notificationModel = null
    }


    /**
     * Loading states are also reset in onPause; onDestroy additionally resets the pagination
     * loading.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetLoading()
        resetPaginationLoading()
    }


    override fun onPause() {
        resetLoading()
        super.onPause()
    }


    /**
     * The footer shows state 0 while the view model reports more pages and state 2 when it reports
     * none; this is a no-op when the adapter has no loading view.
     */
    private fun updateFooterState() {
        val loadingView = searchResultAdapter.getLoadingView() ?: return
        if (searchViewModel.isHasMore) {
            loadingView.setState(activity, 0)
        } else {
            loadingView.setState(activity, 2)
        }
    }

    /**
     * On every scroll event the listener checks the paging threshold, updates footer tracking and,
     * when the feature flag is on, reports impressions.
     */
    private fun setRecyclerViewListeners() {
        fragmentView.searchResultRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                private var currentFirstVisible = 0
                private var currentIsScrollingUp = true
                private var isScrollingDown = false

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    isScrollingDown = dy > 0
                    val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    if (linearLayoutManager != null) {
                        val firstVisibleItem =
                            linearLayoutManager.findFirstVisibleItemPosition()
                        val visibleItemCount = recyclerView.childCount
                        val adapter = recyclerView.adapter ?: return
                        val totalItemCount = adapter.itemCount
                        checkPaginationThreshold(firstVisibleItem, visibleItemCount, totalItemCount)
                        onFirstVisibleChanged(firstVisibleItem)
                        if (firstVisibleItem < currentFirstVisible) {
                            if (!currentIsScrollingUp) {
                                currentIsScrollingUp = true
                            }
                        } else if (firstVisibleItem > currentFirstVisible) {
                            if (currentIsScrollingUp) {
                                currentIsScrollingUp = false
                            }
                        }
                        currentFirstVisible = firstVisibleItem
                        // The context is null after the fragment detaches; impressions are then
                        // skipped.
                        context?.let { context ->
                            if (FeatureManager.getInstance(context).isFeatureEnabled(FeatureFlag.impressions)) {
                                trackImpressions(dy, linearLayoutManager.findLastVisibleItemPosition())
                            }
                        }
                    }
                }
            })
    }

    /**
     * Worked case: first visible 10, 8 views on screen, 21 items gives 18 / 20 = 0.9, which
     * reaches 0.85 and requests a page. Repeated events past the threshold call loadNextPage
     * again, and its isLoading check stops duplicates, but each call overwrites
     * lastRequestPosition.
     */
    private fun checkPaginationThreshold(
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        val loadingView = searchResultAdapter.getLoadingView() ?: return
        if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount) / (totalItemCount - 1).toFloat() >= 0.85f && loadingView.state != 1) {
            if (!isAutoLoad) {
                isAutoLoad = true
                trackedAutoLoad = true
            }
            lastRequestPosition = totalItemCount
            loadNextPage()
        }
    }

    /**
     * The first two checks react only to changes in the footer's visibility. A queued position is
     * removed only when it exactly equals the first visible item, and only the head of the queue
     * is compared.
     */
    private fun onFirstVisibleChanged(firstVisibleItem: Int) {
        val loadingView = searchResultAdapter.getLoadingView() ?: return
        if (loadingView.isShowing && !isFooterShown) {
            isFooterShown = true
            trackedAutoLoad = false
            showPaginationLoading()
        }
        if (!loadingView.isShowing && isFooterShown) {
            hidePaginationLoading()
            isFooterShown = false
        }
        if (autoLoadRequests.peek() != null) {
            val requestPosition = autoLoadRequests.peek()
            if (requestPosition != null && requestPosition == firstVisibleItem) {
                showPaginationLoading()
                hidePaginationLoading()
                autoLoadRequests.poll()
            }
        }
    }


    /**
     * A URL ending in "/" gets "?", one with a query that does not end in "?" gets "&", one
     * without "?" gets "?", and one ending in "?" gets the parameters directly.
     */
    private fun appendToHttpRequest(url: String): String {
        var trackingUrl = url
        if (url.endsWith("/")) {
            trackingUrl += "?"
        } else if (!url.endsWith("?") && url.contains("?")) {
            trackingUrl += "&"
        } else if (!url.contains("?")) {
            trackingUrl += "?"
        }
        return trackingUrl + "utm_source=system&utm_medium=share&utm_campaign=search-results"
    }


    /**
     * Shares the URL set by observeSummaryText through a chooser; until that URL arrives, an error
     * toast is shown instead.
     */
    private fun shareSearchResults() {
        if (shareUrl.isNotEmpty()) {
            val subject = getString(R.string.shareSearchResults)
            val shareMessage = "$subject:\n$shareUrl"
            val shareIntent = ShareHelper.createShareIntent("", shareMessage)
            val chooser = Intent.createChooser(shareIntent, getString(R.string.share_listings))
            startActivity(chooser)
            sendShareAnalytics()
        } else {
            val toastMessage = getString(R.string.errorGeneratingLink)
            Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends one analytics event with category Sharing, action Search Results and an empty label.
     */
    private fun sendShareAnalytics() {
        AnalyticsHelper.getInstance(activity).tracker
            .send(
                HitBuilders.EventBuilder().setCategory("Sharing").setAction("Search Results").setLabel("")
                    .build()
            )
    }

    /**
     * Skips the toast if the fragment is detached; runOnUiThread makes it run on the main thread,
     * whatever thread the callback comes from.
     */
    private fun notifyRequestResult(hasFreeListing: Boolean) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                showRequestToast(hasFreeListing)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.listing_search_share_menu_item -> {
                shareSearchResults()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun bindSaveAndShareActions(view: View) {
        view.saveSearchLayout?.setOnClick {
            saveSearch()
        }
        view.searchResultsShareBtn?.setOnClick {
            shareSearchResults()
        }
    }

    /**
     * isRequestFinished is cleared even when the guard below fails, so the next delivery is
     * appended. The request fails the guard when no more pages exist or a request is already in
     * flight.
     */
    fun loadNextPage() {
        isRequestFinished = false

        if (searchViewModel.isHasMore && !isLoading) {
            isLoading = true
            searchViewModel.searchWithCriteria(notificationModel)
            arguments?.clear()

            val loadingView = searchResultAdapter.getLoadingView() ?: return
            loadingView.setState(activity, 0)
        }
    }

    /**
     * Searches with a keyword are refused with a toast; otherwise the progress bar stays up until
     * observeSaveResult receives the outcome.
     */
    private fun saveSearch() {
        if (SearchCriteriaManager.getInstance().hasKeyword()) {
            showFragmentToast(R.string.cannot_save_map_search_result)
            return
        }
        showLoadingIndicator()
        saveSearchViewModel.saveSearch()
        SearchSessionManager.getInstance().saveSession()
    }

    /**
     * A null URL is ignored, so the last good share URL is kept.
     */
    private fun observeSummaryText() {
        searchViewModel.summaryText.observe(this) { url ->
            if (url != null) {
                shareUrl = appendToHttpRequest(url)
            }
        }
    }

    /**
     * Reports only while scrolling down past the furthest position seen; for example, moving the
     * last visible item from 9 to 12 reports the list up to 12 and records 12.
     */
    private fun trackImpressions(dy: Int, lastVisibleItem: Int) {
        if (dy > 0 && lastVisibleItem > lastVisiblePosition) {
            if (searchResultAdapter.searchResultListings.size != 0) {
                lastVisiblePosition = lastVisibleItem
                impressionsManager.trackVisibleListings(searchResultAdapter.searchResultListings, lastVisibleItem)
            }
        }
    }

    /**
     * A true result also clears the pending request in the view model before the success toast; a
     * false result only shows the other message.
     */
    private fun showRequestToast(hasFreeListing: Boolean) {
        if (hasFreeListing) {
            searchViewModel.setPendingRequest(false)
            Toast.makeText(
                context,
                requireContext().getString(R.string.request_sent_successfully),
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                context,
                requireContext().getString(R.string.at_least_one_company),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Every emission of loadingState commits the criteria and runs a full reset; handleSearchReset
     * skips it when the fragment is not added.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeaderActions()
        (activity as ContentActivity).supportActionBar?.title = getTitle()
        refreshSelectedLocationText()
        searchViewModel.loadingState.observe(viewLifecycleOwner, Observer {
            SearchCriteriaManager.getInstance().commitSearch(true)
            handleSearchReset()
        })
    }

    /**
     * The list is redrawn each time the fragment becomes visible, since the adapter's data may
     * have changed while it was stopped.
     */
    override fun onStart() {
        super.onStart()
        refreshOnStart()
        searchResultRecyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun getTitle(): String {
        return getString(R.string.nav_drawer_search)
    }


    private fun refreshOnStart() {
        refreshSelectedLocationText()
    }


    /**
     * Any exception from updating the header text is dropped, so it cannot stop the fragment from
     * starting or resetting.
     */
    private fun refreshSelectedLocationText() {
        try {
            updateSelectedLocationText()
        } catch (e: Exception) {
        }
    }


    /**
     * Reloads the saved locations before building the title; a non-null keyword for 10 then
     * overrides that text with the map-results string.
     */
    private fun updateSelectedLocationText() {
        selectedLocationsRepository.reload()
        updateSelectedLocationsTitle()
        if (SearchCriteriaManager.getInstance().getKeyword(10) != null) {
            activity?.findViewById<TextView>(R.id.selectedLocationsText)?.text =
                getString(R.string.showing_map_results)
        }
    }


    /**
     * Names are joined with commas and no spaces; with no saved locations the text is cleared.
     */
    private fun updateSelectedLocationsTitle() {
        val names = ArrayList<String>()
        if (selectedLocationsRepository.locations.isNotEmpty()) {
            collectLocationNames(names)
            activity?.findViewById<TextView>(R.id.selectedLocationsText)?.text = names.joinToString(",")
        } else {
            activity?.findViewById<TextView>(R.id.selectedLocationsText)?.text = ""
        }
    }


    /**
     * Starts at locationSelectedIndex; a location with null items or a null name at the chosen
     * index adds nothing.
     */
    private fun collectLocationNames(names: ArrayList<String>) {
        for (index in locationSelectedIndex until selectedLocationsRepository.locations.size) {
            val translations = selectedLocationsRepository.locations[index].items
            if (QuasavelApplication.countryId == 20) {
                translations?.get(locationFirstNameIndex)?.name?.let { names.add(it) }
            } else {
                translations?.get(locationFirstNameIndexOthers)?.name?.let { names.add(it) }
            }
        }
    }


    /**
     * Builds the loading emblem inside loadingContainer; resetSearch shows that container and
     * handleLoadState hides it.
     */
    private fun prepareLoadingEmblem() {
        val context = safeContext()
        val loadingEmblem = LoadingEmblem.create(
            context,
            layoutInflater,
            fragmentView.loadingContainer,
            getString(R.string.loading)
        )
        fragmentView.loadingContainer?.addView(loadingEmblem.view)
    }


    /**
     * Swaps the save button for the progress bar while a save is running; hideLoadingIndicator
     * reverses it.
     */
    private fun showLoadingIndicator() {
        saveSearchProgressBar?.visibility = View.VISIBLE
        saveSearchLayout?.visibility = View.GONE
    }


    private fun hideLoadingIndicator() {
        saveSearchProgressBar?.visibility = View.GONE
        saveSearchLayout?.visibility = View.VISIBLE
    }


    companion object
}
