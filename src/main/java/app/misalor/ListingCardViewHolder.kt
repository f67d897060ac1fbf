/*
 * Each of the six option rows is a string resource formatted with one field of the item's
 * typeInfoList. Every bind call replaces the nested list's layout manager and adapter, so a
 * recycled holder never keeps rows from its previous item.
 */
package app.misalor

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing3.IdRes
import app.listing3.StringRes2
import utils.setDebouncedClickListener
import utils.stripDecimalSuffix

/**
 * Binds one SpecialGroupsVallaToDataModel into the card: title, pay-now button and a nested
 * list of option rows.
 */
class ListingCardViewHolder(
    itemView: View,
    private val onPreviewViewButtonClickedCoroutine: (SpecialGroupsVallaToDataModel) -> Unit,
    val onPayNowButtonClickedCoroutine: (SpecialGroupsVallaToDataModel) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each format helper passes its value as the single argument to java.lang.String.format, so a
     * null value reaches the formatter instead of removing the row.
     */
    private fun formatFeaturingDuration(context: Context, value: String?): String =  java.lang.String.format(context.getString(StringRes2.featuring_duration), value)

    private fun formatSessions(context: Context, value: String?) = java.lang.String.format(context.getString(StringRes2.sessions_of_normal_listing), value)

    /**
     * The order of this list fixes the row order on the card: fees, listing duration, featuring
     * duration, impressions, views, leads.
     */
    private fun buildOptions(context: Context, item: SpecialGroupsVallaToDataModel): ArrayList<String> = arrayListOf(
        formatPoints(context, item.typeInfoList.fees),
        formatListingDuration(context, item.typeInfoList.listingLiveDuration),
        formatFeaturingDuration(context, item.typeInfoList.duration),
        formatSessions(context, item.typeInfoList.impressionsCount),
        formatViews(context, item.typeInfoList.viewsCount),
        formatLeads(context, item.typeInfoList.leadsCount)
    )

    private fun formatLeads(context: Context, value: String?) = java.lang.String.format(context.getString(StringRes2.leads_of_normal_listing), value)

    /**
     * Converts the text to Int before formatting: "30" becomes 30 and null stays null. Text that
     * is not a whole number, such as "30.5", makes toInt throw NumberFormatException.
     */
    private fun formatListingDuration(context: Context, value: String?) = java.lang.String.format(context.getString(StringRes2.listing_duration), value?.toInt())

    /**
     * A null value stays null; any other value goes through stripDecimalSuffix before formatting.
     */
    private fun formatPoints(context: Context, value: String?) = java.lang.String.format(context.getString(StringRes2.points_with_unit), value?.let { it.stripDecimalSuffix() })

    private fun formatViews(context: Context, value: String?) = java.lang.String.format(context.getString(StringRes2.views_of_normal_listing), value)

    private fun setPayNowText(s: String) {
   // Appends a space and the title to the pay_now string. For example, if pay_now resolves to "Pay
   // now" and the title is "Gold", the button reads "Pay now Gold".
   itemView.findViewById<TextView>(IdRes.payNowButton).text =  itemView.context.getString(StringRes2.pay_now)+" $s"
    }

    private fun setupPayNowButton(item: SpecialGroupsVallaToDataModel) {
        setPayNowText(item.title)
        itemView.findViewById<TextView>(IdRes.payNowButton).setDebouncedClickListener {
            // Passes back the item captured at this bind, so a recycled holder reports the item it
            // was most recently bound to.
            onPayNowButtonClickedCoroutine.invoke(item)
        }
    }

    private fun setupOptionsList(item: SpecialGroupsVallaToDataModel) {
        itemView.findViewById<RecyclerView>(IdRes.optionsRecyclerView).apply {
            layoutManager =
                LinearLayoutManager(itemView.findViewById<RecyclerView>(IdRes.optionsRecyclerView).context)
            adapter =
                OptionsAdapter<String>(itemView.context, buildOptions(itemView.context, item))
            hasFixedSize()
            // With nested scrolling disabled, scroll handling is left to the enclosing scrolling
            // parent.
            isNestedScrollingEnabled = false
        }
    }

    private fun setTitleText(item: SpecialGroupsVallaToDataModel) {
        itemView.findViewById<TextView>(IdRes.titleText).text = item.title
    }

    fun bind(item: SpecialGroupsVallaToDataModel) {
        setTitleText(item)
        setupPayNowButton(item)
        setupOptionsList(item)
    }
}
