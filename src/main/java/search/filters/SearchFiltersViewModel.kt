/*
 * Holds the state behind a search-filter screen: it builds chip lists and price lists for the UI
 * from several filter stores, and writes each user selection back to those stores. initSearchData
 * must run first, because it sets every lateinit store field and loads the search-type and
 * location lists that the chip builders and selection methods index into. Most selection methods
 * write one value and then post true to changeSignal. Chip lists are rebuilt on every call, and
 * each chip's selectionStatus comes from comparing its index or label with what the store holds at
 * that moment.
 */
package search.filters

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import parser.CriteriaListParser
import app.filter.FinishTypeFilter
import app.filter.SearchFilters
import app.filter.StreetTypeFilter
import app.mortgage.MortgageOption
import app.pricing.PricesPerSectionStore as PriceDataHolder
import app.pricing.model.PriceMap
import app.search.model.ChipItem
import app.search.model.RangeModel
import app.search.model.SelectRange
import app.search3.SearchCriteriaCache
import choice.ChoiceItem
import choice.OptionItem
import com.quasavel.android.R
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import androidx.annotation.VisibleForTesting
import filter.nav.SortRepository
import java.util.Locale
import searchcriteria.SearchCriteriaViewModel

class SearchFiltersViewModel : ViewModel() {

    /**
     * These stores are assigned only in initControllers, so reading any of them before
     * initSearchData throws UninitializedPropertyAccessException.
     */
    private lateinit var filtersDataController: SearchFilters
    private lateinit var searchFilterDataController: SearchCriteriaCache
    private lateinit var moreFiltersFinishTypeDataController: FinishTypeFilter
    private lateinit var viewsFiltersDataController: StreetTypeFilter
    private lateinit var pricesRepository: PriceDataHolder
    private lateinit var sortRepository: SortRepository
    private lateinit var sortSearchResultsController: SearchCriteriaViewModel

    /**
     * Only true is ever posted here, so it signals that something changed without saying what.
     */
    val changeSignal = MutableLiveData<Boolean>()
    /**
     * Fixed at 0, and nothing in this class changes it.
     */
    val selectedIndex: Int = 0

    var maxAreas = ArrayList<RangeModel>()
    var minAreas = ArrayList<RangeModel>()
    val minPriceState = MutableLiveData<SelectRange>()
    val maxPriceState = MutableLiveData<SelectRange>()
    val minAreaState = MutableLiveData<SelectRange>()
    val maxAreaState = MutableLiveData<SelectRange>()
    val defaultType = 1;
    /**
     * Stored ids are one greater than chip positions, so isSelectedExtraIndex subtracts this: a
     * first stored id of 4 marks chip index 3 as selected.
     */
    private val indexOffset = 1;
    /**
     * saleType 1 and rentType 2 are compared with listingSort and with the section id in
     * getPriceValues, where 1 selects the for_sale prices and 2 the for_rent prices.
     */
    val saleType = 1;
    val rentType = 2;
    var maxPrices = ArrayList<RangeModel>()
    var minPrices = ArrayList<RangeModel>()
    /**
     * This is the backing list for priceOptions, and each read clears and refills it, so a list
     * returned by an earlier read changes too.
     */
    private val prices = ArrayList<RangeModel>()
    private val fixedPrices = ArrayList<RangeModel>()

    val filterItems = ArrayList<ChipItem>()

    private var searchTypes = ArrayList<OptionItem>()

    private var cityOptions = ArrayList<ChoiceItem>()
    private val criteriaListParser = CriteriaListParser()
    /**
     * This is the id of the leading "all" chip, kept apart from the 0-based ids of the real
     * options.
     */
    private val allOptionId = -1

    private val defaultLimit = 6
    /**
     * The UI passes this index for the "all" listing-type chip: selectSearchTypeOption maps it to
     * the first search type, while clearSearchType stores it directly.
     */
    private val allTypesId = -1

    /**
     * toIdArray writes this value for chips whose chipId is null.
     */
    private val unsetId = -1

    /**
     * Refreshes the ranges right after obtaining the instance, so the index getters below read
     * refreshed values.
     */
    private fun initFiltersDataController(context: Context) {
        filtersDataController = SearchFilters.getInstance(context)
        filtersDataController.refreshRanges()
    }

