/*
 * Fills one freshness row with a string from the freshness_listing_item resource, built from the
 * type label, section label and a location label. Selectable rows also show the location's total
 * count.
 */
package freshness

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location2.Location2 as Location
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.google.android.material.textview.MaterialTextView
import choice.ChoiceItem
import choice.OptionItem
import views.ViewIds

internal class FreshnessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private fun getLocationLabel(location: Location?): String? {
        // Language id 20 takes the name of the second entry in items, and any other language takes
        // the first. A null location or null items gives a null label.
        return if (QuasavelApplication.languageId == 20) {
            location?.items?.get(1)?.name
        } else {
            location?.items?.get(0)?.name
        }
    }

    fun bind(type: OptionItem?, section: ChoiceItem?, location: Location, selectable: Boolean) {
        // Selectable rows use the location's title instead of an items name.
        val locationLabel = if (selectable) {
            location.title
        } else {
            getLocationLabel(location)
        }
        itemView.findViewById<MaterialTextView>(ViewIds.freshnessLabel).text = String.format(
            itemView.context.getString(R.string.freshness_listing_item),
            type?.label,
            section?.label,
            locationLabel
        )

        // Only selectable rows set the count text and make it visible.
        if (selectable) {
            itemView.findViewById<TextView>(ViewIds.locationCount).text = location.total.toString()
            itemView.findViewById<TextView>(ViewIds.locationCount).visibility = View.VISIBLE
        }
    }
}
