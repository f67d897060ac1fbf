/*
 * Holds the state for a lead-generation screen as LiveData: sending and loading flags, error and
 * message text, rating results and option lists. Requests go through ListingRatingRepository
 * (rating submit, options, lead request) and TopSellersRepositoryContract (broker load and lead
 * send). Their callbacks write into that LiveData. setPendingNavigation must run before the three
 * navigate methods, or they do nothing. setSelectedBrokers must run before sendTopSellersLeads, or
 * no lead is sent.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.compound.GenerateSimilarListingsLeadMutation
import app.models.LeadListing
import app.models.Option
import app.models.ProblemsOptionsModel
import app.listing7.ContactRequest
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.Resource
import com.quasavel.listings.rating.model.ListingRatingData
import com.quasavel.listings.rating.model.ListingRatingServerResponse
import com.quasavel.topSellers.model.Broker
import dagger.hilt.android.lifecycle.HiltViewModel
import listing.actions.ListingRatingRepository
import listing.actions.NavigationHandler
import net.gardanex.AmError
import net.gardanex.ResultCallback
import net.gardanex.ResultHandler
import auth.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import topsellers.data.TopSellersRepositoryContract
import javax.inject.Inject

@HiltViewModel
class CyraTraGenerationViewModel @Inject constructor(
    private val cyraTraGenerationRepoInterface: ListingRatingRepository,
    private val topSellersRepository: TopSellersRepositoryContract,
    private val navigationManager: NavigationHandler
) : ViewModel() {

    /**
     * The listing that the navigate methods hand to NavigationHandler. It stays null until
     * setPendingNavigation is called.
     */
    private var pendingNavigation: LeadListing? = null

    /**
     * Set to true when sendLead starts and back to false on every callback path. It uses
     * postValue, so it can be updated off the main thread.
     */
    val sendingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String?>()
    val messageLiveData = MutableLiveData<String?>()
    private val leadErrorLiveData = MutableLiveData<String?>()
    private var selectedBrokers = arrayListOf<Broker>()
    var topSellersSent: Boolean? = false
    val topSellerListLiveData = MutableLiveData<ArrayList<Option>?>()
    val ratingResponseLiveData = MutableLiveData<ListingRatingServerResponse?>()
    /**
     * Obtained once, when the ViewModel is built, from the topSellersRepository.getTopBrokers
     * call.
     */
    val topSellersLiveData: LiveData<Resource<ArrayList<Broker>>> = topSellersRepository.getTopBrokers()

    /**
     * Fallback page limit used when the session has no int stored for key 10.
     */
    private val defaultLimit = 1

    /**
     * A null result or missing field posts a null message, and the sending flag is cleared either
     * way.
     */
    private fun handleLeadResult(result: GenerateSimilarListingsLeadMutation.Data?) {
        val data = result?.generateSimilarListingsLead
        val message = data?.message()
        sendingLiveData.postValue(false)
        messageLiveData.postValue(message)
    }

    /**
     * Three values are read from the SearchCriteriaManager singleton, all with key 10, and passed
     * to loadTopBrokers.
     */
    private fun fetchTopSellers(context: Context) {
        val searchCriteriaManager = SearchCriteriaManager.getInstance()
        val areaId = searchCriteriaManager.getSectionId(10)
        val pageLimit = searchCriteriaManager.getSessionIntOrDefault(10, defaultLimit)
        val categoryId = searchCriteriaManager.getPropertyTypeId(10)
        topSellersRepository.loadTopBrokers(context, areaId, pageLimit, categoryId)
    }

    /**
     * Updates happen only for a non-empty list. For null or empty options, nothing is set here, so
     * loadingLiveData keeps the true value set by loadTopSellers.
     */
    private fun handleTopSellersResponse(model: ProblemsOptionsModel?) {
        val options = model?.options
        val hasOptions = options != null && options.isNotEmpty()
        if (hasOptions) {
            topSellerListLiveData.value = model?.options
            loadingLiveData.value = false
        }
    }

    /**
     * With no brokers stored, nothing is sent and onLeadSent is never invoked.
     */
    private fun sendTopSellersLead(context: Context, onLeadSent: (Int) -> Unit) {
        val searchCriteriaManager = SearchCriteriaManager.getInstance()
        val pageLimit = searchCriteriaManager.getSessionIntOrDefault(10, defaultLimit)
        if (selectedBrokers.isNotEmpty()) topSellersRepository.sendLead(
            context,
            getSelectedBrokerIds(selectedBrokers),
            pageLimit
        ) { onLeadSent(it) }
    }

    private fun postLeadError(message: String?) {
        leadErrorLiveData.postValue(message)
        sendingLiveData.postValue(false)
    }

    /**
     * Keeps only brokers flagged isSelected, in list order. For example, [id 5 selected, id 7 not,
     * id 9 selected] gives [5, 9].
     */
    private fun getSelectedBrokerIds(brokers: ArrayList<Broker>): ArrayList<Int> {
        val ids = ArrayList<Int>()
        for (broker in brokers) {
            if (broker.isSelected) {
                ids.add(broker.id)
            }
        }
        return ids
    }

    fun getPendingNavigation(): LeadListing? = pendingNavigation

    fun setPendingNavigation(leadListing: LeadListing?) {
        pendingNavigation = leadListing
    }

    /**
     * Stores the caller's list itself, so later isSelected changes made by the caller affect which
     * ids are sent.
     */
    fun setSelectedBrokers(selectedBrokers: ArrayList<Broker>) {
        this.selectedBrokers = selectedBrokers
    }

    fun submitListingRating(
        userEmail: String,
        rating: Int,
        selectedIds: ArrayList<Int>,
        otherFeedback: String,
        listingId: Long
    ) {
        val data = ListingRatingData(userEmail, rating, selectedIds, otherFeedback)
        // The rating data is serialized to JSON and the call is enqueued asynchronously. The
        // setValue calls below assume the callbacks run on the main thread.
        cyraTraGenerationRepoInterface.submitRating(data.toJsonObject(), listingId).enqueue(object : Callback<ListingRatingServerResponse> {
            override fun onResponse(
                call: Call<ListingRatingServerResponse>,
                response: Response<ListingRatingServerResponse>
            ) {
                // body() is null for unsuccessful HTTP responses, so observers see null both here
                // and on network failure.
                ratingResponseLiveData.value = response.body()
            }

            override fun onFailure(call: Call<ListingRatingServerResponse>, t: Throwable) {
                ratingResponseLiveData.value = null
            }
        })
    }

    /**
     * The three navigate methods differ only in the NavigationHandler method they call. Each one
     * forwards onEndRetched unchanged.
     */
    fun navigateForward(navController: NavController, onEndRetched: () -> Unit) {
        val leadListing = pendingNavigation
        if (leadListing != null) {
            navigationManager.navigateToSimilar(navController, leadListing , onEndRetched)
        }
    }



    fun navigateReplace(navController: NavController, onEndRetched: () -> Unit) {
        val leadListing = pendingNavigation
        if (leadListing != null) {
            navigationManager.navigateFromContact(navController, leadListing, onEndRetched)
        }
    }

    fun navigateToThanks(navController: NavController, onEndRetched: () -> Unit) {
        val leadListing = pendingNavigation
        if (leadListing != null) {
            navigationManager.navigateToFinance(navController, leadListing, onEndRetched)
        }
    }

    /**
     * Sets loading to true before the request. Only a non-empty result or an error sets it back to
     * false.
     */
    fun loadTopSellers() {
        loadingLiveData.value = true
        // fetchRatingOptions is wrapped in a ResultCallback adapter that turns it into a
        // success/error ResultHandler.
        cyraTraGenerationRepoInterface.fetchRatingOptions().enqueue(ResultCallback(object : ResultHandler<ProblemsOptionsModel?> {
            override fun onSuccess(model: ProblemsOptionsModel?) {
                handleTopSellersResponse(model)
            }

            override fun onError(error: AmError) {
                loadingLiveData.value = false
                errorLiveData.value = error.message
            }
        }).toCallback())
    }

    fun requestTopSellersPage(context: Context) {
        fetchTopSellers(context)
    }

    fun sendTopSellersLeads(context: Context, onTopSellersLeadSent: (Int) -> Unit) {
        sendTopSellersLead(context, onTopSellersLeadSent)
    }

    /**
     * Success posts the result message to messageLiveData. onSuccessWithToken and onError both
     * route the message to postLeadError instead.
     */
    fun sendLead(context: Context, type: Int, lead: ContactRequest) {
        sendingLiveData.postValue(true)
        cyraTraGenerationRepoInterface.requestRating(context, type, lead, object : ResponseCallback<GenerateSimilarListingsLeadMutation.Data> {
            override fun onSuccess(data: GenerateSimilarListingsLeadMutation.Data) {
                handleLeadResult(data)
            }

            override fun onSuccessWithToken(data: GenerateSimilarListingsLeadMutation.Data, message: String?) {
                postLeadError(message)
            }

            override fun onError(message: String?) {
                postLeadError(message)
            }
        })
    }
}