    private fun initMoreFiltersController(context: Context) {
        moreFiltersFinishTypeDataController = FinishTypeFilter.getInstance(context)
        moreFiltersFinishTypeDataController.loadSelectedFinishTypesFromManager()
    }

    /**
     * Loads from preferences with the application instance, not with the passed context.
     */
    private fun initSearchFilterController(context: Context){
        searchFilterDataController = SearchCriteriaCache.getInstance(context)
        searchFilterDataController.loadFromPreferences(QuasavelApplication.getInstance())
    }

    /**
     * Unlike the other stores, both sort helpers are constructed anew on each initialization.
     */
    private fun initSortControllers(context: Context) {
        sortRepository = SortRepository()
        sortSearchResultsController = SearchCriteriaViewModel(context)
    }

    private fun initViewsFiltersController(context: Context) {
        viewsFiltersDataController = StreetTypeFilter.getInstance(context)
        viewsFiltersDataController.loadSelectedStreetIdsFromManager()
    }

    /**
     * Every store field must be set here before any getter or selection method runs, and
     * pricesRepository is a new instance each time.
     */
    private fun initControllers(context: Context) {
        initFiltersDataController(context)
        initSearchFilterController(context)
        initMoreFiltersController(context)
        initViewsFiltersController(context)
        initSortControllers(context)
        this.pricesRepository = PriceDataHolder()
    }

    /**
     * Upper-cases the country code with the default locale before parsing, and selectLocationType
     * indexes into the result.
     */
    private fun loadLocationTypes(context: Context) {
        cityOptions = criteriaListParser.parseItems(
            UserPreferences.getInstance().getCountryCode(context).uppercase(
                Locale.getDefault()
            )
        )
    }

    /**
     * Unlike loadLocationTypes, passes the country code without upper-casing it.
     */
    private fun loadSearchTypes(context: Context) {
        searchTypes = criteriaListParser.parseOptions(
            UserPreferences.getInstance().getCountryCode(
                context
            )
        )
    }

    /**
     * Returns true for every country id except 20, and is used only by isPremiumSearchEnabled.
     */
    private fun hasSavedSearchType(context: Context) =
        UserPreferences.getInstance().getCountryId(context) != 20

    /**
     * Each index property reads from the store on every access, so it reflects the latest setter
     * call.
     */
    val minAreaIndex: Int
        get() = filtersDataController.getStoredMode()

    val maxAreaIndex: Int
        get() = filtersDataController.getStoredKind()

    private fun isSelectedFilterType(index: Int) = index == filtersDataController.getStoredMinCount()

    /**
     * Only the first selected finish type is checked, so when no finish type is selected, no chip
     * matches.
     */
    private fun isSelectedMoreFinishType(index: Int) =
        moreFiltersFinishTypeDataController.getSelectedFinishTypes().isNotEmpty() &&
                index == moreFiltersFinishTypeDataController.getSelectedFinishTypes().first()

    val minPriceIndex: Int
        get() = filtersDataController.getStoredMaxCount()

    val maxPriceIndex: Int
        get() = filtersDataController.getStoredStatus()

    /**
     * isSelectedSearchType compares the keys in searchTypes with this value, and
     * selectSearchTypeOption writes it.
     */
    val searchType: Int
        get() = searchFilterDataController.city

    /**
     * selectLocationType writes this value, and isRentSearch compares it with rentType.
     */
    val listingSort: Int
        get() = searchFilterDataController.propertyType

    val keywords: String
        get() = filtersDataController.getSearchText()

    /**
     * Matches on the index field of the stored location, so setCustomFilter(3, …) marks chip 3 as
     * selected.
     */
    private fun isSelectedPropertyIndex(index: Int) = index == filtersDataController.getStoredLocation().index

    private fun isSelectedFilterOption(index: Int) = index == filtersDataController.getStoredLimit()

