/*
 * Lets the user edit search filters on one screen, where each filter row opens its own bottom
 * sheet and the row's label is rebuilt from FormattedMoreFiltersData when onBottomSheetDismissed
 * is called. State lives in two controllers. FiltersDataController backs the detail filters and
 * the enabled state of the view, rooms and finish rows, and can save, discard or report them as
 * saved. SearchFilterDataController holds the section, type and photos switch, and applies the
 * search. onCreate must build the controllers before anything binds, and must build the sheets
 * before any row is tapped. The screen can be left by apply, by close (which may show a
 * save-or-discard dialog) or by the toolbar home item, and only apply and the dialog's save choice
 * set result code 2000.
 */
package com.quasavel.search.filters.view

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.quasavel.quasavel.ViewIds
import com.quasavel.android.R
import com.quasavel.app_sections.filters.data.search.controller.SearchFilterDataController
import com.quasavel.app_sections.filters.data.more.controller.FiltersDataController
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.search.sheets.area.view.AreaFilterBottomSheet
import com.quasavel.search.sheets.finish.view.FinishFilterBottomSheet
import com.quasavel.search.sheets.keyword.view.KeywordFilterBottomSheet
import com.quasavel.search.sheets.model.FilterType
import com.quasavel.search.sheets.mortgage.MortgageFilterBottomSheet
import com.quasavel.search.sheets.payment.view.PaymentFilterBottomSheet
import com.quasavel.search.sheets.price.view.PriceFilterBottomSheet
import com.quasavel.search.sheets.propertyview.view.ViewFilterBottomSheet
import com.quasavel.search.sheets.publishdate.view.PublishDateFilterBottomSheet
import com.quasavel.search.sheets.rooms.view.RoomFilterBottomSheet
import com.quasavel.search.sheets.section.view.FilterBySectionBottomSheet
import com.quasavel.search.sheets.type.view.FilterByTypeBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import core.base.extensions.bindClick
import core.base.network.models.search.property.PropertySection
import core.base.network.models.search.property.PropertyType2

class FiltersActivity : QuasavelActivity() {

    /**
     * All eleven sheets are created once in initBottomSheets and reused, so tapping a row again
     * shows the same instance it showed before.
     */
    private lateinit var filterByTypeBottomSheet: FilterByTypeBottomSheet
    private lateinit var filterBySectionBottomSheet: FilterBySectionBottomSheet
    private lateinit var filterByPriceBottomSheet: PriceFilterBottomSheet
    private lateinit var filterByAreaBottomSheet: AreaFilterBottomSheet
    private lateinit var filterByRoomBottomSheet: RoomFilterBottomSheet
    private lateinit var filterByPaymentBottomSheet: PaymentFilterBottomSheet
    private lateinit var filterByMortgageOptionsBottomSheet: MortgageFilterBottomSheet
    private lateinit var filterByFinishBottomSheet: FinishFilterBottomSheet
    private lateinit var filterByViewBottomSheet: ViewFilterBottomSheet
    private lateinit var filterByPublishDateBottomSheet: PublishDateFilterBottomSheet
    private lateinit var filterByKeywordBottomSheet: KeywordFilterBottomSheet

    /**
     * Nearly every method reads these, so initControllers has to run before any of them;
     * formattedMoreFiltersData wraps filtersDataController and produces each row's label text.
     */
    private lateinit var filtersDataController: FiltersDataController
    private lateinit var searchFilterDataController: SearchFilterDataController
    private lateinit var formattedMoreFiltersData: FormattedMoreFiltersData

    /**
     * The sheet opened most recently by showBottomSheet, or null when the requested type had no
     * sheet; it is not cleared after dismissal.
     */
    private var currentBottomSheet: BottomSheetDialogFragment? = null
    /**
     * Null until bindSelectedType first finds the current type, then true when that type's id
     * equals typeFilterId; while it is null, updateLayoutVisibility leaves the type details
     * container as the layout defined it.
     */
    private var typeSelectedFlag: Boolean? = null

