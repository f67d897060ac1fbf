/*
 * Feeds a mutable list of favourite listings to a RecyclerView and inflates the listing_card
 * layout for each row. A listing is removed from that list when its card reports that it left
 * favourites.
 */
package favorites2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.listings.details.model.Listing

class ListingAdapter(
    val listings: ArrayList<Listing>,
    private val lifecycleOwner: LifecycleOwner,
    val onFavoriteListDeleted: (Boolean) -> Unit
) : RecyclerView.Adapter<FavoriteListingViewHolder>() {

    override fun onBindViewHolder(holder: FavoriteListingViewHolder, position: Int) {
        holder.bind(listings[position], {
            notifyDataSetChanged()
        }, lifecycleOwner, {
            // The position was captured at bind time, and the size check skips removal once the
            // list has shrunk past it, e.g. position 2 in a list now holding two items; after a
            // removal the caller is told whether the list became empty.
            if (listings.size > position) {
                listings.removeAt(position)
                notifyDataSetChanged()
                onFavoriteListDeleted.invoke(listings.isEmpty())
            }
        })
        holder.showUserLogo(listings[position])
        holder.showTitle(listings[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteListingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.listing_card, parent, false)
        return FavoriteListingViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listings.size
    }
}
