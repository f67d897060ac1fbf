/*
 * Binds one favourite listing into a card view, handing the card layout to ListingCardBinder. Note
 * changes and removal from favourites are passed back to the adapter through the callbacks it
 * supplies.
 */
package favorites2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.listings.card.ListingCardBinder
import com.quasavel.listings.details.model.Listing
import views.ViewIds

class FavoriteListingViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        listing: Listing,
        onNoteChanged: (UserNote?) -> Unit,
        lifecycleOwner: LifecycleOwner,
        onItemRemovedFromFavorites: () -> Unit
    ) {
        // Every listing shown here comes from the favourites list, so it is marked favourite
        // before the card is drawn from it.
        listing.isFavorite = true
        ListingCardBinder.bind(
            itemView.findViewById<CardView>(ViewIds.listingCardView),
            listing,
            lifecycleOwner,
            {
                onNoteChanged.invoke(it)
            },
            { onItemRemovedFromFavorites() },
            {},
            false,
            true,
            false
        )
    }

    fun showTitle(listing: Listing) {
        val title = listing.title
        // The title view is only made visible and filled when the listing has a title.
        if (title != null) {
            val titleTextView = itemView.findViewById<AppCompatTextView>(ViewIds.listingTitle)
            titleTextView.setVisibility(View.VISIBLE)
            titleTextView.setText(title)
        }
    }

    fun showUserLogo(listing: Listing) {
        ListingCardBinder.displayListingUserLogo(itemView, listing)
    }
}
