/*
 * Works out which add-listing step to show next by testing listing fields in ListingPreviewStore,
 * session flags in AddListingSession and the current mode, then passes the chosen ListingStep to
 * the registered ResultListener. A flow starts with startListingFlow, which records the step the
 * user came from, and each step sheet later calls handleSelection; both follow the same
 * resolve-and-notify path. The mode, listener and current step live in this singleton and carry
 * over between flows until reset is called. resolveNextStep tests its conditions in a fixed order
 * and the first match wins, so moving a branch changes which screen appears first.
 */
package app.listing4

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.ListingPreviewActivity
import java.util.Locale

/**
 * Decides where to go next based on AddListingSession + Store values.
 */
object ListingFlowController {
    /**
     * Null until a caller sets it. Only the value Edit is tested, and it suppresses the featuring,
     * special-group, payment and both mortgage steps.
     */
    var mode: ListingMode? = null
    private var stepListener: ResultListener? = null
    /**
     * Assigned only in startListingFlow and reset, so handleSelection leaves it unchanged; only
     * isNeighborhoodChildStep reads it.
     */
    private var currentStep: ListingStep = ListingStep.None

    /**
     * Stores lastStep before resolving so that the LocationOnMap branch can see it. It then
     * notifies the listener and finally posts true to the store's ready-to-update signal.
     */
    fun startListingFlow(context: Context, lastStep: ListingStep = ListingStep.None) {
        currentStep = lastStep
        notifyStepChanged(context)
        ListingPreviewStore.postReadyToUpdate(true)
    }

    /**
     * Clears all singleton state so that a later flow neither reports to an old listener nor
     * inherits Edit mode.
     */
    fun reset() {
        stepListener = null
        currentStep = ListingStep.None
        mode = null
    }

    fun setResultListener(listener: ResultListener?) {
        stepListener = listener
    }

    /**
     * A step sheet calls this once its choice is stored, to open the next step.
     */
    fun handleSelection(context: Context) = notifyStepChanged(context)

    /**
     * Assigns a fresh Listing2 to listingPreview whenever listingStateCopy is null, before the
     * listener is called. With no listener registered, the step is still resolved and the preview
     * still created, but nothing receives the destination.
     */
    private fun notifyStepChanged(context: Context) {
        val destination = resolveNextStep(context) ?: return
        if (ListingPreviewStore.listingStateCopy == null) {
            ListingPreviewStore.listingPreview = Listing2()
        }
        stepListener?.onResult(destination)
    }

    // Returns the first step (ordered) whose required field or condition is missing. Returns Finished when flow is complete.
    @VisibleForTesting
    fun resolveNextStep(context: Context): ListingStep = when {
        isPropertyTypeMissing()-> ListingStep.PropertyType
        isChildPropertyTypeNeeded()-> ListingStep.ChildPropertyType
        isSectionMissing()-> ListingStep.Section
        needsNeighborhoodConfirmation()-> ListingStep.NeighborhoodChild
        // Reached only when the neighborhood is set and has no children. It yields LocationOnMap
        // only if the flow was started with lastStep NeighborhoodChild.
        isNeighborhoodChildStep()-> ListingStep.LocationOnMap
        isAddToServerNeeded() -> ListingStep.AddToServer
        isFinishTypeMissing(context)-> ListingStep.FinishType
        isBuildYearMissing(context)-> ListingStep.BuildYear
        isFloorMissing(context)-> ListingStep.FloorNumber
        isFloorsCountMissing(context)-> ListingStep.FloorsCount
        isBedroomCountMissing(context)-> ListingStep.BedroomCount
        isBathroomCountMissing(context)-> ListingStep.BathroomCount
        isPropertyTypeInMarketMissing()-> ListingStep.PropertyTypeInMarket
        isPaymentOptionMissing()-> ListingStep.PaymentOption
        isPropertyViewMissing()-> ListingStep.PropertyView
        isAreaMissing()-> ListingStep.Area
        // Only an exact 0L price leads here; a null price falls through to the later checks.
        isPriceZero()-> ListingStep.Price
        isMortgageOptionsPending()-> ListingStep.MortgageOptions
        isMortgageApprovalNeeded() -> ListingStep.IsMortgageApproved
        needsTitleOrDescription()-> ListingStep.MoreOptionalInfo
        isListingInfoMissing() -> ListingStep.ListingInfo
        isDraftOnServer() -> ListingStep.EditOnServer
        isPhotosPending()-> ListingStep.Photos
        isPhoneVerificationPending()-> ListingStep.PhoneVerification
        isPaymentPending()-> ListingStep.Payment
        isSpecialGroupsPending()-> ListingStep.SpecialGroupsMisaLor
        isMisaLorNeeded()-> ListingStep.MisaLor
        else-> ListingStep.Finished
    }

