/*
 * Fills a listing_card row. The card body and the user logo are delegated to ListingCardBinder,
 * while the title is set directly on its view. The card binding forwards note changes to the
 * caller's callback. For its other two action callbacks it passes no-op objects, so those actions
 * do nothing from this row.
 */
package app.listings.card2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.listings.card.ListingCardBinder
import com.quasavel.listings.details.model.Listing

class ListingViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bindListing(
        listing: Listing,
        lifecycleOwnerForNoteChanges: LifecycleOwner,
        onNoteChanges: (UserNote?) -> Unit
    ) {
        // The three trailing booleans are positional flags whose meaning is defined by
        // ListingCardBinder.bind.
        ListingCardBinder.bind(
            itemView.findViewById<CardView>(R.id.listingCardView),
            listing,
            lifecycleOwnerForNoteChanges,
            onNoteChanges, NoOpInvokeAction,
            NoOpListingAction, false, true, false
        )
    }

    fun bindTitle(listing: Listing) {
        // A null title leaves the title view's visibility and text as they were.
        listing.title?.let { title ->
            itemView.findViewById<AppCompatTextView>(R.id.listingTitle)
                .apply {
                    visibility = View.VISIBLE
                    text = title
                }
        }
    }

    fun bindUserLogo(listing: Listing) {
        ListingCardBinder.displayListingUserLogo(
            itemView,
            listing
        )
    }

    /**
     * Kept as objects, so a single shared instance serves every bind.
     */
    private object NoOpListingAction : (Listing) -> Unit {
        override fun invoke(listing: Listing) {

        }
    }

    private object NoOpInvokeAction : () -> Unit {
        override fun invoke() = invokeNoOp()

        private fun invokeNoOp() {

        }

    }
}
