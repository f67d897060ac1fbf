/*
 * Loads a user's listings page by page through ListingFetcher and reports the results to Paging.
 * The initial load fetches page 1 and records loading, empty and error state on the shared
 * ListingsPager. Later loads fetch the page named by the Paging key, and PageLoadCallback advances
 * the key by one per page.
 */
package app.listing.paging

import android.content.Context
import androidx.paging.PageKeyedDataSource
import app.listing3.ListingStatus
import app.listing6.UserListingsQuery
import app.listings.ListingFetcher
import app.listings.TokenCallback
import mylistings.ListingsPager

class ListingPageDataSource(
    private val context: Context,
    private val status: ListingStatus,
    private val sort: String,
    private val direction: String,
    private val repository: ListingsPager
) : PageKeyedDataSource<Int, UserListingsQuery.Listing2>() {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UserListingsQuery.Listing2>
    ) {
        // Loading is raised before the request, and every callback path of the initial load lowers
        // it again.
        repository.isLoading.postValue(true)
        // The initial request always asks for page 1, whatever key or size Paging passes in
        // params.
        ListingFetcher.fetchUserListings(
            context,
            status,
            sort,
            direction,
            1,
            "",
            object : TokenCallback<UserListingsQuery.Data3?> {
                override fun onSuccess(result: UserListingsQuery.Data3?) {
                    repository.isLoading.postValue(false)
                    // A null result counts as empty and resets the pager's page to 0. It returns
                    // before touching isError, so the previous error flag stays as it was.
                    if (result == null) {
                        repository.page = 0
                        repository.isEmpty.postValue(true)
                        return
                    }
                    // An empty data list sets isError rather than isEmpty, and callback.onResult
                    // is not called for it.
                    if (result.userListings?.data?.isEmpty() == true) {
                        repository.page = 0
                        repository.isError.postValue(true)
                    } else {
                        repository.isError.postValue(false)
                        // Previous key 0 and next key 2 follow page 1, so the first loadAfter asks
                        // for page 2. PageLoadCallback then reports 3, 4 and so on.
                        result.userListings?.data?.also { callback.onResult(it, 0, 2) }
                    }
                }

                // A token response and a failure are handled alike: loading ends, the list is
                // marked empty and the page resets to 0.
                override fun onToken(token: String) {
                    repository.isLoading.postValue(false)
                    repository.isEmpty.postValue(true)
                    repository.page = 0
                }

                override fun onFailure(error: String) {
                    repository.isLoading.postValue(false)
                    repository.isEmpty.postValue(true)
                    repository.page = 0
                }
            })
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UserListingsQuery.Listing2>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, UserListingsQuery.Listing2>
    ) {
        // params.key is sent directly as the page number, with the same status, sort and direction
        // as the initial load.
        ListingFetcher.fetchUserListings(
            context,
            status,
            sort,
            direction,
            params.key,
            "",
            PageLoadCallback(callback, params)
        )
    }

    /**
     * Reports each later page to Paging and returns params.key + 1 as the next key. A page with no
     * data list is reported empty, which ends paging.
     */
    class PageLoadCallback(
        private val callback: LoadCallback<Int, UserListingsQuery.Listing2>,
        private val params: LoadParams<Int>
    ) : TokenCallback<UserListingsQuery.Data3?> {

        override fun onSuccess(result: UserListingsQuery.Data3?) {
            val list = result?.userListings?.data ?: emptyList()
            callback.onResult(list, params.key + 1)
        }

        override fun onToken(token: String) {

        }

        override fun onFailure(error: String) {

        }
    }

    companion object
}
