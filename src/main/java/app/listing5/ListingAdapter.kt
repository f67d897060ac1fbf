/*
 * Binds paged user listings to card rows in a RecyclerView. PagedListAdapter diffs incoming pages
 * with DIFF_CALLBACK. onBindViewHolder then fetches the item and runs a fixed series of bind
 * helpers, each of which finds a view in the card by id and sets its text, visibility or click
 * handler. Each conditional helper sets both the visible and the gone state, so a recycled card
 * never keeps what it showed for an earlier listing. Card taps and action buttons report through
 * the two constructor arguments. Thumbnails load through Glide, with ImageLoadListener hiding the
 * card's spinner.
 */
package app.listing5

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.listing3.CostPerLeadManager
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.ListingActionBinder
import app.listing3.ListingActionListener
import app.listing3.StringRes2
import app.listing6.UserListingsQuery
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import utils.DateHelper
import utils.formatWithCommas

/**
 * onItemClickedCoroutine receives the listing id and title when a card is tapped;
 * listingActionListener is handed to ListingActionBinder for each card's bottom buttons.
 */
class ListingAdapter(
    private val listingActionListener: ListingActionListener,
    private val onItemClickedCoroutine: (Int, String) -> Unit
) : PagedListAdapter<UserListingsQuery.Listing2, ListingViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Rows are matched by id. A listing with the same id is rebound when any of its fields
         * differ.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserListingsQuery.Listing2>() {
            override fun areItemsTheSame(
                oldListing: UserListingsQuery.Listing2,
                newListing: UserListingsQuery.Listing2
            ): Boolean = oldListing.id == newListing.id

            override fun areContentsTheSame(
                oldListing: UserListingsQuery.Listing2,
                newListing: UserListingsQuery.Listing2
            ): Boolean = oldListing == newListing
        }
    }

    /**
     * Watches one Glide request for one card, holding that card's root view so it can find the
     * loading indicator inside it.
     */
    class ImageLoadListener(private val itemView: View) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Image loaded successfully, hide the loading indicator
            val loadingIndicator = itemView.findViewById<ImageView>(IdRes.imageLoadingIndicator)
            // The indicator is hidden only on this success path, so after a failed load it stays
            // as it was.
            loadingIndicator?.visibility = View.GONE
            // Returning false lets Glide go on to set the drawable on the target ImageView.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves the failure to Glide's default handling
            return false
        }
    }

    private fun bindFeaturedType(
        listing: UserListingsQuery.Listing2,
        listingViewHolder: ListingViewHolder
    ) {
        listingViewHolder.itemView.let {
            // isFeatured is nullable, so null counts as not featured.
            if (listing.isFeatured == true) {
                it.findViewById<TextView>(IdRes.featuredType).visibility = View.VISIBLE
                // A featured listing with no featuredType gets null text, which the TextView shows
                // as empty.
                it.findViewById<TextView>(IdRes.featuredType).text = listing.featuredType?.name
            } else {
                it.findViewById<TextView>(IdRes.featuredType).visibility =
                    View.GONE
            }
        }
    }

    private fun bindClick(
        listing: UserListingsQuery.Listing2,
        listingViewHolder: ListingViewHolder
    ) {
        listingViewHolder.itemView.let {
            // Setting the listener on every bind replaces the one left from the card's previous
            // listing, so a recycled card reports its current id and title.
            it.findViewById<ConstraintLayout>(IdRes.listingContainer).setOnClickListener {
                onItemClickedCoroutine(listing.id, listing.title)
            }
        }
    }

    /**
     * Read by bindRejectionReasons as the index of the reason to show; it starts at 0 and nothing
     * in this class assigns it, and the onBindViewHolder parameter of the same name does not touch
     * it.
     */
    private var position = 0

    private fun bindArea(
        listing: UserListingsQuery.Listing2,
        listingViewHolder: ListingViewHolder
    ) {
        listingViewHolder.itemView.let {
            // An empty string and "0" both hide the area; for example "120" shows as 120 directly
            // followed by the areaUnit string, with no space added.
            if (!listing.area.isNullOrEmpty() && listing.area != "0") {
                it.findViewById<TextView>(IdRes.area)
                    .setVisibility(View.VISIBLE)
                it.findViewById<TextView>(IdRes.area)
                    .setText(
                        listing.area +
                                it.context.getString(StringRes2.areaUnit)
                    )
            } else {
                it.findViewById<TextView>(IdRes.area).visibility = View.GONE
            }
        }
    }

    private fun bindExpiresAt(
        listing: UserListingsQuery.Listing2,
        listingViewHolder: ListingViewHolder
    ) {
        listingViewHolder.itemView.let {
            if (!listing.expiresAt.isNullOrEmpty()) {
                it.findViewById<TextView>(IdRes.expiresAt).visibility = View.VISIBLE
                // The text is the expiresAtLabel string, one space, then DateHelper's long form of
                // the raw expiresAt value.
                it.findViewById<TextView>(IdRes.expiresAt)
                    .setText(
                        it.context.getString(StringRes2.expiresAtLabel) + " " + DateHelper.formatListingDateLong(
                            listing.expiresAt
                        )
                    )
            } else {
                it.findViewById<TextView>(IdRes.expiresAt).visibility = View.GONE
            }
        }
    }

    private fun bindPrice(
        listing: UserListingsQuery.Listing2,
        listingViewHolder: ListingViewHolder
    ) {
        listingViewHolder.itemView.let {
            // Same empty-or-"0" rule as the area.
            if (!listing.price.isNullOrEmpty() && listing.price != "0") {
                it.findViewById<TextView>(IdRes.price).visibility = View.VISIBLE
                it.findViewById<TextView>(IdRes.price).text =
                    listing.price?.let { price -> price.toLong().formatWithCommas() }
            } else {
                it.findViewById<TextView>(IdRes.price).visibility = View.GONE
            }
        }
    }

    private fun bindRejectionReasons(
        listing: UserListingsQuery.Listing2,
        listingViewHolder: ListingViewHolder
    ) {
        listingViewHolder.itemView.let {
            // A null list counts as size 0, so with position at 0 a listing with at least one
            // reason shows the first reason's description and one with none hides the view; the
            // safe calls skip a card that has no such view.
            if ((listing.rejectionReasons?.size ?: 0) > position) {
                it.findViewById<TextView>(IdRes.rejectionReason)?.visibility = View.VISIBLE
                it.findViewById<TextView>(IdRes.rejectionReason)?.text =
                    listing.rejectionReasons!![position].description
            } else {
                it.findViewById<TextView>(IdRes.rejectionReason)?.visibility = View.GONE
            }
        }
    }

    private fun loadImage(
        imageUrl: String?,
        listingViewHolder: ListingViewHolder
    ) {
        listingViewHolder.itemView.let {
            val context = it.context
            val requestManager: RequestManager = Glide.with(context)
            context?.let {
                // The listener gets this card's itemView so a successful load hides that card's
                // own indicator.
                requestManager
                    .load(imageUrl)
                    .listener(ImageLoadListener(listingViewHolder.itemView))
                    .into(listingViewHolder.itemView.findViewById<ImageView>(IdRes.listingImage))
            }
        }
    }

    private fun bindTexts(
        listing: UserListingsQuery.Listing2,
        listingViewHolder: ListingViewHolder
    ) {
        listingViewHolder.itemView.apply {
            findViewById<TextView>(IdRes.title).text =
                listing.title
            findViewById<TextView>(IdRes.viewsCount).text =
                listing.viewsCount
            findViewById<TextView>(IdRes.impressionsCount).text =
                listing.impressionsCount
            findViewById<TextView>(IdRes.leadsCount).text =
                listing.leadsCount
            // The cost-per-lead text is derived from the context alone, so every card shows the
            // same value regardless of its listing.
            findViewById<TextView>(IdRes.costPerLead)
                .text =
                CostPerLeadManager
                    .getCostPerLead(context)
        }
    }

    override fun onBindViewHolder(holder: ListingViewHolder, position: Int) {
        val listing = getItem(position)
        // getItem returns null for a placeholder that is not loaded yet; then no view is touched
        // and the card keeps whatever it last showed.
        listing?.let {
            loadImage(
                listing.mainPhoto?.thumbnails?.thumb,
                holder
            )
            bindTexts(listing, holder)
            bindRejectionReasons(listing, holder)
            bindPrice(listing, holder)
            bindArea(listing, holder)
            bindExpiresAt(listing, holder)
            bindFeaturedType(listing, holder)
            bindClick(listing, holder)
            // The bottom buttons are delegated to ListingActionBinder with the card's button
            // container, the listing and the shared listener.
            ListingActionBinder.bindListingDetailButtons(
                holder.itemView.context,
                holder.itemView.findViewById<ConstraintLayout>(IdRes.consumerBottomButtonsContainer),
                listing,
                listingActionListener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout root's params resolve.
        val itemView: View = LayoutInflater.from(parent.context).inflate(LayoutRes.listingCard, parent, false)
        return ListingViewHolder(itemView)
    }
}
