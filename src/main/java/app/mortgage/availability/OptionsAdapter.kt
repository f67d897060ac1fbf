/*
 * RecyclerView adapter for a fixed list of MortgageAvailabilityOption rows shown in a dialog. Each
 * bind sets the title, applies the check icon according to the selection mode and selected
 * position, and wires a row click. A click passes the option to the callback, calls
 * ListingFlowController.handleSelection and then dismisses the dialog, so one selection ends it.
 */
package app.mortgage.availability

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing4.DrawableIds
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.SelectionMode
import app.listing4.ViewIds

class OptionsAdapter<T>(
    context: Context,
    private val arrayListOfOptions: ArrayList<MortgageAvailabilityOption>,
    private val selectedMode: SelectionMode,
    private val onItemClickedCoroutine: (T) -> Unit,
    private val dialog: Dialog
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * NO_POSITION (-1) means no row is checked until setSelectedPosition replaces it.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val v = inflater.inflate(LayoutIds.optionItem, parent, false)
        return OptionViewHolder(v)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val cv = holder.containerView
        cv.findViewById<TextView>(ViewIds.optionTitle).text = arrayListOfOptions[position].title

        updateSelection(holder, position)

        // The click uses the position passed to this bind.
        cv.findViewById<RelativeLayout>(ViewIds.optionRow).setOnClickListener { v ->
            handleItemClick(position, holder, v)
        }
    }

    override fun getItemCount(): Int = arrayListOfOptions.size

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // Rebinds every row so the old check is hidden and the new one shown.
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleItemClick(position: Int, holder: OptionViewHolder, view: View) {
        // The cast to T is unchecked, so the callback must expect MortgageAvailabilityOption. The
        // order is callback first, then the flow step, then dismissal.
        onItemClickedCoroutine(arrayListOfOptions[position] as T)
        ListingFlowController.handleSelection(holder.containerView.context)
        dialog.dismiss()
    }

    private fun updateSelection(holder: OptionViewHolder, position: Int) {
        // SingleEdit shows the checkmark on every row, Single shows it only on the selected row,
        // and any other mode leaves the icon as the layout inflated it.
        when (selectedMode) {
            SelectionMode.SingleEdit -> showSingleEditIndicator(holder)
            SelectionMode.Single -> updateCheckmark(position, selectedPosition, holder)
            else -> {
                // no-op
            }
        }
    }

    private fun showSingleEditIndicator(holder: OptionViewHolder) {
        val cv = holder.containerView
        cv.findViewById<ImageView>(ViewIds.checkIcon).visibility = View.VISIBLE
        cv.findViewById<ImageView>(ViewIds.checkIcon)
            .setImageResource(DrawableIds.checkmark)
    }

    private fun updateCheckmark(position: Int, selected: Int, holder: OptionViewHolder) {
        val cv = holder.containerView
        if (position == selected) {
            cv.findViewById<ImageView>(ViewIds.checkIcon).visibility = View.VISIBLE
        } else {
            // Hiding the icon explicitly matters because a recycled row may still show it from an
            // earlier bind.
            cv.findViewById<ImageView>(ViewIds.checkIcon).visibility = View.GONE
        }
    }

    class OptionViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
}
