/*
 * Declares six getters, one per valuation option category, each taking a Context and returning a
 * mutable ArrayList of Rule entries.
 */
package app.valuation.rules

import android.content.Context
import com.quasavel.valuationNew.createValuation.data.model.Rule

interface ValuationRulesDataSource {
    fun getFloorRules(context: Context): ArrayList<Rule>
    fun getStreetRules(context: Context): ArrayList<Rule>
    fun getPaymentRules(context: Context): ArrayList<Rule>
    fun getBedroomsRules(context: Context): ArrayList<Rule>
    fun getFinishingRules(context: Context): ArrayList<Rule>
    fun getBathroomsRules(context: Context): ArrayList<Rule>
}
