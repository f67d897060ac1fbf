/*
 * Shows compound units in a RecyclerView as tab-like rows, one of which is highlighted. Each bind
 * styles the row from its unit's selected flag, sets the title, and installs a click listener that
 * captures the holder's position at bind time. A click clears the flag on every unit in the shared
 * list and sets it on the clicked position. It then restyles the row and passes the unit's id to
 * the callback when that unit ended up selected. Finally it redraws all rows. The adapter and its
 * caller share one list and its flags.
 */
package app.compounds

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import views.ViewIds

class CompoundUnitAdapter(
    private val compoundUnits: ArrayList<CompoundUnit>,
    private val onItemClicked: (String) -> Unit): RecyclerView.Adapter<CompoundUnitAdapter.CompoundUnitViewHolder>() {
    inner class CompoundUnitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            model: CompoundUnit,
            onItemClicked: (String) -> Unit,
            compoundUnitList: ArrayList<CompoundUnit>
        ) {
            // Styling comes first because recycled views keep the background, colour and font of
            // whatever unit they showed before.
            applyStyle(itemView, model)
            itemView.findViewById<TextView>(ViewIds.compoundUnitTitle)
                .text = model.compoundUnitTitle
            // The position is read at bind time and passed by value, so the listener keeps this
            // number even if items later move without a rebind.
            bindItemClick(itemView, bindingAdapterPosition, model, compoundUnitList, onItemClicked)
        }
    }

    private fun bindItemClick(
        view: View,
        bindingAdapterPosition: Int,
        model: CompoundUnit,
        compoundUnitList: ArrayList<CompoundUnit>,
        onItemClicked: (String) -> Unit
    ) {
        view.setOnClickListener {
            handleItemClick(compoundUnitList, bindingAdapterPosition, model, view, onItemClicked)
        }
    }


    /**
     * Selection goes through the list index, while the style and callback go through the model.
     * The two agree only when the model is the item at position.
     */
    private fun handleItemClick(
        compoundUnitList: ArrayList<CompoundUnit>,
        position: Int,
        model: CompoundUnit,
        itemView: View,
        onItemClicked: (String) -> Unit
    ) {
        // Clearing every flag before setting one leaves exactly one selected unit, so only one row
        // shows the highlight.
        compoundUnitList.forEach { it.selected = false }
        compoundUnitList[position].selected = true

        // The model's flag is true here only if it is the same item as compoundUnitList[position].
        // Otherwise the row is drawn unselected and no id is reported.
        if (model.selected) {
            applySelectedStyle(itemView)
            @Suppress("NotifyDataSetChanged")
            notifyItemChanged(position)
            onItemClicked.invoke(model.id)
        } else {
            applyUnselectedStyle(itemView)
        }
        // The full refresh rebinds every row, so the row that was highlighted before is restyled
        // as unselected.
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    /**
     * Chooses between the two styles from the unit's flag.
     */
    private fun applyStyle(view: View, compoundUnit: CompoundUnit) {
        if (compoundUnit.selected) applySelectedStyle(view)
        else applyUnselectedStyle(view)
    }

    /**
     * The selected look is the blue tab background, dark blue text and the bold font. The
     * unselected style below reverses each of these three settings.
     */
    private fun applySelectedStyle(view: View) {
        view.setBackgroundResource(R.drawable.background_tab_blue)
        view.findViewById<TextView>(ViewIds.compoundUnitTitle).setTextColor(ContextCompat.getColor(view.context, R.color.blue_dark_3))
        view.findViewById<TextView>(ViewIds.compoundUnitTitle).typeface = ResourcesCompat.getFont(view.context, R.font.sf_pro_text_bold)
    }

    private fun applyUnselectedStyle(view: View) {
        view.setBackgroundResource(R.color.transparent)
        view.findViewById<TextView>(ViewIds.compoundUnitTitle).setTextColor(ContextCompat.getColor(view.context, R.color.gray3))
        view.findViewById<TextView>(ViewIds.compoundUnitTitle).typeface = ResourcesCompat.getFont(view.context, R.font.sf_pro_text_regular)

    }


    override fun onBindViewHolder(holder: CompoundUnitViewHolder, position: Int) {
        // The whole backing list is passed along so that a click can reset the flags of every
        // unit, not only the bound one.
        holder.bind(compoundUnits[position], onItemClicked, compoundUnits)
    }

    override fun getItemCount() = compoundUnits.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompoundUnitViewHolder {
        return CompoundUnitViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_compound_units, parent, false))
    }
}