    private val selectedVarIdKey = "SELECTED_VAR_ID"
    private val varTypeKey = "VAR_TYPE"
    private val typeFilterId = 2
    /**
     * Set by showBottomSheet so onBottomSheetDismissed knows which row changed; while it is still
     * NONE, a dismissal rebinds every label.
     */
    private var selectedFilterType: FilterType = FilterType.NONE

    /**
     * Order matters here: setupMortgageVisibility and refreshAndBind read the controllers, so
     * initControllers comes first, and the sheets exist before any click can be delivered because
     * all of this runs synchronously in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters)
        lockScreenshot(this)

        initControllers()
        setupMortgageVisibility()
        initBottomSheets()
        refreshAndBind()
        setupCloseButton()
        setupResetButton()
        setupApplyButton()
    }

    /**
     * Applies a slide-down screen animation on close.
     *
     * @see QuasavelActivity
     */
    override fun finish() {
        // The transition is overridden right after super.finish() so the exit plays the slide-down
        // animation instead of the default one.
        super.finish()
        overridePendingTransition(R.anim.no_animation, R.anim.vertical_from_screen_to_bottom_heavy)
    }

    /**
     * Closes the screen when the toolbar home item is selected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item closes at once, skipping confirmExit and setting no result code; the item
        // is still passed to super and its return value returned.
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles bottom sheet callback and refreshes the views and filters.
     */
    fun onBottomSheetDismissed() {
        // Does nothing if no sheet has been opened yet.
        currentBottomSheet?.dismiss()

        // Refresh only what's changed
        when (selectedFilterType) {
            FilterType.Type -> {
                bindSelectedSection()
                filtersDataController.clearDependentFilters()
                refreshAndBind()
            }
            FilterType.Section -> {
                bindSelectedType()
                filtersDataController.clearDependentFilters()
                refreshAndBind()
            }
            FilterType.Price -> bindPriceText()
            FilterType.Areas -> bindAreaText()
            FilterType.NumberOfRooms -> bindRoomsText()
            FilterType.PaymentMethods -> bindPaymentText()
            FilterType.MortgageOptions -> bindMortgageText()
            FilterType.FinishType -> bindFinishText()
            FilterType.View -> bindViewText()
            FilterType.PublishDate -> bindPublishDateText()
            FilterType.Keywords -> bindKeywordsText()
            else -> refreshAllViews()
        }
    }

    /**
     * Initializes controllers.
     */
    private fun initControllers() {
        // Both controllers are obtained with this activity as context, and
        // formattedMoreFiltersData is created last because it takes filtersDataController as a
        // constructor argument.
        filtersDataController = FiltersDataController.getInstance(this)
        searchFilterDataController = SearchFilterDataController.sharedInstance(this)
        formattedMoreFiltersData = FormattedMoreFiltersData(filtersDataController, this)
    }

    /**
     * Configures views and the filters.
     */
    private fun refreshAndBind() {
        // Listeners and the enabled or dimmed colours are set first, then every label is rebound;
        // refreshAllViews can run setupFilterClickListeners a second time through
        // bindSelectedSection.
        setupFilterClickListeners()
        refreshAllViews()
    }

    /**
     * Configures the close button with an onClickListener that asks whether to save the filters on close.
     */
    private fun setupCloseButton() {
        // The click passes this activity and the clicked view to onCloseClicked, which ends in
        // confirmExit.
        findViewById<ImageView>(ViewIds.imageViewClose).setOnClickListener { onCloseClicked(this, it) }
    }

    /**
     * Configures the reset button to clear the filters and refresh the views.
     */
    private fun setupResetButton() {
        // Clears the dependent filters, the selected detail filters and the search controller's
        // filters, then rebinds every label. Nothing is saved and the screen stays open, so a
        // later close still goes through confirmExit.
        findViewById<Button>(ViewIds.buttonMoreFiltersReset).bindClick {
            filtersDataController.clearDependentFilters()
            filtersDataController.clearSelectedFilters()
            searchFilterDataController.clearFilters(this)
            refreshAllViews()
        }
    }

