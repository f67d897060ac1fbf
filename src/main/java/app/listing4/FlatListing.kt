/*
 * Holds the details of one flat listing in a single mutable record: property classification,
 * physical attributes, location, pricing and payment choices, Arabic and English text, contact
 * data, photos, mortgage choices and a set of progress flags. Other code fills the fields one by
 * one and reads them back. The class has no methods of its own and no checks between fields, so no
 * field order is enforced.
 */
package app.listing4

import app.addlisting.bedroom.BedroomDataModel
import app.addlisting.model.OptionItem
import app.addlisting.propertytype.PropertyTypeInMarketOption
import app.area.model.Email
import app.area.model.FullName
import app.area.model.NamePair
import app.area.ui.Area
import app.bathroom.BathroomDataModel
import app.floor.BuildYearDataModel
import app.finishtype.FinishTypeDataModel
import app.floor2.FloorDataModel as FloorNumberDataModel
import addlisting.floors.FloorDataModel as FloorsCountDataModel
import app.listing2.ListingInfo
import app.mortgage.availability.MortgageAvailabilityOption
import app.mortgage2.MortgageOption
import app.photos.PhotoItem
import app.propertytype.PropertyOption
import app.propertytype.PropertyTypeDataModel
import app.section.SectionTypeDataModel
import app.textvalue.TextValueItem
import app.viewtype.ViewTypeModel
import labels.LabelValue
import labels.CashPriceDetails as NegotiablePriceOption
import model.entry.KeyedValue
import pairs.LabeledId
import payment.PaymentOptionDataModel
import place.Place

/**
 * Every property is a nullable var with a default, so FlatListing() builds an empty record. The
 * defaults differ by field: price starts at 0L, most Boolean flags start at false, but
 * isReadyToBeAddedToServer starts at null, so a null check and a false check give different
 * results for it. As a data class, equals, hashCode and copy cover all the constructor properties.
 * Changing any field after the object goes into a hash-based collection changes its hash code.
 * copy is shallow, so the ArrayList fields stay shared between the original and the copy.
 */
data class FlatListing(
        var id: Int? = null,
        var basicInfo: PropertyOption? = null,
        var propertyType: PropertyTypeDataModel? = null,
        var childPropertyType: PropertyTypeDataModel? = null,
        var parentPropertyHasChildren: Boolean? = false,
        var section: SectionTypeDataModel? = null,
        var finishType: FinishTypeDataModel? = null,
        var buildYear: BuildYearDataModel? = null,
        var area: Area? = null,
        var bathroomCount: BathroomDataModel? = null,
        var bedroomCount: BedroomDataModel? = null,
        var view: ViewTypeModel? = null,
        var floorNumber: FloorNumberDataModel? = null,
        var floorsCount: FloorsCountDataModel? = null,
        var neighborhood: Place? = null,
        var installmentsOptions: LabeledId? = null,
        var newRent: KeyedValue? = null,
        var paymentOption: PaymentOptionDataModel? = null,
        var price: Long? = 0L,
        var listingInfoArabic: ListingInfo? = null,
        var listingInfoEnglish: ListingInfo? = null,
        var fullName: FullName? = null,
        var email: Email? = null,
        var userId: String? = null,
        var phoneNumber: NamePair? = null,
        var phoneNumbersList: ArrayList<NamePair>? = null,
        var installmentPrice: OptionItem? = null,
        var rentPrice: TextValueItem? = null,
        var cashPrice: LabelValue? = null,
        var isNegotiablePrice: NegotiablePriceOption? = null,
        var photosList: ArrayList<PhotoItem>? = null,
        var mainPhotoID: String? = null,
        var landmark: String? = null,
        var youtubeLink: String? = null,
        var isReadyToBeAddedToServer: Boolean? = null,
        var isAddedToServer: Boolean? = false,
        var remotePhotosList: ArrayList<PhotoItem>? = null,
        var isReadyToBeUpdatedOnTheServer: Boolean? = false,
        var isFeatured: Boolean? = false,
        var isListingFeaturingSkipped: Boolean? = false,
        var isPhoneVerificationSkipped: Boolean? = false,
        var isPhotosSkipped: Boolean? = false,
        var mortgageOptions: ArrayList<MortgageOption?>? = null,
        var mortgageOption: MortgageOption? = null,
        var mortgageAvailabilityOption: MortgageAvailabilityOption? = null,
        var isInSpecialAddListingGroup: Boolean? = false,
        var isUserHasFreeListingQuote: Boolean? = false,
        var propertyTypeInMarket: PropertyTypeInMarketOption? = null,
        var status: String? = null
)
