/*
 * Backs the search results screen: it builds search parameters, asks a paged listings search to
 * run, and turns each loaded page into the list the screen shows. Parameters come from a
 * notification's criteria when its status matches, and otherwise from SearchCriteriaManager. Each
 * page runs through searchCache, and the first page also requests a share link. onSearchPageLoaded
 * then publishes the listings, with a TopSeller card appended when cached brokers exist and top
 * sellers are allowed, and updates the paging counters. Contacting top sellers goes through quick
 * registration first, then sends a lead for selectedTopSellerIds.
 */
package com.quasavel.app_sections.search.searchResult.viewModel

import app.analytics2.AnalyticsEvents
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quasavel.android.R
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.pushNotifications.NotificationType
import com.quasavel.pushNotifications.model.NotificationSearchCriteriaModel
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import com.quasavel.quickRegistration.views.ContactAction
import com.quasavel.topSellers.model.Broker
import com.quasavel.topSellers.model.TopSeller
import app.listing.contact.ListingContactActions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.listing.model.SessionState
import app.property.ListingsSearchViewModel
import searchresults.SearchResultResponse
import topsellers.data.TopSellersRepositoryContract
import app.analytics6.AppRestarter
import auth.ApiClientConfig
import com.quasavel.application.QuasavelApplication
import com.quasavel.search.SearchResultsShareWebService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@HiltViewModel
class SearchResultViewModel @Inject constructor(
    private val topSellersRepository: TopSellersRepositoryContract,
    private val app: Application
) : AndroidViewModel(app) {
    /**
     * Server-reported total of listings; hasMore compares it with loadedCount.
     */
    private var totalCount = 0
    private var loadedCount = 0
    /**
     * Zero used whenever the server leaves a page number, total or listing list null.
     */
    private val fallbackCount = 0
    private var quickRegistrationController = QuickRegistrationDataController.getSharedInstance()
    /**
     * Each value asks the results screen for a new search. It starts with one, so the screen's
     * first observer runs the first search.
     */
    val loadingState = MutableLiveData<Boolean>(true)
    /**
     * Starts true so the first page is assumed to have more; onSearchPageLoaded recomputes it.
     */
    private var hasMore = true
    /**
     * One of the four conditions checkTopSellers needs; loadSearchResults turns it back on.
     */
    private var topSellerEnabled = true
    /**
     * Holds the shown items, which are listings plus an optional trailing TopSeller, or null when
     * a page came back null.
     */
    private val resultShared = MutableLiveData<List<Any>>()
    fun getResults(): LiveData<List<Any>> = resultShared
    /**
     * Ids the next top-seller lead is sent to; the setter replaces the list with the caller's own
     * instance rather than a copy.
     */
    private var selectedTopSellerIds: ArrayList<Int> = arrayListOf()
    private var pendingRequest = false
    /** The web link of the current search, for sharing. */
    val summaryText = MutableLiveData<String>()
    val searchResult: LiveData<SearchResultResponse>
        get() {
            return searchCache.resultLiveData
        }
    val searchMessage: LiveData<String>
        get() {
            return searchCache.errorMessage
        }
    /**
     * Also passed as the default value in the search analytics state.
     */
    val pageSize: Int
        get() = 15
    val isHasMore: Boolean
        get() = hasMore

    /**
     * Owns the actual paged request; searchResult and searchMessage read its LiveData.
     */
    private val searchCache = ListingsSearchViewModel()

    private val initialPage = 1
    /**
     * Next page to request; onSearchPageLoaded sets it from the server's page number.
     */
    private var currentPage = 1
    private val pageStep = 1
    private val initialStep = 1

    fun resetSearch() {
        searchCache.fetchPagination()
    }

    fun isSearchCacheValid(): Boolean {
        return searchCache.isFailed()
    }

    /**
     * Both repository reads start in parallel on the IO dispatcher and are awaited on the main
     * thread.
     */
    private fun prepareSearchListWithTopSellerItem(context: Context, searchResult: SearchResultResponse?) {
        viewModelScope.launch(Dispatchers.IO) {
            val topSellerData = async { topSellersRepository.getCachedBrokers(context) }
            val hasCached = async { topSellersRepository.hasCachedBrokers(context) }
            // The result list is published to LiveData, so it has to be done on the main thread
            withContext(Dispatchers.Main) {
                prepareTopSellerItem(context, hasCached, topSellerData, searchResult)
            }
        }
    }

    /**
     * When the check passes, every cached broker id becomes the selection, so a later contact goes
     * to all shown sellers; a null broker contributes id 0.
     */
    private suspend fun prepareTopSellerItem(context: Context, hasCached: Deferred<Boolean>, topSellerData: Deferred<ArrayList<Broker>>, searchResult: SearchResultResponse?) {
        if (!checkTopSellers(context, hasCached, topSellerData)) {
            resultShared.value = searchResult?.listings
            return
        }
        publishSearchResponse(searchResult, topSellerData.await())
        selectedTopSellerIds.clear()
        selectedTopSellerIds.addAll(topSellerData.await().map { it?.id ?: 0 })
    }

    /**
     * runBlocking holds the calling thread until the cache reset and the fetch call return.
     */
    private fun prepareTopSellerView(context: Context) {
        topSellerEnabled = true
        runBlocking {
            topSellersRepository.resetCache(context)
            callServiceLoadTopSellers(context)
        }
    }

    private fun logSearchEvent(context: Context) {
        val bundle = bundleOf(
            AnalyticsEvents.leadSourcePage to AnalyticsEvents.searchResults,
            AnalyticsEvents.leadsCount to selectedTopSellerIds.size
        )
        AnalyticsEvents.logTopSellersLead(context, bundle)
    }

    /**
     * The broadcast and analytics run for any response code; the callback reports true only for
     * HTTP 200.
     */
    private fun sendTopSellerLead(context: Context, requestFrom: Int, callback: (Boolean) -> Unit) {
        ListingContactActions.requestFeaturedCompany(context, selectedTopSellerIds, requestFrom) { code, _ ->
            sendLeadBroadcast(context)
            logSearchEvent(context)
            callback.invoke(code == 200)
        }
    }

    private fun sendLeadBroadcast(context: Context) {
        val intent = Intent(context.getString(R.string.intent_analytics_lead_topSellers))
        intent.putExtra("category", "Top Sellers Lead")
        intent.putExtra("actionType", "Top Sellers Search Results")
        context.sendBroadcast(intent)
    }

    /**
     * The lead is sent only from the quick-registration completion lambda, so registration, when
     * needed, always comes first.
     */
    private fun requestQuickRegistration(context: Context, callback: (Boolean) -> Unit) {
        val requestFrom = SearchCriteriaManager.getInstance().getSessionIntOrDefault(10, 1)
        QuickRegistrationDataController.startTopSellerQuickRegistrationIfNeeded(context, ContactAction.RequestContactWithTopSeller.key) {
            sendTopSellerLead(context, requestFrom, callback)
        }
    }

    fun contactTopSeller(context: Context, onLeadSentSuccessfully: (Boolean) -> Unit) {
        requestQuickRegistration(context, onLeadSentSuccessfully)
    }

    fun setSelectedTopSellerIds(topSellerSelectedId: ArrayList<Int>) {
        selectedTopSellerIds = topSellerSelectedId
    }

    fun setPendingRequest(pending: Boolean) {
        pendingRequest = pending
    }

    /**
     * Asks the server for the web link of the search with these filters; the link arrives in
     * summaryText.
     */
    private fun requestShareUrl(requestParams: HashMap<String, String>) {
        val countryId = QuasavelApplication.getStoredCountryId()
        val clientBuilder = ApiClientConfig.createClientBuilder(countryId)
        ApiClientConfig.addLanguageHeader(clientBuilder, QuasavelApplication.getStoredLanguageId())
        ApiClientConfig.addAuthInterceptor(clientBuilder)
        val service = Retrofit.Builder()
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ApiClientConfig.getBaseUrl(countryId))
            .build()
            .create(SearchResultsShareWebService::class.java)
        service.getSearchURL(HashMap<String, String?>(requestParams)).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // postValue works from any callback thread; a failure or null body leaves
                // summaryText unchanged.
                response.body()?.let { summaryText.postValue(it) }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
            }
        })
    }

    fun setTopSellerEnabled(enabled: Boolean) {
        this.topSellerEnabled = enabled
    }

    private fun publishSearchResponse(searchResult: SearchResultResponse?, topSellerData: ArrayList<Broker>) {
        resultShared.value = (searchResult?.listings as List<Any>) + listOf(TopSeller(topSellerData))
    }

    /**
     * The three session values are read from SearchCriteriaManager with key 10 and passed as
     * limit, page and id.
     */
    private fun callServiceLoadTopSellers(context: Context) {
        val collector = SearchCriteriaManager.getInstance()
        val maxLimit = collector.getSectionId(10)
        val page = collector.getSessionIntOrDefault(10, 1)
        val cid = collector.getPropertyTypeId(10)
        topSellersRepository.fetchTopBrokers(context, maxLimit, page, cid)
    }

    /**
     * Fields missing from the model are left out, numeric fields go through toInt() to
     * whole-number strings, and photos and publishDateOption are always "0".
     */
    private fun prepareParamsFromNotification(model: NotificationSearchCriteriaModel?): HashMap<String, String> {
        val requestParams = HashMap<String, String>()
        model?.locationID?.let { requestParams["location"] = it }
        model?.propertyTypeId?.let { requestParams["propertyType"] = it.toInt().toString() }
        model?.section?.let { requestParams["section"] = it.toInt().toString() }
        model?.priceMax?.let { requestParams["maxPrice"] = it.toInt().toString() }
        model?.priceMin?.let { requestParams["minPrice"] = it.toInt().toString() }
        requestParams["photos"] = "0"
        requestParams["publishDateOption"] = "0"
        return requestParams
    }

    /**
     * SessionState is referenced as a single shared object, so fields whose key is absent keep the
     * values from an earlier search.
     */
    private fun prepareRequestAnalyticsParams(pageNumber: Int, defaultValue: Int, requestParams: HashMap<String, String>): SessionState {
        val state = SessionState
        requestParams["location"]?.let { state.label = it }
        requestParams["section"]?.let { state.title = it }
        requestParams["propertyType"]?.let { state.subtitle = it }
        requestParams["minPrice"]?.let { state.minValue = it.toInt() }
        requestParams["maxPrice"]?.let { state.maxValue = it.toInt() }
        state.stepValue = pageNumber
        state.defaultValue = defaultValue
        return state
    }

    /**
     * The share link is requested only for the first page, while analytics are logged for every
     * page.
     */
    private fun prepareSearch(page: Int, model: NotificationSearchCriteriaModel?) {
        val requestParams = prepareRequestParams(model)
        searchCache.search(page, pageSize, requestParams)
        if (page == initialPage) requestShareUrl(requestParams)
        AppRestarter.logSearch(
            prepareRequestAnalyticsParams(
                page, pageSize, requestParams
            )
        )
    }

    /**
     * Notification parameters are used only when the model's status equals the SEARCH_CRITERIA
     * key, so a null model falls back to the manager's parameters.
     */
    private fun prepareRequestParams(model: NotificationSearchCriteriaModel?): HashMap<String, String> = if (model?.status.equals(NotificationType.SEARCH_CRITERIA.key)) prepareParamsFromNotification(
        model
    ) else SearchCriteriaManager.getInstance().getSearchParams()

    /**
     * This always starts from page 1, then resets the top-seller cache and fetches it again.
     */
    fun loadSearchResults(context: Context, model: NotificationSearchCriteriaModel?) {
        prepareSearch(initialPage, model)
        prepareTopSellerView(context)
    }

    /**
     * Before any page has loaded, currentPage is still 1, so this repeats the first page.
     */
    fun searchWithCriteria(model: NotificationSearchCriteriaModel?) {
        prepareSearch(currentPage, model)
    }

    private fun checkTopSellerAvailability(context: Context): Boolean {
        return UserPreferences.getInstance().isEgypt(context)
    }

    /**
     * The && chain short-circuits, so broker data is awaited only after the cached flag is true.
     */
    private suspend fun checkTopSellers(context: Context, hasCached: Deferred<Boolean>, topSellerData: Deferred<ArrayList<Broker>>) = hasCached.await() && topSellerData.await().isNotEmpty() && topSellerEnabled && checkTopSellerAvailability(context)

    /**
     * A first page replaces the count and later pages add to it. For example, 15 followed by 15
     * gives 30.
     */
    private fun updateLoadedCount(isFirstPage: Boolean, incomingCount: Int) {
        if (isFirstPage) {
            loadedCount = incomingCount
        } else {
            loadedCount += incomingCount
        }
    }

    /**
     * Example: page number 2, total 40 and 15 listings after an earlier 15 give currentPage 3,
     * loadedCount 30 and hasMore true. The list itself is published later, from a coroutine, after
     * these counters change.
     */
    fun onSearchPageLoaded(context: Context, searchResult: SearchResultResponse?, isFirstPage: Boolean) {
        if (searchResult != null) {
            prepareSearchListWithTopSellerItem(context, searchResult)
            currentPage = (searchResult.currentPageNumber ?: fallbackCount) + pageStep
            totalCount = searchResult.totalNumberOfListings ?: fallbackCount
            updateLoadedCount(isFirstPage, searchResult.listings?.size ?: fallbackCount)
            hasMore = totalCount > loadedCount
        } else resultShared.value = null
    }
}
