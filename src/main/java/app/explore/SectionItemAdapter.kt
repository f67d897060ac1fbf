/*
 * Binds a flat list of SectionItem entries into rows inflated from one layout resource chosen by
 * the caller. Each row shows the item's title, subtitle and image, shows or hides the flag_size
 * badge according to highlighted, and reports a tap with the tapped view and its item.
 */
package app.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import ui.adapter.SectionItem

class SectionItemAdapter(
    private var sectionsList: List<SectionItem>, private var layoutId:Int,
    private val onItemClicked: (View, SectionItem) -> Unit
) : RecyclerView.Adapter<SectionItemAdapter.ItemViewHolder>() {



    inner class ItemViewHolder(binding: View) : RecyclerView.ViewHolder(binding)

    /**
     * Every row inflates layoutId whatever viewType is, so all rows in one adapter share a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    )

    override fun getItemCount(): Int = sectionsList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val section = sectionsList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = section.title
        holder.itemView.findViewById<TextView>(R.id.tv_subtitle).text = section.subtitle
        holder.itemView.findViewById<ImageView>(R.id.imageView).setImageResource(section.imageRes)
        // flag_size is required only for highlighted items, so layouts for other items may leave it out.
        if (section.highlighted)
            holder.itemView.findViewById<AppCompatTextView>(R.id.flag_size)
                .visibility = View.VISIBLE
        else
            holder.itemView.findViewById<View>(R.id.flag_size)?.visibility = View.GONE

        // The listener is set again on each bind, so a recycled row reports the item now bound to
        // it, not the earlier one.
        holder.itemView.setOnClickListener { onItemClicked(it,section) }
    }

}
