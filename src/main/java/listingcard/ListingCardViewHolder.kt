/*
 * Binds one listing card by delegating to ListingCardBinder with notes shown and ratings hidden.
 * The adapter calls bindListing first and then fills in the user logo and title.
 */
package listingcard

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.listings.card.ListingCardBinder
import com.quasavel.listings.details.model.Listing
import ui.ViewIds

class ListingCardViewHolder(private val cardView: View):RecyclerView.ViewHolder(cardView) {
    fun bindListing(lifecycleOwner: LifecycleOwner, listing:Listing, onNoteChanged: (UserNote?) -> Unit) {
        val v = itemView.findViewById<CardView>(ViewIds.listingCardView)
        // The favorite-removal and more-options handlers are no-ops here, so only note changes
        // reach the adapter through onNoteChanged.
        ListingCardBinder.bind(
            listingCard = v,
            listing = listing,
            lifecycleOwner = lifecycleOwner,
            onNoteChanged = onNoteChanged,
            onRemovedFromFavorite = {  },
            onMoreOptionClicked = {  },
            showRate = false,
            showNotes = true
        )
    }


    fun showTitle(listing: Listing) {
        val text = listing.title
        // Only a non-null title makes the title view visible and sets its text; a null title
        // leaves the view unchanged.
        text?.let {
            itemView.findViewById<AppCompatTextView>(ViewIds.listingTitle).visibility = View.VISIBLE
            itemView.findViewById<AppCompatTextView>(ViewIds.listingTitle).text = it
        }
    }

    fun showUserLogo(listing: Listing) {
        ListingCardBinder.displayListingUserLogo(itemView,listing)
    }

}
