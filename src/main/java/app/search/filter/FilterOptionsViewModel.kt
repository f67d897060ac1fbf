/*
 * Fills caller-owned lists with the fixed option sets used by the search filter screen, and
 * decides for each filter whether it applies to the current property type. The view model keeps no
 * fields. Every load method clears the list it is given before refilling it, so calling one twice
 * gives the same contents, not duplicates. Labels come from string resources through the passed
 * Context, so they follow the current locale. The four isXFilterApplied checks share one pattern:
 * read the property type id from SearchCriteriaManager, pick the exclusion set for the user's
 * region, and report the filter as applied unless that set lists the id.
 */
package app.search.filter

import android.content.Context
import androidx.lifecycle.ViewModel
import app.features.FeatureFlag
import app.features.FeatureManager
import app.filter.FinishTypeFilter
import app.filter.SearchFilters
import app.filter.StreetTypeFilter
import app.mortgage.MortgageOption
import com.quasavel.android.R
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.ui_lib.range_bar.RangeBarValue

class FilterOptionsViewModel : ViewModel() {

    fun resetViewsData(viewsDataController: StreetTypeFilter) {
        viewsDataController.clearSelectedStreetIds()
    }

    fun resetFinishTypesData(finishTypesDataController: FinishTypeFilter) {
        finishTypesDataController.clearSelectedFinishTypes()
    }

    fun clearSelectedRooms(selectedNumbersOfRooms: ArrayList<Int>) {
        selectedNumbersOfRooms.clear()
    }

    /**
     * Keeps the list free of duplicates: adding 3 to [1, 3] leaves it unchanged, while adding 4
     * gives [1, 3, 4]. Entries stay in insertion order and are not sorted.
     */
    fun addRoomNumber(selectedNumbersOfRooms: ArrayList<Int>, value: Int) {
        if (!selectedNumbersOfRooms.contains(value)) {
            selectedNumbersOfRooms.add(value)
        }
    }

    /**
     * Returns the same list instance it was given, refilled. loadPaymentMethods clears the list
     * again, so the result is always exactly its three entries.
     */
    fun reloadPaymentMethods(paymentMethods: ArrayList<Pair<String, String>>,
                             context: Context)
                        : ArrayList<Pair<String, String>> {
        paymentMethods.clear()
        loadPaymentMethods(paymentMethods, context)
        return  paymentMethods
    }

    fun reloadMortgageItems(mortgageItems: ArrayList<MortgageOption>,
                            context: Context)
                        : ArrayList<MortgageOption> {
        mortgageItems.clear()
        loadMortgageItems(mortgageItems, context)
        return mortgageItems
    }

    /**
     * Fills only areas, room counts and mortgage items. Payment methods and delivery years need
     * their own calls.
     */
    fun loadAllFilterOptions(areas: ArrayList<RangeBarValue>,
                             context: Context,
                             numbersOfRooms: ArrayList<String>,
                             mortgageItems: ArrayList<MortgageOption>) {
        loadAreaOptions(areas, context)
        loadNumberOfRooms(numbersOfRooms, context)
        loadMortgageItems(mortgageItems, context)
    }

    /**
     * Produces four entries with ids 0 to 3, paired with the codes ALL, MORTGAGE_3_PERCENTAGE,
     * MORTGAGE_8_PERCENTAGE and COMMERCIAL_MORTGAGE. Each id equals its list position, so index 2
     * is the MORTGAGE_8_PERCENTAGE option.
     */
    fun loadMortgageItems(mortgageItems: ArrayList<MortgageOption>,
                          context: Context) {
        mortgageItems.clear()
        mortgageItems.add(context.resources.getString(R.string.all_financing_options).let {
            MortgageOption(0, "ALL", it)
        })
        mortgageItems.add(context.resources.getString(R.string.ceb_3_initiative).let {
            MortgageOption(1, "MORTGAGE_3_PERCENTAGE", it)
        })
        mortgageItems.add(context.resources.getString(R.string.ceb_8_initiative).let {
            MortgageOption(2, "MORTGAGE_8_PERCENTAGE", it)
        })
        mortgageItems.add(context.resources.getString(R.string.commercial_financing).let {
            MortgageOption(3, "COMMERCIAL_MORTGAGE", it)
        })
    }

    /**
     * Each pair is a code and its localized label. The combined CASH_OR_INSTALLMENT choice comes
     * first, followed by CASH and INSTALLMENT.
     */
    fun loadPaymentMethods(paymentMethods: ArrayList<Pair<String, String>>,
                           context: Context) {
        paymentMethods.clear()
        paymentMethods.add("CASH_OR_INSTALLMENT" to context.resources.getString(R.string.all_payment_methods))
        paymentMethods.add("CASH" to context.resources.getString(R.string.cash_only))
        paymentMethods.add("INSTALLMENT" to context.resources.getString(R.string.installments_only))
    }

