/*
 * Builds a fresh page-keyed data source for one status, sort and direction each time Paging asks.
 * Each new source is also posted to a LiveData, so observers can reach the source currently in
 * use.
 */
package app.listing.paging

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.listing3.ListingStatus
import app.listing6.UserListingsQuery
import mylistings.ListingsPager

class ListingDataSourceFactory(
    private val context: Context,
    private val status: ListingStatus,
    private val sort: String,
    private val direction: String,
    private val repository: ListingsPager
) : DataSource.Factory<Int, UserListingsQuery.Listing2>() {

    val dataSourceLiveData = MutableLiveData<ListingPageDataSource>()

    override fun create(): DataSource<Int, UserListingsQuery.Listing2> {
        val source = ListingPageDataSource(context, status, sort, direction, repository)
        // postValue hands the value over asynchronously, so observers may see the new source
        // slightly after create returns.
        dataSourceLiveData.postValue(source)
        return source
    }
}
