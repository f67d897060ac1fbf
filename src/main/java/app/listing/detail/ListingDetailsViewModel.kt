/*
 * Loads one listing's details and its statistics through ListingFetcher and publishes each outcome
 * through LiveData for observers. Details results go to listingLiveData, with failures in
 * errorLiveData. Statistics go to infoLiveData, with failures in statusLiveData. buildDetailRows
 * turns a listing passed in as an argument into labelled display rows. Private helpers supply the
 * currency and the multi-line details and info text.
 */
package app.listing.detail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing3.LocalizationManager
import app.listing3.StringIds
import app.listing.info.ListingInfoDataModel
import app.listing.info.ListingInfoError
import app.listing.info.ListingViewType
import app.listing6.ListingDetailsQuery
import app.listing6.ListingStatisticsQuery
import app.listings.ListingFetcher
import app.listings.TokenCallback
import utils.DateHelper
import utils.ViewUtils

class ListingDetailsViewModel(private val listingId: Int) : ViewModel() {
    val listingLiveData = MutableLiveData<ListingDetailsQuery.Listing2>()
    val errorLiveData = MutableLiveData<ListingInfoError>()
    val infoLiveData = MutableLiveData<ListingStatisticsQuery.ListingStatistics>()
    val statusLiveData = MutableLiveData<ListingInfoError>()

    /**
     * Builds one "label: value" line for each field that is present and joins them with newlines.
     * A null listing, or one with none of these fields, gives an empty string. For example, area
     * "120" and rooms 3 with nothing else give two lines, and the area line ends with the
     * localized area unit.
     */
    private fun buildDetailsText(context: Context, listing: ListingDetailsQuery.Listing2?): String
    {
        val items = mutableListOf<String>()

        // Area
        if (!listing?.area.isNullOrEmpty()) {
            items.add("${context.getString(StringIds.area)}: ${listing?.area} ${context.getString(StringIds.area_unit)}")
        }

        // Finish type
        val finishType = listing?.attributes?.finishTypeLabel
        // String labels are skipped when null or empty, while the fields read through let below
        // are skipped only when null.
        if (!finishType.isNullOrEmpty()) {
            items.add("${context.getString(StringIds.finish_type)}: $finishType")
        }

        // Property view
        val propertyView = listing?.propertyViewLabel
        if (!propertyView.isNullOrEmpty()) {
            items.add("${context.getString(StringIds.property_view)}: $propertyView")
        }

        // Rooms
        listing?.attributes?.rooms?.let {
            items.add("${context.getString(StringIds.rooms)}: $it")
        }

        // Baths
        listing?.attributes?.baths?.let {
            items.add("${context.getString(StringIds.baths)}: $it")
        }

        // Year build
        listing?.attributes?.yearBuild?.let {
            items.add("${context.getString(StringIds.year_built)}: $it")
        }

        // Floor
        listing?.attributes?.floor?.let {
            items.add("${context.getString(StringIds.floor)}: $it")
        }

        return items.joinToString("\n")
    }

    /**
     * Picks the currency label from the localization country code. Any code other than "ksa" falls
     * back to the Egypt currency.
     */
    private fun getCurrency(context: Context): String
    {
        val countryCode = LocalizationManager.getInstance().countryCode

        return when (countryCode)
        {
            "egypt" -> context.getString(StringIds.currency_egypt)
            "ksa" -> context.getString(StringIds.currency_ksa)
            else -> context.getString(StringIds.currency_egypt)
        }
    }

    private fun buildInfoText(context: Context, listing: ListingDetailsQuery.Listing2?): String {
        val items = mutableListOf<String>()

        // Reference ID
        listing?.referenceId?.let {
            items.add("${context.getString(StringIds.reference_id)}: $it")
        }

        // Published at
        val formattedDate = DateHelper.formatListingDateLong(listing?.publishedAt)

        // The date is formatted before this check, but the line is added only when publishedAt is
        // non-empty.
        if (!listing?.publishedAt.isNullOrEmpty()) {
            items.add("${context.getString(StringIds.published_at)}: ${formattedDate}")
        }

        return items.joinToString("\n")
    }

    /**
     * Posts the fetched listing, which is null when the result or its listing is null, so
     * observers of listingLiveData must accept null. Token errors are reported the same way as
     * other failures.
     */
    fun loadListing(context: Context) {
        ListingFetcher.fetchListingPreview(context, listingId, object : TokenCallback<ListingDetailsQuery.Data3?> {
            override fun onSuccess(result: ListingDetailsQuery.Data3?) {
                val listing: ListingDetailsQuery.Listing2? = result?.listing
                listingLiveData.postValue(listing)
            }

            override fun onFailure(error: String) {
                errorLiveData.postValue(ListingInfoError(error))
            }

            override fun onToken(error: String) {
                errorLiveData.postValue(ListingInfoError(error))
            }
        })
    }

    fun loadInfo(context: Context)
    {
        // Works like loadListing but for statistics. Its errors go to statusLiveData, which keeps
        // a statistics failure apart from a details failure.
        ListingFetcher.fetchListingStats(context, listingId, object : TokenCallback<ListingStatisticsQuery.Data3?> {
            override fun onSuccess(result: ListingStatisticsQuery.Data3?) {
                val listing: ListingStatisticsQuery.ListingStatistics? = result?.listingStatistics
                infoLiveData.postValue(listing)

            }

            override fun onFailure(error: String) {
                statusLiveData.postValue(ListingInfoError(error))
            }

            override fun onToken(error: String) {
                statusLiveData.postValue(ListingInfoError(error))
            }
        })
    }

    /**
     * Rows appear in a fixed order: title, location, price, description, then details and info.
     * The first four are skipped when empty. The last two are always added, so even a null listing
     * yields at least two rows, possibly with empty text.
     */
    fun buildDetailRows(context: Context, listing: ListingDetailsQuery.Listing2?) : ArrayList<ListingInfoDataModel>
    {
        val infoList = arrayListOf<ListingInfoDataModel>()

        //title
        if(!listing?.title.isNullOrEmpty())
        {
            infoList.add(ListingInfoDataModel(context.getString(StringIds.address_mylisting),listing?.title))
        }

        //location
        if(!listing?.location?.titleFullPath.isNullOrEmpty())
        {
            infoList.add(ListingInfoDataModel(context.getString(StringIds.location),listing?.location?.titleFullPath))
        }

        //price
        if(!listing?.price.isNullOrEmpty())
        {
            // The price string is converted to Long and formatted with ViewUtils.formatWithCommas.
            // The currency follows, then a bullet separator and the payment method label. For
            // price "1500000", the value part is formatWithCommas(1500000).
            infoList.add(ListingInfoDataModel(context.getString(StringIds.price),"${listing?.price?.toLong()?.let {
                ViewUtils.formatWithCommas(it)
            }} ${getCurrency(context)} \u2022 ${listing?.paymentMethodLabel}"))
        }

        //description
        if(!listing?.description.isNullOrEmpty())
        {
            // Only the description row sets ListingViewType.Description; the other rows keep the
            // model's default view type.
            infoList.add(ListingInfoDataModel(context.getString(StringIds.description),
                listing?.description, viewType = ListingViewType.Description))
        }

        //details
        infoList.add(ListingInfoDataModel(context.getString(StringIds.more_details_mylisting),
            buildDetailsText(context,listing)))

        //info
        infoList.add(ListingInfoDataModel(context.getString(StringIds.listing_info),
            buildInfoText(context,listing)))

        return infoList
    }
}
