/*
 * Holds the my-listings screen state: a title read from resources, plus header insights and footer
 * status values as LiveData. Call initialize before anything else. It sets the title and starts a
 * single summary fetch, and a successful fetch posts both parts.
 */
package mylistings

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.quasavel.android.R
import app.listing6.ListingsResponse
import app.listing6.UserListingsQuery
import app.listings.ListingFetcher
import app.listings.TokenCallback

import java.util.ArrayList

class MyListingsViewModel {

    private val listingsData = MutableLiveData<ArrayList<Any>>()
    private val loadedListings = MutableLiveData<ArrayList<Any>>()
    private val headerData = MutableLiveData<ListingsResponse.UserInsights>()
    /**
     * This is lateinit, so reading it before initialize throws.
     */
    lateinit var myListingTitle: String

    private val footerLiveData: MutableLiveData<ListingsResponse.ListingsStatusValue> = MutableLiveData()
    private val statsData = MutableLiveData<UserListingsQuery.UserListings>()
    /**
     * Returns the mutable instance itself, so any holder can also post to it.
     */
    fun getHeaderLiveData():MutableLiveData<ListingsResponse.UserInsights>{
        return headerData
    }

    fun initialize(context: Context) {
        myListingTitle = context.getString(R.string.mylistings)
        loadSummary(context)
    }

    private fun loadSummary(context: Context) {
        ListingFetcher.fetchAllListings(context, object : TokenCallback<ListingsResponse.Summary?> {
            override fun onToken(token: String) {
            }

            override fun onFailure(error: String) {
            }

            // postValue lets this callback run off the main thread. A null summary gives each
            // stream a null value, so observers must allow for null.
            override fun onSuccess(summary: ListingsResponse.Summary?) {
                footerLiveData.postValue(summary?.status)
                headerData.postValue(summary?.insights)
            }
        })
    }

    /**
     * Like the header getter, this hands out the mutable instance.
     */
    fun getFooterLiveData(): MutableLiveData<ListingsResponse.ListingsStatusValue> {
        return footerLiveData
    }
}
