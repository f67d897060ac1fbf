/*
 * Holds one set of search filter values and keeps them in storage between runs. Construction first
 * fills every field with its default and then overwrites each one from stored preferences, so a
 * new instance shows whatever was last written. Most values go to a PreferenceStore keyed by
 * string resources, with lists stored as comma-separated text. The mortgage option is stored
 * instead as Gson JSON in a separate SharedPreferences file. toQueryParams turns only the values
 * that differ from their defaults into request parameters and fires an analytics event for each
 * filter group it applies.
 */
package app.search.session

import android.content.Context
import android.content.SharedPreferences
import calreno.CalreNoTracker as AnalyticsTracker
import app.filter.SearchFilters
import app.mortgage.MortgageOption
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.google.gson.Gson
import preferences.PreferenceStore

class SearchSession {
    private var deliveryYear: Int = 0
    private lateinit var finishTypes: ArrayList<Int>
    private lateinit var keywords: String
    private var maxArea: Int = 0
    private var maxPrice: Int = 0
    private var minArea: Int = 0
    private var minPrice: Int = 0
    /**
     * Has no initializer; the compiler accepts this because init assigns it before any read.
     */
    private var mortgageOption: MortgageOption
    private var paymentMethod: Int = 0
    private var publishDateOption: Int = 0
    private val preferenceStore: PreferenceStore
    private lateinit var rooms: ArrayList<Int>
    private lateinit var views: ArrayList<Int>


    init {

        this.minPrice = this.getDefaultMinPrice()
        this.maxPrice = this.getDefaultMaxPrice()
        this.minArea = this.getDefaultMinArea()
        this.maxArea = this.getDefaultMaxArea()
        this.paymentMethod = this.getDefaultPaymentMethod()
        this.deliveryYear = this.getDefaultDeliveryYear()
        this.mortgageOption = this.getDefaultMortgageOption()
        this.publishDateOption = this.getDefaultPublishDateOption()
        // The defaults are copied into new ArrayLists because fillFromCsv clears and refills these
        // lists in place; holding SearchFilters' own lists here would empty them on the first
        // load.
        this.rooms = ArrayList(this.getDefaultRooms())
        this.views = ArrayList(this.getDefaultViews())
        this.finishTypes = ArrayList(this.getDefaultFinishTypes())
        this.keywords = this.getDefaultKeywords()

        // The store has to exist before loadFromPreferences runs, so it is assigned between the
        // defaults and the load. The load then replaces each default with its stored value, or
        // with the same default when a key is absent.
        this.preferenceStore = PreferenceStore(QuasavelApplication.getAppContext(), QuasavelApplication.getAppContext().getString(
                R.string.more_filters_preferences_file_name
        ))
        this.loadFromPreferences()
    }



    /**
     * Opens the private file used only for the mortgage option; its name comes from a string
     * resource, and the object is fetched again on every call.
     */
    private fun getPreferences(): SharedPreferences {

        return QuasavelApplication.getAppContext().getSharedPreferences(
                QuasavelApplication.getAppContext().getString(R.string.preference_file_search_session),
                Context.MODE_PRIVATE
        )
    }


    /**
     * Joins the integers with commas and no spaces: [2, 3, 5] gives "2,3,5" and an empty list
     * gives "". This is the form fillFromCsv reads back.
     */
    private fun toCommaList(list: ArrayList<Int>): String {
        var value = ""
        var i = 0
        val size = list.size
        while (i < size) {
            value += list[i]
            if (i < list.size - 1) {
                value += ","
            }
            i++
        }
        return value
    }

    /**
     * Replaces the given list's contents with the integers parsed from s. Tokens that fail to
     * parse are dropped silently, so "2,x,4" yields [2, 4] and "" yields an empty list.
     */
    private fun fillFromCsv(list: ArrayList<Int>, s: String) {
        list.clear()
        for (item in s.split(",")) {
            try {
                list.add(Integer.valueOf(item))
            } catch (e: Exception) {
            }

        }
    }


    /**
     * Returns the session's own list, so a caller that changes it changes this session directly;
     * the other list getters behave the same way.
     */
    fun getViews(): ArrayList<Int> {
        return this.views
    }

