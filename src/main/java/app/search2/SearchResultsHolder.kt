/*
 * Wraps one paged search for a status and keyword. A data source factory, given this holder, backs
 * results, a LiveData of PagedList pages of 10, and the three MutableLiveData flags report the
 * first load's state and whether it found nothing. Invalidating the current source makes paging
 * build a new one from the factory and reload.
 */
package app.search2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.listing3.ListingStatus
import app.listing6.UserListingsQuery

class SearchResultsHolder constructor(
    private val status: ListingStatus,
    private val keyword: String,
    private val context: Context
) {
    /**
     * Passed during construction, while the fields declared below are still uninitialized.
     */
    private val dataSource: LeadsDataSourceFactory = LeadsDataSourceFactory(context, status, keyword, this)
    private var page = 0
    val results: LiveData<PagedList<UserListingsQuery.Listing2>> = dataSource.toLiveData(10)
    val initialLoading = MutableLiveData<Boolean>()
    val initialErrors = MutableLiveData<Boolean>()
    val listEmpty = MutableLiveData<Boolean>()

    /**
     * Does nothing when no source has been created yet.
     */
    fun invalidateDataSource() {
        (dataSource.sourceLiveData.value as LeadsPageDataSource?)?.invalidate()
    }


    fun setPage(newPage: Int) {
        page = newPage
    }
}
