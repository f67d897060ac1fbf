/*
 * Binds a top-seller card. Its broker RecyclerView gets a new BrokerListAdapter over the seller's
 * brokersList, which reports selection changes. The reset text reports an empty id list through
 * onItemClicked.
 */
package app.topsellers.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.topSellers.model.Broker
import com.quasavel.topSellers.model.TopSeller
import app.util.setOnSingleClick
import ids.ViewIds

object TopSellerCardBinder {

    fun bind(
        topSellerCardView: View,
        topSeller: TopSeller,
        onTopBrokersListSelectionChanged: (ArrayList<Int>) -> Unit,
        onItemClicked: (ArrayList<Int>) -> Unit
    ){

        topSellerCardView.run {
            bindBrokersList(topSellerCardView,topSeller.brokersList,onTopBrokersListSelectionChanged)
            bindResetClick(topSellerCardView,onItemClicked)
        }
    }

    private fun bindResetClick(view: View, onItemClicked: (ArrayList<Int>) -> Unit) {
        // The safe call leaves the reset click unwired when the card has no such view.
        view.findViewById<TextView>(ViewIds.resetTextView)?.run {
            // A click reports an empty selection
            setOnSingleClick { onItemClicked.invoke(arrayListOf()) }
        }
    }

    private fun bindBrokersList(view: View, list: ArrayList<Broker>,
                                onTopBrokersListSelectionChanged: (ArrayList<Int>) -> Unit
    ) {
        view.findViewById<RecyclerView>(ViewIds.topBrokersRecyclerView).run {
            // The adapter keeps the passed list itself, so the selection flags that rows write
            // land in topSeller.brokersList.
            adapter = BrokerListAdapter(list, onTopBrokersListSelectionChanged)
        }
    }
}
