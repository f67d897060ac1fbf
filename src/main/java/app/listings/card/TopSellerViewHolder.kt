/*
 * Binds a top-seller card by delegating to TopSellerCardBinder.
 */
package app.listings.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.topSellers.model.TopSeller
import app.topsellers.ui.TopSellerCardBinder

class TopSellerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bindTopSeller(
        topSeller: TopSeller,
        onItemClicked: (ArrayList<Int>) -> Unit,
        onTopBrokersListSelectionChanged: (ArrayList<Int>) -> Unit
    ) {
        // The selection callback is passed third and the click callback fourth, in the opposite
        // order to this method's parameters.
        TopSellerCardBinder.bind(
            itemView,
            topSeller,
            onTopBrokersListSelectionChanged,
            onItemClicked
        )
    }

}