    /**
     * Also true for any listing with a free listing quote. A null hasFreeListingQuote makes this
     * false whatever the group value.
     */
    private fun isUnverifiedOrFlagged(): Boolean {
        return isUnverified() || ListingPreviewStore.hasFreeListingQuote == true
    }

    /**
     * isFeaturingSkipped must be exactly false, so null blocks this step. The session's
     * booleanData function must also be present and return true.
     */
    private fun isMisaLorNeeded(): Boolean {
        return AddListingSession.sessionInstance.booleanData?.invoke() == true
                && !ListingPreviewStore.isFeatured
                && ListingPreviewStore.isFeaturingSkipped == false
                && mode != ListingMode.Edit
                && isUnverifiedOrFlagged()
    }

    private fun isSpecialGroupsPending(): Boolean {
        // Status strings are compared with the enum name lowercased in the default locale; for
        // example, PENDING_PAYMENT becomes pending_payment under an English default.
        val pendingState = ListingPreviewActivity.ListingState.PENDING_PAYMENT
        // Matches isPaymentPending except that isInSpecialGroup must be true here. Payment is
        // checked first and requires false, so at most one of the two is chosen.
        return mode != ListingMode.Edit && ListingPreviewStore.isInSpecialGroup == true
                && ListingPreviewStore.listingStatusData?.value == pendingState.name.lowercase(Locale.getDefault())
                && ListingPreviewStore.hasFreeListingQuote == false
    }

    private fun isPhoneVerificationPending(): Boolean {
        // Requires the enabledFlag function to return true, verification not skipped,
        // pending-payment status, and both hasFreeListingQuote and isInSpecialGroup exactly false.
        return AddListingSession.sessionInstance.enabledFlag?.invoke() == true
                && !ListingPreviewStore.isPhoneVerificationSkipped
                && ListingPreviewStore.listingStatusData?.value == ListingPreviewActivity.ListingState.PENDING_PAYMENT.name.lowercase(Locale.getDefault())
                && isUnverified()
    }

    private fun isUnverified(): Boolean {
        return ListingPreviewStore.hasFreeListingQuote == false && ListingPreviewStore.isInSpecialGroup == false
    }

    private fun isPhotosPending(): Boolean {
        // Pending when photos are neither skipped nor present, or whenever the status equals the
        // lowercased PENDING_PHOTOS name, even if photos exist.
        return !(ListingPreviewStore.isPhotosSkipped || ListingPreviewStore.hasPhotoPaths)
                || ListingPreviewStore.listingStatusData?.value == ListingPreviewActivity.ListingState.PENDING_PHOTOS.name.lowercase(Locale.getDefault())
    }

    private fun isPropertyTypeInMarketMissing(): Boolean {
        // A null section id passes through to isMarketRecordMissing, which then returns false.
        val sectionId: Int? = ListingPreviewStore.sectionData?.value?.getId()
        val notAvailable = isMarketRecordMissing(sectionId)
        return notAvailable
    }

    private fun isPriceZero(): Boolean {
        return ListingPreviewStore.priceData?.value == 0L
    }

    private fun needsTitleOrDescription(): Boolean {
        // Either a missing youtube link or a missing landmark is enough to select
        // MoreOptionalInfo.
        return ListingPreviewStore.youtubeLinkData?.value == null
                || ListingPreviewStore.landmarkData?.value == null
    }

    private fun isAreaMissing(): Boolean {
        return ListingPreviewStore.areaData?.value == null
    }

    private fun isPaymentPending(): Boolean {
        val pendingState = ListingPreviewActivity.ListingState.PENDING_PAYMENT

        return mode != ListingMode.Edit && ListingPreviewStore.isInSpecialGroup == false
                && ListingPreviewStore.listingStatusData?.value == pendingState.name.lowercase(Locale.getDefault())
                && ListingPreviewStore.hasFreeListingQuote == false
    }

    private fun isPaymentOptionMissing(): Boolean {
        return ListingPreviewStore.paymentOptionData?.value == null
    }

    private fun isDraftOnServer(): Boolean {
        // Requires a price, a listing id and a status equal to the lowercased DRAFT name.
        return ListingPreviewStore.priceData?.value != null
                && ListingPreviewStore.listingIdData?.value != null
                && ListingPreviewStore.listingStatusData?.value == ListingPreviewActivity.ListingState.DRAFT.name.lowercase(Locale.getDefault())
    }

    private fun isListingInfoMissing(): Boolean {
        // Both languages must be null; info in either one skips this step.
        return ListingPreviewStore.arabicListingInfoData?.value == null
                && ListingPreviewStore.englishListingInfoData?.value == null
    }

    private fun isPropertyViewMissing(): Boolean {
        return ListingPreviewStore.viewTypeData?.value == null
    }