    /**
     * Builds one chip per stored location, with no leading "all" chip. The chip ids are list
     * positions, and a null location gives a chip with a null title and a null option.
     */
    val customFilterItems: ArrayList<ChipItem>
        get() {
            val options: ArrayList<ChipItem> = ArrayList()
            for ((index, mortgageOption) in filtersDataController.getLocations().withIndex()) {
                val option = ChipItem(index, mortgageOption?.title, selectionStatus = isSelectedPropertyIndex(index), mortgageOption = mortgageOption)
                options.add(option)
            }
            return options
        }

    /**
     * The leading chip always has id -1 and is always selected, and it falls back to the
     * all_option string when text is null or empty.
     */
    private fun createOptionItem(context: Context, text: String? = "") = ChipItem(allOptionId, if(text.isNullOrEmpty()) context.getString(R.string.all_option) else text.toString(), selectionStatus = true)

    /**
     * Throws if index lies outside searchTypes, which getListingTypeItems avoids by iterating that
     * same list.
     */
    private fun isSelectedSearchType(index: Int): Boolean = searchTypes[index].key == searchType

    private fun isSelectedOrderIndex(index: Int) = index == filtersDataController.getStoredTotal()

    /**
     * Labels each chip with the second element of its sort-option pair, and adds no "all" chip.
     */
    val categoryItems: ArrayList<ChipItem>
        get() {
            val options: ArrayList<ChipItem> = ArrayList()
            for ((index, option) in filtersDataController.getSortOptions().withIndex()) {
                options.add(ChipItem(index, option.second, selectionStatus = isSelectedFilterOption(index)))
            }
            return options
        }

    val bedroomItems: ArrayList<ChipItem>
        get() {
            val options: ArrayList<ChipItem> = ArrayList()
            for ((index, option) in filtersDataController.getPublishDateOptions().withIndex()) {
                options.add(ChipItem(index, option, selectionStatus = isSelectedOrderIndex(index)))
            }
            return options
        }

    /**
     * Only the first stored id is checked, after subtracting indexOffset.
     */
    private fun isSelectedExtraIndex(index: Int) = filtersDataController.getStoredIds().isNotEmpty() && index == (filtersDataController.getStoredIds().first() - indexOffset)


    /**
     * A null search mode selects no chip.
     */
    private fun isSelectedSortResult(index: Int): Boolean = sortSearchResultsController.getSearchMode()?.equals(index) ?: false

    /**
     * Compares the chip label, not its position, with the first selected street, and
     * getViewsOptions passes that label in.
     */
    private fun isSelectedNamedOption(id: String) = filtersDataController.getSelectedStreets().isNotEmpty() && id == filtersDataController.getSelectedStreets().first()


    /**
     * Keeps the list order and writes unsetId for null ids, so chips with ids 5, null and 2 give
     * [5, -1, 2]. A null list gives an empty array.
     */
    private fun toIdArray(list: ArrayList<ChipItem>?): IntArray {
        val ids: ArrayList<Int> = ArrayList()
        if (list != null) {
            for (item in list) {
                ids.add(item.chipId ?: unsetId)
            }
        }
        return ids.toIntArray()
    }


    /**
     * clearSearchFilters calls this last, after both SearchFilters resets.
     */
    private fun clearSearchFilterData(context: Context) {
        searchFilterDataController.saveAll(context)

    }

    private fun clearFilterSelections() {
        filtersDataController.resetAll()
    }

    private fun clearTypeFilters() {
        filtersDataController.clearPriceData()
    }

    /**
     * Rebuilds 21 unselected entries on each read, from 0.0 up to 5000.0, in the shared
     * fixedPrices list.
     */
    val fixedPriceOptions: ArrayList<RangeModel>
        get() {

            fixedPrices.clear()
            fixedPrices.add(0, RangeModel("",0.0, false))
            fixedPrices.add(RangeModel("",10.0, false))
            fixedPrices.add(RangeModel("",25.0, false))
            fixedPrices.add(RangeModel("",50.0, false))
            fixedPrices.add(RangeModel("",75.0, false))
            fixedPrices.add(RangeModel("",100.0, false))
            fixedPrices.add(RangeModel("",125.0, false))
            fixedPrices.add(RangeModel("",150.0, false))
            fixedPrices.add(RangeModel("",175.0, false))
            fixedPrices.add(RangeModel("",200.0, false))
            fixedPrices.add(RangeModel("",250.0, false))
            fixedPrices.add(RangeModel("",300.0, false))
            fixedPrices.add(RangeModel("",350.0, false))
            fixedPrices.add(RangeModel("",400.0, false))
            fixedPrices.add(RangeModel("",450.0, false))
            fixedPrices.add(RangeModel("",500.0, false))
            fixedPrices.add(RangeModel("",750.0, false))
            fixedPrices.add(RangeModel("",1000.0, false))
            fixedPrices.add(RangeModel("",2500.0, false))
            fixedPrices.add(RangeModel("",5000.0, false))
            fixedPrices.add(RangeModel("",5000.0, false))

            return fixedPrices
        }


