/*
 * Loads a user's listings for one status and keyword page by page for the paging library, and
 * reports progress through the shared SearchResultsHolder. The first load always fetches page 1
 * and posts loading, empty and error flags to the holder. Each later load fetches the page named
 * by its key and returns that key plus one as the next key.
 */
package app.search2

import android.content.Context

import androidx.paging.PageKeyedDataSource

import app.listing3.ListingStatus
import app.listing6.UserListingsQuery
import app.listing6.UserListingsQuery.Listing2
import app.listings.ListingFetcher
import app.listings.TokenCallback

class LeadsPageDataSource(private val context: Context,
                          private val status : ListingStatus,
                          private var keyword: String,
                          private val repository: SearchResultsHolder) : PageKeyedDataSource<Int, UserListingsQuery.Listing2>() {

    companion object

    /**
     * pageIndex and pivotPage both stay 0. pageIndex is the value passed to setPage when the first
     * load is empty or fails, and pivotPage is the previous key given with the initial result.
     */
    private var pageIndex = 0
    private var pivotPage = pageIndex
    private val PAGE_STEP = 1

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, UserListingsQuery.Listing2>) {
        repository.initialLoading.postValue(true)
        // The first request always asks for page 1
        ListingFetcher.fetchUserListings(context, status, "", "", 1, keyword, object : TokenCallback<UserListingsQuery.Data3> {
            override fun onSuccess(data: UserListingsQuery.Data3?) {
                repository.initialLoading.postValue(false)
                handleInitialResult(data)
                applyInitialPage(data, callback)
            }
            override fun onFailure(reason: String) { showInitialError() }
            override fun onToken(token: String) { showInitialError() }
        })
    }

    /**
     * A list that is present but empty marks the results empty. Otherwise any list is delivered
     * with previous key 0 and next key 2, so loadAfter asks for page 2 next. When data is null,
     * listEmpty is still posted false, after handleInitialResult has already posted the error.
     */
    private fun applyInitialPage(data: UserListingsQuery.Data3?, callback: LoadInitialCallback<Int, Listing2>) {
        val page = data?.userListings
        val listing = page?.data
        if (page != null && listing != null && listing.isEmpty()) {
            repository.setPage(pageIndex)
            repository.listEmpty.postValue(true)
        } else {
            repository.listEmpty.postValue(false)
            listing?.let { callback.onResult(it, pivotPage, 2) }
        }
    }

    private fun showInitialError() {
        repository.initialLoading.postValue(false)
        repository.initialErrors.postValue(true)
        repository.setPage(pageIndex)
    }

    private fun handleInitialResult(data: UserListingsQuery.Data3?) {
        if (data == null) {
            repository.setPage(pageIndex)
            repository.initialErrors.postValue(true)
        }
    }

    /**
     * On success, key 2 fetched page 2 and 3 is passed as the next key. Failure and token
     * responses deliver no result.
     */
    private class LeadsLoadCallback(private val callback: LoadCallback<Int, Listing2>, private val params : LoadParams<Int>, private val source : LeadsPageDataSource) : TokenCallback<UserListingsQuery.Data3> {
        override fun onSuccess(data: UserListingsQuery.Data3?) {
            data?.userListings?.data?.let { callback.onResult(it, params.key + source.PAGE_STEP) }
        }
        override fun onFailure(reason: String) {}
        override fun onToken(token: String) {}
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Listing2>) {
        ListingFetcher.fetchUserListings(context, status, "", "", params.key, keyword, LeadsLoadCallback(callback, params, this))
    }

    /**
     * With no body here, pages before the first are never loaded.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Listing2>) {}
}
