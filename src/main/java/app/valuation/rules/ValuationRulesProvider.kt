/*
 * Builds the option lists for the valuation form. Each entry pairs a fixed English value with text
 * read from string resources through the given Context. Every call reads the resources again and
 * returns a new list, so a caller can change its result without affecting later calls. The first
 * argument stays the same in every locale, while the second follows the resources chosen for the
 * current configuration. Entries appear in the order they are added.
 */
package app.valuation.rules

import android.content.Context
import com.quasavel.android.R
import com.quasavel.valuationNew.createValuation.data.model.Rule

class ValuationRulesProvider : ValuationRulesDataSource {

    /**
     * Returns 12 entries in this order: Ground Floor, Ground with Garden, 1 through 8, 9, and
     * Penthouse - Roof.
     */
    override fun getFloorRules(context: Context): ArrayList<Rule> {
        val result = ArrayList<Rule>()

        val groundFloor = context.getString(R.string.valuation_rule_ground_floor)
        result.add(Rule("Ground Floor", groundFloor))

        val groundGarden = context.getString(R.string.valuation_rule_ground_garden)
        result.add(Rule("Ground with Garden", groundGarden))

        // The numeric entries use the same string resources as the bedrooms and bathrooms lists,
        // so changing the text of valuation_rule_one changes all three.
        val one = context.getString(R.string.valuation_rule_one)
        result.add(Rule("1", one))

        val two = context.getString(R.string.valuation_rule_two)
        result.add(Rule("2", two))

        val three = context.getString(R.string.valuation_rule_three)
        result.add(Rule("3", three))

        val four = context.getString(R.string.valuation_rule_four)
        result.add(Rule("4", four))

        val five = context.getString(R.string.valuation_rule_five)
        result.add(Rule("5", five))

        val six = context.getString(R.string.valuation_rule_six)
        result.add(Rule("6", six))

        val seven = context.getString(R.string.valuation_rule_seven)
        result.add(Rule("7", seven))

        val eight = context.getString(R.string.valuation_rule_eight)
        result.add(Rule("8", eight))

        // The fixed value is the plain "9", but its text comes from valuation_rule_nine_plus, so
        // here value and resource differ, unlike entries 1 to 8.
        val ninePlus = context.getString(R.string.valuation_rule_nine_plus)
        result.add(Rule("9", ninePlus))

        val penthouse = context.getString(R.string.valuation_rule_penthouse_roof)
        result.add(Rule("Penthouse - Roof", penthouse))

        return result
    }

    /**
     * Returns five street entries. The resource ids are referenced exactly as spelled, so renaming
     * one in the string resources stops this from compiling until the reference here is updated.
     */
    override fun getStreetRules(context: Context): ArrayList<Rule> {
        val result = ArrayList<Rule>()
        val mainStreet = context.getString(R.string.valuation_rule_main_street)
        result.add(Rule("Main Street", mainStreet))
        val garden = context.getString(R.string.valuation_rule_garden)
        result.add(Rule("Garden", garden))
        val sideStreet = context.getString(R.string.valuation_rule_side_stree)
        result.add(Rule("Side Street", sideStreet))
        val seaviewNileview = context.getString(R.string.valuation_rule_seaview_nileview)
        result.add(Rule("Seaview / Nileview", seaviewNileview))
        val onCorner = context.getString(R.string.valuation_rule_on_Corner)
        result.add(Rule("On a Corner", onCorner))
        return result
    }

    /**
     * Returns two entries, Cash then Installments.
     */
    override fun getPaymentRules(context: Context): ArrayList<Rule> {
        val result = ArrayList<Rule>()
        val cash = context.getString(R.string.valuation_rule_cash)
        result.add(Rule("Cash", cash))
        val installments = context.getString(R.string.valuation_rule_installments)
        result.add(Rule("Installments", installments))
        return result
    }

    /**
     * Returns four entries, and the fourth pairs the value "4" with the valuation_rule_four_plus
     * text, following the same pattern as the floor entry "9".
     */
    override fun getBedroomsRules(context: Context): ArrayList<Rule> {
        val result = ArrayList<Rule>()
        val one = context.getString(R.string.valuation_rule_one)
        result.add(Rule("1", one))
        val two = context.getString(R.string.valuation_rule_two)
        result.add(Rule("2", two))
        val three = context.getString(R.string.valuation_rule_three)
        result.add(Rule("3", three))
        val fourPlus = context.getString(R.string.valuation_rule_four_plus)
        result.add(Rule("4", fourPlus))
        return result
    }

    /**
     * Returns five finishing levels, from Extra Super Lux down to No Finish.
     */
    override fun getFinishingRules(context: Context): ArrayList<Rule> {
        val result = ArrayList<Rule>()
        val extraSuperLux = context.getString(R.string.valuation_rule_extra_super_lux)
        result.add(Rule("Extra Super Lux", extraSuperLux))
        val superLux = context.getString(R.string.valuation_rule_super_lux)
        result.add(Rule("Super Lux", superLux))
        val lux = context.getString(R.string.valuation_rule_lux)
        result.add(Rule("Lux", lux))
        val semiFinished = context.getString(R.string.valuation_rule_semi_finished)
        result.add(Rule("Semi Finished", semiFinished))
        val noFinish = context.getString(R.string.valuation_rule_no_finish)
        result.add(Rule("No Finish", noFinish))
        return result
    }

    /**
     * Builds the same four entries as getBedroomsRules from the same resources, but as separate
     * code, so an edit to one method does not reach the other.
     */
    override fun getBathroomsRules(context: Context): ArrayList<Rule> {
        val result = ArrayList<Rule>()
        val one = context.getString(R.string.valuation_rule_one)
        result.add(Rule("1", one))
        val two = context.getString(R.string.valuation_rule_two)
        result.add(Rule("2", two))
        val three = context.getString(R.string.valuation_rule_three)
        result.add(Rule("3", three))
        val fourPlus = context.getString(R.string.valuation_rule_four_plus)
        result.add(Rule("4", fourPlus))
        return result
    }
}
