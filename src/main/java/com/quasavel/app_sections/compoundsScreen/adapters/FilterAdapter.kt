/*
 * Fills a RecyclerView with one item_compound_filter row per CompoundFilterModel, showing its
 * icon, count and name, and passes a tapped row's filterName and url to onItemSelected.
 * onCreateViewHolder inflates each row and onBindViewHolder fills it through DataViewHolder.bind.
 */
package com.quasavel.app_sections.compoundsScreen.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasavel.android.R
import com.quasavel.app_sections.compoundsScreen.model.CompoundFilterModel

import kotlinx.android.synthetic.main.item_compound_filter.view.*

class FilterAdapter(
    private val filterList: ArrayList<CompoundFilterModel>,
    private val onItemSelected: (String, String) -> Unit
) : RecyclerView.Adapter<FilterAdapter.DataViewHolder>() {

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: CompoundFilterModel) {
            itemView.icon.setImageResource(model.icon)
            // filterCount is nullable, and the string template writes a null count as the word
            // null before the project label.
            itemView.propertiesType.text = "${model.filterCount} ${itemView.context.getString(R.string.project)}"
            itemView.propertiesCat.text = model.filterName
        }
    }

    override fun getItemCount() = filterList.size

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val currentItem = filterList[position]
        holder.bind(currentItem)

        // Replaced on each bind so a reused row reports the item now bound to it.
        holder.itemView.setOnClickListener {
            onItemSelected(currentItem.filterName, currentItem.url)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_compound_filter, parent, false)
        return DataViewHolder(itemView)
    }


}
