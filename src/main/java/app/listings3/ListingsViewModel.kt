/*
 * Exposes a paged LiveData of listings built from a data source factory that receives this object.
 * It also holds loading, error and empty flags, and refresh reloads the pages.
 */
package app.listings3

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.quasavel.listings.details.model.Listing
import leads.history.LeadsDataSourceFactory

class ListingsViewModel(private val context: Context) {

    private val dataSourceFactory = LeadsDataSourceFactory(this)
    /**
     * Pages hold 10 items each, and invalidating the current source makes this LiveData emit a
     * freshly loaded list.
     */
    val listings: LiveData<PagedList<Listing>> = dataSourceFactory.toLiveData(10)
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()

    var currentPage = 0

    fun refresh() {
        // Nothing happens if the factory has not yet published a source.
        dataSourceFactory.sourceLiveData.value?.invalidate()
    }
}
