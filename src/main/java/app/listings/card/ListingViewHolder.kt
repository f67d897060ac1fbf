/*
 * Binds one listing card row. ListingCardBinder fills the card layout, and the holder then routes
 * card taps to the adapter's click callback. Separate calls add the seller logo and show the
 * title. The adapter calls bindListing, bindUserLogo and bindTitle in that order.
 */
package app.listings.card

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.listings.card.ListingCardBinder
import com.quasavel.listings.details.model.Listing
import resources.ViewIds
import app.util.setOnSingleClick

class ListingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindListing(
        listing: Listing,
        lifecycleOwner: LifecycleOwner,
        onNoteChanged: (UserNote?) -> Unit,
        onItemClicked: (Listing) -> Unit
    ) {
        // The two empty lambdas and three booleans are fixed arguments for every card, so only
        // note changes reach the caller.
        ListingCardBinder.bind(
            itemView,
            listing,
            lifecycleOwner,
            onNoteChanged,
            {},
            { listing -> },
            false,
            true,
            false,
        )

        // The safe call means a layout without this card id gets no click handler and does not
        // crash.
        itemView.findViewById<CardView>(ViewIds.listingCard)?.setOnSingleClick {
            onItemClicked(listing)
        }
    }

    fun bindTitle(listing: Listing) {
        // A null title leaves the title view's visibility and text as the layout set them.
        listing.title?.let { title ->
            itemView.findViewById<AppCompatTextView>(ViewIds.listingTitle).apply {
                visibility = View.VISIBLE
                text = title
            }
        }
    }

    fun bindUserLogo(listing: Listing) {
        ListingCardBinder.displayListingUserLogo(itemView, listing)
    }
}
