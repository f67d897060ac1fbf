/*
 * Shows compound units in a RecyclerView, one item_units row per CompoundListing. Each row shows
 * the unit's area with the meter label, and its price as a whole number followed by the user's
 * currency preference. Tapping a row passes the unit's id, as an Int, to the click callback given
 * to the constructor.
 */
package app.units.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.android.R
import app.util.formatLong
import projects.CompoundListing
import views.ViewIds

class UnitsAdapter(
    private val unitsList: ArrayList<CompoundListing>,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<UnitsAdapter.UnitViewHolder>() {

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        // The list is read directly by position, so it must not change without notifying the
        // adapter, or position can fall out of range.
        holder.bind(unitsList[position], onItemClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return UnitViewHolder(inflater.inflate(R.layout.item_units, parent, false))
    }

    override fun getItemCount(): Int = unitsList.size

    class UnitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: CompoundListing, onItemClicked: (Int) -> Unit) {
            // Converting to Long drops any fractional part of the price before it is formatted.
            val price = model.price?.toLong()
            // The currency is read from preferences on every bind, so a changed preference shows
            // up on the next rebind without rebuilding the adapter.
            val currency = UserPreferences.getInstance().getCurrencyUnit(itemView.context)
            itemView.findViewById<TextView>(ViewIds.unitAreaText).text =
                "${model.area} ${itemView.context.getString(R.string.area_meter)}"
            itemView.findViewById<TextView>(ViewIds.unitPriceText).text =
                "${price?.formatLong()} $currency"
            itemView.setOnClickListener {
                // A unit with a null id makes the row's click do nothing, because the callback is
                // only invoked inside let.
                model.id?.toInt()?.let { id -> onItemClicked.invoke(id) }
            }
        }
    }
}
