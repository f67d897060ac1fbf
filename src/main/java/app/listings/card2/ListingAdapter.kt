/*
 * Pages Listing items into listing_card rows. Each bind hands the holder the listing and the
 * lifecycle owner used for note observation. It also passes a callback that redraws every row when
 * a note changes, then fills in the user logo and title. Diffing matches items by id alone.
 */
package app.listings.card2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.quasavel.android.R
import com.quasavel.listings.details.model.Listing

class ListingAdapter(private val lifecycleOwnerForNoteChanges: LifecycleOwner) :
    PagedListAdapter<Listing, ListingViewHolder>(diffCallback) {

    companion object {
        @JvmStatic
        private val diffCallback = ListingDiffCallback()
    }

    override fun onBindViewHolder(holder: ListingViewHolder, position: Int) {
        // A null item, as a paged list gives for a placeholder, leaves the row unbound.
        getItem(position)?.let { listing ->

            holder.bindListing(listing, lifecycleOwnerForNoteChanges) {
                // Any note change rebinds all visible rows, not only this one, because
                // notifyDataSetChanged carries no position.
                notifyDataSetChanged()
            }

            holder.bindUserLogo(listing)

            holder.bindTitle(listing)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingViewHolder {
        val listingCard = LayoutInflater.from(parent.context)
            .inflate(R.layout.listing_card, parent, false)
        return ListingViewHolder(listingCard)
    }

    class ListingDiffCallback : DiffUtil.ItemCallback<Listing>() {
        override fun areItemsTheSame(oldListing: Listing, newListing: Listing): Boolean {
            return oldListing.id == newListing.id
        }

        override fun areContentsTheSame(oldListing: Listing, newListing: Listing): Boolean {
            // Contents count as equal whenever ids match, so a listing that keeps its id but
            // changes other fields is not rebound by the diff.
            return areItemsTheSame(oldListing, newListing)
        }

    }
}
