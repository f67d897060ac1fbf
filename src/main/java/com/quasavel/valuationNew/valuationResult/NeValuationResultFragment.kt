/*
 * Shows a valuation estimate that arrives through navigation arguments, filling in the price, the
 * currency label, a confidence gauge, a coloured confidence line and a list of result rows. Each
 * show method looks its view up through requireView, so they can only run while the fragment's
 * view exists. The result list always opens with an area row and then adds one row per rule of the
 * estimate, in Arabic or English depending on user preferences.
 */
package com.quasavel.valuationNew.valuationResult

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.PieChartStyler
import app.rules.ResultRule
import app.rules.ResultRuleAdapter
import app.rules.ValuationResultFragmentArgs
import com.quasavel.android.R
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.valuationNew.createValuation.data.model.Estimate
import com.github.mikephil.charting.charts.PieChart
import formatting.PriceFormatter
import ids.ViewIds

class NeValuationResultFragment : SearchResultsFragment() {

    companion object
    /**
     * Arguments are read lazily from the fragment's bundle, so currentEstimate must be present by
     * the time onViewCreated reads it.
     */
    val args: ValuationResultFragmentArgs by navArgs()






    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.sendScreensNameToAnalytics(
            activity,
            "ValuationResultFragment"
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_valuation_result2, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // These calls run after super.onViewCreated, when requireView returns the layout inflated
        // in onCreateView.
        val currentEstimate = args.currentEstimate
        showPrice(currentEstimate)
        showCurrencyUnit()
        showConfidenceChart(currentEstimate)
        showConfidenceText(currentEstimate)
        showRules(requireContext(), currentEstimate)


    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    // Low confidence values are shown in red, the rest in green.
    private fun buildConfidenceText(context: Context, confidence: Long): Spanned {

        // The threshold is strict: a confidence of 69 is shown in red, while 70 and above is shown
        // in green.
        val colorResult = if (confidence < 70) "#FF0000" else "#39B54A"

        // For a confidence of 85, the text is the accuracy string, then " 85% " in green, then the
        // underlined more-details string in yellow, all parsed as HTML below.
        val text = "${context.getString(R.string.with_accuracy)}" + "<font color=$colorResult> ${confidence}% </font>" +
                " <font color=#ffcc00><u>${context.getString(R.string.more_details)}</u></font>"

        // The two-argument fromHtml overload needs API 24, so older devices fall back to the
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }

    }


    private fun showCurrencyUnit() {
        requireView().findViewById<TextView>(ViewIds.currencyText).text =
            requireContext().getString(R.string.currency_unit)
    }

    private fun showPrice(currentEstimate: Estimate) {
        requireView().findViewById<TextView>(ViewIds.priceText).text =
            PriceFormatter.formatPrice(currentEstimate.lastPriceEstimate.toInt())
    }

    private fun showConfidenceText(currentEstimate: Estimate) {
        requireView().findViewById<TextView>(ViewIds.accuracyText).text =
            buildConfidenceText(requireContext(), currentEstimate.confidence.toLong())
    }

    private fun showConfidenceChart(currentEstimate: Estimate) {
        PieChartStyler.styleGaugeChart(
            requireView().findViewById<PieChart>(ViewIds.confidenceChart), currentEstimate.confidence
        )
    }

    private fun showRules(context: Context, currentEstimate: Estimate) {
        setupRulesList(buildResultRows(context, currentEstimate))
    }

    private fun setupRulesList(list: ArrayList<ResultRule>) {

        val adapter = ResultRuleAdapter(requireContext(), list)

        requireView().findViewById<RecyclerView>(ViewIds.rulesList).hasFixedSize()

        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.rulesList).layoutManager = layoutManager

        // With nested scrolling disabled, the list moves with its scrolling parent instead of
        // scrolling on its own.
        requireView().findViewById<RecyclerView>(ViewIds.rulesList).isNestedScrollingEnabled =
            false

        requireView().findViewById<RecyclerView>(ViewIds.rulesList)
            .adapter = adapter
    }

    private fun buildRuleRows(
        context: Context,
        currentEstimate: Estimate
    ): ArrayList<ResultRule> {
        val list = arrayListOf<ResultRule>()
        // The language check runs for each rule: in Arabic it takes the Ar name and value,
        // otherwise the English ones. If there are no rules, no rows are added.
        currentEstimate.rules.map {
            if (UserPreferences.getInstance().isArabic(context)) {
                list.add(ResultRule(it.ruleNameAr, it.valueAr))
            } else {
                list.add(ResultRule(it.ruleNameEn, it.valueEn))
            }
        }
        return list
    }

    private fun buildAreaRow(currentEstimate: Estimate): ResultRule {
        // The label joins two strings, so it reads as the area name followed by its unit in
        // parentheses.
        val area = "${getString(R.string.area)} (${getString(R.string.areaUnit)})"
        val areaResult: String = PriceFormatter.convertAreaToString(currentEstimate.area)
        return ResultRule(area, areaResult)
    }

    private fun buildResultRows(
        context: Context,
        currentEstimate: Estimate
    ): ArrayList<ResultRule> {
         // The area row is added first, so the adapter receives one row more than the estimate has
         // rules.
         val list = arrayListOf<ResultRule>()
        val areaRow = buildAreaRow(currentEstimate)
        list.add(areaRow)
        val ruleRows = buildRuleRows(context, currentEstimate)
        list.addAll(ruleRows)
        return list
    }


}
