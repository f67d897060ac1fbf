/*
 * Keeps a single in-memory add-listing draft in a mutable singleton field and offers get/set pairs
 * that reach into the LiveData fields of that draft. While no draft is set, setters do nothing and
 * getters give null or false. Drafts are flattened into FlatListing, written as Gson JSON to a
 * private SharedPreferences file, and rebuilt with fresh LiveData on load. Property types and
 * sections from the prepare query are cached in the same file. populateFromDetails fills a draft
 * from the server's listing, using those cached lists to resolve picked options. buildListingInput
 * runs the other way and turns the draft into mutation input. A draft must be installed through
 * setListingPreview, resetListing or populateFromDetails before any setter has an effect.
 */
package app.listing4

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.addlisting.bedroom.BedroomDataModel
import app.addlisting.propertytype.PropertyTypeInMarketOption
import app.area.model.Email
import app.area.model.FullName
import app.area.model.NamePair
import app.area.ui.Area
import app.bathroom.BathroomDataModel
import app.finishtype.FinishTypeDataModel
import app.floor.BuildYearDataModel
import app.listing.GetListingByIdQuery
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing2.ListingInfo
import app.mortgage.availability.MortgageAvailabilityOption
import app.mortgage2.MortgageOption
import app.photos.PhotoItem
import app.propertytype.PropertyTypeDataModel
import app.section.SectionTypeDataModel
import app.viewtype.ViewTypeModel
import app.viewtype.ViewTypeRepository
import com.google.android.gms.maps.model.LatLng
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import listing.LocalizedText
import listing.PropertyListing
import listing.PropertyListing2
import payment.PaymentOptionDataModel
import payment.PaymentOptionsRepository
import place.Place

/**
 * The add-listing draft. The wizard steps write their choices into [listingPreview] and the preview
 * screen observes them. Each accessor below hands out one field of the listing; the field it reads
 * is fixed by the flow (see ListingFlowController), not by the accessor's name. While no listing
 * exists every LiveData accessor gives null.
 *
 * The draft is kept across visits in the "addListingFile" preferences, beside ListingPreferences,
 * as a Gson [FlatListing]. The property types and sections of the prepare query are kept there too.
 */
object ListingPreviewStore {

    /**
     * These are the file name and the three keys this object writes. clearListingPreferences
     * clears the whole file, not only these keys.
     */
    private const val ADD_LISTING_FILE = "addListingFile"
    private const val LISTING_STATE = "LISTING_STATE"
    private const val PROPERTY_TYPES = "PROPERTY_TYPES"
    private const val SECTIONS = "SECTIONS"

    /**
     * ListingInfo is a ViewModel; the fields of its base class are not part of the draft.
     */
    private val gson: Gson = GsonBuilder().addSerializationExclusionStrategy(object : ExclusionStrategy {
        // The check matches fields declared by ViewModel itself, not by its subclasses, so
        // ListingInfo's own fields are still written. The strategy is registered for serialization
        // only and does not affect reading.
        override fun shouldSkipField(f: FieldAttributes) = f.declaringClass == ViewModel::class.java
        override fun shouldSkipClass(clazz: Class<*>) = false
    }).create()

    @JvmField
    var listingPreview: Listing2? = null

