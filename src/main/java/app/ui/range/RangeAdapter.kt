/*
 * A RecyclerView adapter that shows a list of RangeModel rows. Each row shows its defaultRange
 * text, or the formatted rangeValue when that text is empty, plus an icon when the model is
 * selected. A row click passes defaultRange, rangeValue and position to the callback. The adapter
 * never changes selection itself.
 */
package app.ui.range

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.model.RangeModel
import app.util.formatLong
import com.quasavel.android.R
import kotlinx.android.synthetic.main.item_range.view.*

class RangeAdapter(private var items: ArrayList<RangeModel>,
						private val onSelectionSelected: (value: String, range: Double, position: Int) -> Unit) :
	RecyclerView
	.Adapter<RangeAdapter.RangeViewHolder>() {
	override fun onBindViewHolder(holder: RangeViewHolder, position: Int) {
		holder.bind(items[position], onSelectionSelected, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RangeViewHolder {
		val view =
			LayoutInflater.from(parent.context).inflate(R.layout.item_range, parent, false)
		return RangeViewHolder(view)

	}

	override fun getItemCount(): Int = items.size

	// The item id is simply the position, so ids follow positions rather than the models.
	override fun getItemId(position: Int): Long {
		return position.toLong()
    }

	// Returning the position gives every row its own view type, so a holder is only reused for the
	// same position.
	override fun getItemViewType(position: Int): Int {
        return position
    }

	class RangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private fun bindTitle(model: RangeModel) {
			// For an empty defaultRange, rangeValue is truncated to Long before formatting, so
			// 1500000.9 is shown as the formatted 1500000.
			if (model.defaultRange.isEmpty()) {
				itemView.txtTitle.text = model.rangeValue.toLong().formatLong()
			}
			else {
				itemView.txtTitle.text = model.defaultRange
			}
		}

		fun bind(model: RangeModel,
				 onSelectionSelected: (value: String, range: Double, position: Int) -> Unit,
				 position: Int) {
			bindTitle(model)
			// The callback receives defaultRange even when it is empty, together with the raw
			// rangeValue.
			itemView.setOnClickListener { onSelectionSelected(model.defaultRange, model.rangeValue, position) }
			// Visibility is set in both branches because a reused holder keeps its previous state.
			if (model.selected) {
				itemView.imgCode.visibility = View.VISIBLE
			}
			else {
				itemView.imgCode.visibility = View.GONE
			}
		}
	}
}
