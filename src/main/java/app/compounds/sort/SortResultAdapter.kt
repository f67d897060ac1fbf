/*
 * Shows each SortSelect title as a row and reports a tapped row's id and title through
 * onSelectionSelected. The adapter holds the list it was constructed with and grows it through
 * addItems. bind reattaches the click listener on every bind. On a click, the companion helper
 * puts a check-mark drawable on the left of that row's text and turns the text black before it
 * invokes the callback.
 */
package app.compounds.sort

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import ids.ViewIds

/**
 * Adapter for the sort options
 * @param sortSelectResult
 */
class SortResultAdapter constructor(private val sortSelectResult: ArrayList<SortSelect>, private val onSelectionSelected: (String, String) -> Unit) :
    RecyclerView.Adapter<SortResultAdapter.SortViewHolder>() {

    /**
     * Appends without notifying the RecyclerView, so the caller must call a notify method
     * afterwards, as SortBottomSheet does with notifyDataSetChanged.
     */
    fun addItems(list: ArrayList<SortSelect>) {
        sortSelectResult.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        return SortViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_projects_sort, parent, false)
        )
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        holder.bind(sortSelectResult[position], onSelectionSelected)
    }

    override fun getItemCount(): Int {
        return sortSelectResult.size
    }

    /**
     * View holder for a sort option
     */
    class SortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * In setCompoundDrawablesWithIntrinsicBounds a resource id of 0 means no drawable, so only
         * the left side gets an icon.
         */
        private val drawableTop = 0
        private val drawableRight = 0
        private val drawableBottom = 0
        /**
         * compoundDrawablePadding is in pixels, so this is 5 px and is not scaled by screen
         * density.
         */
        private val drawablePadding = 5

        /**
         * Marks the clicked option and reports it
         */
        companion object {
            private fun onItemClicked(
                holder: SortViewHolder,
                onSelectionSelected: (String, String) -> Unit,
                model: SortSelect,
                it: View,
            ) {
                // Only the tapped row's view is changed here, and nothing resets the other rows.
                holder.itemView.findViewById<TextView>(ViewIds.sortItemText).compoundDrawablePadding =
                    holder.drawablePadding
                holder.itemView.findViewById<TextView>(ViewIds.sortItemText)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_true_blue,
                        holder.drawableTop,
                        holder.drawableRight,
                        holder.drawableBottom,
                    )

                holder.itemView.findViewById<TextView>(ViewIds.sortItemText).setTextColor(
                    ContextCompat
                        .getColor(holder.itemView.context, R.color.black)
                )
                onSelectionSelected.invoke(model.id, model.title)
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        fun bind(model: SortSelect, onSelectionSelected: (String, String) -> Unit) {
            itemView.findViewById<TextView>(ViewIds.sortItemText).text = model.title
            // A new listener replaces the old one on each bind, so a recycled view reports the
            // model it is bound to now.
            itemView.setOnClickListener {
                onItemClicked(this, onSelectionSelected, model, it)
            }
        }
    }
}
