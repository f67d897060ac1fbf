/*
 * Empty holder wrapping the pagination load-more view that all load-more footer rows share.
 */
package app.listings.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