    /**
     * Gives six entries, or seven when the numberOfRoomsPlusSeven flag is on. The extra entry is
     * the text 7+, so calling toInt on every entry would throw for it.
     */
    fun loadNumberOfRooms(numbersOfRooms: ArrayList<String>,
                          context: Context) {
        numbersOfRooms.clear()
        numbersOfRooms.add("1")
        numbersOfRooms.add("2")
        numbersOfRooms.add("3")
        numbersOfRooms.add("4")
        numbersOfRooms.add("5")
        numbersOfRooms.add("6")
        if (FeatureManager.getInstance(context).isFeatureEnabled(FeatureFlag.numberOfRoomsPlusSeven))
            numbersOfRooms.add("7+")
    }

    /**
     * Builds twelve ascending stops for the area range bar. The two ends use
     * SearchFilters.minLimit and maxLimit with no-min and no-max labels. Of the ten inner stops,
     * from 10 to 5000, only 5000 is given an explicit label.
     */
    fun loadAreaOptions(areas: ArrayList<RangeBarValue>, context: Context) {
        areas.clear()
        areas.add(RangeBarValue(SearchFilters.minLimit.toDouble(), context.getString(R.string.no_min_areas)))
        areas.add(RangeBarValue(10.0))
        areas.add(RangeBarValue(30.0))
        areas.add(RangeBarValue(50.0))
        areas.add(RangeBarValue(100.0))
        areas.add(RangeBarValue(150.0))
        areas.add(RangeBarValue(200.0))
        areas.add(RangeBarValue(300.0))
        areas.add(RangeBarValue(500.0))
        areas.add(RangeBarValue(1000.0))
        areas.add(RangeBarValue(5000.0, "5000"))
        areas.add(RangeBarValue(SearchFilters.maxLimit.toDouble(), context.getString(R.string.no_max_areas)))
    }

    /**
     * For example, outside Egypt an id listed in bedroomsExclusions gives false. In Egypt the same
     * id gives true unless egyptBedroomsExclusions also lists it.
     */
    fun isBedroomsFilterApplied(context: Context): Boolean {
        val id = SearchCriteriaManager.getInstance().getPropertyTypeId(20)
        return if (!UserPreferences.getInstance().isEgypt(context)) {
            !SearchFilters.bedroomsExclusions.contains(id)
        }
        else {
            !SearchFilters.egyptBedroomsExclusions.contains(id)
        }
    }

    /**
     * Uses the same lookup as isBedroomsFilterApplied, checked against the bathrooms exclusion
     * sets.
     */
    fun isBathroomsFilterApplied(context: Context): Boolean {
        val id = SearchCriteriaManager.getInstance().getPropertyTypeId(20)
        return if (!UserPreferences.getInstance().isEgypt(context)) {
            !SearchFilters.bathroomsExclusions.contains(id)
        }
        else {
            !SearchFilters.egyptBathroomsExclusions.contains(id)
        }
    }

    fun isAreasFilterApplied(context: Context): Boolean {
        val id = SearchCriteriaManager.getInstance().getPropertyTypeId(20)
        return if (!UserPreferences.getInstance().isEgypt(context)) {
            !SearchFilters.areasExclusions.contains(id)
        }
        else {
            !SearchFilters.egyptAreasExclusions.contains(id)
        }
    }

    fun isPriceFilterApplied(context: Context): Boolean {
        val id = SearchCriteriaManager.getInstance().getPropertyTypeId(20)
        return if (!UserPreferences.getInstance().isEgypt(context)) {
            !SearchFilters.priceExclusions.contains(id)
        }
        else {
            !SearchFilters.egyptPriceExclusions.contains(id)
        }
    }

    /**
     * Adds eleven localized entries in fixed order: the immediate label, then the one_year through
     * ten_year strings.
     */
    fun loadDeliveryYears(deliveryYear: ArrayList<String>, context: Context) {
        deliveryYear.clear()
        deliveryYear.add(context.resources.getString(R.string.immediate))
        deliveryYear.add(context.resources.getString(R.string.one_year))
        deliveryYear.add(context.resources.getString(R.string.two_year))
        deliveryYear.add(context.resources.getString(R.string.three_year))
        deliveryYear.add(context.resources.getString(R.string.four_year))
        deliveryYear.add(context.resources.getString(R.string.five_year))
        deliveryYear.add(context.resources.getString(R.string.six_year))
        deliveryYear.add(context.resources.getString(R.string.seven_year))
        deliveryYear.add(context.resources.getString(R.string.eight_year))
        deliveryYear.add(context.resources.getString(R.string.nine_year))
        deliveryYear.add(context.resources.getString(R.string.ten_year))
    }
}
