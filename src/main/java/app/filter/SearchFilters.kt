/*
 * Gathers the search filter state behind one shared object. Stored values are read from and
 * written to SearchSessionManager, option lists are filled through FilterOptionsViewModel, and the
 * finish and street selections live in the FinishTypeFilter and StreetTypeFilter singletons.
 * getInstance creates the object once and, on every call, passes the given context down so both
 * sub-filters rebuild their labels. refreshRanges fills the area, label, location, price and
 * publish-date lists. resetAll writes default values back to the session.
 */
package app.filter

import android.content.Context
import com.quasavel.android.R
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.ui_lib.range_bar.RangeBarValue
import app.search.filter.FilterOptionsViewModel
import app.mortgage.MortgageOption
import app.pricing.PricesPerSectionStore as PriceDataHolder
import app.pricing.model.PriceMap
import app.search.session.SearchSessionManager

class SearchFilters( context: Context) {
    /**
     * Price choices for the range bar, rebuilt by buildPriceRanges with an open-ended sentinel at
     * each end.
     */
    private var minPrices: ArrayList<RangeBarValue?>
    private var storeData: FilterOptionsViewModel
    private var locations: ArrayList<MortgageOption>
     private var minAreas: ArrayList<RangeBarValue>
     /**
      * Filled only by refreshRanges, and getLabels returns it as is, so it stays empty until
      * refreshRanges has run.
      */
     private var labels: ArrayList<String>
    private  var sortOptions: ArrayList<Pair<String, String>>
    private var cities: ArrayList<String>

    private var publishDateOptions: ArrayList<String?>

    private var context: Context
    private var streetTypes: StreetTypeFilter
    private var finishTypes: FinishTypeFilter
    private val priceData: PriceDataHolder

    var selectedIds: ArrayList<Int>


    companion object {
        val floorOptions = ArrayList<Int>()
        private lateinit var ManagerInstance: SearchSessionManager
        private var INSTANCE: SearchFilters? = null
        val roomOptions = ArrayList<Int>()
        val bathOptions = ArrayList<Int>()
        val defaultMin = -100
        val defaultMax = -100
        // The full Int range. resetPriceBounds writes these as the stored area bounds, the same
        // extremes that resetRangeLimits writes for price and that buildPriceRanges uses as
        // sentinels.
        val minLimit = Int.MIN_VALUE
        val maxLimit = Int.MAX_VALUE
        val bedroomsExclusions = arrayOf(-1)
        val egyptBedroomsExclusions = arrayOf(-1)
        val bathroomsExclusions = arrayOf(10, 11)
        val egyptBathroomsExclusions = arrayOf(6, 8)
        val areasExclusions = arrayOf(5, 11, 10, 14, 38)
        val egyptAreasExclusions = arrayOf(6, 8)
        val priceExclusions = arrayOf(7, 11, 14, 38)
        val egyptPriceExclusions = arrayOf(6, 8)

        val optionDefault = MortgageOption(-1, "", "")

        fun getInstance(
            context: Context
        ): SearchFilters {
            if (INSTANCE == null) {
                INSTANCE = SearchFilters(
                    context
                )
            }
            // Runs on every call, not only on creation, so the latest caller's context replaces
            // the stored one and the street and finish labels are rebuilt from it.
            INSTANCE?.let {
                it.updateContext(
                    context
                )
            }

            return INSTANCE ?:  SearchFilters(
                context
            )
        }

        fun formatSelectedFinishTypes(selectedFinishTypes: ArrayList<Int>): String {
            return FinishTypeFilter.formatSelectedFinishTypes(selectedFinishTypes)
        }
    }

    private var index = 0
    private val forSaleType = 1
    private val forRentType = 2

    init {
        this.context = context
        minAreas = ArrayList()
        labels = ArrayList()
        storeData  = FilterOptionsViewModel()
        locations = ArrayList()
        minPrices = ArrayList()
        sortOptions = ArrayList<Pair<String, String>>()
        cities = ArrayList()
        publishDateOptions = ArrayList()
        selectedIds = ArrayList()
        priceData = PriceDataHolder()
        // The field sits in the companion, so each construction reassigns the one value that every
        // instance's getters and setters go through.
        ManagerInstance = SearchSessionManager.getInstance()
        streetTypes = StreetTypeFilter.getInstance(context)
        finishTypes = FinishTypeFilter.getInstance(context)
    }

