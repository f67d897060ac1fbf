/*
 * Lists titles, each from toString(), in a RecyclerView inside a dialog, with an optional icon per
 * row taken from iconsList at the same index. Binding sets title, icon and check icon, then
 * attaches a click handler. A tap passes the title entry to the callback and closes the dialog
 * without calling ListingFlowController. No setter writes selectedPosition, so in Single mode
 * every row's check icon stays hidden.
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
import app.listing4.LayoutIds
import app.listing4.SelectionMode
import app.listing4.ViewIds

class TitleAdapter<T>(context: Context,
                   private val titlesList: ArrayList<*>,
                   private val iconsList: ArrayList<Int>,
                   private val selectedMode: SelectionMode,
                   private val onItemClickedCoroutine: (T?) -> Unit,
                   private var dialog: Dialog) : RecyclerView.Adapter<TitleAdapter.ContainerViewHolder?>() {

    private val inflater: LayoutInflater
    /**
     * Stays -1 here, which matches no row.
     */
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: ContainerViewHolder, i: Int) {
        holder.containerView.findViewById<TextView>(ViewIds.titleText)!!.text = titlesList[i].toString()
        bindIcon(holder, i)
        updateSingleSelection(holder, i)
        // The listener is reattached on each bind with the current position, so a recycled row
        // reports its latest index.
        holder.containerView.findViewById<RelativeLayout>(ViewIds.itemLayout)!!.setOnClickListener { view -> onItemSelected(i, view) }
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
     * The entry is cast to T unchecked before the callback; view is not read.
     */
    private fun onItemSelected(i: Int, view: View?) {
        onItemClickedCoroutine.invoke(titlesList[i] as T?)
        dialog.dismiss()
    }

    /**
     * Single shows the icon only where i equals selectedPosition, which never holds while it is
     * -1. SingleEdit shows the edit drawable on every row, and other modes leave the icon as it
     * was.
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
     * An empty iconsList skips icons entirely. A non-empty one needs an entry for every title
     * index, since row 3 reads iconsList[3]. The image is only ever made visible here, never
     * hidden.
     */
    private fun bindIcon(holder: ContainerViewHolder, i: Int) {
        if (!iconsList.isEmpty()) {
            holder.containerView.findViewById<View>(ViewIds.image).visibility = View.VISIBLE
            (holder.containerView.findViewById<View>(ViewIds.image) as ImageView).setImageResource(iconsList[i])
        }
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