    /**
     * These two live on the object rather than on the draft. They are never null and keep their
     * observers across resetListing and clearListing.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val dismissLiveData = MutableLiveData<Boolean>()

    /**
     * Posts may come from callback threads; on the main thread the value is set at once, so the
     * flow that runs right after a post reads it.
     */
    private fun <T> MutableLiveData<T>?.post(value: T?) {
        // A null receiver, meaning no draft or no such field, drops the value silently.
        if (this == null) return
        // On the main thread setValue updates the value synchronously, so a read right after the
        // post sees it. Elsewhere postValue hands the value to the main thread, and several posts
        // made before it runs collapse into the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    //region Listing state ------------------------------------------------------------------------
    val listingStateCopy: Listing2?
        get() = listingPreview?.copy()

    /**
     * Null is accepted and removes the draft from memory only. The saved copy in preferences stays
     * until resetListing or clearListing removes it.
     */
    fun setListingPreview(listing: Listing2?) {
        listingPreview = listing
    }

    fun loadingState(): MutableLiveData<Boolean> = loadingLiveData

    fun getDismissLiveData(): MutableLiveData<Boolean> = dismissLiveData
    //endregion

    //region Listing id and status ----------------------------------------------------------------
    val listingIdData: MutableLiveData<Int>?
        get() = listingPreview?.listingId

    /**
     * This goes through post, so it may be called from a network callback thread, unlike the plain
     * setters, which write value directly.
     */
    fun postListingId(listingId: Int?) = listingPreview?.listingId.post(listingId)

    val listingStatusData: MutableLiveData<String>?
        get() = listingPreview?.listingStatus

    fun postListingStatus(status: String?) = listingPreview?.listingStatus.post(status)
    //endregion

    //region Property type and section ------------------------------------------------------------
    val propertyTypeData: MutableLiveData<PropertyTypeDataModel>?
        get() = listingPreview?.propertyType

    /**
     * A new parent type drops the child type picked for the old one.
     */
    fun setPropertyTypeAndReset(propertyType: PropertyTypeDataModel?) {
        // The parent is set before the child is cleared, so an observer of propertyType briefly
        // sees the new parent next to the old child. For example, switching from type 3 with child
        // 7 to type 5 shows 5 with 7 for one notification, after which the child becomes null.
        listingPreview?.propertyType?.value = propertyType
        listingPreview?.childPropertyType?.value = null
    }

    val childPropertyTypeData: MutableLiveData<PropertyTypeDataModel>?
        get() = listingPreview?.childPropertyType

    fun setChildPropertyType(childPropertyType: PropertyTypeDataModel?) {
        listingPreview?.childPropertyType?.value = childPropertyType
    }

    val hasChildTypesData: MutableLiveData<Boolean>?
        get() = listingPreview?.parentPropertyHasChildren

    /**
     * This only stores the flag; nothing here works it out. populateFromDetails computes the same
     * flag from the cached type list.
     */
    fun setHasChildTypes(hasChildren: Boolean) {
        listingPreview?.parentPropertyHasChildren?.value = hasChildren
    }

    val sectionData: MutableLiveData<SectionTypeDataModel>?
        get() = listingPreview?.section

    fun setSelectedSection(section: SectionTypeDataModel?) {
        listingPreview?.section?.value = section
    }

    /**
     * Top-level types (no parent) are the selectable ones; the list order gives the sort order.
     */
    fun savePropertyTypes(context: Context, propertyTypes: List<PreparePropertyTypeAndSectionsQuery.PropertyTypeData>?) {
        // The fourth argument is the position in the server list and the last is true only for
        // entries without parentId. A missing id becomes -1. For example, [A(id 3, no parent),
        // B(id 7, parent 3)] becomes A at index 0 marked true and B at index 1 marked false. A
        // null input saves the JSON null.
        val models = propertyTypes?.mapIndexed { index, type ->
            PropertyTypeDataModel(
                type.parentId,
                type.id ?: -1,
                type.singularName ?: "",
                index,
                type.inheritanceType ?: "",
                type.parentId == null
            )
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getPropertyTypesList called right after already sees the new list.
        preferences(context).edit().putString(PROPERTY_TYPES, gson.toJson(models)).apply()
    }

    fun getPropertyTypesList(context: Context): ArrayList<PropertyTypeDataModel>? {
        // Before any save the default string holds no JSON, and Gson then returns null. Callers
        // such as populateFromDetails treat that as no cached types.
        return gson.fromJson(
            preferences(context).getString(PROPERTY_TYPES, ""),
            object : TypeToken<ArrayList<PropertyTypeDataModel>>() {}.type
        )
    }

    fun saveSections(context: Context, sections: List<PreparePropertyTypeAndSectionsQuery.SectionList>?) {
        // The same fallbacks as for types apply: a missing id becomes -1 and missing texts become
        // "". The order of the server list is kept.
        val models = sections?.map { SectionTypeDataModel(it.id ?: -1, it.title ?: "", it.inheritanceType ?: "") }
        preferences(context).edit().putString(SECTIONS, gson.toJson(models)).apply()
    }

    fun getSectionTypes(context: Context): ArrayList<SectionTypeDataModel>? {
        return gson.fromJson(
            preferences(context).getString(SECTIONS, ""),
            object : TypeToken<ArrayList<SectionTypeDataModel>>() {}.type
        )
    }
    //endregion

    //region Location ------------------------------------------------------------------------------
    val neighborhoodData: MutableLiveData<Place>?
        get() = listingPreview?.neighborhood

    fun updateSelectedLocation(place: Place?) {
        // Replacing the place keeps any latitude, longitude and zoom that were set on the new
        // object. setLocationPoint afterwards changes only the place now held here.
        listingPreview?.neighborhood?.value = place
    }

    /**
     * A neighborhood with children still needs one of them picked.
     */
    val neighborhoodHasChildren: Boolean?
        get() = listingPreview?.neighborhood?.value?.hasChildren

    fun setLocationPoint(latLng: LatLng, zoom: Float) {
        // Without a chosen neighborhood the map point is dropped, because there is no Place to
        // carry it.
        val place = listingPreview?.neighborhood?.value ?: return
        place.latitude = latLng.latitude
        place.longitude = latLng.longitude
        place.zoomLevel = zoom
        // The Place was changed in place, and assigning the same instance again is what notifies
        // observers, since setValue fires even when the reference is unchanged. For example, a tap
        // at (30.05, 31.23) with zoom 15f lands in that Place and is then posted.
        listingPreview?.neighborhood?.value = place
    }
    //endregion

    //region Property details ---------------------------------------------------------------------
    val finishTypeData: MutableLiveData<FinishTypeDataModel>?
        get() = listingPreview?.finishType

    /**
     * finishType holds both the key and its title. populateFromDetails builds the title with
     * getFinishTypeLabel, and buildListingInput sends only the key.
     */
    fun setFinishType(finishType: FinishTypeDataModel?) {
        listingPreview?.finishType?.value = finishType
    }

    /**
     * The title of the finish type with this key in the stored conditional fields.
     */
    fun getFinishTypeLabel(context: Context, id: String?): String? =
        ListingPreferences.getConditionalFields(context)?.finishType?.values?.firstOrNull { it.key == id }?.title

    val buildYearData: MutableLiveData<BuildYearDataModel>?
        get() = listingPreview?.buildYear

    fun setSelectedBuildYear(buildYear: BuildYearDataModel?) {
        listingPreview?.buildYear?.value = buildYear
    }

    val floorNumberData: MutableLiveData<app.floor2.FloorDataModel>?
        get() = listingPreview?.floorNumber

    fun setFloorNumber(floor: app.floor2.FloorDataModel?) {
        listingPreview?.floorNumber?.value = floor
    }

    val floorsCountData: MutableLiveData<addlisting.floors.FloorDataModel>?
        get() = listingPreview?.floorsCount

    fun setSelectedFloorsCount(floors: addlisting.floors.FloorDataModel?) {
        listingPreview?.floorsCount?.value = floors
    }

    val bedroomCountData: MutableLiveData<BedroomDataModel>?
        get() = listingPreview?.bedroomCount

    fun setSelectedBedroom(bedroom: BedroomDataModel?) {
        listingPreview?.bedroomCount?.value = bedroom
    }

    val bathroomCountData: MutableLiveData<BathroomDataModel>?
        get() = listingPreview?.bathroomCount

    fun setSelectedBathroom(bathroom: BathroomDataModel?) {
        listingPreview?.bathroomCount?.value = bathroom
    }

    val propertyTypeInMarketData: MutableLiveData<PropertyTypeInMarketOption>?
        get() = listingPreview?.propertyTypeInMarket

    fun setSelectedPropertyTypeInMarket(option: PropertyTypeInMarketOption?) {
        listingPreview?.propertyTypeInMarket?.value = option
    }

    val paymentOptionData: MutableLiveData<PaymentOptionDataModel>?
        get() = listingPreview?.paymentOption

    fun setPaymentOption(option: PaymentOptionDataModel?) {
        listingPreview?.paymentOption?.value = option
    }

    val viewTypeData: MutableLiveData<ViewTypeModel>?
        get() = listingPreview?.view

    fun selectViewType(viewType: ViewTypeModel?) {
        listingPreview?.view?.value = viewType
    }

    val areaData: MutableLiveData<Area>?
        get() = listingPreview?.area

    fun setArea(area: Area?) {
        listingPreview?.area?.value = area
    }

    val priceData: MutableLiveData<Long?>?
        get() = listingPreview?.price

    /**
     * Null clears the price. buildListingInput then passes null to setPrice.
     */
    fun setPriceValue(price: Long?) {
        listingPreview?.price?.value = price
    }
    //endregion

    //region Mortgage ------------------------------------------------------------------------------
    val mortgageOptionsData: MutableLiveData<ArrayList<MortgageOption>>?
        get() = listingPreview?.mortgageOptions

    /**
     * This posts through the helper, so it may be called off the main thread. A list sent from a
     * background thread becomes visible only after the main thread runs the post.
     */
    fun postMortgageOptions(options: ArrayList<MortgageOption>) = listingPreview?.mortgageOptions.post(options)

    val mortgageOptionData: MutableLiveData<MortgageOption>?
        get() = listingPreview?.mortgageOption

    /**
     * Picking an option here does not check it against mortgageOptions. buildListingInput sends
     * whatever id is set here.
     */
    fun selectMortgageOption(option: MortgageOption?) {
        listingPreview?.mortgageOption?.value = option
    }

    /**
     * True while mortgage options are offered and none is picked yet.
     */
    val isMortgageOptionEmpty: Boolean
        get() = listingPreview?.mortgageOption?.value == null

    val mortgageAvailabilityData: MutableLiveData<MortgageAvailabilityOption>?
        get() = listingPreview?.mortgageAvailabilityOption

    fun setMortgageAvailabilityOption(option: MortgageAvailabilityOption?) {
        listingPreview?.mortgageAvailabilityOption?.value = option
    }

    /**
     * This posting twin of setMortgageAvailabilityOption is for callers off the main thread.
     * buildListingInput later turns an id of 1 into true and any other id into false.
     */
    fun postMortgageAvailability(option: MortgageAvailabilityOption?) =
        listingPreview?.mortgageAvailabilityOption.post(option)
    //endregion

    //region Texts ---------------------------------------------------------------------------------
    val youtubeLinkData: MutableLiveData<String>?
        get() = listingPreview?.youtubeLink

    fun setYoutubeLink(link: String?) {
        listingPreview?.youtubeLink?.value = link
    }

    val landmarkData: MutableLiveData<String>?
        get() = listingPreview?.landmark

    fun setLandmark(landmark: String?) {
        listingPreview?.landmark?.value = landmark
    }

    val arabicListingInfoData: MutableLiveData<ListingInfo>?
        get() = listingPreview?.listingInfoArabic

    val englishListingInfoData: MutableLiveData<ListingInfo>?
        get() = listingPreview?.listingInfoEnglish

    /**
     * The info in the session's language.
     */
    fun getListingInfoData(): MutableLiveData<ListingInfo>? =
        if (AddListingSession.sessionInstance.isArabic) listingPreview?.listingInfoArabic
        else listingPreview?.listingInfoEnglish

    /**
     * The mode flag picks the slot: false writes the Arabic info. This choice does not follow the
     * session language, unlike getListingInfoData, so a caller can fill either language in any
     * session.
     */
    fun storeListingInfo(isEnglishMode: Boolean, listingInfo: ListingInfo?) {
        if (isEnglishMode) listingPreview?.listingInfoEnglish?.value = listingInfo
        else listingPreview?.listingInfoArabic?.value = listingInfo
    }

    /**
     * Only the list is replaced. phoneNumber, which populateFromDetails sets to the first entry,
     * is left as it is.
     */
    fun setPhoneNumbersList(phoneNumbers: ArrayList<NamePair>?) {
        listingPreview?.phoneNumbersList?.value = phoneNumbers
    }
    //endregion

    //region Photos --------------------------------------------------------------------------------
    val photosData: MutableLiveData<ArrayList<PhotoItem>>?
        get() = listingPreview?.photosList

    /**
     * Null and empty lists are both accepted. hasPhotoPaths reads either as no photos.
     */
    fun setPhotos(photos: ArrayList<PhotoItem>?) {
        listingPreview?.photosList?.value = photos
    }

    /**
     * This is true only when a draft exists and its photo list has at least one item. A null
     * draft, a null list and an empty list all give false.
     */
    val hasPhotoPaths: Boolean
        get() = !listingPreview?.photosList?.value.isNullOrEmpty()

    /**
     * This is posted, so it may come from an upload callback thread. populateFromDetails sets the
     * same field from the server's main photo.
     */
    fun postMainPhotoId(mainPhotoId: String?) = listingPreview?.mainPhotoID.post(mainPhotoId)

    /**
     * Marks the photo step as done.
     */
    fun setPhotosSkipped(done: Boolean) {
        // This writes the flag only. isPhotosSkipped reads it back, with null counting as false.
        listingPreview?.isPhotosSkipped?.value = done
    }

    /**
     * Comparing with true turns both a missing draft and an unset flag into false.
     */
    val isPhotosSkipped: Boolean
        get() = listingPreview?.isPhotosSkipped?.value == true

    /**
     * This posts through the helper, so a background thread may mark the draft as ready for a
     * server update.
     */
    fun postReadyToUpdate(ready: Boolean) = listingPreview?.isReadyToBeUpdatedOnTheServer.post(ready)

    val readyToUpdateData: MutableLiveData<Boolean>?
        get() = listingPreview?.isReadyToBeUpdatedOnTheServer
    //endregion

    //region Server and payment flags -------------------------------------------------------------
    val isAddedToServer: Boolean?
        get() = listingPreview?.isAddedToServer?.value

    /**
     * populateFromDetails also sets this flag to true for every listing loaded from the server.
     */
    fun setAddedToServer(addedToServer: Boolean) {
        listingPreview?.isAddedToServer?.value = addedToServer
    }

    val isInSpecialGroup: Boolean?
        get() = listingPreview?.isInSpecialAddListingGroup?.value

    /**
     * Null is accepted here, and isInSpecialGroup passes it through as null rather than false.
     */
    fun setInSpecialGroup(inSpecialAddListingGroup: Boolean?) {
        listingPreview?.isInSpecialAddListingGroup?.value = inSpecialAddListingGroup
    }

    /**
     * A verified phone number gives the user the free listing.
     */
    val hasFreeListingQuote: Boolean?
        get() = listingPreview?.isUserHasFreeListingQuote?.value

    /**
     * Null is stored as given. The getter above keeps it nullable, so callers must handle three
     * states.
     */
    fun setHasFreeListingQuote(hasFreeListingQuote: Boolean?) {
        listingPreview?.isUserHasFreeListingQuote?.value = hasFreeListingQuote
    }

    /**
     * Unlike isInSpecialGroup, an unset flag reads as false here.
     */
    val isPhoneVerificationSkipped: Boolean
        get() = listingPreview?.isPhoneVerificationSkipped?.value == true

    fun setPhoneVerificationSkipped(skipped: Boolean) {
        listingPreview?.isPhoneVerificationSkipped?.value = skipped
    }

    val isFeatured: Boolean
        get() = listingPreview?.isFeatured?.value == true

    /**
     * This flag is saved and loaded with the draft but is not part of buildListingInput.
     */
    fun setFeatured(featured: Boolean) {
        listingPreview?.isFeatured?.value = featured
    }

    val isFeaturingSkipped: Boolean
        get() = listingPreview?.isListingFeaturingSkipped?.value == true

    fun setFeaturingSkipped(skipped: Boolean) {
        listingPreview?.isListingFeaturingSkipped?.value = skipped
    }
    //endregion

    //region Keeping the draft --------------------------------------------------------------------
    private fun preferences(context: Context) =
        context.getSharedPreferences(ADD_LISTING_FILE, Context.MODE_PRIVATE)

    fun saveListingState(context: Context) {
        // With no draft nothing is written, and any draft saved earlier stays in preferences.
        val listing = listingPreview ?: return
        // This is a snapshot of each LiveData's current value. A value posted from another thread
        // but not yet delivered is missed. listingId is stored as id and listingStatus as status.
        // Fields not named here, such as eligibleForMortgageData, are not kept.
        val flat = FlatListing(
            id = listing.listingId.value,
            basicInfo = listing.basicInfo.value,
            propertyType = listing.propertyType.value,
            childPropertyType = listing.childPropertyType.value,
            parentPropertyHasChildren = listing.parentPropertyHasChildren.value,
            section = listing.section.value,
            finishType = listing.finishType.value,
            buildYear = listing.buildYear.value,
            area = listing.area.value,
            bathroomCount = listing.bathroomCount.value,
            bedroomCount = listing.bedroomCount.value,
            view = listing.view.value,
            floorNumber = listing.floorNumber.value,
            floorsCount = listing.floorsCount.value,
            neighborhood = listing.neighborhood.value,
            installmentsOptions = listing.installmentsOptions.value,
            newRent = listing.newRent.value,
            paymentOption = listing.paymentOption.value,
            price = listing.price.value,
            listingInfoArabic = listing.listingInfoArabic.value,
            listingInfoEnglish = listing.listingInfoEnglish.value,
            fullName = listing.fullName.value,
            email = listing.email.value,
            userId = listing.userId.value,
            phoneNumber = listing.phoneNumber.value,
            phoneNumbersList = listing.phoneNumbersList.value,
            installmentPrice = listing.installmentPrice.value,
            rentPrice = listing.rentPrice.value,
            cashPrice = listing.cashPrice.value,
            isNegotiablePrice = listing.isNegotiablePrice.value,
            photosList = listing.photosList.value,
            mainPhotoID = listing.mainPhotoID.value,
            landmark = listing.landmark.value,
            youtubeLink = listing.youtubeLink.value,
            isReadyToBeAddedToServer = listing.isReadyToBeAddedToServer.value,
            isAddedToServer = listing.isAddedToServer.value,
            isReadyToBeUpdatedOnTheServer = listing.isReadyToBeUpdatedOnTheServer.value,
            isFeatured = listing.isFeatured.value,
            isListingFeaturingSkipped = listing.isListingFeaturingSkipped.value,
            isPhoneVerificationSkipped = listing.isPhoneVerificationSkipped.value,
            isPhotosSkipped = listing.isPhotosSkipped.value,
            mortgageOptions = listing.mortgageOptions.value?.let { ArrayList<MortgageOption?>(it) },
            mortgageOption = listing.mortgageOption.value,
            mortgageAvailabilityOption = listing.mortgageAvailabilityOption.value,
            isInSpecialAddListingGroup = listing.isInSpecialAddListingGroup.value,
            isUserHasFreeListingQuote = listing.isUserHasFreeListingQuote.value,
            propertyTypeInMarket = listing.propertyTypeInMarket.value,
            status = listing.listingStatus.value
        )
        // The exclusion strategy keeps ViewModel base fields of nested ListingInfo out of the
        // JSON. apply() makes the write visible to a loadListingState in the same process at once.
        preferences(context).edit().putString(LISTING_STATE, gson.toJson(flat)).apply()
    }

    /**
     * A fresh listing built from the kept draft, or null when none is kept. The current
     * [listingPreview] is left as it is.
     */
    fun loadListingState(context: Context): Listing2? {
        // With nothing saved, Gson gives null and the function returns null. It never assigns
        // listingPreview, so the caller must install the result through setListingPreview.
        val flat = gson.fromJson(preferences(context).getString(LISTING_STATE, ""), FlatListing::class.java)
            ?: return null
        // Each field gets a new MutableLiveData holding the kept value, so an observer attached
        // later is called once with it, null included. Fields not passed here, such as
        // eligibleForMortgageData, keep what the Listing constructor gives them. Nulls inside the
        // kept mortgage list are dropped.
        return Listing2(
            listingId = MutableLiveData(flat.id),
            listingStatus = MutableLiveData(flat.status),
            basicInfo = MutableLiveData(flat.basicInfo),
            propertyType = MutableLiveData(flat.propertyType),
            childPropertyType = MutableLiveData(flat.childPropertyType),
            parentPropertyHasChildren = MutableLiveData(flat.parentPropertyHasChildren),
            section = MutableLiveData(flat.section),
            finishType = MutableLiveData(flat.finishType),
            buildYear = MutableLiveData(flat.buildYear),
            area = MutableLiveData(flat.area),
            bathroomCount = MutableLiveData(flat.bathroomCount),
            bedroomCount = MutableLiveData(flat.bedroomCount),
            view = MutableLiveData(flat.view),
            floorNumber = MutableLiveData(flat.floorNumber),
            floorsCount = MutableLiveData(flat.floorsCount),
            neighborhood = MutableLiveData(flat.neighborhood),
            installmentsOptions = MutableLiveData(flat.installmentsOptions),
            newRent = MutableLiveData(flat.newRent),
            paymentOption = MutableLiveData(flat.paymentOption),
            price = MutableLiveData(flat.price),
            listingInfoArabic = MutableLiveData(flat.listingInfoArabic),
            listingInfoEnglish = MutableLiveData(flat.listingInfoEnglish),
            fullName = MutableLiveData(flat.fullName),
            email = MutableLiveData(flat.email),
            userId = MutableLiveData(flat.userId),
            phoneNumber = MutableLiveData(flat.phoneNumber),
            phoneNumbersList = MutableLiveData(flat.phoneNumbersList),
            installmentPrice = MutableLiveData(flat.installmentPrice),
            rentPrice = MutableLiveData(flat.rentPrice),
            cashPrice = MutableLiveData(flat.cashPrice),
            isNegotiablePrice = MutableLiveData(flat.isNegotiablePrice),
            photosList = MutableLiveData(flat.photosList),
            mainPhotoID = MutableLiveData(flat.mainPhotoID),
            landmark = MutableLiveData(flat.landmark),
            youtubeLink = MutableLiveData(flat.youtubeLink),
            isReadyToBeAddedToServer = MutableLiveData(flat.isReadyToBeAddedToServer),
            isAddedToServer = MutableLiveData(flat.isAddedToServer),
            isReadyToBeUpdatedOnTheServer = MutableLiveData(flat.isReadyToBeUpdatedOnTheServer),
            isFeatured = MutableLiveData(flat.isFeatured),
            isListingFeaturingSkipped = MutableLiveData(flat.isListingFeaturingSkipped),
            isPhoneVerificationSkipped = MutableLiveData(flat.isPhoneVerificationSkipped),
            isPhotosSkipped = MutableLiveData(flat.isPhotosSkipped),
            mortgageOptions = MutableLiveData(flat.mortgageOptions?.filterNotNullTo(ArrayList())),
            mortgageOption = MutableLiveData(flat.mortgageOption),
            mortgageAvailabilityOption = MutableLiveData(flat.mortgageAvailabilityOption),
            isInSpecialAddListingGroup = MutableLiveData(flat.isInSpecialAddListingGroup),
            isUserHasFreeListingQuote = MutableLiveData(flat.isUserHasFreeListingQuote),
            propertyTypeInMarket = MutableLiveData(flat.propertyTypeInMarket)
        )
    }

    /**
     * Drops the kept draft and starts a new, empty listing.
     */
    fun resetListing(context: Context) {
        // The accessors read listingPreview on every call, so they switch to the new draft at
        // once. A LiveData fetched earlier still belongs to the old draft and no longer changes
        // with the flow.
        preferences(context).edit().remove(LISTING_STATE).apply()
        listingPreview = Listing2()
    }

    /**
     * Drops the kept draft and the listing in memory.
     */
    fun clearListing(context: Context) {
        // After this every setter does nothing and every getter gives null or false until a new
        // draft is installed.
        preferences(context).edit().remove(LISTING_STATE).apply()
        listingPreview = null
    }

    /**
     * Clears everything kept in the add-listing preferences file: rules, conditional fields,
     * rental flag, property types, sections and draft.
     */
    fun clearListingPreferences(context: Context) {
        // clear() also removes PROPERTY_TYPES and SECTIONS. getPropertyTypesList and
        // getSectionTypes then return null until they are saved again. The draft in memory stays.
        preferences(context).edit().clear().apply()
    }
    //endregion

    //region Server listing -----------------------------------------------------------------------
    /**
     * Fills a new listing from the server's copy, for editing. Titles of the picked options come
     * from the stored prepare data and the app's own option lists.
     */
    fun populateFromDetails(context: Context, details: GetListingByIdQuery.Listing2?) {
        // Null details leave the current draft untouched.
        details ?: return
        val listing = Listing2()
        // The new draft is installed before it is filled, so the accessors already see the
        // half-filled listing during this call. The writes use setValue, which LiveData allows
        // only on the main thread.
        listingPreview = listing
        // Both lists are read once from preferences. If the prepare data was never saved, the
        // type, parent flag and section all resolve to null or stay unset.
        val conditionalFields = ListingPreferences.getConditionalFields(context)
        val propertyTypes = getPropertyTypesList(context)

        listing.listingId.value = details.id()
        listing.listingStatus.value = details.status()
        details.user()?.let { user ->
            listing.userId.value = user.id()?.toString()
            user.email()?.let { listing.email.value = Email(it) }
            user.fullName()?.let { listing.fullName.value = FullName(it) }
        }
        // Each phone becomes NamePair(number, countryCode), and the first one also becomes
        // phoneNumber. An empty server list gives an empty list and a null phoneNumber. A null
        // list leaves both unset.
        details.phones()?.map { NamePair(it.number(), it.countryCode()) }?.let {
            listing.phoneNumbersList.value = ArrayList(it)
            listing.phoneNumber.value = it.firstOrNull()
        }

        // The server's type is first looked up in the cached list, and then its parent is looked
        // up by parentId. Example: server type 7 with parentId 3 gives propertyType 3 and
        // childPropertyType 7. For a top-level type the parent search finds nothing, and the type
        // itself becomes propertyType.
        val type = propertyTypes?.firstOrNull { it.getTypeId() == details.propertyType()?.id() }
        val parent = propertyTypes?.firstOrNull { it.getTypeId() == type?.getParentId() }
        if (parent != null) {
            listing.propertyType.value = parent
            listing.childPropertyType.value = type
        } else {
            listing.propertyType.value = type
        }
        // This is true when some cached type names the chosen parent as its parent; in the
        // example, type 7 under 3 gives true. With no cached list the value is null.
        listing.parentPropertyHasChildren.value = propertyTypes?.any {
            it.getParentId() != null && it.getParentId() == listing.propertyType.value?.getTypeId()
        }
        // The section is matched by id against the cached sections. No match, or no cache, stores
        // null.
        listing.section.value = getSectionTypes(context)?.firstOrNull { it.getId() == details.section()?.id() }

        // Missing fields fall back to id -1, an empty name, coordinates -1.0 and zoom 15f. The
        // third constructor argument is always "".
        details.location()?.let { location ->
            listing.neighborhood.value = Place(
                location.id() ?: -1,
                location.name() ?: "",
                "",
                location.titleFullPath() ?: "",
                location.hasChildren() ?: false,
                location.latitude() ?: -1.0,
                location.longitude() ?: -1.0,
                location.zoomLevel()?.toFloat() ?: 15f
            )
        }

        // For each attribute, the server value as a string is the key, and its title comes from
        // the matching conditional-field list. An unknown key keeps the key with an empty title,
        // so buildListingInput can still send it. For example, rooms 3 gives key "3".
        details.attributes()?.let { attributes ->
            attributes.finishType()?.let { key ->
                listing.finishType.value = FinishTypeDataModel(key, getFinishTypeLabel(context, key) ?: "")
            }
            // Unlike FinishTypeDataModel above, these models take the title first and the key
            // second.
            attributes.yearBuild()?.toString()?.let { key ->
                val title = conditionalFields?.yearBuildList?.values?.firstOrNull { it.key == key }?.title
                listing.buildYear.value = BuildYearDataModel(title ?: "", key)
            }
            attributes.floor()?.toString()?.let { key ->
                val title = conditionalFields?.floorList?.values?.firstOrNull { it.key == key }?.title
                listing.floorNumber.value = app.floor2.FloorDataModel(title ?: "", key)
            }
            attributes.floors()?.toString()?.let { key ->
                val title = conditionalFields?.floorsList?.values?.firstOrNull { it.key == key }?.title
                listing.floorsCount.value = addlisting.floors.FloorDataModel(title ?: "", key)
            }
            attributes.rooms()?.toString()?.let { key ->
                val title = conditionalFields?.roomsList?.values?.firstOrNull { it.key == key }?.title
                listing.bedroomCount.value = BedroomDataModel(title ?: "", key)
            }
            attributes.baths()?.toString()?.let { key ->
                val title = conditionalFields?.bathsList?.values?.firstOrNull { it.key == key }?.title
                listing.bathroomCount.value = BathroomDataModel(title ?: "", key)
            }
        }

        // The area string is parsed as a double and truncated, so "120.75" becomes 120. If it
        // cannot be parsed, area stays unset. Price instead becomes null when parsing fails, and
        // "1500000.9" gives 1500000.
        details.area()?.toDoubleOrNull()?.let { listing.area.value = Area(it.toLong()) }
        listing.price.value = details.price()?.toDoubleOrNull()?.toLong()

        // A new repository is built for each lookup, and its options are matched against the
        // server's method id. No match stores null.
        details.paymentMethod()?.let { method ->
            val repository = PaymentOptionsRepository().apply { loadOptions(context) }
            listing.paymentOption.value = repository.options.value?.firstOrNull { it.id == method }
        }
        details.propertyView()?.let { view ->
            val repository = ViewTypeRepository().apply { loadViewTypes(context) }
            listing.view.value = repository.getViewTypes().value?.firstOrNull { it.id == view }
        }
        // Id 1 takes the first label and any other id takes the second, so both 2 and 5 get the
        // second label. The id itself is kept as sent.
        details.marketPropertyType()?.let { id ->
            listing.propertyTypeInMarket.value = PropertyTypeInMarketOption(
                id,
                context.getString(
                    if (id == 1) StringIds.firstPropertyTypeInMarketOption
                    else StringIds.secondPropertyTypeInMarketOption
                )
            )
        }

        // A null server list stores null. The eligibility flag is true only for a non-empty server
        // list.
        listing.mortgageOptions.value = details.mortgageOptions()?.mapTo(ArrayList()) { MortgageOption(it.id(), it.title()) }
        listing.eligibleForMortgageData.value = !details.eligibleForMortgageData().isNullOrEmpty()
        // Approved maps to option id 1 and not approved to id 0. buildListingInput reverses this
        // through id == 1. A null value from the server leaves the option unset.
        details.isMortgageApproved()?.let { approved ->
            listing.mortgageAvailabilityOption.value =
                if (approved) MortgageAvailabilityOption(1, context.getString(StringIds.firstOptionLabel))
                else MortgageAvailabilityOption(0, context.getString(StringIds.secondOptionLabel))
        }

        // Each translation is routed by its locale code, and other locales are ignored. When one
        // locale appears twice, the later entry wins.
        details.translations()?.forEach { translation ->
            val info = ListingInfo(translation.title() ?: "", translation.description() ?: "")
            when (translation.locale()) {
                AddListingSession.Language.Arabic.code -> listing.listingInfoArabic.value = info
                AddListingSession.Language.English.code -> listing.listingInfoEnglish.value = info
            }
        }
        listing.youtubeLink.value = details.videoUrl()
        listing.landmark.value = details.address()
        // Each photo takes the large thumbnail URL, or "" when there is none. The server photo id
        // goes into uploadState, and the list index becomes position.
        listing.photosList.value = details.photos()?.mapIndexedTo(ArrayList()) { index, photo ->
            PhotoItem(url = photo.thumbnails()?.large() ?: "", uploadState = photo.id(), isSelected = true, position = index)
        }
        details.mainPhoto()?.let { listing.mainPhotoID.value = it.id().toString() }
        // The flag is set last and marks the draft as already stored on the server.
        listing.isAddedToServer.value = true
    }

    /**
     * The listing input sent by the add and edit mutations, read from the current listing.
     */
    fun buildListingInput(): PropertyListing2 {
        // With no draft every value below is null, and that null is what the builders receive.
        val listing = listingPreview
        // Attribute ids are strings parsed to Int, so "3" becomes 3 and a non-numeric id becomes
        // null. The finish type id is passed as the string it is.
        val attributes = PropertyListing.builder()
            .setRooms(listing?.bedroomCount?.value?.id?.toIntOrNull())
            .setBaths(listing?.bathroomCount?.value?.id?.toIntOrNull())
            .setYearBuild(listing?.buildYear?.value?.getId()?.toIntOrNull())
            .setFloor(listing?.floorNumber?.value?.id?.toIntOrNull())
            .setFloors(listing?.floorsCount?.value?.id?.toIntOrNull())
            .setFinishType(listing?.finishType?.value?.id)
            .build()
        // Each language slot is filled independently, so a draft with only English info sends a
        // null Arabic title and description.
        val title = LocalizedText.newBuilder()
            .setArabic(listing?.listingInfoArabic?.value?.title)
            .setEnglish(listing?.listingInfoEnglish?.value?.title)
            .build()
        val description = LocalizedText.newBuilder()
            .setArabic(listing?.listingInfoArabic?.value?.description)
            .setEnglish(listing?.listingInfoEnglish?.value?.description)
            .build()
        val place = listing?.neighborhood?.value
        // The child type wins over its parent. With parent 3 and child 7 the mutation gets 7, and
        // without a child it gets 3.
        val propertyType = listing?.childPropertyType?.value ?: listing?.propertyType?.value
        // Coordinates and price are sent as strings built by toString, for example 30.0444 becomes
        // "30.0444" and 1500000 becomes "1500000". The mortgage flag becomes true for option id 1,
        // false for any other id, and null when no option is set.
        return PropertyListing2.newBuilder()
            .setTitle(title)
            .setDescription(description)
            .setLocation(place?.placeId)
            .setLatitude(place?.latitude?.toString())
            .setLongitude(place?.longitude?.toString())
            .setSection(listing?.section?.value?.getId())
            .setPropertyType(propertyType?.getTypeId())
            .setPropertyView(listing?.view?.value?.id)
            .setPaymentMethod(listing?.paymentOption?.value?.id)
            .setPrice(listing?.price?.value?.toString())
            .setArea(listing?.area?.value?.id?.toInt())
            .setAttributes(attributes)
            .setAddress(listing?.landmark?.value)
            .setVideoUrl(listing?.youtubeLink?.value)
            .setMortgageOption(listing?.mortgageOption?.value?.id)
            .setMarketPropertyType(listing?.propertyTypeInMarket?.value?.id)
            .setMortgageApproved(listing?.mortgageAvailabilityOption?.value?.id?.let { it == 1 })
            .build()
    }
    //endregion
}
