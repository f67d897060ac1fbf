/*
 * Feeds a list of places to a RecyclerView. Each row is inflated from the location item layout and
 * shows the place's full title. A tap on a row passes that place to the selection callback.
 */
package app.listing.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listing4.LayoutIds
import place.Place

internal class LocationsAdapter(private val locations: ArrayList<Place>, private val onLocationSelected: (Place) -> Unit) : RecyclerView.Adapter<LocationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val locationItemLayout = LayoutInflater.from(parent.context).inflate(LayoutIds.location_item, parent, false)
        return LocationViewHolder(locationItemLayout)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bindTitle(locations[position].fullTitle)
        // The position is fixed when the row is bound, so the list must be rebound after items are
        // inserted or removed. Otherwise a tap reports the wrong place.
        holder.itemView.setOnClickListener{ onLocationClick(position, it) }
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    private fun onLocationClick(position: Int, v: View) {
        onLocationSelected.invoke(locations[position])
    }
}
