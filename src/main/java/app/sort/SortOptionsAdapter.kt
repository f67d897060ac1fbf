/*
 * Binds listing sort options into a RecyclerView, with one inflated row per option that shows its
 * title. A tap on a row reports the option's id and direction name through the callback and then
 * dismisses the dialog it was given, so the sheet closes after one choice.
 */
package app.sort

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.listing3.IdRes
import app.listing3.LayoutRes

class SortOptionsAdapter<T>(
    context: Context,
    private val options: ArrayList<ListingSortOption>,
    private val onItemClicked: (String, String) -> Unit,
    private var dialog: Dialog
) : RecyclerView.Adapter<SortOptionsAdapter.SortOptionViewHolder>() {
    private var selectedPosition = RecyclerView.NO_POSITION
    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: SortOptionViewHolder, position: Int) {
        with(holder) {
            containerView.findViewById<TextView>(IdRes.sortOptionTitle).text = options[position].title
            // The listener captures the bound position. For example, tapping the price-descending
            // row calls onItemClicked("price", "DESC") before the dismiss.
            containerView.findViewById<ConstraintLayout>(IdRes.sortOptionContainer).setOnClickListener {
                onItemClicked(options[position].id, options[position].direction.name)
                dialog.dismiss()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionViewHolder {
        return SortOptionViewHolder(inflater.inflate(LayoutRes.sortOptionItem, parent, false))
    }

    override fun getItemCount() = options.size

    class SortOptionViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
}
