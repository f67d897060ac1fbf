/*
 * Shows one row per property type, with the type title and a price range. Each row forwards clicks
 * to the shared ItemClickListener with the row's title and listings. The adapter's
 * onBindViewHolder passes the model, listener and whole list to PropertyViewHolder.bind, which
 * fills the text views and then attaches the click handler.
 */
package projects

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.formatLong
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.android.R
import ui.ViewIds

class PropertyTypeAdapter(
    private val propertyTypeChildrenList: ArrayList<CompoundDetailsModel>,
    private var itemViewClickListener: ItemClickListener
) :
    RecyclerView.Adapter<PropertyTypeAdapter.PropertyViewHolder>() {

    class PropertyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * setOnClickListener replaces any handler from an earlier bind, so a recycled row only
         * reports its current model.
         */
        private fun setClickListener(
            list: ArrayList<CompoundListing>,
            model: CompoundDetailsModel,
            listener: ItemClickListener
        ) {
            itemView.setOnClickListener {
                onItemClicked(
                    model,
                    listener,
                    list,
                    it
                )
            }
        }

        private fun onItemClicked(
            model: CompoundDetailsModel,
            itemViewClickListener: ItemClickListener,
            propertiesListing: ArrayList<CompoundListing>,
            view: View
        ) {
            // The click is dropped when the model has no title, because onItemSelected needs a
            // non-null title.
            model.title?.let { itemViewClickListener.onItemSelected(it, propertiesListing) }
        }


        /**
         * The ends of the range come from the first and last entries rather than the minimum and
         * maximum, so the list order decides the range. An empty list makes first() throw
         * NoSuchElementException. For example, prices 100 and 100 show one formatted value with
         * the currency unit, while 100 and 250 show "100 - 250" followed by the unit, each
         * formatted by formatLong.
         */
        private fun bindPriceRange(list: ArrayList<CompoundListing>) {
            val priceFrom = list.first().price?.toLong()
            val priceTo = list.last().price?.toLong()
            itemView.findViewById<TextView>(ViewIds.PriceRange).text =
                if (priceFrom == priceTo) "${priceFrom?.formatLong()} ${UserPreferences.getInstance().getCurrencyUnit(itemView.context)}"
                else "${priceFrom?.formatLong()} - ${priceTo?.formatLong()} ${UserPreferences.getInstance().getCurrencyUnit(itemView.context)}"
        }

        fun bind(
            model: CompoundDetailsModel,
            itemViewClickListener: ItemClickListener,
            propertyTypeChildrenList: ArrayList<CompoundDetailsModel>
        ) {

            val list = model.listing
            bindPriceRange(list)
            itemView.findViewById<TextView>(ViewIds.PropertyType).text = model.title

            // Attached after the texts are set, and reuses the same listings instance that fed the
            // price range.
            setClickListener(list, model, itemViewClickListener)

            if (propertyTypeChildrenList.isEmpty())
                itemView.findViewById<View>(ViewIds.Count).visibility = View.VISIBLE

        }
    }

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        val propertyTypeChild = propertyTypeChildrenList[position]
        holder.bind(propertyTypeChild, itemViewClickListener, propertyTypeChildrenList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder {
        return PropertyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.list_item_project_property,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int {
        return propertyTypeChildrenList.size
    }
}
