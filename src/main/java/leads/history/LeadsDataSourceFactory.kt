/*
 * Supplies Paging with a new LeadsDataSource on each create() call and posts that instance to
 * sourceLiveData, so observers receive the most recently created source.
 */
package leads.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.listings3.ListingsViewModel
import com.quasavel.listings.details.model.Listing

class LeadsDataSourceFactory(private val repository: ListingsViewModel) : DataSource.Factory<Int, Listing>() {

    val sourceLiveData = MutableLiveData<LeadsDataSource>()

    override fun create(): DataSource<Int, Listing> {
        val source = LeadsDataSource(repository)
        sourceLiveData.postValue(source)
        return source
    }
}
