/*
 * Feeds a RecyclerView of search results. Each entry in searchResultListings becomes a listing
 * card or a top-seller card, and one extra trailing row is a footer. That footer shows location
 * freshness when onFreshnessAvailable reports availability, and a pagination load-more view
 * otherwise. ViewType codes link getItemViewType to onCreateViewHolder, and onBindViewHolder binds
 * only item rows because footers are set up when they are inflated. Tapping the load-more view
 * starts its loading state and asks the owner for more items through loadMore.
 */
package app.listings.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.SearchResultItem
import com.quasavel.topSellers.model.TopSeller
import freshness.Availability
import freshness.FreshnessAdapter
import freshness.FreshnessClickListener
import pagination.PaginationLoadingView
import app.provider.DependencyProvider

class SearchResultsAdapter(
    var searchResultListings: ArrayList<SearchResultItem>,
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClicked: (Listing) -> Unit,
    private val loadMore: () -> Unit,
    private val onFreshnessAvailable: Availability,
    private val onFreshnessItemClickListener: FreshnessClickListener,
    private val resultCount: Int,
    private val fromDate: String,
    private val toDate: String,
    private val pageNumber: Int,
    private val pageSize: Int,
    private val onRequestAContactWithTopSeller: (ArrayList<Int>) -> Unit,
    private val onTopBrokersListSelectionChanged: (ArrayList<Int>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created for the first load-more footer and reused after that, so every LoadMoreViewHolder
     * wraps this same view.
     */
    private lateinit var loadingView: PaginationLoadingView

    /**
     * Number of trailing footer rows: with 8 items getItemCount is 9 and position 8 is the footer.
     */
    private var footerCount = 1

    private fun createFreshnessView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.fragment_freshness, parent, false)
            .apply {
                setupFreshnessList(
                    DependencyProvider(parent.context),
                    this
                )
            }

    /**
     * Attaches a FreshnessAdapter, built from the provider's cache and the click listener, to the
     * footer's inner list.
     */
    private fun setupFreshnessList(
        dependencyProvider: DependencyProvider,
        itemView: View
    ) {
        val locationFreshness = FreshnessAdapter(
            dependencyProvider.getCache(),
            onFreshnessItemClickListener
        )
        itemView.findViewById<RecyclerView>(R.id.currentLocationsRecyclerView)
            .setAdapter(locationFreshness)
    }

    private fun createListingView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.listing_card, parent, false)

    private fun createLoadingView(parent: ViewGroup): View {
        // Reuses the existing instance so that getLoadingView and the footer row refer to the same
        // view.
        if (!this::loadingView.isInitialized) {
            loadingView =
                PaginationLoadingView.newInstance(LayoutInflater.from(parent.context), parent) {
                    loadMoreItems(
                        parent
                    )
                }
        }

        return loadingView.paginationLoadMoreView
    }

    /**
     * Calls loadPage on the loading view with page 0, then hands off to the owner's loadMore
     * callback.
     */
    private fun loadMoreItems(parent: ViewGroup) {
        loadingView.loadPage(parent.context, 0)
        loadMore()
    }

    private fun createTopSellerView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.top_seller_card, parent, false)

    /**
     * Null until a load-more footer has been created.
     */
    fun getLoadingView(): PaginationLoadingView? =
        if (this::loadingView.isInitialized) loadingView else null

    override fun getItemCount(): Int =
        searchResultListings.size + footerCount

    /**
     * Item positions are typed by their object, and anything that is not a Listing counts as a top
     * seller. The footer position re-checks freshness on every call. For example, with 5 items,
     * position 5 is FreshnessFooter while freshness is available.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            position < searchResultListings.size -> {
                when (searchResultListings[position]) {
                    is Listing -> ViewType.ListingCard.value
                    else -> ViewType.TopSellerCard.value
                }
            }

            onFreshnessAvailable.isAvailable() -> ViewType.FreshnessFooter.value
            else -> ViewType.LoadMoreFooter.value
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only item rows are bound; footer rows fall through with nothing to do.
        when {
            position < searchResultListings.size -> {
                if (holder is ListingViewHolder) {

                    // The cast holds because getItemViewType gave Listing objects the ListingCard
                    // type.
                    val listing = searchResultListings[position] as Listing
                    holder.apply {
                        // Marked non-recyclable, so RecyclerView does not reuse this holder for
                        // another position.
                        setIsRecyclable(false)
                        bindListing(
                            listing,
                            lifecycleOwner,
                            { notifyDataSetChanged() },
                            onItemClicked
                        )
                        bindUserLogo(listing)
                        bindTitle(listing)
                    }

                } else if (holder is TopSellerViewHolder) {

                    // Every non-Listing item got the TopSellerCard type, so this cast throws if
                    // the item is not a TopSeller.
                    val topSeller = searchResultListings[position] as TopSeller
                    holder.apply {
                        setIsRecyclable(false)
                        bindTopSeller(
                            topSeller,
                            onRequestAContactWithTopSeller,
                            onTopBrokersListSelectionChanged
                        )
                    }
                }
            }

        }
    }

    /**
     * Unmatched codes, LoadMoreFooter among them, get the shared loading view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ViewType.ListingCard.value -> ListingViewHolder(createListingView(parent))
            ViewType.TopSellerCard.value -> TopSellerViewHolder(createTopSellerView(parent))
            ViewType.FreshnessFooter.value -> FreshnessViewHolder(createFreshnessView(parent))
            else -> LoadMoreViewHolder(createLoadingView(parent))
        }
}
