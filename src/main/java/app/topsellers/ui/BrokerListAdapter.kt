/*
 * Shows brokers as rows with name, join time, listing count, logo and a selection checkbox.
 * onBindViewHolder fills each row from topBrokersList by position. The checkbox listener is
 * cleared before the checked state is set, and only attached again afterwards, so restoring the
 * state reports nothing. Each toggle writes isSelected back into the shared list and passes the
 * ids of all selected brokers to the callback.
 */
package app.topsellers.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.topSellers.model.Broker
import com.mikhaellopez.circularimageview.CircularImageView
import java.util.Calendar
import app.util.formatInteger
import app.util.loadUrl
import app.util.parseDateTime
import ids.ViewIds

class BrokerListAdapter(
    private val topBrokersList : ArrayList<Broker>,
    private val onTopBrokersListSelectionChanged: (ArrayList<Int>) -> Unit
): RecyclerView.Adapter<BrokerListAdapter.BrokerViewHolder>() {

    /**
     * Collects the ids of the selected brokers in list order. If nothing is selected, the result
     * is an empty list.
     */
    private fun selectedBrokerIds(list: ArrayList<Broker>): ArrayList<Int> {
        val ids = arrayListOf<Int>()
        for (broker in list) {
            if (broker != null && broker.isSelected) {
                ids.add(broker.id)
            }
        }
        return ids
    }

    class BrokerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    private fun bindSelectionCheckbox(
        view: View,
        position: Int) {
        view.findViewById<CheckBox>(ViewIds.brokerCheckBox).run {
            // The lambda captures the position at bind time, so a toggle writes to that index
            // until the row is bound again.
            setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
                onSelectionToggled(position,compoundButton,isChecked)
            }
        }
        
    }

    private fun onSelectionToggled(
        position: Int,
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        // Stores the flag on the Broker itself, so it outlives the row being recycled and
        // bindSelectedState reads it back on the next bind.
        topBrokersList[position]?.isSelected = isChecked
        onTopBrokersListSelectionChanged.invoke(selectedBrokerIds(topBrokersList))
    }

    @SuppressLint("SetTextI18n")
    private fun bindJoinedSince(context: Context, view: View, position: Int) {
        topBrokersList[position]?.createdAt?.run {
            val date = parseDateTime(this)
            date?.run {
                // Formats a span from the parsed time to now at minute resolution, for example a
                // creation three hours ago gives an "hours ago" phrase.
                val relativeTime = DateUtils.getRelativeTimeSpanString(date.toLong(), Calendar.getInstance().timeInMillis,
                    DateUtils.MINUTE_IN_MILLIS
                )
                val joinedSinceText = context.getString(R.string.joined_since) + ": $relativeTime"
                view.findViewById<TextView>(ViewIds.joinedSinceTextView).setText(joinedSinceText)
            }

        }
    }

    private fun bindListingsCount(view: View, position: Int) {
        // The whole count text comes from formatInteger on listingsCount.
        view.findViewById<TextView>(ViewIds.listingsCountTextView).setText(topBrokersList[position]?.let { it.listingsCount.formatInteger() })
    }

    private fun bindLogo(view: View, position: Int) {
        topBrokersList[position]?.logo?.run {
            // An empty logo string shows the orange emblem as background, and any other value is
            // loaded as a URL.
            if(isEmpty())
                view.findViewById<CircularImageView>(ViewIds.brokerLogoImageView)
                    .setBackgroundResource(R.drawable.ic_emblem_orange_small)
            else
                view.findViewById<CircularImageView>(ViewIds.brokerLogoImageView).loadUrl(this)
        }
    }

    private fun bindSelectedState(view: View, position: Int) {
        topBrokersList[position]?.isSelected?.let { selected ->
            view.findViewById<CheckBox>(ViewIds.brokerCheckBox).run {
                // A recycled row still holds the listener of its former position
                setOnCheckedChangeListener(null)
                isChecked = selected
            }
        }
    }

    private fun bindFullName(view: View, position: Int) {
        view.findViewById<TextView>(ViewIds.brokerNameTextView).text = topBrokersList[position]?.fullName
    }

    override fun onBindViewHolder(holder: BrokerViewHolder, position: Int) {
           val context = holder.itemView.context
           val view = holder.itemView
           bindFullName(view,position)
           // This must run before bindSelectionCheckbox, so setting isChecked happens while no
           // listener is attached.
           bindSelectedState(view,position)
           bindJoinedSince(context,view,position)
           bindListingsCount(view,position)
           bindLogo(view,position)
           bindSelectionCheckbox(view,position)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrokerViewHolder {
        val topSellerItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.broker_list_item, parent, false)
        return BrokerViewHolder(topSellerItem)
    }

    override fun getItemCount() = topBrokersList.size
}