    private fun isAddToServerNeeded(): Boolean {
        // A null isAddedToServer counts as not added, but an existing listing id still skips this
        // step.
        return ListingPreviewStore.isAddedToServer != true
                && ListingPreviewStore.listingIdData?.value == null
                && ListingPreviewStore.propertyTypeData?.value != null
                && ListingPreviewStore.sectionData?.value != null
                && ListingPreviewStore.neighborhoodData?.value != null
    }

    @VisibleForTesting
    fun isMarketRecordMissing(sectionId: Int?): Boolean {
        // Only section id 1 needs a market record. Section 1 with no market id gives true; any
        // other section id, or null, gives false.
        if (sectionId == 1) {
            val marketId = ListingPreviewStore.propertyTypeInMarketData?.value?.id
            if (marketId == null) {
                return true
            }
        }
        return false
    }

    private fun isMortgageApprovalNeeded(): Boolean {
        // The mortgage option id goes in as floorId, the finish type id as areaId and the mortgage
        // availability id as roomCount.
        val floorId = ListingPreviewStore.mortgageOptionData?.value?.id
        val areaId = ListingPreviewStore.finishTypeData?.value?.id
        val roomCount = ListingPreviewStore.mortgageAvailabilityData?.value?.id
        return isLuxSelectionValid(floorId, areaId, roomCount) && mode != ListingMode.Edit
    }

    @VisibleForTesting
    fun isLuxSelectionValid(floorId: Int?, areaId: String?, roomCount: Int?): Boolean {
        val isLux = luxCategories.contains(areaId)
        val isValidRooms = allowedCounts.contains(floorId)
        val landmark = roomCount
        val shouldAsk = isLux && isValidRooms && landmark == -1
        return shouldAsk
    }

    private fun isMortgageOptionsPending(): Boolean {
        val floorsData = ListingPreviewStore.mortgageOptionsData?.value
        val hasFloors = !floorsData.isNullOrEmpty()
        val propertyChecked = ListingPreviewStore.isMortgageOptionEmpty

        // Requires a non-empty option list and isMortgageOptionEmpty true, outside Edit mode.
        return hasFloors && propertyChecked && mode != ListingMode.Edit
    }

    private fun isChildPropertyTypeNeeded()
            = ListingPreviewStore.childPropertyTypeData?.value == null && ListingPreviewStore.hasChildTypesData?.value == true

    /**
     * Exact finish-type ids that isLuxSelectionValid treats as lux.
     */
    private val luxCategories = arrayListOf("LUX", "SUPER_LUX","EXTRA_SUPER_LUX")

    private val allowedCounts = arrayListOf(1, 2, 3)

    /**
     * This check and the floor, floors-count, bedroom and bathroom checks below each build a new
     * FilterHelper. A null field is skipped when its FilterHelper condition is not met in this
     * context.
     */
    private fun isFinishTypeMissing(context: Context) =
        ListingPreviewStore.finishTypeData?.value == null
                && FilterHelper().isConditionMet(context, FilterHelper.FilterField.FINISH_TYPE)

    private fun isBuildYearMissing(context: Context) =
        ListingPreviewStore.sectionData?.value?.getId() != 2
                    && ListingPreviewStore.buildYearData?.value == null
                    && FilterHelper().isConditionMet(context, FilterHelper.FilterField.BUILD_YEARS)

    private fun isPropertyTypeMissing()
            = ListingPreviewStore.propertyTypeData?.value == null

    private fun isSectionMissing()
            = ListingPreviewStore.sectionData?.value == null

    /**
     * A chosen neighborhood that has children keeps returning this step until
     * neighborhoodHasChildren is no longer true.
     */
    private fun needsNeighborhoodConfirmation()
            = ListingPreviewStore.neighborhoodData?.value == null
            || ListingPreviewStore.neighborhoodHasChildren == true

    private fun isNeighborhoodChildStep()
            = currentStep == ListingStep.NeighborhoodChild

    private fun isFloorMissing(context: Context)
            = ListingPreviewStore.floorNumberData?.value == null
            && FilterHelper().isConditionMet(context, FilterHelper.FilterField.FLOOR)

    private fun isFloorsCountMissing(context: Context)
            = ListingPreviewStore.floorsCountData?.value == null
            && FilterHelper().isConditionMet(context, FilterHelper.FilterField.FLOORS)

    private fun isBedroomCountMissing(context: Context)
            = ListingPreviewStore.bedroomCountData?.value == null
            && FilterHelper().isConditionMet(context, FilterHelper.FilterField.BEDROOMS)

    private fun isBathroomCountMissing(context: Context)
            = ListingPreviewStore.bathroomCountData?.value == null
            && FilterHelper().isConditionMet(context, FilterHelper.FilterField.BATHROOMS)
}
