/*
 * Shows a list of sections, each with an uppercased heading, an optional second line and its own
 * inner RecyclerView of items. Binding a row builds a new SectionItemAdapter from that section's
 * items and view type, and gives the inner list the section's own layout manager. Clicks on inner
 * items go unchanged to the single onItemClicked callback passed to this adapter, so the caller
 * handles every click in one place.
 */
package app.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import java.util.Locale
import ui.adapter.ListSection
import ui.adapter.SectionItem

internal class SectionAdapter(
    private var sectionsList: List<ListSection>,
    private val onItemClicked: (View, SectionItem) -> Unit,
) : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = sectionsList[position]
        // tv_title shows the section's subtitle text, not its title, uppercased with the device's
        // default locale.
        holder.itemView.findViewById<TextView>(R.id.tv_title).text =
            section.getSubTitle().uppercase(Locale.getDefault())
        // tv_subtitle is shown only when the section title has text.
        if (section.getTitle().isNullOrEmpty().not()) {
            holder.itemView.findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_subtitle).text = section.getTitle()
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_subtitle).visibility = View.GONE
        }
        with(holder.itemView) {
            bindNestedSections(this,section)
        }
    }


    /**
     * A fresh inner adapter is built on every bind, so a recycled row never keeps items from the
     * section it showed before.
     */
    private fun bindNestedSections(itemView: View, section: ListSection) {
        val sectionAdapter =
            SectionItemAdapter(section.getItems(), section.getViewType()
            ){ view : View, sectionsItem: SectionItem -> onItemClicked(view,sectionsItem) }
        with(itemView) {
            findViewById<RecyclerView>(R.id.rv_items).hasFixedSize()
            // Each section supplies its own layout manager, so different sections can arrange
            // their items differently.
            findViewById<RecyclerView>(R.id.rv_items).layoutManager = section.getLayoutManager()
            // With nested scrolling off, scroll gestures on the inner list are left to the outer
            // list.
            findViewById<RecyclerView>(R.id.rv_items).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.rv_items).adapter = sectionAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        SectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.explore_section_layout,
                parent, false)
            )


    override fun getItemCount(): Int = sectionsList.size

    inner class SectionViewHolder(binding: View) : RecyclerView.ViewHolder(binding)


}