    /**
     * Always starts with a 0.0 entry and then appends the section's prices. For example, a
     * for_sale list [100.0, 200.0] gives 0.0, 100.0 and 200.0, and a null or empty list leaves
     * only 0.0.
     */
    val priceOptions: ArrayList<RangeModel>
        get() {
            prices.clear()
            val priceValues  = getPriceValues(pricesRepository.getPricesPerSection())
            prices.add(0, RangeModel("",0.0, false))
            if (priceValues != null) {
                for (value in priceValues) {
                    prices.add(RangeModel("", value.toDouble(), false))
                }
            }
            return prices
        }


    /**
     * The leading chip uses the automatic label with id -1 and is marked selected whatever the
     * saved mode is. The sort chips use 0-based label positions.
     */
    fun getSortOptions(context: Context): ArrayList<ChipItem> {
        val options: ArrayList<ChipItem> = ArrayList()
        options.add(createOptionItem(context, context.getString(R.string.automatic)))
        for ((index, option) in sortRepository.getSortLabels(context).withIndex()) {
            options.add(ChipItem(index, option, selectionStatus = isSelectedSortResult(index)))
        }
        return options
    }

    /**
     * Saves the flag through the cache and then posts the change.
     */
    fun setSearchFlag(flag:Boolean){
        searchFilterDataController.saveFlag(flag)
        changeSignal.value =  true
    }

    /**
     * Labels each chip with the first element of its street-type pair and selects it by comparing
     * that label.
     */
    fun getViewsOptions(context: Context): ArrayList<ChipItem> {
        val options: ArrayList<ChipItem> = ArrayList()
        options.add(createOptionItem(context))
        for ((index, option) in viewsFiltersDataController.getStreetTypeLabels().withIndex()) {
            options.add(ChipItem(index, option.first, selectionStatus = isSelectedNamedOption(option.first)))
        }
        return options
    }

    /**
     * Writes through setStoredKind, which is the same value that maxAreaIndex and maxArea read
     * back.
     */
    fun selectPriceOption(index: Int) {
        filtersDataController.setStoredKind(index)
        changeSignal.value =  true
    }

    /**
     * Clears the previous selection before selecting, so the new index replaces the earlier ones.
     */
    fun selectFinishType(index: Int) {
        moreFiltersFinishTypeDataController.clearFinishTypeSelection()
        moreFiltersFinishTypeDataController.selectFinishType(index)
        changeSignal.value =  true
    }

    /**
     * Blank or whitespace-only input leaves the stored text unchanged and posts no signal.
     * Otherwise the trimmed text is stored, so "  flat " becomes "flat".
     */
    fun setKeywords(keywords: String) {
        if (keywords.trim().length > 0) {
            filtersDataController.setSearchText(keywords.trim())
        }
    }

    /**
     * toInt truncates toward zero, so 149.9 is stored as 149. setMaxPrice, setMinArea and
     * setMaxArea do the same.
     */
    fun setMinPrice(minPrice: Double) {
        filtersDataController.setStoredMaxLimit(minPrice.toInt())
        changeSignal.value =  true
    }

    fun setMaxPrice(maxPrice: Double) {
        filtersDataController.setStoredMaxCount(maxPrice.toInt())
        changeSignal.value =  true
    }

    /**
     * The range sheets assign these; each goes through the setter of the same name.
     */
    var minPrice: Double
        get() = minPriceIndex.toDouble()
        @JvmName("assignMinPrice") set(value) = setMinPrice(value)

    var maxPrice: Double
        get() = maxPriceIndex.toDouble()
        @JvmName("assignMaxPrice") set(value) = setMaxPrice(value)