    /**
     * Saves the detail filters and applies the search controller's filters, then closes with
     * result code 2000 through finishWithResult(true).
     */
    private fun setupApplyButton() {
        findViewById<Button>(ViewIds.buttonApplyFilter).bindClick {
            filtersDataController.saveFilters()
            searchFilterDataController.applyFilters()
            finishWithResult(true)
        }
    }

    // Shows the mortgage filter when it is available.
    private fun setupMortgageVisibility() {
        // Only ever makes the mortgage container visible. When the mortgage filter is unavailable,
        // the container keeps the visibility from the layout, although setupFilterClickListeners
        // still binds its click.
        if (filtersDataController.isMortgageAvailable(this)) {
            findViewById<LinearLayout>(ViewIds.linearLayoutMortgageContainer).visibility = View.VISIBLE
        }
    }

    /**
     * Initializes bottom sheets dialogs:
     * - Filter by type.
     * - Filter by section.
     * - Filter by price.
     * - Filter by area.
     * - Filter by room.
     * - Filter by payment.
     * - Filter by mortgage.
     * - Filter by finish.
     * - Filter by view.
     * - Filter by publish date.
     * - Filter by keywords.
     */
    private fun initBottomSheets() {
        filterByTypeBottomSheet = FilterByTypeBottomSheet()
        filterBySectionBottomSheet = FilterBySectionBottomSheet()
        filterByPriceBottomSheet = PriceFilterBottomSheet()
        filterByAreaBottomSheet = AreaFilterBottomSheet()
        filterByRoomBottomSheet = RoomFilterBottomSheet()
        filterByPaymentBottomSheet = PaymentFilterBottomSheet()
        filterByMortgageOptionsBottomSheet = MortgageFilterBottomSheet()
        filterByFinishBottomSheet = FinishFilterBottomSheet()
        filterByViewBottomSheet = ViewFilterBottomSheet()
        filterByPublishDateBottomSheet = PublishDateFilterBottomSheet()
        filterByKeywordBottomSheet = KeywordFilterBottomSheet()
    }

    /**
     * Sets the onClickListener to the UI filters to trigger the relative bottom sheet.
     */
    private fun setupFilterClickListeners() {
        // Runs on every refreshAndBind and on every successful bindSelectedSection, so each pass
        // sets every row's listener again.
        findViewById<LinearLayout>(ViewIds.linearLayoutTypeContainer).bindClick { showBottomSheet(FilterType.Type) }
        findViewById<LinearLayout>(ViewIds.linearLayoutSectionContainer).bindClick { showBottomSheet(FilterType.Section) }
        findViewById<LinearLayout>(ViewIds.linearLayoutPriceContainer).bindClick { showBottomSheet(FilterType.Price) }
        findViewById<LinearLayout>(ViewIds.linearLayoutAreaContainer).bindClick { showBottomSheet(FilterType.Areas) }
        findViewById<LinearLayout>(ViewIds.linearLayoutPaymentMethodContainer).bindClick { showBottomSheet(FilterType.PaymentMethods) }
        findViewById<LinearLayout>(ViewIds.linearLayoutMortgageContainer).bindClick { showBottomSheet(FilterType.MortgageOptions) }
        findViewById<LinearLayout>(ViewIds.linearLayoutKeywordContainer).bindClick { showBottomSheet(FilterType.Keywords) }
        findViewById<LinearLayout>(ViewIds.linearLayoutPublishDateContainer).bindClick { showBottomSheet(FilterType.PublishDate) }

        // Enables the view filter or dims its labels.
        if (filtersDataController.isViewFilterEnabled()) {
            findViewById<LinearLayout>(ViewIds.linearLayoutViewContainer).bindClick { showBottomSheet(FilterType.View) }
            highlightViewLabels()
        } else {
            dimSectionLabels()
            // Assigning a no-op OnClickListener replaces the container's current OnClickListener,
            // so taps on a disabled row do nothing even if it was enabled on an earlier pass.
            findViewById<LinearLayout>(ViewIds.linearLayoutViewContainer).setOnClickListener(::onViewContainerClick)
        }

        // Enables the rooms filter or dims its labels.
        if (filtersDataController.isRoomsFilterEnabled()) {
            highlightRoomLabels()
            findViewById<LinearLayout>(ViewIds.linearLayoutRoomsContainer).bindClick { showBottomSheet(FilterType.NumberOfRooms) }
        } else {
            dimRoomLabels()
            findViewById<LinearLayout>(ViewIds.linearLayoutRoomsContainer).setOnClickListener(::onRoomsContainerClick)
        }

        // Same enable-or-dim pattern for the finish row, driven by isFinishTypeFilterEnabled.
        if (filtersDataController.isFinishTypeFilterEnabled()) {
            highlightFinishLabels()
            findViewById<LinearLayout>(ViewIds.linearLayoutFinishTypeContainer).bindClick { showBottomSheet(FilterType.FinishType) }
        } else {
            dimFinishLabels()
            findViewById<LinearLayout>(ViewIds.linearLayoutFinishTypeContainer).setOnClickListener(::onFinishContainerClick)
        }

        // On click, the switch's checked state is read back through a fresh findViewById and
        // stored in the search controller; bindSwitchState writes the stored value back on every
        // full refresh.
        findViewById<SwitchCompat>(ViewIds.switchListingWithPhotos).bindClick {
            searchFilterDataController.setListingWithPhotos(findViewById<SwitchCompat>(ViewIds.switchListingWithPhotos).isChecked)
        }

    }

