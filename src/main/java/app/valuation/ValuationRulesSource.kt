/*
 * Declares the valuation option lists by category. Each method takes a Context and returns an
 * ArrayList of Rule entries that an implementation builds for that category.
 */
package app.valuation

import android.content.Context

import com.quasavel.valuationNew.createValuation.data.model.Rule

interface ValuationRulesSource {
    fun getFloorRules(context: Context): ArrayList<Rule>
    fun getStreetRules(context: Context): ArrayList<Rule>
    fun getPaymentRules(context: Context): ArrayList<Rule>
    fun getBedroomsRules(context: Context): ArrayList<Rule>
    fun getFinishingRules(context: Context): ArrayList<Rule>
    fun getBathroomsRules(context: Context): ArrayList<Rule>
}
