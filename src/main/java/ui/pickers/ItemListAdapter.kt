/*
 * Lists MortgageOption titles in a RecyclerView shown inside a dialog, inflating one option row
 * per entry. Binding sets the row title, sets the check icon according to the selection mode, and
 * attaches a click handler. A tap passes the option to the callback, notifies
 * ListingFlowController and then closes the dialog. The marked row lives in selectedPosition, and
 * callers change it through setSelectedPosition, which makes every row bind again.
 */
package ui.pickers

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
import app.listing4.ListingFlowController
import app.listing4.LayoutIds
import app.listing4.SelectionMode
import app.listing4.ViewIds
import app.mortgage2.MortgageOption

/**
 * T only appears in the unchecked cast of the tapped MortgageOption, so the callback gets the
 * option typed as T without a check at that point.
 */
class ItemListAdapter<T>(context: Context,
                         private val arrayListOfOptions: ArrayList<MortgageOption>,
                         private val selectedMode: SelectionMode,
                         private val onItemClickedCoroutine: (T?) -> Unit,
                         private var dialog: Dialog) : RecyclerView.Adapter<ItemListAdapter.ContainerViewHolder?>() {

    private val inflater: LayoutInflater
    /**
     * -1 equals no adapter position, so in Single mode every check icon starts hidden until
     * setSelectedPosition is called.
     */
    private var selectedPosition = -1

    class ContainerViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ContainerViewHolder {
        val view = inflater.inflate(LayoutIds.optionItem, parent, false)
        return ContainerViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, i: Int) {
        holder.containerView.findViewById<TextView>(ViewIds.titleText)!!.text = arrayListOfOptions[i].title

        updateSingleSelection(holder, i)

        // The listener captures the position given at bind time and is replaced on every bind, so
        // a recycled row reports the index it was last bound to.
        holder.containerView.findViewById<RelativeLayout>(ViewIds.itemLayout)!!.setOnClickListener { view -> onItemSelected(holder, i, view) }
    }

    override fun getItemCount(): Int {
        return arrayListOfOptions.size
    }

    /**
     * The callback runs before the flow controller and before the dialog closes; view is not read.
     */
    private fun onItemSelected(holder: ContainerViewHolder, i: Int, view: View?) {
        onItemClickedCoroutine.invoke(arrayListOfOptions[i] as T?)
        val context = holder.containerView.context
        ListingFlowController.handleSelection(context)
        dialog.dismiss()
    }

    /**
     * In Single mode only the row equal to selectedPosition shows the check icon, so with
     * selectedPosition 2 only row 2 shows it. SingleEdit shows the icon on every row with the edit
     * drawable, and any other mode leaves the icon as the row already had it.
     */
    private fun updateSingleSelection(holder: ContainerViewHolder, i: Int) {
        when (selectedMode) {
            SelectionMode.Single -> if (i == selectedPosition) {
                holder.containerView.findViewById<View>(ViewIds.checkIcon).visibility = View.VISIBLE
            } else {
                holder.containerView.findViewById<View>(ViewIds.checkIcon).visibility = View.GONE
            }
            SelectionMode.SingleEdit -> {
                holder.containerView.findViewById<View>(ViewIds.checkIcon).visibility = View.VISIBLE
                (holder.containerView.findViewById<View>(ViewIds.checkIcon) as ImageView).setImageResource(DrawableIds.editIcon)
            }
            else -> {}
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows so the previous check icon is cleared; passing -1
     * clears the mark entirely.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