    /**
     * Shows the bottom sheet of the clicked filter.
     *
     * @param type The type of the clicked FilterView
     *
     * @see FilterType
     */
    private fun showBottomSheet(type: FilterType) {
        // Recorded before showing so onBottomSheetDismissed rebinds only the label of this row.
        selectedFilterType = type
        // Each FilterType with a sheet maps to its field; any other value, such as NONE, makes
        // currentBottomSheet null and nothing is shown.
        currentBottomSheet = when (type) {
            FilterType.Type -> filterByTypeBottomSheet
            FilterType.Section -> filterBySectionBottomSheet
            FilterType.Price -> filterByPriceBottomSheet
            FilterType.Areas -> filterByAreaBottomSheet
            FilterType.NumberOfRooms -> filterByRoomBottomSheet
            FilterType.PaymentMethods -> filterByPaymentBottomSheet
            FilterType.MortgageOptions -> filterByMortgageOptionsBottomSheet
            FilterType.FinishType -> filterByFinishBottomSheet
            FilterType.View -> filterByViewBottomSheet
            FilterType.PublishDate -> filterByPublishDateBottomSheet
            FilterType.Keywords -> filterByKeywordBottomSheet
            else -> null
        }
        // The fragment's own tag is used as the transaction tag, and it is null until the sheet
        // has been added once.
        currentBottomSheet?.show(supportFragmentManager, currentBottomSheet?.tag)
    }

