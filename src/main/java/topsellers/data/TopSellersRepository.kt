/*
 * Gets top brokers through ApolloRequestHelper and sends them down one of two paths.
 * loadTopBrokers posts Loading, Error or Success to a shared LiveData. fetchTopBrokers writes only
 * to the local cache, by clearing it and then saving. toBrokerList turns query items into Broker
 * objects, and the cache accessors and sendLead pass straight through to their collaborators.
 */
package topsellers.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.compound.TopSellersQuery
import app.listing.contact.ListingContactActions
import auth.ResponseCallback
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments.Resource
import com.quasavel.topSellers.model.Broker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import topsellers.data2.ApolloRequestHelper
import topsellers.data2.TopSellersDataSource

class TopSellersRepository(private val topSellersLocalDataSource: TopSellersDataSource) : TopSellersRepositoryContract {

    /**
     * Callers observe this instance through getTopBrokers. Updates go through postValue, which
     * accepts calls from any thread.
     */
    private var topBrokersLiveData: MutableLiveData<Resource<ArrayList<Broker>>> = MutableLiveData()

    private val remoteDataSource: ApolloRequestHelper = ApolloRequestHelper()

    // clears the cached brokers, then stores the given list
    private fun saveTopBrokersList(context: Context, brokers: ArrayList<Broker>) {
        // Both suspend calls run in one coroutine, so the save starts only after the clear
        // finishes. The coroutine is not tied to any lifecycle, and the caller does not wait for
        // it.
        GlobalScope.launch {
            topSellersLocalDataSource.clearBrokers(context)
            topSellersLocalDataSource.saveBrokers(context, brokers)
        }
    }

    override suspend fun hasCachedBrokers(context: Context) = topSellersLocalDataSource.hasBrokers(context)
    override suspend fun getCachedBrokers(context: Context): ArrayList<Broker> = topSellersLocalDataSource.getLocalTopBrokersList(context)
    override suspend fun resetCache(context: Context) {
        topSellersLocalDataSource.clearBrokers(context)
    }

    override fun getTopBrokers(): MutableLiveData<Resource<ArrayList<Broker>>> = topBrokersLiveData

    override fun sendLead(
        context: Context,
        brokersIDsList: ArrayList<Int>,
        type: Int,
        onTopSellersLeadSent: (Int) -> Unit

    ) {
        // Only the first callback argument is forwarded, and the second is dropped.
        ListingContactActions.requestFeaturedCompany(context, brokersIDsList, type) { i, _ ->
            onTopSellersLeadSent.invoke(i)
        }
    }

    /**
     * onError and onSuccessWithToken both save an empty list, which wipes the cache. onSuccess
     * saves the mapped list.
     */
    private fun createRemoteCallback(context: Context) = object : ResponseCallback<TopSellersQuery.Data3> {
        override fun onError(message: String?) {
            saveTopBrokersList(context, ArrayList())
        }

        override fun onSuccessWithToken(data: TopSellersQuery.Data3, token: String?) {
            saveTopBrokersList(context, ArrayList())
        }

        override fun onSuccess(data: TopSellersQuery.Data3) {
            // When topSellers is null, nothing is saved and the cache keeps its previous contents.
            data?.topSellers?.let {
                saveTopBrokersList(context, toBrokerList(it))
            }
        }

    }

    /**
     * Nothing is posted to topBrokersLiveData on this path.
     */
    override fun fetchTopBrokers(context: Context, page: Int?, perPage: Int?, count: Int) {
        val callback = createRemoteCallback(context)
        remoteDataSource.initApolloClient(context, page, perPage, count, callback)
    }

    override fun loadTopBrokers(context: Context, page: Int?, perPage: Int?, count: Int) {
        // Loading is posted before the request starts, so observers see it ahead of the Error or
        // Success result.
        getTopBrokers().postValue(Resource.Loading())
        remoteDataSource.initApolloClient(context, page, perPage, count, object : ResponseCallback<TopSellersQuery.Data3> {
            override fun onError(message: String?) {
                getTopBrokers().postValue(Resource.Error(message))
            }

            override fun onSuccessWithToken(data: TopSellersQuery.Data3, token: String?) {
                // A token response is reported as an Error whose message is the token string.
                getTopBrokers().postValue(Resource.Error(token))
            }

            override fun onSuccess(data: TopSellersQuery.Data3) {
                val brokers = toBrokerList(data?.topSellers)
                // Both branches post Success. An empty result posts a new empty list instead of
                // the mapped one.
                if (brokers.isEmpty()) {
                    getTopBrokers().postValue(Resource.Success(ArrayList()))
                } else {
                    getTopBrokers().postValue(Resource.Success(brokers))
                }
            }
        })
    }

    private val stringDefaultValue = ""
    private var intDefaultValue = 0
    /**
     * Each null field falls back to 0, an empty string or false, and every Broker gets isSelected
     * = true. For example, an item with id null and fullName "A" maps to a Broker with id 0 and
     * fullName "A". A null input list yields an empty ArrayList.
     */
    private fun toBrokerList(it: List<TopSellersQuery.TopSeller2>?): ArrayList<Broker> {
        return it?.map { broker ->
            Broker(
                id = broker.id ?: intDefaultValue,
                fullName = broker.fullName ?: stringDefaultValue,
                createdAt = broker.createdAt ?: stringDefaultValue,
                locationID = broker.location ?: intDefaultValue,
                listingsCount = broker.listingsCount ?: intDefaultValue,
                isCompany = broker.isCompany ?: false,
                logo = broker.logo?.thumbnails?.logo ?: stringDefaultValue,
                isSelected = true
            )
        }?.toCollection(ArrayList()) ?: ArrayList()
    }

}
