/*
 * Sends Google Analytics events for search screens. Each public track method picks an action and
 * label from fixed strings under the Search category and passes them to sendEvent. sendEvent
 * builds an event hit and sends it through the tracker that AnalyticsTracker provides for the
 * stored context. A shared instance built on the application context comes from getInstance.
 */
package calreno

import app.analytics.AnalyticsTracker
import android.content.Context
import com.quasavel.application.QuasavelApplication
import com.google.android.gms.analytics.HitBuilders

class CalreNoTracker(private val context: Context) {
    /**
     * These category, action and label strings are sent verbatim as event fields.
     */
    private val searchCategory = "Search"
    private val searchSuccessAction = "Search Success"
    private val loadNewResultsAction = "Load New Results Page"
    private val relatedResultsAction = "Related results clicked"
    private val sortResultsAction = "Sort Search Results"
    private val locationSearchAction = "Location Search"
    private val listingQualityAction = "Listing Quality"
    private val filterSearchAction = "Filter Search Results"
    private val keywordSearchAction = "Search With Keyword"
    private val buttonClickedAction = "Button Clicked"
    private val trueValue = "TRUE"
    private val falseValue = "FALSE"
    private val ascValue = "Asc"
    private val descValue = "Desc"
    private val oneLocationLabel = "1 location"
    private val twoLocationsLabel = "2 locations"
    private val threeLocationsLabel = "3 locations"
    private val fourLocationsLabel = "4 locations"
    private val fiveLocationsLabel = "5 locations"
    private val withPhotosCheckedLabel = "withPhotosChecked"
    private val withPhotosUncheckedLabel = "withPhotosUnchecked"
    private val priceRangeLabel = "Price Range"
    private val areaRangeLabel = "Area Range"
    private val roomsLabel = "Number of Rooms"
    private val floorsLabel = "Number of Floors"
    private val paymentMethodLabel = "Payment Method"
    private val deliveryYearLabel = "Delivery Year"
    private val mortgageOptionLabel = "Mortgage Option"
    private val finishTypeLabel = "Finish Type"
    private val viewLabel = "View"
    private val compoundUnitsLabel = "Compound Units"

    /**
     * The tracker is looked up again on every call rather than cached, and the value argument
     * becomes the event label.
     */
    private fun sendEvent(category: String?, action: String, value: String) {
        val tracker = AnalyticsTracker.getInstance(context).tracker
        tracker.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(value)
            .build())
    }

    fun trackListingQuality(withPhotos: Boolean) {
        // The label reflects the photos checkbox, for example true sends withPhotosChecked.
        sendEvent(searchCategory, listingQualityAction, if (withPhotos) withPhotosCheckedLabel else withPhotosUncheckedLabel)
    }

    fun trackKeywordSearch(keyword: String) {
        // The keyword is sent unchanged as the label, so its length and content pass straight
        // through.
        sendEvent(searchCategory, keywordSearchAction, keyword)
    }

    /**
     * Every filter method below uses the Filter Search Results action and differs only in the
     * label naming the filter.
     */
    fun trackAreaRangeFilter() {
        sendEvent(searchCategory, filterSearchAction, areaRangeLabel)
    }

    fun trackDeliveryYearFilter() {
        sendEvent(searchCategory, filterSearchAction, deliveryYearLabel)
    }

    fun trackFinishTypeFilter() {
        sendEvent(searchCategory, filterSearchAction, finishTypeLabel)
    }

    fun trackMortgageFilter() {
        sendEvent(searchCategory, filterSearchAction, mortgageOptionLabel)
    }

    fun trackPaymentFilter() {
        sendEvent(searchCategory, filterSearchAction, paymentMethodLabel)
    }

    fun trackPriceRangeFilter() {
        sendEvent(searchCategory, filterSearchAction, priceRangeLabel)
    }

    fun trackRoomsFilter() {
        sendEvent(searchCategory, filterSearchAction, roomsLabel)
    }

    fun trackViewFilter() {
        sendEvent(searchCategory, filterSearchAction, viewLabel)
    }

    fun trackSearchIconClick() {
        // This label is a literal written inline, not one of the fields above.
        sendEvent(searchCategory, buttonClickedAction, "Search Icon")
    }

    fun trackSort(sortBy: String, ascending: Boolean) {
        // The label joins the sort key and direction, for example sortBy "price" with ascending
        // false gives "price-Desc".
        sendEvent(searchCategory, sortResultsAction, sortBy + "-" + (if (ascending) ascValue else descValue))
    }

    fun trackLocationSearch(count: Int) {

        // Only counts 1 to 5 map to a label, so a count of 0, a negative count or a count of 6 or
        // more still sends the event but with an empty label.
        val label = when (count) {
            1 -> oneLocationLabel
            2 -> twoLocationsLabel
            3 -> threeLocationsLabel
            4 -> fourLocationsLabel
            5 -> fiveLocationsLabel
            else -> ""
        }

        sendEvent(searchCategory, locationSearchAction, label)
    }

    companion object Companion {

        private var instance: CalreNoTracker? = null

        /**
         * Not synchronized: the first call stores an instance built from the application context,
         * and later calls return that same stored instance.
         */
        fun getInstance(): CalreNoTracker {
            if (instance == null) {
                instance = CalreNoTracker(QuasavelApplication.getAppContext())
            }
            return instance ?: CalreNoTracker(QuasavelApplication.getAppContext())
        }
    }
}
