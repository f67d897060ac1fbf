/*
 * Backs the user's own listings screen. It builds a tab pager with one fragment per listing status
 * and exposes header and footer data taken from a MyListingsViewModel. It also animates count
 * labels and creates a paged listings source for each status and sort. Callers must run initialize
 * before reading the title or insight fields, and loadListingsHistory before reading the paging
 * fields, because all of these are lateinit.
 */
package app.listings2

import android.animation.ValueAnimator
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.viewpager.widget.ViewPager
import app.listing3.ListingStatus
import app.listing3.LocalizationManager
import app.listing3.StringRes
import app.listing3.TabPagerAdapter
import app.listing5.MyListingsFragment
import app.listing6.ListingsResponse
import app.listing6.UserListingsQuery
import java.text.NumberFormat
import mylistings.ListingsPager
import mylistings.MyListingsViewModel

class ListingsViewModel(private val context: Context) : ViewModel() {
    /**
     * This and the three LiveData fields below are replaced on each loadListingsHistory call, so
     * observers have to attach to the new objects after every call.
     */
    lateinit var observableLeadsHistoryListings: LiveData<PagedList<UserListingsQuery.Listing2>>
    lateinit var isEmpty: LiveData<Boolean>
    lateinit var initialLoading: LiveData<Boolean>
    lateinit var initialLoadingError: LiveData<Boolean>
    private val rotationAngle: Float = 180.0f
    private val animationDuration: Long = 1500L
    lateinit var myListingTitle: String
    lateinit var userInsights: MutableLiveData<ListingsResponse.UserInsights>
    lateinit var listingsStatus: MutableLiveData<ListingsResponse.ListingsStatusValue>
    private val listingsLoader = MyListingsViewModel()

    // Mirrors the pager for right-to-left layouts
    private fun applyRotation(viewPager: ViewPager) {
        // Rotating 180 degrees around the vertical axis flips the pager horizontally; this happens
        // only when the locale manager reports Arabic.
        if (LocalizationManager.getInstance().isArabic)
            viewPager.rotationY = rotationAngle
    }

    private fun updateAnimatedText(
        showLargeCount: Boolean,
        countLabel: TextView,
        numberFormat: NumberFormat,
        context: Context,
        countAnimation: ValueAnimator
    ) {
        // Formats the current frame's integer with locale grouping; with showLargeCount, the
        // localized suffix follows after a space, so 1200 shows as "1,200" plus the suffix in an
        // English locale.
        if (showLargeCount) {
            countLabel.text =
                "${numberFormat.format(countAnimation.animatedValue.toString().toInt())} ${context.getString(
                    StringRes.countSuffix
                )}"
        } else {
            countLabel.text = "${
                numberFormat.format(
                    countAnimation.animatedValue.toString().toInt()
                )
            }"
        }
    }

    /**
     * Tabs appear in the order they are added, so index 0 is Live and index 5 is Draft. The same
     * pager is returned once its adapter and rotation are set.
     */
    fun setupViewPager(
        context: Context,
        viewPager: ViewPager,
        fragmentManager: FragmentManager
    ): ViewPager {
        var adapter: TabPagerAdapter = TabPagerAdapter(fragmentManager)
        adapter.addFragment(
            MyListingsFragment.newInstance(ListingStatus.Live),
            context.getString(StringRes.live)
        )
        adapter.addFragment(
            MyListingsFragment.newInstance(ListingStatus.Rejected),
            context.getString(StringRes.rejected)
        )
        adapter.addFragment(
            MyListingsFragment.newInstance(ListingStatus.Expired),
            context.getString(StringRes.expired)
        )
        adapter.addFragment(
            MyListingsFragment.newInstance(ListingStatus.Pending),
            context.getString(StringRes.pending)
        )

        adapter.addFragment(
            MyListingsFragment.newInstance(ListingStatus.Deleted),
            context.getString(StringRes.deleted)
        )

        adapter.addFragment(
            MyListingsFragment.newInstance(ListingStatus.Draft),
            context.getString(StringRes.draft)
        )

        viewPager.adapter = adapter
        applyRotation(viewPager)
        return viewPager
    }

    /**
     * The loader is initialized first, and only then are its title and LiveData copied; reading
     * these fields before this call throws.
     */
    fun initialize(context: Context) {
        listingsLoader.initialize(context)
        myListingTitle = listingsLoader.myListingTitle
        userInsights = listingsLoader.getHeaderLiveData()
        listingsStatus = listingsLoader.getFooterLiveData()
    }

    fun animateCount(
        context: Context,
        textView: TextView,
        from: Int,
        to: Int,
        showLargeCount: Boolean
    ) {
        val numberFormat: NumberFormat = NumberFormat.getIntegerInstance()
        // Animates integers from from to to over 1500 ms; for 0 to 300, each frame shows a value
        // between them and the last frame shows 300.
        val countAnimation = ValueAnimator.ofInt(from, to)
        countAnimation.duration = animationDuration
        countAnimation.addUpdateListener {
            updateAnimatedText(
                showLargeCount,
                textView,
                numberFormat,
                context,
                countAnimation
            )
        }
        countAnimation.start()
    }

    fun loadListingsHistory(status: ListingStatus, sort: String, direction: String) {

        // Uses the constructor context rather than a passed one, and builds a new pager on every
        // call.
        val dataSource: ListingsPager = ListingsPager(this.context, status, sort, direction)
        observableLeadsHistoryListings = dataSource.getPagedList()
        isEmpty = dataSource.isError
        initialLoading = dataSource.isLoading
        initialLoadingError = dataSource.isEmpty
        dataSource.invalidate()
    }

}
