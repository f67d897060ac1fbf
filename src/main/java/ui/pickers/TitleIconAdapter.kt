/*
 * Lists titles, each from toString(), in a RecyclerView inside a dialog, with an optional icon
 * from the nullable icons list at the same index. Binding sets title, icon and check icon, then
 * attaches a click handler. A tap passes the entry to the callback, notifies ListingFlowController
 * and closes the dialog. The marked row lives in selectedPosition, set through
 * setSelectedPosition, which rebinds every row so the old mark clears.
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

class TitleIconAdapter<T>(context: Context,
                       private val titlesList: ArrayList<*>,
                       private val icons: ArrayList<Int>?,
                       private val selectedMode: SelectionMode,
                       private val onItemClickedCoroutine: (T?) -> Unit,
                       private var dialog: Dialog) : RecyclerView.Adapter<TitleIconAdapter.ContainerViewHolder?>() {

    private val inflater: LayoutInflater
    /**
     * -1 matches no row, so Single mode starts with no check icon.
     */
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: ContainerViewHolder, i: Int) {
        holder.containerView.findViewById<TextView>(ViewIds.titleText)!!.text = titlesList[i].toString()
        bindIcon(holder, i)
        updateSingleSelection(holder, i)
        // The captured position is refreshed on each bind, so recycled rows report their current
        // index.
        holder.containerView.findViewById<RelativeLayout>(ViewIds.itemLayout)!!.setOnClickListener { view -> onItemSelected(holder, i, view) }
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ContainerViewHolder {
        val view = inflater.inflate(LayoutIds.optionItem, parent, false)
        return ContainerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return titlesList.size
    }

    class ContainerViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    /**
     * The unchecked cast hands the entry to the callback as T. The flow controller is then
     * notified and the dialog closed last, after both have used the entry.
     */
    private fun onItemSelected(holder: ContainerViewHolder, i: Int, view: View?) {
        onItemClickedCoroutine.invoke(titlesList[i] as T?)
        val context = holder.containerView.context
        ListingFlowController.handleSelection(context)
        dialog.dismiss()
    }

    /**
     * Single marks only the row equal to selectedPosition, so after setSelectedPosition(1) only
     * row 1 shows the check. SingleEdit puts the edit drawable on all rows, and other modes leave
     * the icon untouched.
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
     * Passing -1 clears the mark; any other value marks the row at that position after the full
     * rebind.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * A non-empty icons list must cover every title position, since icons[i] is read directly. A
     * row whose image was made visible is not hidden again here.
     */
    private fun bindIcon(holder: ContainerViewHolder, i: Int) {
        if (icons != null && icons.isNotEmpty()) {
            holder.containerView.findViewById<View>(ViewIds.image).visibility = View.VISIBLE
            (holder.containerView.findViewById<View>(ViewIds.image) as ImageView).setImageResource(icons[i])
        }
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
