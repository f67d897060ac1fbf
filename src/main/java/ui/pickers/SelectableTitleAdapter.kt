/*
 * Lists arbitrary entries in a RecyclerView inside a dialog, titling each row with the entry's
 * toString(). Binding sets the check icon according to the selection mode and attaches a click
 * handler. A tap passes the entry to the callback, notifies ListingFlowController and closes the
 * dialog. The marked row is kept in selectedPosition and changed through setSelectedPosition,
 * which rebinds all rows.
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

class SelectableTitleAdapter<T>(
    context: Context,
    private val arrayListOfOptions: ArrayList<*>,
    private val selectedMode: SelectionMode,
    private val onItemClickedCoroutine: (T?) -> Unit,
    private var dialog: Dialog,
) : RecyclerView.Adapter<SelectableTitleAdapter.ContainerViewHolder?>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * -1 matches no position, so in Single mode no check icon shows until setSelectedPosition is
     * called.
     */
    private var selectedPosition = -1

    class ContainerViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ContainerViewHolder {
        val view = inflater.inflate(LayoutIds.optionItem, parent, false)
        return ContainerViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, i: Int) {
        holder.containerView.findViewById<TextView>(ViewIds.titleText)!!.text = arrayListOfOptions[i].toString()

        updateSingleSelection(holder, i)

        // The click lambda keeps the bind-time position, and each rebind replaces it on the
        // recycled row.
        holder.containerView.findViewById<RelativeLayout>(ViewIds.itemLayout)!!.setOnClickListener { view -> onItemSelected(holder, i, view) }
    }

    override fun getItemCount(): Int {
        return arrayListOfOptions.size
    }

    /**
     * The entry is cast to T without a check; the callback runs first, then the flow controller,
     * then the dialog closes.
     */
    private fun onItemSelected(holder: ContainerViewHolder, i: Int, view: View?) {
        onItemClickedCoroutine.invoke(arrayListOfOptions[i] as T?)
        val context = holder.containerView.context
        ListingFlowController.handleSelection(context)
        dialog.dismiss()
    }

    /**
     * Single marks only the row equal to selectedPosition, for example row 0 when selectedPosition
     * is 0. SingleEdit shows the edit drawable on every row, and other modes leave the icon
     * untouched.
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
     * notifyDataSetChanged is needed so the previously marked row also rebinds and drops its icon.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

}
