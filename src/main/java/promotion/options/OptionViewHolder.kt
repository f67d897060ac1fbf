/*
 * Fills one promotion option row. bind sets the title, labels the pay-now button and wires its
 * click, then builds a nested list of feature lines. The feature lines come from the option's
 * typeInfoList values, each formatted into a string resource. Every bind replaces the listener,
 * layout manager and adapter, so a recycled row always reflects the option it was last bound to.
 */
package promotion.options

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quasavel.android.R
import app.extensions.setDebouncedClickListener
import app.extensions.stripDecimalSuffix

class OptionViewHolder(
    itemView: View,
    private val onPreviewViewButtonClickedCoroutine: (option: SpecialGroupsVallaToDataModel) -> Unit,
    private val onPayNowButtonClickedCoroutine: (option: SpecialGroupsVallaToDataModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private fun bindTitle(option: SpecialGroupsVallaToDataModel) {
        itemView.findViewById<TextView>(R.id.field_label).text = option.title
    }

    /**
     * The debounced listener captures this bind's option, so a tap reports the item now shown and
     * not an earlier one.
     */
    private fun bindPayNowButton(option: SpecialGroupsVallaToDataModel) {
        setPayNowText(option.title)
        itemView.findViewById<TextView>(R.id.payNowButton)
            .setDebouncedClickListener { onPayNowButtonClickedCoroutine(option) }
    }

    /**
     * The label is the pay_now string, a space, then the title. If pay_now were "Pay now" and the
     * title "Gold", the button would read "Pay now Gold".
     */
    private fun setPayNowText(option: String) =
        with(itemView) {
            findViewById<TextView>(R.id.payNowButton).text =
                context.getString(R.string.pay_now) + " " + option
        }

    private fun bindFeatures(option: SpecialGroupsVallaToDataModel) {
        // A new LinearLayoutManager and FeatureAdapter are created on every bind, replacing those
        // from the previous item.
        itemView.findViewById<RecyclerView>(R.id.features_recycler_view).apply {
            layoutManager = LinearLayoutManager(itemView.findViewById<RecyclerView>(R.id.features_recycler_view).context)
            adapter = FeatureAdapter<String>(itemView.context, buildFeatureTexts(itemView.context, option))
            hasFixedSize()
            // With nested scrolling disabled, the inner list does not scroll on its own inside the
            // outer list.
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Builds exactly six lines in a fixed order: fees, listing duration, featuring duration,
     * impressions, views, then leads.
     */
    private fun buildFeatureTexts(context: Context, option: SpecialGroupsVallaToDataModel): ArrayList<String> = arrayListOf(
        pointsText(context, option.typeInfoList.fees),
        listingDurationText(context, option.typeInfoList.listingLiveDuration),
        featuringDurationText(context, option.typeInfoList.duration),
        impressionsText(context, option.typeInfoList.impressionsCount),
        viewsText(context, option.typeInfoList.viewsCount),
        leadsText(context, option.typeInfoList.leadsCount)
    )

    /**
     * The fee string passes through stripDecimalSuffix before it is formatted. A null fee reaches
     * format as null.
     */
    private fun pointsText(context: Context, value: String?): String =
        context.getString(R.string.points_with_unit).format(value?.stripDecimalSuffix())

    /**
     * toInt() throws NumberFormatException for a string that is not a plain integer, such as
     * "30.0". "30" formats as 30, and null stays null.
     */
    private fun listingDurationText(context: Context, value: String?): String =
        context.getString(R.string.listing_duration).format(value?.toInt())

    private fun featuringDurationText(context: Context, value: String?): String =
        context.getString(R.string.featuring_duration).format(value)

    private fun impressionsText(context: Context, value: String?): String =
        context.getString(R.string.impressions_of_normal_listing).format(value)

    private fun viewsText(context: Context, value: String?): String =
        context.getString(R.string.views_of_normal_listing).format(value)

    private fun leadsText(context: Context, value: String?): String =
        context.getString(R.string.leads_of_normal_listing).format(value)

    fun bind(item: SpecialGroupsVallaToDataModel) {
        bindTitle(item)
        bindPayNowButton(item)
        bindFeatures(item)
    }

    /**
     * Gives callers the same pay-now callback this holder was built with.
     */
    fun getPayNowClickListener() = onPayNowButtonClickedCoroutine
}
