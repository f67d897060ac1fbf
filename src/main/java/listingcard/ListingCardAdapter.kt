/*
 * Adapts a caller-owned ArrayList of listings into note-enabled listing cards. Each bind passes a
 * note-change callback into ListingCardViewHolder. When a note is deleted, the callback removes
 * that listing from the shared list, reports whether the list is now empty, and redraws all rows.
 */
package listingcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.listings.details.model.Listing

class ListingCardAdapter(
    //List of listings
    val listings: ArrayList<Listing>,
    private val lifecycleOwner: LifecycleOwner,
    val onNoteDeleted: (Boolean) -> Unit
) : RecyclerView.Adapter<ListingCardViewHolder>() {
    override fun onBindViewHolder(holder: ListingCardViewHolder, position: Int) {
        holder.bindListing(
            lifecycleOwner,
            listings[position]
        ) {
            // A null note means the note was deleted. For example, with a single listing, deleting
            // its note removes it and calls onNoteDeleted(true). A non-null note only redraws the
            // rows.
            if (it == null) {
                //note deleted
                listings.removeAt(position)
                onNoteDeleted(listings.isEmpty())
            }
            // Runs for both deletions and edits, and rebinds every row because positions may have
            // shifted.
            notifyDataSetChanged()
        }
        holder.showUserLogo(listings[position])
        holder.showTitle(listings[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingCardViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.listing_card, parent, false
        )
        return ListingCardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listings.size
    }

}
