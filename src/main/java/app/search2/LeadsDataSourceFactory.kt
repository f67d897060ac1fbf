/*
 * Supplies the paging library with LeadsPageDataSource instances that all share one fixed status,
 * keyword and SearchResultsHolder.
 */
package app.search2

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.listing3.ListingStatus
import app.listing6.UserListingsQuery
import app.listing6.UserListingsQuery.Listing2

class LeadsDataSourceFactory(private val context: Context,
                             private val status : ListingStatus,
                             private val keyword : String,
                             private val repository : SearchResultsHolder) : DataSource.Factory<Int, UserListingsQuery.Listing2>() {

    val sourceLiveData = MutableLiveData<LeadsPageDataSource>()

    /**
     * Paging calls this again after each invalidation; each new source is posted to sourceLiveData
     * and reaches observers later on the main thread, so they can track the current one.
     */
    override fun create(): DataSource<Int, Listing2> {
        val leadsDataSource = LeadsPageDataSource(context, status, keyword, repository)
        sourceLiveData.postValue(leadsDataSource)
        return leadsDataSource
    }
}
