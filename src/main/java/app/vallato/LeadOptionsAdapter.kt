/*
 * Shows option strings in a RecyclerView, one row per list entry. onCreateViewHolder inflates an
 * item_lead_option row without attaching it, and onBindViewHolder writes the string at that
 * position into the row.
 */
package app.vallato

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing3.IdRes
import app.listing3.LayoutRes

class LeadOptionsAdapter<T>(context: Context, private val arrayListOfOptions: ArrayList<String>) : RecyclerView.Adapter<LeadOptionsAdapter.ContainerViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        // The TextView is looked up again on every bind rather than kept in the holder.
        holder.containerView.findViewById<TextView>(IdRes.option_text)
                .text = arrayListOfOptions[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val view: View = inflater.inflate(LayoutRes.item_lead_option, parent, false)
        return ContainerViewHolder(view)
    }

    /**
     * The list is read live, so changes to it show only after the adapter is notified.
     */
    override fun getItemCount(): Int {
        return arrayListOfOptions.size
    }

    class ContainerViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
}
