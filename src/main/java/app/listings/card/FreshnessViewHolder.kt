/*
 * Empty holder for the freshness footer row; its list is set up when the view is inflated.
 */
package app.listings.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FreshnessViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
