/*
 * Shows a list of Estimate items in a RecyclerView, inflating one row layout per entry. For each
 * position, onBindViewHolder reads the estimate and fills the location, area, price and
 * change-rate views through separate bind helpers. It then attaches a click listener that hands
 * that estimate to the onItemSelected callback. Row views are reached through synthetic accessors
 * on containerView, so the row layout must define those ids.
 */
package app.valuation.estimate

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.valuationNew.createValuation.data.model.Estimate
import formatting.PriceFormatter
import kotlinx.android.synthetic.main.list_view_valuation_item.view.*

class EstimateAdapter(private val context: Context, private val estimateArray: ArrayList<Estimate>, private val onItemSelected: (Estimate) -> Unit) : RecyclerView.Adapter<EstimateAdapter.EstimateViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private fun bindLocation(estimate: Estimate, holder: EstimateViewHolder) {
        // Only the first location entry is shown, in Arabic or English depending on the user
        // preference; first() throws if the location list is empty.
        val locationName = if (UserPreferences.getInstance().isArabic(context)) estimate.location.first().nameAr else estimate.location.first().nameEn
        holder.containerView.location.text = locationName
    }

    private fun bindArea(estimate: Estimate, holder: EstimateViewHolder) {
        // The text is built as the area label, two spaces, the area value, one space, then the
        // unit string.
        holder.containerView.area.text = context.getString(R.string.area) + "  " + estimate.area + " " + context.getString(R.string.areaUnit)
    }

    private fun bindPrice(estimate: Estimate, holder: EstimateViewHolder) {
        // toInt drops any fractional part of the estimate before it is formatted and prefixed with
        // the currency unit.
        holder.containerView.price.text = context.getString(R.string.currency_unit) + " " + PriceFormatter.format(estimate.lastPriceEstimate.toInt())
    }

    private fun bindChangeRate(estimate: Estimate, holder: EstimateViewHolder) {
        val textToDisplay = context.getText(R.string.valuation_change_Rate).toString()
        holder.containerView.change_rate.text = buildChangeText(textToDisplay, estimate.percentChange.toFloat())
    }

    // Appends the percentage inside an HTML font tag, red when negative and green otherwise, then
    // parses the result into styled text; for example, -2.5 gives color #FF0000 and the text
    // -2.5%, while 0 counts as green.
    private fun buildChangeText(stringFormat: String, percentChange: Float): Spanned {
        var stringFormat = stringFormat
        stringFormat = stringFormat + "<font color=" + (if (percentChange < 0) "#FF0000" else "#39B54A") + ">" + percentChange + "%"
        val retValue: Spanned
        // The overload that takes flags is available from API 24, so older versions fall back to
        // the single-argument form.
        retValue = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(stringFormat, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(stringFormat)
        }
        return retValue
    }

    private fun bindClickListener(estimate: Estimate, holder: EstimateViewHolder) {
        // The listener captures this row's estimate and is replaced on every bind, so a recycled
        // holder reports its current item.
        holder.containerView.setOnClickListener {
            onItemSelected(estimate)
        }
    }

    override fun onBindViewHolder(holder: EstimateViewHolder, position: Int) {
        val estimate = estimateArray[position]

        bindLocation(estimate, holder)
        bindArea(estimate, holder)
        bindPrice(estimate, holder)
        bindChangeRate(estimate, holder)
        bindClickListener(estimate, holder)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EstimateViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout params are resolved.
        val view = inflater.inflate(R.layout.list_view_valuation_item, parent, false)
        return EstimateViewHolder(view)

    }

    override fun getItemCount(): Int {
        return estimateArray.count()
    }

    class EstimateViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {}
}
