package app.maps

import androidx.annotation.VisibleForTesting
import com.quasavel.maps.data.model.MapViewListingResponse
import com.quasavel.maps.data.model.MapViewParameters
import com.quasavel.maps.data.model.PaymentMethod
import com.quasavel.maps.data.model.Properties
import com.quasavel.maps.data.model.PublishDate
import com.google.gson.Gson
import app.error.Result
import app.finance.payment.PaymentType
import app.mapview.MapViewDataSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class MapListingFetcherImpl(
    private val repository: MapViewDataSource,
) : MapListingFetcher {

    // region map bounds / locations index
    private val bounds = "bounds"
    /**
     * These are positions in the comma-split bounds string. For "30.0,31.1,30.2,31.3", the
     * south-west corner is (30.0, 31.1) and the north-east corner is (30.2, 31.3).
     */
    private var swLatIndex = 0
    private val swLongIndex = 1
    private val neLatIndex = 2
    private val neLongIndex = 3
    // endregion

    // region actual params keys//values
    private val propertyType = "propertyType"
    private val section = "section"
    private val minPrice = "minPrice"
    private val maxPrice = "maxPrice"
    private val minArea = "minArea"
    private val maxArea = "maxArea"
    private val room = "room"
    private val finishTypes = "finishType"
    private val propertyView = "propertyView"
    private val photos = "photos"
    private val keywordSearch = "keywordSearch"
    private val sort = "sort"
    private val direction = "direction"
    private val paymentMethod = "paymentMethod"
    private val page = "page"
    private val limit = "limit"
    private val photosFlagValue = 1

    private val publishDateOption = "publishDateOption"

    /**
     * Used for both propertyType and section when the filter omits them.
     */
    private var defaultSelection = 0
    private val defaultPage = 1
    private val defaultLimit = 30
    // endregion

    private val dateFormatter = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)

    private fun todayDate(): String =
        dateFormatter.format(Calendar.getInstance().time)

    /**
     * Calendar.add carries into month and year, so three days before the first of a month lands in
     * the previous month.
     */
    @VisibleForTesting
    fun daysAgoDate(days: Int): String =
        dateFormatter.format(
            Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, -days)
            }.time
        )

    @VisibleForTesting
    fun resolvePublishDateOption(option: Char): String? = when (option) {
        PublishDate.ALL.value -> null
        PublishDate.TWENTY_FOUR_HOURS.value -> daysAgoDate(1)
        PublishDate.THREE_DAYS.value -> daysAgoDate(3)
        PublishDate.SEVEN_DAYS.value -> daysAgoDate(7)
        PublishDate.FOURTEEN_DAYS.value -> daysAgoDate(14)
        PublishDate.TWENTY_ONE_DAYS.value -> daysAgoDate(21)
        PublishDate.ONE_MONTH.value -> daysAgoDate(30)
        else -> null
    }

    /**
     * A missing bounds key gives an empty map, which later serialises to {}. A value with fewer
     * than four parts throws an index exception, and a non-numeric part throws
     * NumberFormatException.
     */
    private fun parseBounds(map: HashMap<String, String>): HashMap<String, Double>{
        val newHashMap = HashMap<String, Double>()
        val boundMap = map[bounds]
        boundMap?.split(",")?.toTypedArray()?.let {
            newHashMap["SWLat"] = it[swLatIndex].toDouble()
            newHashMap["SWLong"] = it[swLongIndex].toDouble()
            newHashMap["NELat"] = it[neLatIndex].toDouble()
            newHashMap["NELong"] = it[neLongIndex].toDouble()
        }
        return newHashMap
    }

    /**
     * "a,b" yields ["a", "b"], and an empty value yields a single empty string rather than an
     * empty list.
     */
    private fun parseFinishTypes(map: HashMap<String, String>): List<String>? =
        map[finishTypes]?.split(",")

    private fun parseKeywordSearch(map: HashMap<String, String>): String? =
        map[keywordSearch]

    private fun parseLimit(map: HashMap<String, String>): Int? =
        map[limit]?.toInt()

    private fun parseMaxArea(map: HashMap<String, String>): Int? =
        map[maxArea]?.toInt()

    private fun parseMaxPrice(map: HashMap<String, String>): Int? =
        map[maxPrice]?.toInt()

    private fun parseMinArea(map: HashMap<String, String>): Int? =
        map[minArea]?.toInt()

    private fun parseMinPrice(map: HashMap<String, String>): Int? =
        map[minPrice]?.toInt()

    // region parse logic

    // Every option is resolved in turn; the last one decides the date
    private fun parsePublishDate(map: HashMap<String, String>): String? {
        // Each character of the value is one option. For a value whose last character is
        // unrecognised, the result is null even when an earlier character was valid.
        var publishDate: String? = null
        map[publishDateOption]
            ?.map { option -> publishDate = resolvePublishDateOption(option) }
        return publishDate
    }

    private fun parseDirection(map: HashMap<String, String>): String? =
        map[direction]

    private fun parsePage(map: HashMap<String, String>): Int? =
        map[page]?.toInt()

    // Unknown keys are kept in the list as Unit
    private fun parsePaymentMethods(map: HashMap<String, String>): List<Any>? =
        map[paymentMethod]
            ?.map { char ->
                when (char) {
                    PaymentType.CASH_OR_INSTALLMENT.key -> PaymentMethod.CASH_OR_INSTALLMENT
                    PaymentType.CASH.key -> PaymentMethod.CASH
                    PaymentType.INSTALLMENT.key -> PaymentMethod.INSTALLMENT
                    else -> {}
                }
            }

    /**
     * "1" gives true, any other integer such as "0" gives false, and a non-integer throws.
     */
    private fun parsePhotos(map: HashMap<String, String>): Boolean? =
        map[photos]?.let { it.toInt() == photosFlagValue }

    private fun parsePropertyType(map: HashMap<String, String>): Int? =
        map[propertyType]?.toInt()

    /**
     * Each comma-separated code becomes a snake_case name and the names are rejoined with commas.
     * An unrecognised code becomes an empty segment, so a known code followed by an unknown one
     * ends in a trailing comma. A non-numeric code throws.
     */
    private fun parsePropertyView(map: HashMap<String, String>): String? =
        map[propertyView]
            ?.split(",")
            ?.joinToString(",") {
                when (it.toInt()) {
                    Properties.GARDEN.key -> "garden"
                    Properties.MAIN_STREET.key -> "main_street"
                    Properties.SIDE_STREET.key -> "side_street"
                    Properties.CORNER.key -> "corner"
                    Properties.SEA_VIEW.key -> "sea_view"
                    Properties.NILE_VIEW.key -> "nile_view"
                    Properties.BACK.key -> "back"
                    Properties.POOL.key -> "pool"
                    Properties.GOLF.key -> "golf"
                    Properties.OTHER.key -> "other"
                    else -> ""
                }
            }.takeIf { map[propertyView] != null }

    private fun parseRoom(map: HashMap<String, String>): String? =
        map[room]

    private fun parseSection(map: HashMap<String, String>): Int? =
        map[section]?.toInt()

    /**
     * "publishedAt" in any letter case is rewritten to "published_at", and every other value
     * passes through unchanged.
     */
    private fun parseSort(map: HashMap<String, String>): String? =
        map[sort]?.let { if (it.equals("publishedat", ignoreCase = true)) "published_at" else it }

    // endregion

    private fun buildParameters(filter: HashMap<String, String>) =
        MapViewParameters(
            propertyType = parsePropertyType(filter) ?: defaultSelection,
            section = parseSection(filter) ?: defaultSelection,
            minPrice = parseMinPrice(filter),
            maxPrice = parseMaxPrice(filter),
            minArea = parseMinArea(filter),
            maxArea = parseMaxArea(filter),
            room = parseRoom(filter),
            finishType = parseFinishTypes(filter),
            propertyView = parsePropertyView(filter),
            photos = parsePhotos(filter),
            keywordSearch = parseKeywordSearch(filter),
            sort = parseSort(filter),
            direction = parseDirection(filter),
            paymentMethod = parsePaymentMethods(filter),
            page = parsePage(filter) ?: defaultPage,
            limit = parseLimit(filter) ?: defaultLimit,
            bounds = buildBoundsJson(filter),
            minPublishedAt = parsePublishDate(filter) ,
            maxPublishedAt = todayDate(),
        )

    /**
     * Gson turns the Double map into JSON text, which is re-parsed into an org.json JSONObject. An
     * empty map gives an empty object.
     */
    private fun buildBoundsJson(filter: HashMap<String, String>): JSONObject =
        Gson().toJson(parseBounds(filter)).let { JSONObject(it) }

    /**
     * Parameters are built when this is called, before the flow is returned. Parse exceptions
     * therefore come from the call itself, and today's date is fixed at that moment.
     */
    override suspend fun fetchListings(filter: HashMap<String, String>): Flow<Result<MapViewListingResponse>> =
        repository.getMapViewListing(parameters = buildParameters(filter))
}
