/*
 * Exposes the option rule lists for floors, streets, payment, bedrooms, finishing and bathrooms.
 * Each call is forwarded, with the caller's Context, straight to the injected rules data source.
 * It adds no caching or filtering, so each call returns whatever list the data source produces.
 */
package app.valuation

import android.content.Context

import com.quasavel.valuationNew.createValuation.data.model.Rule

class ValuationRulesRepository(
    private val rulesDataSource: app.valuation.rules.ValuationRulesDataSource
) : ValuationRulesSource {

    override fun getFloorRules(context: Context): ArrayList<Rule> =
        rulesDataSource.getFloorRules(context)

    override fun getStreetRules(context: Context): ArrayList<Rule> =
        rulesDataSource.getStreetRules(context)

    override fun getPaymentRules(context: Context): ArrayList<Rule> =
        rulesDataSource.getPaymentRules(context)

    override fun getBedroomsRules(context: Context): ArrayList<Rule> =
        rulesDataSource.getBedroomsRules(context)

    override fun getFinishingRules(context: Context): ArrayList<Rule> =
        rulesDataSource.getFinishingRules(context)

    override fun getBathroomsRules(context: Context): ArrayList<Rule> =
        rulesDataSource.getBathroomsRules(context)
}
