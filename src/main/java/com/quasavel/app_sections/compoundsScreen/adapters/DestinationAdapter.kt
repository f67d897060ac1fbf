/*
 * Fills a RecyclerView with one item_destination_compound row per DestinationCompoundModel and
 * passes a tapped row's location and url to onItemSelected. RecyclerView inflates rows through
 * onCreateViewHolder, then onBindViewHolder fills each one through DataViewHolder.bind and sets
 * its click listener. The list is read in place, so changes to it appear only after the adapter is
 * notified.
 */
package com.quasavel.app_sections.compoundsScreen.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasavel.android.R
import com.quasavel.app_sections.compoundsScreen.model.DestinationCompoundModel

import kotlinx.android.synthetic.main.item_destination_compound.view.*

class DestinationAdapter(
    private val destinationProjectsList: ArrayList<DestinationCompoundModel>,
    private val onItemSelected: (String, String) -> Unit
) : RecyclerView.Adapter<DestinationAdapter.DataViewHolder>() {

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: DestinationCompoundModel) {
            // An id of 5 hides the count text and unit but keeps their space; the else branch
            // shows them again, because a recycled row may still be hidden from an earlier bind.
            if (model.id == 5) {
                itemView.textView7.visibility = View.INVISIBLE
                itemView.unit.visibility = View.INVISIBLE
            } else {
                itemView.textView7.visibility = View.VISIBLE
                itemView.unit.visibility = View.VISIBLE
            }

            itemView.airModel.setImageResource(model.image)
            itemView.textView7.text = "${model.projectsCount} ${itemView.context.getString(R.string.project)}"
            itemView.egypt_.text = model.projectLocation
        }
    }

    override fun getItemCount() = destinationProjectsList.size

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val currentItem = destinationProjectsList[position]
        holder.bind(currentItem)

        // Set again on every bind so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener {
            onItemSelected(currentItem.projectLocation, currentItem.url)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_destination_compound, parent, false)
        return DataViewHolder(itemView)
    }


}
