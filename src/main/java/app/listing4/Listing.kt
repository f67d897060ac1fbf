/*
 * Holds the state of one listing as a set of observable holders, one MutableLiveData per field, so
 * each piece can be observed and set on its own. The class has no methods, so values move in and
 * out only through the holders' setValue, postValue and observe calls. Every holder starts with no
 * value except price, which starts at 0, so observers of price are called on their first observe
 * while the others wait for a first set. All properties are val, so the holders stay fixed and
 * only their contents change.
 */
package app.listing4

import androidx.lifecycle.MutableLiveData
import app.propertytype.PropertyOption
import app.propertytype.PropertyTypeDataModel
import app.section.SectionTypeDataModel
import app.finishtype.FinishTypeDataModel
import app.floor.BuildYearDataModel as FloorDataModel
import app.area.ui.Area
import app.bathroom.BathroomDataModel
import app.addlisting.bedroom.BedroomDataModel
import app.viewtype.ViewTypeModel
import place.Place
import pairs.LabeledId
import model.entry.KeyedValue
import payment.PaymentOptionDataModel
import app.listing2.ListingInfo
import app.area.model.FullName
import app.area.model.Email
import app.area.model.NamePair
import app.addlisting.model.OptionItem
import app.textvalue.TextValueItem
import labels.LabelValue
import labels.CashPriceDetails
import app.photos.PhotoItem
import app.mortgage2.MortgageOption
import app.mortgage.availability.MortgageAvailabilityOption
import app.addlisting.propertytype.PropertyTypeInMarketOption

/**
 * Default arguments run on each constructor call, so each new Listing gets its own holders. copy()
 * passes the same MutableLiveData references to the new instance, so a value set through a copy
 * reaches the original and its observers. LiveData does not override equals, so two instances are
 * equal only when they share every holder. buildYear uses BuildYearDataModel under the alias
 * FloorDataModel, while floorNumber and floorsCount use two other, fully qualified FloorDataModel
 * types, so these three fields take different classes.
 */
data class Listing(
    val listingId: MutableLiveData<Int> = MutableLiveData(),
    val listingStatus: MutableLiveData<String> = MutableLiveData(),
    val basicInfo: MutableLiveData<PropertyOption> = MutableLiveData(),
    val propertyType: MutableLiveData<PropertyTypeDataModel> = MutableLiveData(),
    val childPropertyType: MutableLiveData<PropertyTypeDataModel> = MutableLiveData(),
    val parentPropertyHasChildren: MutableLiveData<Boolean> = MutableLiveData(),
    val section: MutableLiveData<SectionTypeDataModel> = MutableLiveData(),
    val finishType: MutableLiveData<FinishTypeDataModel> = MutableLiveData(),
    val buildYear: MutableLiveData<FloorDataModel> = MutableLiveData(),
    val area: MutableLiveData<Area> = MutableLiveData(),
    val bathroomCount: MutableLiveData<BathroomDataModel> = MutableLiveData(),
    val bedroomCount: MutableLiveData<BedroomDataModel> = MutableLiveData(),
    val view: MutableLiveData<ViewTypeModel> = MutableLiveData(),
    val floorNumber: MutableLiveData<app.floor2.FloorDataModel> = MutableLiveData(),
    val floorsCount: MutableLiveData<addlisting.floors.FloorDataModel> = MutableLiveData(),
    val neighborhood: MutableLiveData<Place> = MutableLiveData(),
    val installmentsOptions: MutableLiveData<LabeledId> = MutableLiveData(),
    val newRent: MutableLiveData<KeyedValue> = MutableLiveData(),
    val paymentOption: MutableLiveData<PaymentOptionDataModel> = MutableLiveData(),
    val price: MutableLiveData<Long?> = MutableLiveData(0),
    val listingInfoArabic: MutableLiveData<ListingInfo> = MutableLiveData(),
    val listingInfoEnglish: MutableLiveData<ListingInfo> = MutableLiveData(),
    val fullName: MutableLiveData<FullName> = MutableLiveData(),
    val email: MutableLiveData<Email> = MutableLiveData(),
    val userId: MutableLiveData<String> = MutableLiveData(),
    val phoneNumber: MutableLiveData<NamePair> = MutableLiveData(),
    val phoneNumbersList: MutableLiveData<ArrayList<NamePair>> = MutableLiveData(),
    val installmentPrice: MutableLiveData<OptionItem> = MutableLiveData(),
    val rentPrice: MutableLiveData<TextValueItem> = MutableLiveData(),
    val cashPrice: MutableLiveData<LabelValue> = MutableLiveData(),
    val isNegotiablePrice: MutableLiveData<CashPriceDetails> = MutableLiveData(),
    val photosList: MutableLiveData<ArrayList<PhotoItem>> = MutableLiveData(),
    val mainPhotoID: MutableLiveData<String> = MutableLiveData(),
    val landmark: MutableLiveData<String> = MutableLiveData(),
    val youtubeLink: MutableLiveData<String> = MutableLiveData(),
    val isReadyToBeAddedToServer: MutableLiveData<Boolean> = MutableLiveData(),
    val isAddedToServer: MutableLiveData<Boolean> = MutableLiveData(),
    val isReadyToBeUpdatedOnTheServer: MutableLiveData<Boolean> = MutableLiveData(),
    val isFeatured: MutableLiveData<Boolean> = MutableLiveData(),
    val isListingFeaturingSkipped: MutableLiveData<Boolean> = MutableLiveData(),
    val isPhoneVerificationSkipped: MutableLiveData<Boolean> = MutableLiveData(),
    val isPhotosSkipped: MutableLiveData<Boolean> = MutableLiveData(),
    val mortgageOptions: MutableLiveData<ArrayList<MortgageOption>> = MutableLiveData(),
    val mortgageOption: MutableLiveData<MortgageOption> = MutableLiveData(),
    val eligibleForMortgageData: MutableLiveData<Boolean> = MutableLiveData(),
    val mortgageAvailabilityOption: MutableLiveData<MortgageAvailabilityOption> = MutableLiveData(),
    val isInSpecialAddListingGroup: MutableLiveData<Boolean> = MutableLiveData(),
    val isUserHasFreeListingQuote: MutableLiveData<Boolean> = MutableLiveData(),
    val propertyTypeInMarket: MutableLiveData<PropertyTypeInMarketOption> = MutableLiveData()
)