    /**
     * Reads each value back and uses its default whenever a key is missing. Lists are parsed from
     * comma text into the existing list objects. The mortgage option is decoded from JSON, with
     * the default's JSON as the fallback.
     */
    fun loadFromPreferences() {
        this.minPrice = preferenceStore.getInt(R.string.preference_more_filters_session_min_price, this.getDefaultMinPrice())
        this.maxPrice = preferenceStore.getInt(R.string.preference_more_filters_session_max_price, this.getDefaultMaxPrice())
        this.minArea = preferenceStore.getInt(R.string.preference_more_filters_session_min_area, this.getDefaultMinArea())
        this.maxArea = preferenceStore.getInt(R.string.preference_more_filters_session_max_area, this.getDefaultMaxArea())

        this.fillFromCsv(
                this.rooms,
                preferenceStore.getString(R.string.preference_more_filters_session_numbers_of_rooms, this.toCommaList(this.getDefaultRooms()))
        )

        this.paymentMethod = preferenceStore.getInt(
                R.string.preference_more_filters_session_payment_methods,
                this.getDefaultPaymentMethod()
        )

        this.deliveryYear = preferenceStore.getInt(R.string.preference_more_filters_session_delivery_year, this.getDefaultDeliveryYear())

        this.mortgageOption = this.loadMortgageOption(
                R.string.preference_search_session_show_Mortgage_option,
                Gson().toJson(this.getDefaultMortgageOption())
        )


        this.publishDateOption = preferenceStore.getInt(R.string.preference_more_filters_session_publish_date_option, this.getDefaultPublishDateOption())


        this.fillFromCsv(
                this.finishTypes,
                preferenceStore.getString(R.string.preference_more_filters_session_finish_type, toCommaList(this.getDefaultFinishTypes()))
        )


        this.fillFromCsv(
                this.views,
                preferenceStore.getString(R.string.preference_more_filters_session_views, toCommaList(this.getDefaultViews()))
        )

        this.keywords = preferenceStore.getString(R.string.preference_more_filters_session_keywords, this.getDefaultKeywords())
    }

    /**
     * Writing the defaults first and then loading leaves both storage and every in-memory field at
     * their defaults; a default list makes the round trip through comma text with the same
     * elements.
     */
    fun resetAndReload() {
        this.resetPreferences()
        this.loadFromPreferences()
    }

    /**
     * Overwrites every stored key with its default, including the mortgage option in its separate
     * file. In-memory fields stay as they are until loadFromPreferences runs.
     */
    fun resetPreferences() {



        preferenceStore.putInt(
                R.string.preference_more_filters_session_min_price,
                this.getDefaultMinPrice()
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_max_price,
                this.getDefaultMaxPrice()
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_min_area,
                this.getDefaultMinArea()
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_max_area,
                this.getDefaultMaxArea()
        )

        preferenceStore.putString(
                R.string.preference_more_filters_session_numbers_of_rooms,
                this.toCommaList(this.getDefaultRooms())
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_payment_methods,
                this.getDefaultPaymentMethod()
        )

        preferenceStore.putInt(
                R.string.preference_more_filters_session_delivery_year,
                this.getDefaultDeliveryYear()
        )
        this.saveMortgageOption(
                R.string.preference_search_session_show_Mortgage_option,
                this.getDefaultMortgageOption()
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_publish_date_option,
                this.getDefaultPublishDateOption()
        )

        preferenceStore.putString(
                R.string.preference_more_filters_session_finish_type,
                this.toCommaList(this.getDefaultFinishTypes())
        )
        preferenceStore.putString(
                R.string.preference_more_filters_session_views,
                this.toCommaList(this.getDefaultViews())
        )

        preferenceStore.putString(
                R.string.preference_more_filters_session_keywords,
                this.getDefaultKeywords()
        )
    }

    /**
     * Writes the current in-memory values under the same keys that resetPreferences uses, so the
     * next loadFromPreferences on any SearchSession reads them back.
     */
    fun savePreferences() {
        preferenceStore.putInt(
                R.string.preference_more_filters_session_min_price,
                this.minPrice
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_max_price,
                this.maxPrice
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_min_area,
                this.minArea
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_max_area,
                this.maxArea
        )

        preferenceStore.putString(
                R.string.preference_more_filters_session_numbers_of_rooms,
                this.toCommaList(this.rooms)
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_payment_methods,
                this.paymentMethod
        )

        preferenceStore.putInt(
                R.string.preference_more_filters_session_delivery_year,
                this.deliveryYear
        )
        this.saveMortgageOption(
                R.string.preference_search_session_show_Mortgage_option,
                this.mortgageOption
        )
        preferenceStore.putInt(
                R.string.preference_more_filters_session_publish_date_option,
                this.publishDateOption
        )

        preferenceStore.putString(
                R.string.preference_more_filters_session_finish_type,
                this.toCommaList(this.finishTypes)
        )
        preferenceStore.putString(
                R.string.preference_more_filters_session_views,
                this.toCommaList(this.views)
        )
        preferenceStore.putString(
                R.string.preference_more_filters_session_keywords,
                this.keywords
        )

    }