    /**
     * Hides the type details layout when the selected type matches [typeFilterId].
     */
    private fun updateLayoutVisibility() {
        // For example, if bindSelectedType found a type with id 2, the flag is true and the
        // container becomes GONE; any other id makes it VISIBLE.
        typeSelectedFlag?.let {
            findViewById<LinearLayout>(ViewIds.linearLayoutTypeDetailsContainer).visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    /**
     * Refreshes the raw filters and re-formats the texts.
     */
    private fun refreshAllViews() {
        // Binds the section, then the type, then each detail label, then the photos switch; a
        // successful section bind also re-registers the row listeners.
        bindSelectedSection()
        bindSelectedType()

        bindPriceText()
        bindAreaText()
        bindRoomsText()
        bindPaymentText()
        bindMortgageText()

        bindFinishText()
        bindViewText()
        bindPublishDateText()
        bindKeywordsText()
        bindSwitchState()
    }

    /**
     * Sets the listing-with-photos switch from the current search filter.
     */
    private fun bindSwitchState() {
        findViewById<SwitchCompat>(ViewIds.switchListingWithPhotos).isChecked = searchFilterDataController.isListingWithPhotos()
    }

    // Binds the different sections with the chosen values.
    private fun bindSelectedSection() {
        // The controller refreshes its sections before they are read, so the lookup below sees the
        // current list.
        searchFilterDataController.refreshPropertySections(this)
        try {
            val propertySections = searchFilterDataController.getPropertySections()
            val propertySectionVarId = searchFilterDataController.getPropertySectionVarId()
            // Finds the current section by building a probe with the stored var id and an empty
            // title and locating the list element equal to it. If none matches, indexOf returns
            // -1, indexing throws, and the catch skips both the label update and the listener
            // refresh.
            val newSection = propertySections[propertySections.indexOf(PropertyType2(propertySectionVarId, ""))]
            findViewById<TextView>(ViewIds.textViewSectionValue).text = newSection.title
            // Re-registers every row listener and recolours the view, rooms and finish rows after
            // the section label changes.
            setupFilterClickListeners()
        } catch (e: Exception) {
            // Leaves the label unchanged on failure.
        }
    }

    // Binds the different types with the chosen values.
    private fun bindSelectedType() {
        try {
            val propertyTypes = searchFilterDataController.getPropertyTypes()
            val propertyTypeVarId = searchFilterDataController.getPropertyTypeVarId()
            // Same probe lookup as in bindSelectedSection; if the id is missing, the label,
            // typeSelectedFlag and the details container all stay unchanged.
            val newType = propertyTypes[propertyTypes.indexOf(PropertySection(propertyTypeVarId, ""))]
            findViewById<TextView>(ViewIds.textViewTypeValue).text = newType.title
            typeSelectedFlag = newType.id == typeFilterId
            updateLayoutVisibility()
        } catch (e: Exception) {
            // Leaves the label unchanged on failure.
        }
    }

    private fun bindPriceText() {
        findViewById<TextView>(ViewIds.textViewPriceValue).text = formattedMoreFiltersData.priceText()
    }

    private fun bindAreaText() {
        findViewById<TextView>(ViewIds.textViewAreaValue).text = formattedMoreFiltersData.areaText()
    }
    private fun bindRoomsText() {
        // Every 7 in the formatted text gets a plus sign in front, so 2, 7 is shown as 2, +7.
        findViewById<TextView>(ViewIds.textViewRoomsValue).text = formattedMoreFiltersData.roomsText().replace("7", "+7")
    }

    private fun bindPaymentText() {
        findViewById<TextView>(ViewIds.textViewPaymentMethodValue).text = formattedMoreFiltersData.paymentMethodsText()
    }

    private fun bindMortgageText() {
        findViewById<TextView>(ViewIds.textViewMortgageValue).text = formattedMoreFiltersData.mortgageText()
    }

    private fun bindFinishText() {
        findViewById<TextView>(ViewIds.textViewFinishTypeValue).text = formattedMoreFiltersData.finishTypeText()
    }

    private fun bindViewText() {
        findViewById<TextView>(ViewIds.textViewViewValue).text = formattedMoreFiltersData.viewText()
    }

    private fun bindPublishDateText() {
        findViewById<TextView>(ViewIds.textViewPublishDateValue).text = formattedMoreFiltersData.publishDateText()
    }

    private fun bindKeywordsText() {
        findViewById<TextView>(ViewIds.textViewKeywordValue).text = formattedMoreFiltersData.keywordsText()
    }

    // Dims the **View** filter labels to mark them as disabled.
    private fun dimSectionLabels() {
        findViewById<TextView>(ViewIds.textViewViewLabel).setTextColor(Color.GRAY)
        findViewById<TextView>(ViewIds.textViewViewValue).setTextColor(Color.GRAY)
    }

    // Dims the **Finishing** filter labels to mark them as disabled.
    private fun dimFinishLabels() {
        findViewById<TextView>(ViewIds.textViewFinishTypeLabel).setTextColor(Color.GRAY)
        findViewById<TextView>(ViewIds.textViewFinishTypeValue).setTextColor(Color.GRAY)
    }

    // Dims the **Rooms** filter labels to mark them as disabled.
    private fun dimRoomLabels() {
        findViewById<TextView>(ViewIds.textViewRoomsLabel).setTextColor(Color.GRAY)
        findViewById<TextView>(ViewIds.textViewRoomsValue).setTextColor(Color.GRAY)
    }

    /**
     * Only discards changes held by filtersDataController; the search controller is not touched.
     * It is called by the dialog's discard choice.
     */
    private fun resetFilters() {
        filtersDataController.discardChanges()
    }

    // Highlights the **View** filter labels to mark them as enabled.
    private fun highlightViewLabels() {
        // The label turns black, while the value uses the half_alpha_black colour resource,
        // resolved through ContextCompat for this context.
        val dimmerAlpha = ContextCompat.getColor(this, R.color.half_alpha_black)
        findViewById<TextView>(ViewIds.textViewViewLabel).setTextColor(Color.BLACK)
        findViewById<TextView>(ViewIds.textViewViewValue).setTextColor(dimmerAlpha)
    }

    // Highlights the **Finishing** filter labels to mark them as enabled.
    private fun highlightFinishLabels() {
        val dimmerAlpha = ContextCompat.getColor(this, R.color.half_alpha_black)
        findViewById<TextView>(ViewIds.textViewFinishTypeLabel).setTextColor(Color.BLACK)
        findViewById<TextView>(ViewIds.textViewFinishTypeValue).setTextColor(dimmerAlpha)
    }

    // Highlights the **Rooms** filter labels to mark them as enabled.
    private fun highlightRoomLabels() {
        val dimmerAlpha = ContextCompat.getColor(this, R.color.half_alpha_black)
        findViewById<TextView>(ViewIds.textViewRoomsLabel).setTextColor(Color.BLACK)
        findViewById<TextView>(ViewIds.textViewRoomsValue).setTextColor(dimmerAlpha)
    }

    // Ignores clicks while the view filter is disabled
    private fun onViewContainerClick(view: View) {}

    // Ignores clicks while the finish filter is disabled
    private fun onFinishContainerClick(view: View) {}

    // Ignores clicks while the rooms filter is disabled
    private fun onRoomsContainerClick(view: View) {}

    // Closes directly when the filters are saved, otherwise asks whether to save them.
    private fun confirmExit() {
        // If the controller reports the filters as saved, the screen closes with no result code.
        // Otherwise a dialog offers save or discard. An AlertDialog is cancelable by default, so
        // dismissing it without choosing leaves the screen open.
        if (filtersDataController.areFiltersSaved()) {
            finishWithResult(false)
        } else {
            val alert = AlertDialog.Builder(this).apply {
                setTitle(R.string.dialog_title_save_search_filter)
                setMessage(R.string.dialog_message_save_search_filter)
                // Inside apply, this refers to the Builder, so the activity is passed explicitly
                // as this@FiltersActivity.
                setPositiveButton(R.string.save_search_filter) { dialog, which -> onSaveFilterClicked(this@FiltersActivity, dialog, which) }
                setNegativeButton(R.string.discard_search_filter) { dialog, which -> onDiscardFilterClicked(this@FiltersActivity, dialog, which) }
            }
            alert.show()
        }
    }

    // On close asks whether to save the filters.
    private fun onCloseClicked(activity: FiltersActivity, view: View) {
        activity.confirmExit()
    }

    // Sets the result when requested and closes the activity.
    private fun finishWithResult(finishFlag: Boolean) {
        if (finishFlag) {
            // Result code 2000 is set only when finishFlag is true; finish() runs either way and
            // plays the slide-down animation.
            setResult(2000)
        }
        finish()
    }

    // On save filter clicked saves the filters and closes the activity.
    private fun onSaveFilterClicked(activity: FiltersActivity, dialog: DialogInterface, which: Int) {
        // Saves the detail filters, then closes with result code 2000.
        activity.filtersDataController.saveFilters()
        activity.finishWithResult(true)
    }

    // Discards the filter changes and closes the activity.
    private fun onDiscardFilterClicked(activity: FiltersActivity, dialog: DialogInterface, which: Int) {
        // Discards the unsaved detail-filter changes before closing, and sets no result code.
        activity.resetFilters()
        activity.finishWithResult(false)
    }
}
