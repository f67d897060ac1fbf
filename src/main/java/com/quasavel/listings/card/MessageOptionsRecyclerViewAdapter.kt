/*
 * Binds a list of contact options to rows that each show a title and an icon, and reports taps by
 * option id. onCreateViewHolder inflates one row layout per holder, and onBindViewHolder fills
 * that row from the list entry at its position. The click callback receives the option's id, not
 * its position.
 */
package com.quasavel.listings.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import views.ViewIds

class MessageOptionsRecyclerViewAdapter<T>(context: Context, private val optionsList: ArrayList<MessageOptionsDataModel>,
                                           private val onItemClickedCoroutine: (Int) -> Unit) :
        RecyclerView.Adapter<MessageOptionsRecyclerViewAdapter.RejectionReasonsRecyclerViewAdapterViewHolder>() {

    /**
     * Created once from the construction context and reused for every row that gets inflated.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return optionsList.size
    }

    override fun onBindViewHolder(holder: MessageOptionsRecyclerViewAdapter.RejectionReasonsRecyclerViewAdapterViewHolder, position: Int) {
        holder.containerView.let {
            it.findViewById<TextView>(ViewIds.optionTitle).text = optionsList[position].title
            it.findViewById<ImageView>(ViewIds.optionIcon).setImageResource(optionsList[position].icon)
        }
        // The click listener is replaced on each bind, so a recycled row reports the id of the
        // option it was last bound to.
        holder.itemView.setOnClickListener {
            onItemClickedCoroutine.invoke(optionsList[position].id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageOptionsRecyclerViewAdapter.RejectionReasonsRecyclerViewAdapterViewHolder {
        val view = inflater.inflate(R.layout.message_option_list_view_item, parent, false)
        return RejectionReasonsRecyclerViewAdapterViewHolder(view)
    }

    class RejectionReasonsRecyclerViewAdapterViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
}