    /**
     * Serialises the option with Gson and stores it in the search-session file under the string
     * resource i. commit() writes synchronously before it returns.
     */
    fun saveMortgageOption(i: Int, myObject: MortgageOption) {
        val json = Gson().toJson(myObject)
        getPreferences()?.edit()?.putString(QuasavelApplication.getAppContext().getString(i), json)?.commit()
    }

    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    fun setDeliveryYear(deliveryYear: Int) {
        this.deliveryYear = deliveryYear
    }

    fun setMaxArea(maxArea: Int) {
        this.maxArea = maxArea
    }

    fun setMaxPrice(maxPrice: Int) {
        this.maxPrice = maxPrice
    }

    fun setMinArea(minArea: Int) {
        this.minArea = minArea
    }

    fun setMinPrice(minPrice: Int) {
        this.minPrice = minPrice
    }

    fun setMortgageOption(mortgageOption: MortgageOption) {
        this.mortgageOption = mortgageOption
    }

    fun setPaymentMethod(paymentMethod: Int) {
        this.paymentMethod = paymentMethod
    }

    fun setPublishDateOption(publishDateOption: Int) {
        this.publishDateOption = publishDateOption
    }


    /**
     * Adds a parameter only for a value that differs from its default. A value of -100 in payment,
     * delivery year or rooms adds nothing, and neither do the SearchFilters markers in views and
     * finish types. Each applied group also fires its analytics event, so every call logs the
     * events again.
     */
    fun toQueryParams(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        // Both price bounds together fire one event. With minPrice 500000 and maxPrice still at
        // Integer.MAX_VALUE, only "minPrice" is added and trackPriceRangeFilter fires once.
        var priceFilterApplied = false
        if (this.minPrice != this.getDefaultMinPrice()) {
            hashMap["minPrice"] = this.minPrice.toString()
            priceFilterApplied = true
        }
        if (this.maxPrice != this.getDefaultMaxPrice()) {
            hashMap["maxPrice"] = this.maxPrice.toString()
            priceFilterApplied = true
        }
        if (priceFilterApplied) {
            AnalyticsTracker.getInstance().trackPriceRangeFilter()
        }
        // Area follows the same rule as price: either bound away from its SearchFilters limit adds
        // its own key, and one area event covers both.
        var areaFilterApplied = false
        if (this.minArea != this.getDefaultMinArea()) {
            hashMap["minArea"] = this.minArea.toString()
            areaFilterApplied = true
        }
        if (this.maxArea != this.getDefaultMaxArea()) {
            hashMap["maxArea"] = this.maxArea.toString()
            areaFilterApplied = true
        }
        if (areaFilterApplied) {
            AnalyticsTracker.getInstance().trackAreaRangeFilter()
        }
        // Besides the default of -1, a value of -100 also leaves payment method and delivery year
        // out.
        if (this.paymentMethod != this.getDefaultPaymentMethod() && this.paymentMethod != -100) {
            hashMap["paymentMethod"] = this.paymentMethod.toString()
            AnalyticsTracker.getInstance().trackPaymentFilter()
        }
        if (this.deliveryYear != this.getDefaultDeliveryYear() && this.deliveryYear != -100) {
            hashMap["deliveryYear"] = this.deliveryYear.toString()
            AnalyticsTracker.getInstance().trackDeliveryYearFilter()
        }
        // The check uses MortgageOption's own equality, and the option's id is sent as the value.
        if (this.mortgageOption != this.getDefaultMortgageOption()) {
            hashMap["eligibleForMortgage"] = this.mortgageOption.id
            AnalyticsTracker.getInstance().trackMortgageFilter()
        }
        // Publish date is the only parameter added without an analytics call.
        if (this.publishDateOption != this.getDefaultPublishDateOption()) {
            hashMap["publishDateOption"] = this.publishDateOption.toString()
        }
        // The default keyword is the empty string, so any non-empty text is sent as entered and
        // passed to the tracker with its value.
        if (this.keywords != this.getDefaultKeywords()) {
            if (!this.keywords.isEmpty()) {
                AnalyticsTracker.getInstance().trackKeywordSearch(this.keywords)
                hashMap["keywordSearch"] = this.keywords
            }
        }
        // Uses ArrayList equality, which depends on order, so the default elements in a different
        // order still count as a change. For example, rooms [2, 3, 7] gives minRoom "7" and room
        // "2,3", and [7] alone gives only minRoom.
        if (this.rooms != this.getDefaultRooms() && !this.rooms.contains(-100)) {
            if (this.rooms.contains(7)) {
                hashMap["minRoom"] = "7"
            }
            // the room value joins every selected count except 7
            val roomsValue = this.toCommaList(ArrayList(this.rooms.filter { it != 7 }))
            if (!roomsValue.isEmpty()) {
                hashMap["room"] = roomsValue
            }
            AnalyticsTracker.getInstance().trackRoomsFilter()
        }
        // Views are sent as comma text unless the list equals the default or contains
        // SearchFilters.defaultMin.
        if (this.views != this.getDefaultViews() && !this.views.contains(SearchFilters.defaultMin)) {
            val viewsValue = this.toCommaList(this.views)
            if (!viewsValue.isEmpty()) {
                hashMap["propertyView"] = viewsValue
                AnalyticsTracker.getInstance().trackViewFilter()
            }
        }
        // Finish types are formatted by SearchFilters.formatSelectedFinishTypes rather than
        // toCommaList, and they are left out when the list contains SearchFilters.defaultMax.
        if (this.finishTypes != this.getDefaultFinishTypes() && !this.finishTypes.contains(SearchFilters.defaultMax)) {
            val finishTypesValue = SearchFilters.formatSelectedFinishTypes(this.finishTypes)
            if (!finishTypesValue.isEmpty()) {
                hashMap["finishType"] = finishTypesValue
                AnalyticsTracker.getInstance().trackFinishTypeFilter()
            }
        }
        return hashMap
    }

