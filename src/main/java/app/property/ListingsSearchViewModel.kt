/*
 * Turns a map of string search filters into a listings GraphQL query, fetches it through
 * ServerConfig, and maps the response into the app's Listing model. search() builds the query with
 * buildParams, then the callback either maps the result and posts it to resultLiveData, or posts
 * null and records in isFailed whether the error message mentioned "unable to resolve". The
 * mapListings path calls the smaller mappers for photos, phones, location, user and property type,
 * one listing at a time. fetchPagination runs on its own and loads server settings into the public
 * paging fields, with defaults for missing values.
 */
package app.property

import androidx.lifecycle.MutableLiveData
import app.compound.GetListingsQuery
import app.compound.GetSettingsQuery
import app.listing7.FinancingType
import app.listing7.FinishLevel
import auth.ResponseCallback
import auth.ServerConfig
import com.quasavel.application.QuasavelApplication
import com.quasavel.listings.details.model.Attribute
import com.quasavel.listings.details.model.CustomField
import com.quasavel.listings.details.model.FeaturedType
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.Location
import com.quasavel.listings.details.model.Phone
import com.quasavel.listings.details.model.Photo
import com.quasavel.listings.details.model.PhotoFile
import com.quasavel.listings.details.model.PhotoFileSize
import com.quasavel.listings.details.model.PropertyType
import com.quasavel.listings.details.model.Section
import com.quasavel.listings.details.model.User
import com.quasavel.listings.details.model.WhatsApp
import com.quasavel.listings.details.model.WhatsAppPhone
import searchresults.SearchResultPage
import searchresults.SearchResultResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ListingsSearchViewModel {


    companion object SearchCompanion {
        /**
         * Expects "yyyy-MM-dd"; a null date string gives no date. SimpleDateFormat.parse throws
         * ParseException when the text does not match.
         */
        fun parseDate(date: String?): Date? {
            val format = SimpleDateFormat("yyyy-MM-dd")
            return date?.let { format.parse(it) }
        }
    }

    val errorMessage = MutableLiveData<String>()
    /**
     * Fallback for pageSize and totalCount, and also for pageCount when the settings response
     * lacks a value.
     */
    val defaultLimit: Int = 5

    var pageSize = defaultLimit
    var totalCount = defaultLimit
    /**
     * These four fields start with fixed values and are overwritten only when fetchPagination
     * succeeds.
     */
    var pageCount = 3
    var currentPage = 0

    val resultLiveData: MutableLiveData<SearchResultResponse> = MutableLiveData()
    /**
     * Id given to the placeholder section used when a listing arrives without a section.
     */
    private val defaultSectionId = -1
    private val defaultEnoughListingsCount = 0
    /**
     * Reset to false at the start of each search and set to true only by handleError.
     */
    private var isFailed = false

    /**
     * The fixed English locale keeps the published-at bounds in the same yyyy/MM/dd text whatever
     * the device locale is.
     */
    private val englishDateFormatter = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)

    // Formats the date that lies the given number of days before today.
    private fun getResult(days: Int): String {
        val now = Calendar.getInstance()
        // Calendar rolls across month and year boundaries, so days = 3 on the second day of a
        // month gives a date in the previous month.
        now.add(Calendar.DAY_OF_YEAR, -days)
        return englishDateFormatter.format(now.time)
    }

    /**
     * Kotlin's toString on a null receiver gives the text "null", so a missing attributes object
     * or a missing rooms or baths value becomes the value "null" and not an empty string.
     */
    private fun buildAttributes(attributes: GetListingsQuery.Attributes2?): ArrayList<Attribute> {
        return arrayListOf(
                Attribute(value = attributes?.rooms.toString(), translatedValue = null, customField = CustomField(id = null, label = null, type = null, name = "rooms"))
                , Attribute(value = attributes?.baths.toString(), translatedValue = null, customField = CustomField(id = null, label = null, type = null, name = "baths"))
        )
    }

    /**
     * Each query listing yields exactly one Listing, in input order, and a null input list gives
     * an empty list. A listing whose referenceId is missing or not numeric throws, and the whole
     * mapping fails with it.
     */
    private fun mapListings(graphqlListings: List<GetListingsQuery.Listing2>?): ArrayList<Listing> {
        val list = arrayListOf<Listing>()
        graphqlListings?.map {

            val id = it.referenceId?.toLong()
            val photo = mapPhoto(it.mainPhoto)
            val isFeatured: Boolean? = it.isFeatured
            val title: String? = it.title
            val address: String? = it.address
            val photos: ArrayList<Photo>? = mapPhotos(it.photos)
            val price: String? = it.price
            val area: String? = it.area
            val location = mapLocation(it.location)
            val isProjectOrUnit = it.isProjectOrUnit
            val phones: ArrayList<Phone>? = mapPhones(it.phones)
            val isMortgageApproved: Boolean? = it.isMortgageApproved
            val hasSimilarListings: Boolean? = it.hasSimilarListings
            val propertyViewLabel: String? = it.propertyViewLabel
            val similarListingsCount: Int? = it.similarListingsCount
            val financialAidUrl = it.financialAidURL
            val isCallRequest = it.isCallRequest
            // A missing section becomes a placeholder with id -1 and empty text, so the Section
            // built below always gets an id.
            val section = it.section ?: GetListingsQuery.Section2("", defaultSectionId, "")
            var isMortageCalculatorAvailable = false
            val eligibleForMortgageData = it.eligibleForMortgageData
            // The mortgage calculator flag is true only when at least one eligibleForMortgageData
            // entry exists, and an empty or null list leaves it false.
            if (eligibleForMortgageData != null && eligibleForMortgageData.size > 0) {
                isMortageCalculatorAvailable = true
            }

            val user = mapUser(it)
            val featuredType = it.featuredType
            val propertyType = mapPropertyType(it.propertyType)
            val publishedAt = it.publishedAt?.let { publishedAt ->
                val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                fmt.parse(publishedAt)
            }
            val attributes = buildAttributes(it.attributes)
            val category = it.category

            // Arguments are positional. Area and price fall back to 0 when missing or not numeric
            // ("120 m2" gives 0), and the featured type always gets id 0 with the enum's name as
            // its label.
            val listing = Listing(
                    id!!,
                    null,
                    isFeatured,
                    isCallRequest,
                    null,
                    propertyViewLabel,
                    title,
                    null,
                    address,
                    null,
                    null,
                    area?.toIntOrNull() ?: 0,
                    price?.toLongOrNull() ?: 0L,
                    null,
                    FeaturedType(id = 0, label = featuredType?.name),
                    null,
                    0.0,
                    0.0,
                    location,
                    isMortgageApproved,
                    photos,
                    phones,
                    photo,
                    null,
                    propertyType,
                    publishedAt,
                    attributes,
                    Section(id = section.id!!, title = section.title),
                    user,
                    null,
                    null,
                    isMortageCalculatorAvailable,
                    isProjectOrUnit,
                    null,
                    null,
                    financialAidUrl,
                    hasSimilarListings,
                    similarListingsCount,
                    category
            )
            list.add(listing)
        }
        return list
    }

    private fun mapResult(result: GetListingsQuery.ListingList2?): SearchResultResponse {

        // A null result or missing default block gives an empty listing list and null paging
        // values, not an exception.
        val listings = mapListings(result?.default?.data)
        return SearchResultResponse(SearchResultPage(listings, result?.default?.paginate?.page,
                result?.default?.paginate?.limit, result?.default?.paginate?.totalCount
        ))
    }

    private fun mapLocation(location: GetListingsQuery.Location2?): Location {
        // The location and its referenceId must be present, or this throws. Only the title falls
        // back, to an empty string.
        return Location(id = location!!.referenceId!!, title = location.titleFullPath ?: "")
    }

    private fun mapPhoto(mainPhoto: GetListingsQuery.MainPhoto2?): Photo {
        // Only the large thumbnail of the main photo is kept. A null main photo still yields a
        // Photo, with all of its fields null.
        return Photo(
                id = mainPhoto?.id,
                caption = mainPhoto?.caption,
                file = PhotoFile(id = null, thumbnails = PhotoFileSize(small = null, thumb = null, large = mainPhoto?.thumbnails?.large))
        )
    }

    private fun mapPhones(phones: List<GetListingsQuery.Phone2>?): ArrayList<Phone> {
        val list = arrayListOf<Phone>()
        phones?.map {
            val phone = Phone(
                    id = it.id,
                    number = it.number ?: ""
            )
            list.add(phone)
        }
        return list
    }

    private fun mapPhotos(photos: List<GetListingsQuery.Photo2>?): ArrayList<Photo> {
        val list = arrayListOf<Photo>()
        photos?.map {
            val photo = Photo(
                    id = it.id, caption = null,
                    file = PhotoFile(
                            id = it.id,
                            thumbnails = PhotoFileSize(small = it.thumbnails?.small, thumb = null, large = it.thumbnails?.large)
                    )
            )
            list.add(photo)
        }
        return list
    }

    private fun mapPropertyType(propertyType: GetListingsQuery.PropertyType2?): PropertyType {
        return PropertyType(
                id = propertyType?.id ?: 0,
                title = propertyType?.singularName
        )
    }


    /**
     * Every filter key is optional and is applied only when present. Numeric values go through
     * toInt, so a value like "12.5" or "" throws NumberFormatException before any request is sent.
     */
    private fun buildParams(page: Int, limit: Int, params: HashMap<String, String>): GetListingsQuery {
        params.let {
            val builder = GetListingsQuery.builder()

            builder.apply {
                setPage(page)
                setLimit(limit)

                params["location"]?.let { setLocation(it) }
                params["deliveryYear"]?.let { setDeliveryYear(it.toInt()) }
                // FinancingType.valueOf needs the exact enum constant name and throws
                // IllegalArgumentException on anything else.
                params["eligibleForMortgage"]?.let { setEligibleForMortgage(FinancingType.valueOf(it)) }
                params["propertyType"]?.let { setPropertyType(it.toInt()) }
                params["section"]?.let { setSection(it.toInt()) }

                // Only the first comma-separated view is used, so "3,5" filters by the view whose
                // key is 3 alone.
                val propertyViewStr = params["propertyView"]?.split(",")?.first()
                val propertyView = when (propertyViewStr?.toInt()) {
                    ViewType.GARDEN.key -> "garden"
                    ViewType.MAIN_STREET.key -> "main_street"
                    ViewType.SIDE_STREET.key -> "side_street"
                    ViewType.CORNER.key -> "corner"
                    ViewType.SEA_VIEW.key -> "sea_view"
                    ViewType.NILE_VIEW.key -> "nile_view"
                    ViewType.BACK.key -> "back"
                    ViewType.POOL.key -> "pool"
                    ViewType.GOLF.key -> "golf"
                    ViewType.OTHER.key -> "other"
                    else -> ""
                }
                // The view is set only when the key is present. A value that matches no ViewType
                // key sends an empty string.
                params["propertyView"]?.let { setPropertyView(propertyView) }
                params["minPrice"]?.let { setMinPrice(it.toInt()) }
                params["maxPrice"]?.let { setMaxPrice(it.toInt()) }
                params["minArea"]?.let { setMinArea(it.toInt()) }
                params["maxArea"]?.let { setMaxArea(it.toInt()) }
                params["room"]?.let { setRoom(it) }
                params["minRoom"]?.let { setMinRoom(it.toInt()) }
                params["keywordSearch"]?.let { setKeywordSearch(it) }
                // Only the number 1 turns the photos filter on. Any other number, such as 0 or 2,
                // sends false.
                params["photos"]?.let { setPhotos(it.toInt() == 1) }
                // Each comma-separated entry goes through FinishLevel.safeValueOf, and the whole
                // list is set at once.
                params["finishType"]?.split(",")?.map { FinishLevel.safeValueOf(it) }?.let { setFinishType(it) }
                // The string is read one character at a time, so "12" yields two payment types.
                // Any character that matches no key becomes $UNKNOWN and is still sent.
                params["paymentMethod"]?.map {
                    when (it) {
                        PaymentType.CASH_OR_INSTALLMENT.key -> app.listing7.PaymentType.CASH_OR_INSTALLMENT
                        PaymentType.CASH.key -> app.listing7.PaymentType.CASH
                        PaymentType.INSTALLMENT.key -> app.listing7.PaymentType.INSTALLMENT
                        else -> app.listing7.PaymentType.`$UNKNOWN`
                    }
                }?.let { setPaymentMethod(it) }
                params["sort"]?.let {
                    // "publishedAt" in any letter case is rewritten to the server field name
                    // published_at, and other sort values pass through unchanged.
                    if (it.equals(other = "publishedAt", ignoreCase = true))
                        setSort("published_at") else setSort(it)
                }
                params["direction"]?.let { setDirection(it) }

                // Every option character sets the published-at range, ending today.
                params["publishDateOption"]?.map {
                    // The setters run once per character, so with a value like "36" the last
                    // character decides: the range starts 30 days back, not 7. The option ALL, or
                    // an unknown character, sends a null minimum and keeps today as the maximum.
                    val maxPublishedAt = englishDateFormatter.format(Calendar.getInstance().time)
                    val minPublishedAt = when (it) {
                        PublishDateOption.ALL.value -> null
                        PublishDateOption.TWENTY_FOUR_HOURS.value -> getResult(1)
                        PublishDateOption.THREE_DAYS.value -> getResult(3)
                        PublishDateOption.SEVEN_DAYS.value -> getResult(7)
                        PublishDateOption.FOURTEEN_DAYS.value -> getResult(14)
                        PublishDateOption.TWENTY_ONE_DAYS.value -> getResult(21)
                        PublishDateOption.ONE_MONTH.value -> getResult(30)
                        else -> null
                    }
                    setMinPublishedAt(minPublishedAt)
                    setMaxPublishedAt(maxPublishedAt)
                }
            }

            return builder.build()
        }

    }

    private fun mapUser(listing: GetListingsQuery.Listing2): User {
        return User(
                id = listing.user?.id ?: 0,
                fullName = listing.user?.fullName ?: "",
                userName = listing.user?.fullName ?: "",
                phoneNumber = listing.user?.phoneNumber,
                countryCode = listing.user?.countryCode,
                whatsAppNumber = WhatsApp(phone = WhatsAppPhone(number = listing.whatsAppNumber, countryCode = "")),
                email = listing.user?.email,
                clientsServedCount = listing.user?.clientsServedCount,
                activeListingsCount = listing.user?.activeListingsCount,
                logo = PhotoFile(id = null, thumbnails = PhotoFileSize(small = listing.user?.logo?.thumbnails?.small, thumb = null, large = null)),
                createdDate = parseDate(listing.user?.createdAt)
        )
    }

    /**
     * Only a message containing "unable to resolve", in any letter case, sets isFailed. Other
     * messages and a null message leave the flag unchanged.
     */
    private fun handleError(it: Throwable) {
        when {
            it.message?.lowercase(Locale.getDefault())?.contains("unable to resolve") == true -> {
                isFailed = true
            }
        }
    }

    /**
     * Posts exactly one value to resultLiveData per call: the mapped page on success, or null on
     * either failure callback. Observers should treat null as a failure and call isFailed() to
     * tell the "unable to resolve" case apart.
     */
    fun search(page: Int, limit: Int, params: HashMap<String, String>) {
        val querySearch = buildParams(page,limit, params)
        // Reset after building the query, so a filter that throws in buildParams leaves the
        // previous search's flag in place.
        isFailed = false
        ServerConfig.fetchListings(QuasavelApplication.getInstance(), querySearch, object : ResponseCallback<GetListingsQuery.Data3> {
            // On this path the data is ignored, and the string is treated as an error message like
            // in onError.
            override fun onSuccessWithToken(data: GetListingsQuery.Data3, string: String?) {
                handleError(Throwable(string))
                // postValue is used instead of setValue, so the callbacks may run off the main
                // thread; LiveData delivers the value later on the main thread.
                resultLiveData.postValue(null)
            }

            override fun onSuccess(data: GetListingsQuery.Data3) {
                // A thrown exception while mapping, from a missing id, location or date, escapes
                // this callback and nothing is posted to resultLiveData.
                val resultResponse = mapResult(data?.listingList)
                resultLiveData.postValue(resultResponse)
            }

            override fun onError(error: String?) {
                handleError(Throwable(error))
                resultLiveData.postValue(null)
            }

        })
    }

    fun isFailed() = isFailed

    fun fetchPagination() {
        // Both failure callbacks do nothing, so on error the paging fields keep their current
        // values.
        ServerConfig.fetchFilters(QuasavelApplication.getInstance(), object : ResponseCallback<GetSettingsQuery.Data3> {
            override fun onSuccessWithToken(data: GetSettingsQuery.Data3, string: String?) {
            }

            override fun onSuccess(data: GetSettingsQuery.Data3) {
                val settingData = data?.settings?.data
                // pageSize and totalCount both take the nearby-locations pagination limit and fall
                // back to 5.
                pageSize = settingData?.limitPaginationOfNearbyLocations ?: defaultLimit
                totalCount = settingData?.limitPaginationOfNearbyLocations ?: defaultLimit
                // pageCount takes the nearby-locations distance in km. currentPage takes the
                // number of listings needed before nearby locations are shown, falling back to 0.
                pageCount = settingData?.distanceOfNearbyLocationsKm ?: defaultLimit
                currentPage = settingData?.numberEnoughListingsToShowNearbyLocations ?: defaultEnoughListingsCount


            }

            override fun onError(error: String?) {
            }

        })
    }

    /**
     * Each constant is matched against one character of the publishDateOption filter. ALL, '0',
     * adds no lower bound, and the others map in order to 1, 3, 7, 14, 21 and 30 days back.
     */
    enum class PublishDateOption(val value: Char) {
        ALL('0'),
        TWENTY_FOUR_HOURS('1'),
        THREE_DAYS('2'),
        SEVEN_DAYS('3'),
        FOURTEEN_DAYS('4'),
        TWENTY_ONE_DAYS('5'),
        ONE_MONTH('6')
    }
}
