/*
 * Holds the state for a listings history screen. It fills a ViewPager with one
 * SearchResultsFragment tab per listing status. On loadListings it binds its LiveData fields to a
 * new SearchResultsHolder and invalidates that holder's data source so paging starts over.
 */
package app.search2

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.viewpager.widget.ViewPager

import app.listing3.ListingStatus
import app.listing3.LocalizationManager
import app.listing3.StringRes2
import app.listing3.TabPagerAdapter
import app.listing6.UserListingsQuery.Listing2

class LeadsHistoryViewModel(private val context : Context) : ViewModel() {

    /**
     * These lateinit fields are set only by loadListings, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var observableLeadsHistoryListings : LiveData<PagedList<Listing2>>
    lateinit var isEmpty : LiveData<Boolean>
    lateinit var initialLoading : LiveData<Boolean>
    lateinit var searchKeyword : String
    lateinit var initialLoadingError : LiveData<Boolean>

    fun setupViewPager(context: Context, viewPager: ViewPager, manager: FragmentManager): ViewPager {
        val adapter = TabPagerAdapter(manager)
        // Tabs are added in this order, so pager position 0 is Live and position 5 is Draft.
        adapter.addFragment(SearchResultsFragment(ListingStatus.Live), context.getString(StringRes2.live))
        adapter.addFragment(SearchResultsFragment(ListingStatus.Rejected), context.getString(StringRes2.rejected))
        adapter.addFragment(SearchResultsFragment(ListingStatus.Expired), context.getString(StringRes2.expired))
        adapter.addFragment(SearchResultsFragment(ListingStatus.Pending), context.getString(StringRes2.pending))
        adapter.addFragment(SearchResultsFragment(ListingStatus.Deleted), context.getString(StringRes2.deleted))
        adapter.addFragment(SearchResultsFragment(ListingStatus.Draft), context.getString(StringRes2.draft))
        viewPager.adapter = adapter

        // Flip the pager horizontally for Arabic
        if (LocalizationManager.getInstance().isArabic)
            // A 180 degree turn about the vertical axis mirrors the whole pager, so its pages run
            // right to left.
            viewPager.rotationY = 180f

        return viewPager
    }

    fun loadListings(status : ListingStatus, keyword : String) {
        // Each call creates a new holder and repoints the fields at its LiveData, so observers of
        // an earlier call's LiveData must observe the new ones.
        val searchRepo = SearchResultsHolder(status, keyword, context).also {
            observableLeadsHistoryListings = it.results
            isEmpty = it.listEmpty
            initialLoading = it.initialLoading
            initialLoadingError = it.initialErrors
            searchKeyword = "search Fix me"
        }
        searchRepo.invalidateDataSource()
    }
}
