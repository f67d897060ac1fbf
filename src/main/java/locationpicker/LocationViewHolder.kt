/*
 * Fills a location row's two TextViews, found through ViewIds, with the given title and full title
 * on each bind.
 */
package locationpicker

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.ViewIds

class LocationViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    fun bind(title: String?, fullTitle: String) {
        rootView.findViewById<TextView>(ViewIds.title).setText(title)
        rootView.findViewById<TextView>(ViewIds.fullTitle).setText(fullTitle)
    }

}
