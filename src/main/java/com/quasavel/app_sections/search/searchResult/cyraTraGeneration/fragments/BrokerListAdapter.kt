/*
 * Binds a list of brokers to a RecyclerView. Each entry gets its own inflated
 * broker_simple_list_item row, and that row shows only the broker's logo. The holder stores no
 * view references, so every bind looks up the logo view again from the row's root. The item count
 * always follows the size of the list passed in.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import views.ViewIds
import app.util.loadUrl
import com.quasavel.topSellers.model.Broker
import com.mikhaellopez.circularimageview.CircularImageView

class BrokerListAdapter(private val topBrokersList: ArrayList<Broker>) : RecyclerView.Adapter<BrokerListAdapter.BrokerViewHolder>() {

    class BrokerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    // Shows the broker's logo, or the default emblem when the broker has none
    private fun setBrokerLogo(view: View, position: Int) {
        // Reads the constructor's list by index, so position must be below getItemCount. The
        // adapter keeps the caller's ArrayList reference, not a copy.
        val logo = topBrokersList[position].logo
        if (logo.isEmpty()) {
            view.findViewById<CircularImageView>(ViewIds.brokerLogoImageView).setBackgroundResource(R.drawable.ic_emblem_orange_small)
        } else {
            view.findViewById<CircularImageView>(ViewIds.brokerLogoImageView).loadUrl(logo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrokerViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return BrokerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.broker_simple_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: BrokerViewHolder, position: Int) {
        setBrokerLogo(holder.itemView, position)
    }

    override fun getItemCount(): Int = topBrokersList.size

}