    private fun updateContext(context: Context) {
        INSTANCE?.context = context
        streetTypes.updateContext(context)
        finishTypes.updateContext(context)
    }

    /**
     * Each getter reads the session field named by its call, which can differ from the getter's
     * own name: getStoredStatus reads max price, getStoredMinCount reads delivery year,
     * getStoredKind reads min price and getStoredMode reads min area.
     */
    fun getStoredTotal(): Int {
        return ManagerInstance.getPublishDateOption()
    }

    fun getStoredIds(): ArrayList<Int> {
        return ManagerInstance.getRooms()
    }

    fun getStoredStatus(): Int {
        return ManagerInstance.getMaxPrice()
    }

    fun getStoredLimit(): Int {
        return ManagerInstance.getPaymentMethod()
    }

    fun getSearchText(): String {
        return ManagerInstance.getKeywords()
    }

    fun getStoredMinCount(): Int {
        return ManagerInstance.getDeliveryYear()
    }

    fun getStoredMaxCount(): Int {
        return ManagerInstance.getMaxArea()
    }

    fun getStoredKind(): Int {
        return ManagerInstance.getMinPrice()
    }

    fun getSelectedFinishTypes():java.util.ArrayList<Int> {
        return finishTypes.getSelectedFinishTypes()
    }

    fun getStoredMode(): Int {
        return ManagerInstance.getMinArea()
    }

    fun getStoredLocation(): MortgageOption {
        return ManagerInstance.getMortgageOption()
    }

    /**
     * These two reach the session through a fresh getInstance call. FinishTypeFilter and
     * StreetTypeFilter adopt the returned lists as their selections.
     */
    fun getStoredFeatureIds(): java.util.ArrayList<Int> {
        return SearchSessionManager.getInstance().getFinishTypes()
    }

    fun getStoredTypeIds(): java.util.ArrayList<Int> {
        return SearchSessionManager.getInstance().getViews()
    }

    fun getSelectedStreets():java.util.ArrayList<String?> {
        return streetTypes.getSelectedLabels()
    }

    fun getSelectedStreetIds():java.util.ArrayList<Int> {
        return streetTypes.getSelectedStreetIds()
    }

    /**
     * These four ask the view model, with the current context, whether the bedrooms, bathrooms,
     * areas and price filters are applied, in that order.
     */
    fun hasSaleFilter( ): Boolean {
        return storeData.isBedroomsFilterApplied(context)
    }

    fun hasRentFilter( ): Boolean {
        return storeData.isBathroomsFilterApplied(context)
    }

    fun hasFlagQ( ): Boolean {
        return storeData.isAreasFilterApplied(context)
    }

    fun hasExtraFilter( ): Boolean {
        return storeData.isPriceFilterApplied(context)
    }

    private fun loadCities( ) {
        storeData.loadDeliveryYears(cities, context)
    }

    /**
     * For for_sale prices [100000, 200000] the list becomes [Int.MIN_VALUE with the no_min_price
     * label, 100000.0, 200000.0, Int.MAX_VALUE with the no_max_price label]. A missing map key
     * gives null, so only the two sentinels remain.
     */
    fun buildPriceRanges(){
        if (minPrices != null) {
            minPrices.clear()
        } else {
            minPrices = ArrayList()
        }
        val ranges: PriceMap = priceData.getPricesPerSection()
        val filterValue = SearchCriteriaManager.getInstance().getSectionId(20)
        // Section id 1 selects the for_sale prices and 2 selects the for_rent prices; any other id
        // selects no prices.
        val tapped: Iterable<Number>? = if(filterValue == forSaleType) {
            ranges.map["for_sale"]
        }else if(filterValue == forRentType) {
            ranges.map["for_rent"]
        }else {
            ArrayList()
        }

        minPrices.add(RangeBarValue(Int.MIN_VALUE.toDouble(),context.getString(R.string.no_min_price)))

        tapped?.forEach { v ->
            minPrices.add(RangeBarValue(v.toDouble()))
        }

        minPrices.add(RangeBarValue(Int.MAX_VALUE.toDouble(),context.getString(R.string.no_max_price)))


    }


    private fun loadPublishDateOptions( ) {
        val options = context.resources.getStringArray(R.array.publish_date_options)
        publishDateOptions = options.toCollection(ArrayList())
    }

