/*
 * Lists every step that ListingFlowController can resolve, each paired with the fragment shown for
 * it. None, AddToServer, ListingInfo, EditOnServer and Finished carry null, so a listener receives
 * no screen for them. The declaration order differs from the order of checks in resolveNextStep
 * and does not drive the flow.
 */
package app.listing4

import androidx.fragment.app.Fragment
import app.addinfo.AddInfoDialogFragment
import app.addlisting.bedroom.BedroomDialogFragment
import app.addlisting.vallato.PaymentDialogFragment
import app.addlisting.propertytype.PropertyTypeDialogFragment
import app.propertytype.PropertyTypeSheet
import app.propertytype.SubPropertyTypeSheet
import app.area.ui.AreaDialogFragment
import app.bathroom.BathroomDialogFragment
import app.finishtype.FinishTypeBottomSheet
import app.floor.FloorSelectDialog
import app.floor2.FloorSheetFragment
import app.listing.payment.ListingPaymentStatus
import app.listing.payment.PaymentConfirmDialog
import app.map.picker.MapPickerDialog
import app.mortgage.availability.MortgageAvailabilityDialog
import app.mortgage2.MortgageOptionsSheet
import app.neighborhood.NeighborhoodPickerSheet
import app.phoneverify.PhoneVerifyDialog
import app.photos.PhotoPickerDialog
import app.price.PriceDialogFragment
import app.section.SectionSelectDialog
import addlisting.floors.FloorsDialogFragment
import app.viewtype.ViewTypeSheetFragment
import payment.PaymentOptionsFragment
import promotion.options.SpecialGroupsMisaLorDialogFragment

/**
 * Each fragment is constructed once, when the enum class is first initialised, so every use of a
 * constant returns that same Fragment instance.
 */
enum class ListingStep(val fragment: Fragment?) {
    None(null),
    PropertyType(SubPropertyTypeSheet()),
    ChildPropertyType(PropertyTypeSheet()),
    Section(SectionSelectDialog()),
    NeighborhoodChild(NeighborhoodPickerSheet()),
    LocationOnMap(MapPickerDialog()),
    AddToServer(null),
    MoreOptionalInfo(AddInfoDialogFragment()),
    PaymentOption(PaymentOptionsFragment()),
    FinishType(FinishTypeBottomSheet()),
    BuildYear(FloorSelectDialog()),
    PropertyView(ViewTypeSheetFragment()),
    FloorNumber(FloorSheetFragment()),
    FloorsCount(FloorsDialogFragment()),
    BedroomCount(BedroomDialogFragment()),
    BathroomCount(BathroomDialogFragment()),
    PropertyTypeInMarket(PropertyTypeDialogFragment()),
    Area(AreaDialogFragment()),
    ListingInfo(null),
    Price(PriceDialogFragment()),
    MortgageOptions(MortgageOptionsSheet()),
    IsMortgageApproved(MortgageAvailabilityDialog()),
    Photos(PhotoPickerDialog()),
    PhoneVerification(PhoneVerifyDialog()),
    EditOnServer(null),
    /**
     * Payment's dialog is constructed with ListingPaymentStatus.Paid.
     */
    Payment(PaymentConfirmDialog(ListingPaymentStatus.Paid)),
    MisaLor(PaymentDialogFragment()),
    SpecialGroupsMisaLor(SpecialGroupsMisaLorDialogFragment()),
    Finished(null)
}
