/*
 * Binds one VallaToDataModel to a list row: a title, a pay-now button labelled with the option's
 * points, and a nested list of detail lines. bind is the entry point and calls the three helpers;
 * each helper looks its views up by id on every call. Pressing the button runs the constructor's
 * callback with the bound item, through a debounced listener.
 */
package app.vallato

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing3.IdRes
import app.listing3.StringRes2
import utils.setDebouncedClickListener
import utils.stripDecimalSuffix

class PaymentItemViewHolder(
    itemView: View,
    val onPayNowButtonClickedCoroutine: (VallaToDataModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Builds five lines in a fixed order: the points with a localized label prefix, then duration,
     * impressions, Views and leads as they are. The points go through stripDecimalSuffix, as on
     * the button.
     */
    private fun buildDetailLines(item: VallaToDataModel): ArrayList<String> {
        return arrayListOf(
            itemView.context.getString(StringRes2.points_label) + item.typeInfoList.points.stripDecimalSuffix(),
            item.typeInfoList.duration,
            item.typeInfoList.impressions,
            item.typeInfoList.Views,
            item.typeInfoList.leads
        )
    }

    private fun bindPayNowButton(item: VallaToDataModel) {
        // The label joins the pay-now text, the trimmed points and the points unit with single
        // spaces.
        itemView.findViewById<TextView>(IdRes.payNowButton).text =
            itemView.context.getString(StringRes2.pay_now) + " " + item.typeInfoList.points.stripDecimalSuffix() + " " + itemView.context.getString(
                StringRes2.points_unit)
        // The listener captures the item passed to this bind call, so the callback gets the model
        // bound at the time the row was set up.
        itemView.findViewById<TextView>(IdRes.payNowButton).setDebouncedClickListener {
            onPayNowButtonClickedCoroutine(item)
        }
    }

    private fun bindDetailList(item: VallaToDataModel) {
        // A new LeadOptionsAdapter is made on every bind. Nested scrolling is turned off so the
        // inner list does not scroll on its own inside the outer list.
        itemView.findViewById<RecyclerView>(IdRes.detailsRecyclerView).layoutManager = LinearLayoutManager(
            itemView.findViewById<RecyclerView>(IdRes.detailsRecyclerView).context
        )
        itemView.findViewById<RecyclerView>(IdRes.detailsRecyclerView)
            .adapter = LeadOptionsAdapter<String>(itemView.context, buildDetailLines(item))
        itemView.findViewById<RecyclerView>(IdRes.detailsRecyclerView).hasFixedSize()
        itemView.findViewById<RecyclerView>(IdRes.detailsRecyclerView).isNestedScrollingEnabled = false
    }

    private fun bindTitle(item: VallaToDataModel) {
        itemView.findViewById<TextView>(IdRes.titleText).text=item.title
    }

    fun bind(item: VallaToDataModel) {
        bindTitle(item)
        bindPayNowButton(item)
        bindDetailList(item)
    }
}