    var minArea: Double
        get() = minAreaIndex.toDouble()
        @JvmName("assignMinArea") set(value) = setMinArea(value)

    var maxArea: Double
        get() = maxAreaIndex.toDouble()
        @JvmName("assignMaxArea") set(value) = setMaxArea(value)

    /**
     * Labels the chips with the city names, after a leading "all" chip.
     */
    fun getPropertyTypeOptions(context: Context): ArrayList<ChipItem> {
        val options: ArrayList<ChipItem> = ArrayList()
        options.add(createOptionItem(context))
        for ((index, option) in filtersDataController.getCities().withIndex()) {
            options.add(ChipItem(index, option, selectionStatus = isSelectedFilterType(index)))
        }
        return options
    }

    /**
     * Chip ids are positions in searchTypes, and each chip is selected by its key, not by its
     * position.
     */
    fun getListingTypeItems(context: Context): ArrayList<ChipItem> {
        val options: ArrayList<ChipItem> = ArrayList()
        options.add(createOptionItem(context))
        for ((index, option) in searchTypes.withIndex()) {
            options.add(ChipItem(index, option.label, selectionStatus = isSelectedSearchType(index)))
        }
        return options
    }

    fun setMinArea(minArea: Double) {
        filtersDataController.setStoredMinLimit(minArea.toInt())
        changeSignal.value =  true
    }

    fun setMaxArea(maxArea: Double) {
        filtersDataController.setStoredMinCount(maxArea.toInt())
        changeSignal.value =  true
    }

    /**
     * Wraps the three values in a MortgageOption, and isSelectedPropertyIndex later matches on its
     * index.
     */
    fun setCustomFilter(index: Int, id: String, title: String) {
        filtersDataController.setLocation(MortgageOption(index, id, title))
        changeSignal.value =  true
    }

    fun selectSpaceOption(index: Int) {
        filtersDataController.setStoredStatus(index)
        changeSignal.value =  true
    }

    /**
     * Both branches throw if searchTypes is empty, because first() and indexing need at least one
     * entry. Any other index must lie within the list.
     */
    fun selectSearchTypeOption(context: Context, index: Int) {
        if (index == allTypesId) {
            searchFilterDataController.saveCity(searchTypes.first().key, context)
        } else {
            searchFilterDataController.saveCity(searchTypes[index].key, context)
        }
        changeSignal.value =  true
    }

    fun selectCityOption(index: Int) {
        filtersDataController.setStoredMode(index)
        changeSignal.value =  true
    }

    /**
     * Clears the list returned by getStoredIds in place before toggling index.
     */
    fun selectPropertyOption(index: Int) {
        filtersDataController.getStoredIds().clear()
        filtersDataController.toggleSelectedId(index)
        changeSignal.value =  true
    }





    /**
     * Must be called before any other member. It sets up the stores first and then loads both
     * option lists from the country code.
     */
    fun initSearchData(context: Context) {
        initControllers(context)
        loadSearchTypes(context)
        loadLocationTypes(context)
    }

    /**
     * An empty cityOptions makes this a no-op with no signal. Otherwise index must be in range.
     */
    fun selectLocationType(context: Context, index: Int) {
        if (cityOptions.isNotEmpty()) {
            searchFilterDataController.savePropertyType(cityOptions[index].key, context)
            changeSignal.value =  true
        }
    }

    /**
     * After the mode is applied, a raised criteria-changed flag is cleared here, and the change is
     * posted in either case.
     */
    fun selectSortOrder(index: Int) {
        sortSearchResultsController.applySearchMode(index)
        if (sortSearchResultsController.hasCriteriaChanged()) {
            sortSearchResultsController.clearCriteriaFlag()
        }
        changeSignal.value =  true
    }

    fun selectViewsOption(index: Int) {
        viewsFiltersDataController.clearStreetTypeSelection()
        viewsFiltersDataController.selectStreetType(index)
        changeSignal.value =  true
    }

    /**
     * Needs both the store's sale filter and a country id other than 20.
     */
    fun isPremiumSearchEnabled(context: Context) =
        filtersDataController.hasSaleFilter() && hasSavedSearchType(context)

