/*
 * Holds one item view for a RecyclerView list and adds no behavior.
 */
package app.listing5

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListingViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {

}
