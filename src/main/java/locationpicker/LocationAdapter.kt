/*
 * Shows a list of Location2 entries in a RecyclerView, binding each row with a title chosen by the
 * app language id and the entry's full title. Tapping a row hands that entry to
 * onLocationSelected.
 */
package locationpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.location2.Location2
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class LocationAdapter(private val locations: ArrayList<Location2>, private val onLocationSelected: (Location2) -> (Unit)) :
    RecyclerView.Adapter<LocationViewHolder>() {

    private var titleIndex = 0
    private val arabicTitleIndex = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val locationItemLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_location_view, parent, false)

        return LocationViewHolder(locationItemLayout)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(getLocationTitle(locations[position]), locations[position].getFullTitle())
        // The listener captures the position at bind time, and handleItemClick looks the entry up
        // again from the list by that position.
        holder.itemView.setOnClickListener({ v -> handleItemClick(position, v) })
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    private fun handleItemClick(position: Int, view: View) {
        val item = locations[position]
        onLocationSelected.invoke(item)
    }

    /**
     * Returns null when the location or its item list is null.
     */
    private fun getLocationTitle(location: Location2?): String? {
        val appLanguageId: Int = QuasavelApplication.getLanguageId()

        // Language id 20 takes the second title entry
        return location?.getItems()?.get(if (appLanguageId == 20) arabicTitleIndex else titleIndex)
            ?.getName()
    }

}