    fun hasPriceRange() = filtersDataController.hasRentFilter()

    fun hasAreaRange() = filtersDataController.hasFlagQ()

    /**
     * Returns true only when listingSort is 2. A value of 1 or any other value gives false.
     */
    fun isRentSearch(): Boolean {
        return listingSort == rentType
    }

    val rentTypeValue: Int
        get() {
            return rentType
        }

    val defaultTypeValue: Int
        get() {
            return defaultType
        }

    val saleTypeValue: Int
        get() {
            return saleType
        }



    fun isSearchReady(): Boolean{
        return filtersDataController.hasExtraFilter()
    }



    fun getMoreFinishOptions(context: Context): ArrayList<ChipItem> {
        val options: ArrayList<ChipItem> = ArrayList()
        options.add(createOptionItem(context))
        for ((index, option) in moreFiltersFinishTypeDataController.getFinishTypeLabels().withIndex()) {
            options.add(ChipItem(index, option, selectionStatus = isSelectedMoreFinishType(index)))
        }
        return options
    }

    /**
     * Sends the chip ids of filterItems, which is filled only from outside this class, so it must
     * be populated before this call.
     */
    fun saveSearchCriteria() {
        SearchCriteriaManager.getInstance()
            .setLocationIds(toIdArray(filterItems))
    }

    /**
     * Resets the selections first, then the price data, and finally saves the cache through
     * clearSearchFilterData.
     */
    fun clearSearchFilters(context: Context) {
        clearFilterSelections()
        clearTypeFilters()
        clearSearchFilterData(context)
    }

    fun clearSelections() {
        filtersDataController.resetKindCode()
    }

    fun resetAreaFilter() {
        filtersDataController.persistFinishFilter()
    }

    fun resetPriceFilter() {
        filtersDataController.resetLocation()
    }

    fun resetExtraFilter() {
        filtersDataController.resetStoredMinCount()
    }

    /**
     * Stores allTypesId directly as the city, so no search type is selected afterwards unless one
     * has key -1.
     */
    fun clearSearchType(context: Context) {
        searchFilterDataController.saveCity(allTypesId, context)
    }

    fun resetFinishType() {
        filtersDataController.resetStoredMaxCount()
    }

    fun resetSortFilter() {
        filtersDataController.persistIds()
    }

    fun resetFloorFilter() {
        filtersDataController.persistStreets()
    }

    fun resetViewFilter() {
        filtersDataController.clearOtherData()
    } 

    fun clearSearchFilter(){
        searchFilterDataController.isSearchEnabled()
    }

    /**
     * Reads the cache flag that setSearchFlag saves.
     */
    fun hasSearchFilter(): Boolean {
        return searchFilterDataController.isFlagEnabled()
    }


    /**
     * Adds the plusSeven label to the list returned by getLabels only if it is absent, so repeated
     * calls do not duplicate it. The chips then mark as selected the label whose position matches
     * the first stored id minus indexOffset.
     */
    fun getExtraItems(context: Context): ArrayList<ChipItem> {
        val options: ArrayList<ChipItem> = ArrayList()
        options.add(createOptionItem(context))

        if(!filtersDataController.getLabels().contains(context.getString(R.string.plusSeven))){
            filtersDataController.getLabels().add(context.getString(R.string.plusSeven))
        }
        for ((index, option) in filtersDataController.getLabels().withIndex()) {
            options.add(ChipItem(index, option, selectionStatus = isSelectedExtraIndex(index)))
        }
        return options
    }


    /**
     * Picks the price list by the section id returned for 20: 1 gives the for_sale entry, 2 gives
     * the for_rent entry, and any other value gives an empty list. A missing map key gives null,
     * which priceOptions treats as having no prices.
     */
    @VisibleForTesting
    fun getPriceValues(pricesModel: PriceMap): ArrayList<Double>? {

        val criteria  = SearchCriteriaManager.getInstance().getSectionId(20)
        return if(criteria == saleType){
           pricesModel.map.get("for_sale") as ArrayList<Double>?
       }else  if(criteria == rentType){
            pricesModel.map.get("for_rent") as ArrayList<Double>?
        }  else {
            ArrayList()
            }
    }
}
