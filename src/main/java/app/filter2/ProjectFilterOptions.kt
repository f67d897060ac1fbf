/*
 * Builds the option lists for project filters: statuses, class levels, finishing levels, payment
 * types and delivery statuses. Each entry pairs a fixed uppercase key with a label read from
 * string resources through the given Context, and passes false as its third argument. All five
 * methods append to the single `options` list and return that same list object, so results build
 * up across calls on one instance. For example, calling getStatuses and then getPaymentTypes
 * returns six entries, and both returned references point to the same list.
 */
package app.filter2

import android.content.Context
import app.compound.filter.StaticSelect
import com.quasavel.android.R

class ProjectFilterOptions : ProjectFilterSource {

    /**
     * Shared by every getter and never cleared, so each call adds to what earlier calls left
     * behind.
     */
    private var options = arrayListOf<StaticSelect>()

    /**
     * Adds three construction-state options, with keys UNDER_CONSTRUCTION, DELIVERED and LAUNCHED.
     */
    override fun getStatuses(context: Context): ArrayList<StaticSelect> {
        options.add(
            StaticSelect(
                "UNDER_CONSTRUCTION",
                context.getString(R.string.under_construction),
                false
            )
        )
        options.add(
            StaticSelect(
                "DELIVERED",
                context.getString(R.string.delivered),
                false
            )
        )
        options.add(
            StaticSelect(
                "LAUNCHED",
                context.getString(R.string.launch),
                false
            )
        )
        return options
    }

    /**
     * Adds three class-level options in the order ECONOMIC, MID_RANGE, LUXURY.
     */
    override fun getClassLevels(context: Context): ArrayList<StaticSelect> {
        options.add(
            StaticSelect(
                "ECONOMIC",
                context.getString(R.string.economic),
                false
            )
        )
        options.add(
            StaticSelect(
                "MID_RANGE",
                context.getString(R.string.mid_range),
                false
            )
        )
        options.add(
            StaticSelect(
                "LUXURY",
                context.getString(R.string.luxury),
                false
            )
        )
        return options
    }

    /**
     * Adds five finishing levels, from EXTRA_SUPER_LUX down to WITHOUT_FINISH.
     */
    override fun getFinishingLevels(context: Context): ArrayList<StaticSelect> {
        options.add(
            StaticSelect(
                "EXTRA_SUPER_LUX",
                context.getString(R.string.extra_super_lux),
                false
            )
        )
        options.add(
            StaticSelect(
                "SUPER_LUX",
                context.getString(R.string.super_lux),
                false
            )
        )
        options.add(
            StaticSelect(
                "LUX",
                context.getString(R.string.lux),
                false
            )
        )
        options.add(
            StaticSelect(
                "SEMI_FINISHED",
                context.getString(R.string.semi_finished),
                false
            )
        )
        options.add(
            StaticSelect(
                "WITHOUT_FINISH",
                context.getString(R.string.without_finish),
                false
            )
        )
        return options
    }

    /**
     * Adds CASH, INSTALLMENT and the combined CASH_OR_INSTALLMENT option.
     */
    override fun getPaymentTypes(context: Context): ArrayList<StaticSelect> {
        options.add(
            StaticSelect(
                "CASH",
                context.getString(R.string.cash),
                false
            )
        )
        options.add(
            StaticSelect(
                "INSTALLMENT",
                context.getString(R.string.installments),
                false
            )
        )
        options.add(
            StaticSelect(
                "CASH_OR_INSTALLMENT",
                context.getString(R.string.cash_installments),
                false
            )
        )
        return options
    }

    /**
     * Adds two options keyed on whether a developer has delivered or inhabited projects.
     */
    override fun getDeliveryStatuses(context: Context): ArrayList<StaticSelect> {
        options.add(
            StaticSelect(
                "HAS_DELIVERED_PROJECTS",
                context.getString(R.string.has_delivered_projects),
                false
            )
        )
        options.add(
            StaticSelect(
                "HAS_INHABITED_PROJECTS",
                context.getString(R.string.has_inhabited_projects),
                false
            )
        )
        // Returns the shared list itself, so a caller that changes it also changes what later
        // calls return.
        return options
    }
}
