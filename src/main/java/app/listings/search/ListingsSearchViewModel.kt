/*
 * Exposes a ListingsViewModel's paged listings and its loading, error and empty states to search
 * screens. It forwards retry to that object's refresh and reports login state through
 * isUserVerified.
 */
package app.listings.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.listings3.ListingsViewModel
import app.usermanagement.UserManager
import com.quasavel.listings.details.model.Listing

class ListingsSearchViewModel(application : Application) : AndroidViewModel(application) {
    /**
     * Created directly rather than through a ViewModelProvider, so this view model owns the
     * instance.
     */
    private val repository= ListingsViewModel(application);
    private val listings = repository.listings
    fun getLoading(): LiveData<Boolean> {
        return repository.loadingState
    }
    fun getError(): LiveData<Boolean> {
        return repository.errorState
    }

    fun getListingsLiveData(): LiveData<PagedList<Listing>> {
        return listings
    }

    fun getTotalCount():Int
    {
        return repository.currentPage
    }
    fun hasMore():LiveData<Boolean>
    {
        return repository.emptyState
    }

    fun isUserVerified() = UserManager.getInstance().isLoggedIn()

    fun retry() {
        this.repository.refresh()
    }

}
