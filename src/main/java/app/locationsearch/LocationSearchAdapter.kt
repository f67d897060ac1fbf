/*
 * Shows location search results in a RecyclerView. Each row gets an icon chosen by the location's
 * active flag, a title in which the search text is highlighted, and the full title below. Tapping
 * a row passes its id, title and location to the callback given at construction. updateLocations
 * either replaces or appends to the backing list, and it issues no change notification itself.
 */
package app.locationsearch

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location2.Location2
import com.quasavel.android.R
import java.util.Locale

class LocationSearchAdapter(
        private var locationsList: ArrayList<Location2>,
        private val onSelectionSelected: (id: Int, title: String, location: Location2) -> Unit,
        private var locationTitle: String) : RecyclerView.Adapter<LocationSearchAdapter.LocationViewHolder>() {

    /**
     * When isNewList is true the contents are replaced. When it is false, the new items are
     * appended after the existing ones, so 10 items plus 5 gives 15.
     */
    fun updateLocations(list: List<Location2>, isNewList: Boolean) {
        if (isNewList || locationsList.isEmpty()) {
            locationsList.clear()
        }
        locationsList.addAll(list)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(locationsList[position], onSelectionSelected, locationTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_location_search, parent, false)
        return LocationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return locationsList.size
    }

    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: Location2, onSelectionSelected: (id: Int, title: String, location: Location2) -> Unit, locationTitle: String) {
            with(model) {
                setLocationIcon(this)
                bindTitle(this, locationTitle)
                itemView.findViewById<TextView>(R.id.locationSubTitle).text = fullTitle
                // The listener captures this row's model, so a recycled holder gets a fresh
                // listener on each bind.
                itemView.setOnClickListener { onSelectionSelected.invoke(id, title, this) }
            }
        }

        /**
         * The match is checked against the lowercased title, so only a lowercase locationTitle can
         * match. For example, "North Park" is highlighted for "park" but not for "Park".
         */
        private fun bindTitle(location: Location2, locationTitle: String) {
            val lowerCaseTitle = location.title.lowercase(Locale.ROOT)
            if (lowerCaseTitle.contains(locationTitle)) {
                highlightMatch(locationTitle, itemView.findViewById(R.id.locationTitle), location.title)
            } else {
                itemView.findViewById<TextView>(R.id.locationTitle).text = location.title
            }
        }

        private fun setLocationIcon(location: Location2) {
            if (location.active) {
                itemView.findViewById<ImageView>(R.id.locationIcon).setImageResource(R.drawable.ic_compounds)
            } else {
                itemView.findViewById<ImageView>(R.id.locationIcon).setImageResource(R.drawable.ic_location_map)
            }
        }

        private fun highlightMatch(searchLocationTitle: String, textView: TextView, title: String) {
            val spannableString = SpannableString(title)
            // The index comes from the lowercased title, but the span is applied to the original,
            // which relies on lowercasing keeping the length. For "North Park" and "park", the
            // start is 6 and the end is 10.
            val indexStart = title.lowercase(Locale.ROOT).indexOf(searchLocationTitle, ignoreCase = false)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge of the span.
            spannableString.setSpan(ForegroundColorSpan(Color.BLACK), indexStart, indexStart + searchLocationTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        }

    }
}