    fun getDefaultDeliveryYear(): Int {
        return -1
    }

    /**
     * The list defaults return SearchFilters' own lists; init copies them and the store paths only
     * turn them into text.
     */
    fun getDefaultFinishTypes(): ArrayList<Int> {
        return SearchFilters.floorOptions
    }

    fun getDefaultKeywords(): String {
        return ""
    }

    fun getDefaultMaxArea(): Int {
        return SearchFilters.maxLimit
    }

    /**
     * The price defaults are the Int extremes, so an untouched price range never produces a price
     * parameter.
     */
    fun getDefaultMaxPrice(): Int {
        return Integer.MAX_VALUE
    }

    fun getDefaultMinArea(): Int {
        return SearchFilters.minLimit
    }

    fun getDefaultMinPrice(): Int {
        return Integer.MIN_VALUE
    }

    fun getDefaultMortgageOption(): MortgageOption {
        return SearchFilters.optionDefault
    }

    fun getDefaultPaymentMethod(): Int {
        return -1
    }

    fun getDefaultPublishDateOption(): Int {
        return 0
    }

    fun getDefaultRooms(): ArrayList<Int> {
        return SearchFilters.roomOptions
    }


    fun getDefaultViews(): ArrayList<Int> {
        return SearchFilters.bathOptions
    }

    fun getKeywords(): String {
        return this.keywords
    }

    /**
     * Reads the JSON under key i from the search-session file. It falls back to defaultValue when
     * the key is absent or the read throws, for example when a non-string value sits under that
     * key. Only the read is guarded, so malformed JSON still fails in Gson.fromJson.
     */
    fun loadMortgageOption(i: Int, defaultValue: String): MortgageOption {
        var json = defaultValue
        try {
            val stored = getPreferences().getString(QuasavelApplication.getAppContext().getString(i), defaultValue)
            if (stored != null) {
                json = stored
            }
        } catch (e: Exception) {
        }

        return Gson().fromJson(json, MortgageOption::class.java)
    }

    fun getDeliveryYear(): Int {
        return this.deliveryYear
    }

    fun getFinishTypes(): ArrayList<Int> {
        return this.finishTypes
    }


    fun getMaxArea(): Int {
        return this.maxArea
    }

    fun getMaxPrice(): Int {
        return this.maxPrice
    }

    fun getMinArea(): Int {
        return this.minArea
    }

    fun getMinPrice(): Int {
        return this.minPrice
    }

    fun getMortgageOption(): MortgageOption {
        return this.mortgageOption
    }

    fun getRooms(): ArrayList<Int> {
        return this.rooms
    }

    fun getPaymentMethod(): Int {
        return this.paymentMethod
    }

    fun getPublishDateOption(): Int {
        return this.publishDateOption
    }

    /**
     * Scalar fields must match exactly. The three lists are compared by containsAll in both
     * directions, so order and repeats are ignored and [2, 3, 3] equals [3, 2].
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SearchSession) {
            return false
        }
        return this.minPrice == other.minPrice && this.maxPrice == other.maxPrice && this.minArea == other.minArea && this.maxArea == other.maxArea && this.paymentMethod == other.paymentMethod && this.deliveryYear == other.deliveryYear && this.mortgageOption == other.mortgageOption && this.publishDateOption == other.publishDateOption && this.keywords == other.keywords && this.rooms.containsAll(other.rooms) && other.rooms.containsAll(this.rooms) && this.views.containsAll(other.views) && other.views.containsAll(this.views) && this.finishTypes.containsAll(other.finishTypes) && other.finishTypes.containsAll(this.finishTypes)
    }
}
