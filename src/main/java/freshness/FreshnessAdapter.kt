/*
 * Shows each location of one LocationFreshness as a row, so the row count equals the size of its
 * locations list. Every bound row gets the shared property type and section plus its own location.
 * The selectable flag sets both the click route and the row label. Selectable rows send the
 * clicked location to onLocationClicked, while other rows send the whole LocationFreshness to
 * onFreshnessAction.
 */
package freshness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import app.valuation.freshness.LocationFreshness

/**
 * [LocationFreshness] adapter.
 */
internal class FreshnessAdapter(
    private val locationFreshness: LocationFreshness,
    private val freshnessItemClickListener: FreshnessClickListener,
    private val selectable: Boolean = false
) : RecyclerView.Adapter<FreshnessViewHolder>() {

    /**
     * Called when a location item is selected, but only if it's selectable.
     */
    private fun onLocationItemClick(position: Int, view: View) {
        // The position is captured when the row is bound, so it indexes the locations list as it
        // was at bind time.
        val item = locationFreshness.locations[position]
        freshnessItemClickListener.onLocationClicked(item)
    }

    /**
     * When the main freshness item is clicked.
     */
    private fun onFreshnessClick(view: View) {
        val item = locationFreshness
        freshnessItemClickListener.onFreshnessAction(item)
    }

    override fun onBindViewHolder(holder: FreshnessViewHolder, position: Int) {
        // Every row carries the same tag, the whole LocationFreshness, not its own location.
        holder.itemView.tag = locationFreshness

        if (selectable) {
            holder.itemView.setOnClickListener {
                onLocationItemClick(position, it)
            }
        } else {
            holder.itemView.setOnClickListener {
                onFreshnessClick(it)
            }
        }

        val type = locationFreshness.propertyType
        val section = locationFreshness.propertySection
        val location = locationFreshness.locations[position]

        holder.bind(type, section, location, selectable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreshnessViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_freshness_item, parent, false)
        return FreshnessViewHolder(view)
    }

    override fun getItemCount(): Int {
        return locationFreshness.locations.size
    }
}
