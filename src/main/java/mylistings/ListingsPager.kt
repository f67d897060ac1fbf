/*
 * Wraps a paged stream of the user's listings for one status, sorted by the given field and
 * direction, with ten items per page. The factory is handed this pager itself. That gives its data
 * sources access to the public page counter and to the loading, empty and error flags.
 */
package mylistings

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData

import app.listing.paging.ListingDataSourceFactory
import app.listing3.ListingStatus
import app.listing6.UserListingsQuery

class ListingsPager(
    private val context: Context,
    private val status: ListingStatus,
    private val sort: String,
    private val direction: String
) {

    var page = 0

    private val dataSourceFactory =
        ListingDataSourceFactory(context, status, sort, direction, this)

    /**
     * Created once per pager, so every call to getPagedList returns the same LiveData.
     */
    private val pagedList: LiveData<PagedList<UserListingsQuery.Listing2>> =
        dataSourceFactory.toLiveData(pageSize = 10)

    val isLoading = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val isError = MutableLiveData<Boolean>()

    fun getPagedList(): LiveData<PagedList<UserListingsQuery.Listing2>> = pagedList

    /**
     * Invalidates the factory's current source so that paging builds a new one. This does nothing
     * while no source has been published.
     */
    fun invalidate() {
        dataSourceFactory.dataSourceLiveData.value?.invalidate()
    }
}
