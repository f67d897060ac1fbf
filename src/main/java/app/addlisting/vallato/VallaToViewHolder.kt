/*
 * Binds one option row: the title, a pay button whose label contains the option's points, and an
 * inner list of five detail lines from its typeInfoList. Tapping the button passes the bound item
 * to the callback given at construction, through the debounced click extension imported as
 * setThrottledClickListener.
 */
package app.addlisting.vallato

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setDebouncedClickListener as setThrottledClickListener
import app.listing4.StringIds
import app.listing4.ViewIds

class VallaToViewHolder(
    itemView: View,
    val onPayNowButtonClickedCoroutine: (VallaToDataModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Runs again for each reused row, so each step overwrites the previous item's texts, inner
     * adapter and click listener.
     */
    fun bind(item: VallaToDataModel) {
        bindTitle(item)
        bindPayNowButton(item)
        bindDetailsList(item)
    }

    private fun bindDetailsList(item: VallaToDataModel) {
        itemView.findViewById<RecyclerView>(ViewIds.detailsRecyclerView).layoutManager =
            LinearLayoutManager(itemView.findViewById<RecyclerView>(ViewIds.detailsRecyclerView).context)
        itemView.findViewById<RecyclerView>(ViewIds.detailsRecyclerView).adapter =
            TextListAdapter<String>(itemView.context, buildDetailLines(item))
        itemView.findViewById<RecyclerView>(ViewIds.detailsRecyclerView).hasFixedSize()
        // Nested scrolling is off, so the inner list moves with the outer list instead of
        // scrolling on its own.
        itemView.findViewById<RecyclerView>(ViewIds.detailsRecyclerView).isNestedScrollingEnabled = false
    }

    private fun bindTitle(item: VallaToDataModel) {
        itemView.findViewById<TextView>(ViewIds.titleText).text = item.title
    }

    private fun buildDetailLines(item: VallaToDataModel): ArrayList<String> {
        // The order is points, duration, impressions, views, leads. The points label is joined
        // without a space: a label "Points: " and points 50 give "Points: 50".
        return arrayListOf(
            itemView.context.getString(StringIds.pointsLabel) + item.typeInfoList.points,
            item.typeInfoList.duration,
            item.typeInfoList.impressions,
            item.typeInfoList.views,
            item.typeInfoList.leads
        )
    }

    private fun bindPayNowButton(item: VallaToDataModel) {
        // The label is prefix, space, points, space, suffix: prefix "Pay", points 50 and suffix
        // "now" give "Pay 50 now".
        itemView.findViewById<TextView>(ViewIds.payNowButton).text =
            itemView.context.getString(StringIds.payNowPrefix) + " " +
                    item.typeInfoList.points + " " +
                    itemView.context.getString(StringIds.payNowSuffix)

        itemView.findViewById<TextView>(ViewIds.payNowButton).setThrottledClickListener {
            onPayNowButtonClickedCoroutine.invoke(item)
        }
    }
}
