/*
 * Binds one detail row, putting the title in info_title and the info text in info_value.
 * Description rows start as a single ellipsized line with a read-more link, and each tap on the
 * row toggles between collapsed and fully expanded, tracked in expanded. Other rows show all
 * lines, hide the link and drop any click listener. Because holders are recycled, setupDescription
 * resets the views on every bind.
 */
package app.photo

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing.info.ListingInfoDataModel
import app.listing.info.ListingViewType
import app.listing3.IdRes
import app.listing3.StringRes2

class OptionViewHolder(itemView: View, private val onItemClickedCoroutine: (ListingInfoDataModel) -> Unit) : RecyclerView.ViewHolder(itemView) {

    /**
     * True while a description row shows all lines; set by expand and collapse.
     */
    private var expanded = false

    companion object {
        /**
         * Chooses the direction from the current flag; the tapped view is unused.
         */
        private fun onDescriptionClicked(holder: OptionViewHolder, view: View) {
            if (holder.expanded) {
                holder.collapse()
            } else {
                holder.expand()
            }
        }
    }

    private fun collapse() {
        expanded = false
        // Collapsing limits the value to one line ending in an ellipsis and relabels the link as
        // read more.
        itemView.findViewById<TextView>(IdRes.info_value).maxLines = 1
        itemView.findViewById<TextView>(IdRes.read_more).visibility = View.VISIBLE
        itemView.findViewById<TextView>(IdRes.info_value).ellipsize = TextUtils.TruncateAt.END
        itemView.findViewById<TextView>(IdRes.read_more).text = itemView.context.getString(StringRes2.read_more)
        itemView.findViewById<TextView>(IdRes.info_value).invalidate()
    }

    private fun expand() {
        expanded = true
        // Lifts the line limit and ellipsis, and relabels the link as read less.
        itemView.findViewById<TextView>(IdRes.info_value).maxLines = Int.MAX_VALUE
        itemView.findViewById<TextView>(IdRes.info_value).ellipsize = null
        itemView.findViewById<TextView>(IdRes.read_more).text = itemView.context.getString(StringRes2.read_less)
        itemView.findViewById<TextView>(IdRes.info_value).invalidate()
    }

    private fun bindLabel(item: ListingInfoDataModel) {
        itemView.findViewById<TextView>(IdRes.info_title).text = item.title
    }

    private fun bindTitle(item: ListingInfoDataModel) {
        itemView.findViewById<TextView>(IdRes.info_value).text = item.info
    }

    /**
     * Runs for every bind, including recycled holders, so each step overwrites what the previous
     * row left behind.
     */
    fun bind(item: ListingInfoDataModel) {
        bindLabel(item)
        setupDescription(item)
        bindTitle(item)
    }

    // Descriptions start collapsed to one line and toggle on click
    private fun setupDescription(item: ListingInfoDataModel) {
        if (item.viewType == ListingViewType.Description) {
            itemView.findViewById<TextView>(IdRes.info_value).maxLines = 1
            itemView.findViewById<TextView>(IdRes.read_more).visibility = View.VISIBLE
            itemView.findViewById<TextView>(IdRes.info_value).ellipsize = TextUtils.TruncateAt.END
            itemView.setOnClickListener {
                onDescriptionClicked(this, it)
            }
        } else {
            // Clears state a recycled holder may carry from a description row.
            expanded = false
            itemView.findViewById<TextView>(IdRes.info_value).maxLines = Int.MAX_VALUE
            itemView.findViewById<TextView>(IdRes.info_value).ellipsize = null
            itemView.findViewById<TextView>(IdRes.read_more).visibility = View.GONE
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }
}
