package adapters

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.valuationNew.searchLanriRia.data.model.EsimatableLocation

/**
 * The locations found for a search: each row shows the location's full path with the searched text
 * in bold; a tap hands the location on.
 */
class LocationAdapter(
    private val locations: MutableList<EsimatableLocation>,
    private val onLocationSelected: (EsimatableLocation) -> Unit,
    private val searchText: String?
) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

    /** Puts these locations in the list: in place of the shown ones when [replace], else after them. */
    fun updateData(list: List<EsimatableLocation>, replace: Boolean) {
        if (replace) locations.clear()
        locations.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder =
        LocationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_valuation_location, parent, false))

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val location = locations[position]
        holder.name.text = highlight(location.titleFullPath.ifEmpty { location.name })
        holder.itemView.setOnClickListener { onLocationSelected(location) }
    }

    override fun getItemCount(): Int = locations.size

    private fun highlight(title: String): CharSequence {
        val text = SpannableString(title)
        val wanted = searchText?.trim().orEmpty()
        val start = if (wanted.isEmpty()) -1 else title.indexOf(wanted, ignoreCase = true)
        if (start >= 0) {
            text.setSpan(StyleSpan(Typeface.BOLD), start, start + wanted.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.locationName)
    }
}