    /**
     * Fills minAreas, labels and locations through the view model, then rebuilds prices and
     * publish-date options. Call it before getLabels.
     */
    fun refreshRanges( ) {
        storeData.loadAllFilterOptions(minAreas, context, labels, locations)
        buildPriceRanges()
        loadPublishDateOptions()
    }

    /**
     * Price becomes Int.MIN_VALUE..Int.MAX_VALUE and area becomes minLimit..maxLimit. Payment
     * method and delivery year become -1, the mortgage option becomes optionDefault, the
     * publish-date option becomes 0 and the keywords are cleared. Rooms, finish types and views
     * are reset through the view model.
     */
    fun resetAll( ) {
        resetIndex()
        persistIds()
        persistFinishFilter()
        resetRangeLimits()
        persistStreets()
        resetPriceBounds()
        resetStoredMinCount()
        resetKindCode()
        resetLocation()
        resetStoredMaxCount()
        clearSearchText()
    }



    fun clearPriceData( ) {
        SearchSessionManager.getInstance().saveSession()
    }

    fun resetKindCode( ) {
        setStoredKind(-1)
    }

    fun persistFinishFilter( ) {
        storeData.resetFinishTypesData(finishTypes)
    }

    private fun resetIndex( ) {
        index = 0
    }

    fun resetLocation( ) {
        setLocation(optionDefault)
    }

    fun resetStoredMinCount( ) {
        setStoredStatus(-1)
    }

    private fun resetRangeLimits( ) {
        setStoredMinCount(Int.MIN_VALUE)
        setStoredMaxCount(Int.MAX_VALUE)
    }

    private fun resetPriceBounds( ) {
        setStoredMinLimit(minLimit)
        setStoredMaxLimit(maxLimit)
    }

    fun resetStoredMaxCount( ) {
        setStoredMode(0)
    }

    fun persistIds( ) {
        storeData.clearSelectedRooms(getStoredIds())
    }

    fun persistStreets( ) {
        storeData.resetViewsData(streetTypes)
    }

    fun clearOtherData( ) {
        SearchSessionManager.getInstance().resetDraft()
    }

    fun setSearchText(keywords: String) {
        ManagerInstance.setKeywords(keywords)
    }

    /**
     * Each setter writes the session field named by its call. A value passed to setStoredKind is
     * read back by getStoredMinCount, setStoredMaxCount by getStoredStatus, and setStoredMode by
     * getStoredTotal.
     */
    fun setStoredKind(minPrice: Int) {
        ManagerInstance.setDeliveryYear(minPrice)
    }

    fun setStoredMaxLimit(deliveryYear: Int) {
        ManagerInstance.setMaxArea(deliveryYear)
    }

    fun setStoredMaxCount(maxArea: Int) {
        ManagerInstance.setMaxPrice(maxArea)
    }

    fun setStoredMinLimit(maxPrice: Int) {
        ManagerInstance.setMinArea(maxPrice)
    }

    fun setStoredMinCount(minArea: Int) {
        ManagerInstance.setMinPrice(minArea)
    }

    fun setLocation(option: MortgageOption) {
        ManagerInstance.setMortgageOption(option)
    }

    fun setStoredStatus(maxPrice: Int) {
        ManagerInstance.setPaymentMethod(maxPrice)
    }

    /**
     * Passes the session's rooms list and the value to the view model, which decides how the list
     * changes.
     */
    fun toggleSelectedId(v: Int) {
        storeData.addRoomNumber(getStoredIds(), v)
    }

    fun setStoredMode(paymentMethod: Int) {
        ManagerInstance.setPublishDateOption(paymentMethod)
    }

    /**
     * Refills and returns the same list object, so a list returned earlier changes as well.
     */
    fun getCities():java.util.ArrayList<String> {
        cities.clear()
        loadCities()
        return cities
    }

    fun getLocations():java.util.ArrayList<MortgageOption> {
        return storeData.reloadMortgageItems(locations, context)
    }

    fun getLabels():java.util.ArrayList<String> {
        return labels
    }

    fun getSortOptions():java.util.ArrayList<Pair<String, String>> {
        return storeData.reloadPaymentMethods(sortOptions, context)
    }

    /**
     * Clears the current list before loadPublishDateOptions swaps in a new one, so a list returned
     * by an earlier call is left empty.
     */
    fun getPublishDateOptions():java.util.ArrayList<String?> {
        publishDateOptions.clear()
        loadPublishDateOptions()
        return publishDateOptions
    }

    private fun clearSearchText() {
        setSearchText("")
    }
}
