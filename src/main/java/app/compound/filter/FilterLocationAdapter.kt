/*
 * Lists filter locations with a drill-down arrow on parents and a three-state checkbox. A row tap
 * on an item with children goes to FilterLocationListener. A checkbox tap flips only the holder's
 * local state and then calls onSelectionSelected with the id, title and bind-time position. The
 * model's status is not written back, so the owner has to update it and rebind for the change to
 * last. updateList leaves notifying the RecyclerView to the caller.
 */
package app.compound.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.compound.filter.listener.FilterLocationListener
import com.quasavel.android.R
import kotlinx.android.synthetic.main.item_filter_location.view.*

internal class FilterLocationAdapter(
    private val compoundLocationList: ArrayList<CompoundSearchModel>,
    private val filterLocationItemClicked: FilterLocationListener,
    private val onSelectionSelected: (id: Int, title: String?, position: Int) -> Unit
) : RecyclerView.Adapter<FilterLocationAdapter.FilterLocationViewHolder>() {

    internal class FilterLocationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * These fields are overwritten on every bind, so a recycled holder carries no state from
         * its previous row.
         */
        private var locationClickListener: FilterLocationListener? = null
        private var clickable = false
        private var selectionKey: String = ""

        fun bind(
            model: CompoundSearchModel,
            filterLocationItemClicked: FilterLocationListener,
            onSelectionSelected: (id: Int, title: String?, position: Int) -> Unit,
            position: Int
        ) {
            locationClickListener = filterLocationItemClicked
            clickable = model.hasChildren
            selectionKey = model.status
            itemView.nameTV.text = model.title
            // Leaf rows clear the image so that a recycled row does not keep an arrow.
            model.hasChildren.takeIf { it }?.let {
                itemView.locationImageView.setImageResource(R.drawable.ic_arrow)
            } ?: itemView.locationImageView.setImageDrawable(null)
            // SELECTED shows the active icon, PARTIAL shows the partial icon, and any other string
            // shows the empty box.
            if (selectionKey == SelectionState.SELECTED.key)
                itemView.checkboxImageView.setImageResource(R.drawable.ic_checkbox_active)
            else if (selectionKey == SelectionState.PARTIAL.key) {
                itemView.checkboxImageView.setImageResource(R.drawable.ic_checkbox_active_some)
            } else {
                itemView.checkboxImageView.setImageResource(R.drawable.ic_checkbox_empty)
            }

            // Taps on leaf rows are ignored.
            itemView.setOnClickListener {
                if (clickable) {
                    locationClickListener?.onLocationClicked(
                        model.id,
                        model.title,
                        position
                    )
                }
            }
            itemView.checkboxImageView.setOnClickListener {
                // PARTIAL goes to empty, not to full. Two taps therefore run PARTIAL, then
                // NOT_SELECTED, then SELECTED.
                if (selectionKey == SelectionState.SELECTED.key || selectionKey == SelectionState.PARTIAL.key) {
                    itemView.checkboxImageView.setImageResource(R.drawable.ic_checkbox_empty)
                    selectionKey = SelectionState.NOT_SELECTED.key
                } else {
                    itemView.checkboxImageView.setImageResource(R.drawable.ic_checkbox_active)
                    selectionKey = SelectionState.SELECTED.key
                }
                onSelectionSelected(model.id, model.title, position)
            }
            // A status string outside the three states keeps the empty icon set above.
            if (selectionKey == SelectionState.SELECTED.key) {
                itemView.checkboxImageView.setImageResource(R.drawable.ic_checkbox_active)
            } else if (selectionKey == SelectionState.NOT_SELECTED.key) {
                itemView.checkboxImageView.setImageResource(R.drawable.ic_checkbox_empty)
            } else if (selectionKey == SelectionState.PARTIAL.key) {
                itemView.checkboxImageView.setImageResource(R.drawable.ic_checkbox_active_some)
            }
        }
    }

    // With isResult true the list is replaced; otherwise items are appended, unless the list was
    // empty.
    fun updateList(list: ArrayList<CompoundSearchModel>, isResult: Boolean) {
        if (isResult || compoundLocationList.isEmpty()) {
            compoundLocationList.clear()
        }
        compoundLocationList.addAll(list)
    }

    override fun onBindViewHolder(holder: FilterLocationViewHolder, position: Int) {
        holder.bind(
            compoundLocationList[position],
            filterLocationItemClicked,
            onSelectionSelected,
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterLocationViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter_location, parent, false)
        return FilterLocationViewHolder(view)
    }

    override fun getItemCount() = compoundLocationList.size
}
