/*
 * Runs a filter screen whose state lives in an activity-scoped SearchFiltersViewModel.
 * onViewCreated builds the chip groups, the sale/rent toggle, the keyword field and the buttons
 * once. onResume rebuilds the location chips, subscribes to the price and area LiveData and
 * repaints those labels from stored values, because picker destinations reached from here can
 * change them. Each chip callback turns a chip index into one view-model call, with -1 treated as
 * the "all" choice, and a change signal shows or hides optional sections, resetting the filter of
 * each hidden one. Apply copies the chosen locations into RecentLocationsManager and
 * LocationViewModel and finishes the activity with result 2000, while Clear resets the view model
 * and rebuilds the views.
 */
package com.quasavel.newsearchfilter.filterSearch

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import search.filters.SearchFiltersViewModel
import app.location2.Location2
import locations.LocationViewModel
import app.search.model.ChipItem
import app.search.model.RangeModel
import filter.nav.FilterNavDirections
import app.recentlocations.RecentLocationsManager
import app.util.addSimpleChips
import app.util.addLocationChips
import app.util.addMortgageChips
import app.util.formatLong
import app.util.removeChips
import app.util.setOnClick

class FilterFragment : Fragment() {

    /**
     * Added to a matched position when slicing fixedPriceOptions for the minimum-area list; it
     * stays 0 here, so slices start at the matched entry.
     */
    private var areaOffset: Int = 0
    /**
     * Created in onCreate; its locations list is replaced on Apply and emptied on Clear.
     */
    private lateinit var selectedLocationsRepository: RecentLocationsManager
    /**
     * A range value equal to 0.0 makes the label observers show the model's defaultRange text
     * instead of a number.
     */
    private var defaultPrice: Double = 0.0
    /**
     * Value 0 serves as the "unset" marker for stored range values and as the start position of
     * the max-price and max-area slices.
     */
    private var defaultIndex: Int = 0
    /**
     * Rooms chips add this to the chip index, so chip 0 selects option 1 and chip 2 selects option
     * 3.
     */
    private val indexShift = 1
    /**
     * Chip callbacks treat index -1 as the "all" choice and call a reset instead of a select.
     */
    private val allId = -1
    /**
     * Compared with List.indexOf results, which are -1 when no element matches.
     */
    private val unsetId = -1
    /**
     * Filled from the filter chips in applySelectedLocations, then copied into the repository.
     */
    private val selectedLocations = ArrayList<Location2>()

    /**
     * Activity-scoped, so other fragments of the same activity share this instance and its
     * LiveData.
     */
    private val filtersViewModel: SearchFiltersViewModel by activityViewModels()
    /**
     * Fragment-scoped; the factory gets the application and this fragment as its saved-state
     * owner.
     */
    private val locationViewModel: LocationViewModel by viewModels(
        factoryProducer = {
            SavedStateViewModelFactory(
                QuasavelApplication.getInstance(),
                this
            )
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before any Apply or Clear click can run.
        selectedLocationsRepository = RecentLocationsManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so values picked on a price, area or location
        // destination show once it pops back.
        refreshFilterState()
    }

    private fun refreshFilterState() {
        (requireView().findViewById<FlexboxLayout>(R.id.flexboxLocationsLayout)).removeChips()
        // Location chips are rebuilt from filterItems on each refresh, so removals made elsewhere
        // are reflected.
        setupLocationChips()
        observeMinPriceLabel()
        observeMaxPriceLabel()
        observeMinAreaLabel()
        observeMaxAreaLabel()
        // The update calls run after the observers are registered, so their label text is set last
        // in this pass.
        updateMinPriceLabel()
        updateMaxPriceLabel()
        setupPriceClickListeners()
        updateMinAreaLabel()
        updateMaxAreaLabel()
        setupAreaClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Setup runs once per view; the change signal is observed here rather than in onResume.
        setupViews(context)
        setupCloseButton()
        observeChangeSignal()
    }

    /**
     * Also called by the Clear button to rebuild from the reset view model; each chip setup calls
     * removeAllViews first, so a second call replaces chips instead of adding more.
     */
    private fun setupViews(context: Context) {
        setupFilterSections(context)
        setupChipGroups(context)
        setupApplyButton()
        setupClearButton(context)
    }

    private fun setupFilterSections(context: Context) {
        setupLocationClick()
        setupPropertyTypeChips(context)
        setupRentSaleListeners(context)
    }

    private fun setupChipGroups(context: Context) {
        setupPaymentMethodChips(context)
        setupViewsChips(context)
        setupSortChips(context)
        setupDeliveryYearChips(context)
        setupFinishTypeChips(context)
        setupRoomsChips(context)
        setupMortgageChips()
        setupPublishDateChips()
        setupKeywordInput()
        setupPhotosCheckbox()
    }

    private fun restoreKeywords() {
        // Clearing first means empty stored keywords leave the field blank, not holding old text.
        // On a repeat call the watcher from the earlier call is still attached, so these setText
        // calls also write back through setKeywords.
        requireView().findViewById<EditText>(R.id.keywordEditText).setText("")
        val keywords = filtersViewModel.keywords
        if (keywords.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.keywordEditText).setText(keywords)
        }
    }

    private fun restorePhotosCheckbox() {
        // The checkbox state comes from hasSearchFilter().
        val hasPhotos = filtersViewModel.hasSearchFilter()
        requireView().findViewById<CheckBox>(R.id.listingsWithPhotosOnlyCheckbox).isChecked = hasPhotos
    }

    private fun setupPublishDateChips() {
        requireView().findViewById<ChipGroup>(R.id.publishDateOptionsChipGroup).removeAllViews()
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.publishDateOptionsChipGroup)
        // Filled from bedroomItems: the -1 chip calls resetFinishType, and any other chip calls
        // selectCityOption with its index.
        chipGroup.addSimpleChips(
            requireContext(),
            filtersViewModel.bedroomItems,
            singleLine = false
        ) { _, index, _ ->
            if (index == allId) {
                filtersViewModel.resetFinishType()
            } else {
                filtersViewModel.selectCityOption(index)
            }
        }
    }

    private fun setupMortgageChips() {
        requireView().findViewById<ChipGroup>(R.id.mortgageOptionsChipGroup).removeAllViews()
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.mortgageOptionsChipGroup)
        // Unlike the simple groups, the callback receives the option itself; an option whose index
        // is 0 calls resetPriceFilter, and any other passes its index, id and title to
        // setCustomFilter.
        chipGroup.addMortgageChips(
            requireContext(),
            filtersViewModel.customFilterItems,
            singleLine = false
        ) { _, _, _, mortgageOption ->
            if (mortgageOption.index == defaultIndex) {
                filtersViewModel.resetPriceFilter()
            } else {
                filtersViewModel.setCustomFilter(mortgageOption.index, mortgageOption.id, mortgageOption.title)
            }
        }
    }

    private fun setupDeliveryYearChips(context: Context) {
        requireView().findViewById<ChipGroup>(R.id.deliveryYearChipGroup).removeAllViews()
        // Options come from getPropertyTypeOptions; this section is shown or hidden by
        // updatePremiumVisibility, which calls the same clearSelections as the -1 chip.
        val chips = filtersViewModel.getPropertyTypeOptions(context)
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.deliveryYearChipGroup)
        chipGroup.addSimpleChips(
            context, chips, singleLine = false
        ) { _, index, _ ->
            if (index == allId) {
                filtersViewModel.clearSelections()
            } else {
                filtersViewModel.selectPriceOption(index)
            }
        }
    }

    private fun setupPropertyTypeChips(context: Context) {
        requireView().findViewById<ChipGroup>(R.id.propertyTypeChipGroup).removeAllViews()
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.propertyTypeChipGroup)
        // Both the reset and the select path need the context passed in here.
        chipGroup.addSimpleChips(
            requireContext(),
            filtersViewModel.getListingTypeItems(context),
            singleLine = false
        ) { _, i, _ ->
            if (i == allId) {
                filtersViewModel.clearSearchType(context)
            } else {
                filtersViewModel.selectSearchTypeOption(context, i)
            }
        }
    }

    private fun setupRoomsChips(context: Context) {
        requireView().findViewById<ChipGroup>(R.id.roomsChipGroup).removeAllViews()
        requireView().findViewById<ChipGroup>(R.id.roomsChipGroup).addSimpleChips(
            requireContext(),
            filtersViewModel.getExtraItems(context),
            singleLine = false
        ) { _, i, _ ->
            if (i == allId) {
                filtersViewModel.resetSortFilter()
            } else {
                // Example: chip index 2 becomes 3 before selectPropertyOption.
                val index = i + indexShift
                filtersViewModel.selectPropertyOption(index)
            }
        }
    }

    private fun setupFinishTypeChips(context: Context) {
        requireView().findViewById<ChipGroup>(R.id.finishTypeChipGroup).removeAllViews()
        val chipGroup: ChipGroup = requireView().findViewById(R.id.finishTypeChipGroup)
        chipGroup.addSimpleChips(
            requireContext(),
            filtersViewModel.getMoreFinishOptions(context),
            singleLine = false
        ) { _, index, _ ->
            if (index == allId) {
                // resetAreaFilter also runs when updateRangeVisibility hides this section.
                filtersViewModel.resetAreaFilter()
            } else {
                filtersViewModel.selectFinishType(index)
            }
        }
    }

    private fun setupViewsChips(context: Context) {
        requireView().findViewById<ChipGroup>(R.id.viewsChipGroup).removeAllViews()
        requireView().findViewById<ChipGroup>(R.id.viewsChipGroup).addSimpleChips(
            context, filtersViewModel.getViewsOptions(context), singleLine = false
        ) { _, index, _ ->
            if (index == allId) {
                // resetFloorFilter also runs when updateSearchReadyVisibility hides this section.
                filtersViewModel.resetFloorFilter()
            } else {
                filtersViewModel.selectViewsOption(index)
            }

        }
    }

    private fun setupSortChips(context: Context) {
        requireView().findViewById<ChipGroup>(R.id.sortByChipGroup).removeAllViews()
        // There is no -1 branch here, so every index, including -1, goes straight to
        // selectSortOrder.
        requireView().findViewById<ChipGroup>(R.id.sortByChipGroup)
            .addSimpleChips(
                requireContext(),
                filtersViewModel.getSortOptions(context), singleLine = false
            ) { _, i, _ ->
                filtersViewModel.selectSortOrder(i)
            }
    }

    private fun setupPaymentMethodChips(context: Context) {
        requireView().findViewById<ChipGroup>(R.id.paymentMethodsChipGroup).removeAllViews()
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.paymentMethodsChipGroup)
        chipGroup.addSimpleChips(
            context, filtersViewModel.categoryItems, singleLine = false
        ) { _, i, _ ->
            if (i == allId) {
                // resetExtraFilter also runs from updateRentExtraVisibility for rent searches.
                filtersViewModel.resetExtraFilter()
            } else {
                filtersViewModel.selectSpaceOption(i)
            }

        }
    }

    private fun setupRentSaleListeners(context: Context) {
        // The toggle runs before the listeners are attached, so on the first pass its checked
        // changes do not call selectLocationType. When Clear calls this again, the listeners from
        // the first pass are still attached and do fire.
        setupRentSaleToggle()
        setupSaleListener(context)
        setupRentListener(context)
    }

    private fun setupRentSaleToggle() {
        // setSaleRentTags checks the sale chip, and the branch below then sets both chips from
        // listingSort.
        setSaleRentTags()
        if (filtersViewModel.listingSort == filtersViewModel.saleType) {
            requireView().findViewById<Chip>(R.id.forSaleChip).isChecked = true
            requireView().findViewById<Chip>(R.id.forRentChip).isChecked = false
            // Both branches reset the price labels and lists, whichever type is active.
            resetPriceLabels()
        } else {
            requireView().findViewById<Chip>(R.id.forRentChip).isChecked = true
            requireView().findViewById<Chip>(R.id.forSaleChip).isChecked = false
            resetPriceLabels()
        }
    }

    private fun setupSaleListener(context: Context) {
        requireView().findViewById<Chip>(R.id.forSaleChip)
            .setOnCheckedChangeListener { _, isChecked ->
                requireView().findViewById<Chip>(R.id.forRentChip).isChecked = !isChecked
                // A checked sale chip passes selectedIndex; the rent listener below passes
                // defaultType.
                if (isChecked) filtersViewModel.selectLocationType(context, filtersViewModel.selectedIndex)
                resetPriceLabels()
            }
    }

    private fun setupRentListener(context: Context) {
        requireView().findViewById<Chip>(R.id.forRentChip)
            .setOnCheckedChangeListener { _, isChecked ->
                requireView().findViewById<Chip>(R.id.forSaleChip).isChecked = !isChecked
                if (isChecked) filtersViewModel.selectLocationType(context, filtersViewModel.defaultType)
                resetPriceLabels()
            }
    }

    private fun setupLocationClick() {
        requireView().findViewById<ConstraintLayout>(R.id.locationLayout).setOnClickListener {
            // Navigates without the action check that the price and area layouts use.
            findNavController().navigate(FilterNavDirections.actionToLocation())
        }
    }

    private fun setupAreaClickListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.minAreaLayout).setOnClickListener {
            navigateIfPossible(FilterNavDirections.actionToMinArea())
        }
        requireView().findViewById<ConstraintLayout>(R.id.maxAreaLayout).setOnClickListener {
            navigateIfPossible(FilterNavDirections.actionToMaxArea())
        }
    }

    private fun setupPriceClickListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.minPriceLayout).setOnClickListener {
            navigateIfPossible(FilterNavDirections.actionToMinPrice())
        }
        requireView().findViewById<ConstraintLayout>(R.id.maxPriceLayout).setOnClickListener {
            navigateIfPossible(FilterNavDirections.actionToMaxPrice())
        }
    }

    // Navigates only when the current destination defines the action.
    private fun navigateIfPossible(screen: NavDirections) {
        val controller = findNavController()
        // If the current destination is null or lacks the action id, the click does nothing, where
        // navigate would throw IllegalArgumentException.
        controller.currentDestination?.getAction(screen.actionId)?.let {
            controller.navigate(screen)
        }
    }

    private fun setupCloseButton() {
        requireView().findViewById<ImageView>(R.id.closeImageView).setOnClickListener {
            // Finishes without setting a result, unlike Apply, which sets 2000.
            requireActivity().finish()
        }
    }

    private fun setupApplyButton() {
        val applyButton: TextView = requireView().findViewById(R.id.buttonApplyFilter)
        applyButton.setOnClick {
            // Locations are copied out before the view-model resets run.
            applySelectedLocations()
            filtersViewModel.resetViewFilter()
            filtersViewModel.clearSearchFilter()
            requireActivity().setResult(2000)
            // finishWithResult(true) sets the same 2000 result again and then finishes.
            finishWithResult(true)
        }
    }

    private fun applySelectedLocations() {
        // A null filterItems skips the loop; chips with a null location are skipped too.
        filtersViewModel.filterItems?.forEach { chip ->
            chip.location?.let { location ->
                locationViewModel.hasLocation(location)
                chip.location?.let { selectedLocations.add(it) }
            }
        }
        // The repository list is emptied and then refilled, so it ends up holding exactly
        // selectedLocations before setLocations receives it.
        selectedLocationsRepository.locations.clear()
        selectedLocationsRepository.locations.addAll(selectedLocations)
        selectedLocationsRepository.locations.let { locationViewModel.setLocations(it) }
    }

    private fun observeChangeSignal() {
        filtersViewModel.changeSignal.observe(viewLifecycleOwner) { status ->
            if (status) {
                refreshVisibilityState()
            }
        }
    }

    private fun setupClearButton(context: Context) {
        val clearButton: TextView = requireView().findViewById(R.id.clearTextView)
        clearButton.setOnClick {
            // The view model is cleared first so that setupViews rebuilds every group from the
            // reset state.
            filtersViewModel.clearSearchFilters(context)
            resetAreaLabels()
            resetPriceLabels()
            clearLocationSelections()
            setupViews(requireContext())
        }
    }

    private fun clearLocationSelections() {
        // If filterItems is null this clear is skipped, and updateLocationsVisibility then hides
        // the prompt.
        filtersViewModel.filterItems?.clear()
        locationViewModel.getSelectedLocations().clear()
        selectedLocationsRepository.locations.clear()
        updateLocationsVisibility()
    }

    private fun updateLocationsVisibility() {
        // The prompt shows only when filterItems is non-null and empty; a null list takes the else
        // branch and hides it.
        if (filtersViewModel.filterItems?.isEmpty() == true) {
            requireView().findViewById<TextView>(R.id.selectLocationTextView).visibility = View.VISIBLE
            val chipsLayout: FlexboxLayout = requireView().findViewById(R.id.flexboxLocationsLayout)
            chipsLayout.removeChips()
        } else {
            requireView().findViewById<TextView>(R.id.selectLocationTextView).visibility = View.GONE
        }
    }

    private fun finishWithResult(hasSelection: Boolean) {
        // With false, the activity finishes without a result being set.
        if (hasSelection)
            requireActivity().setResult(2000)
        requireActivity().finish()
    }

    private fun setupLocationChips() {
        updateLocationsVisibility()
        val locationsLayout: FlexboxLayout = requireView().findViewById(R.id.flexboxLocationsLayout)
        locationsLayout.removeChips()
        // The close callback removes an item equal to a new ChipItem built from its id, title and
        // location, so removal depends on ChipItem equality matching the stored item. The criteria
        // are then saved, and the prompt reappears once the list is empty.
        requireView().findViewById<FlexboxLayout>(R.id.flexboxLocationsLayout).addLocationChips(
            context = requireContext(),
            locationItems = filtersViewModel.filterItems,
            onCloseButtonCalled = { _, title, id, location ->
                filtersViewModel.filterItems?.remove(
                    ChipItem(id, title, location)
                )
                filtersViewModel.saveSearchCriteria()
                if (filtersViewModel.filterItems?.isEmpty() == true) {
                    requireView().findViewById<TextView>(R.id.selectLocationTextView).visibility = View.VISIBLE
                }
            })
    }

    private fun observeMinPriceLabel() {
        // Fills the minimum-price label from maxPriceState. A non-zero value with an empty
        // defaultRange is shown as a whole number (1500.7 becomes 1500). minPrices becomes
        // priceOptions from price.index to the end, so index 3 of 10 options keeps entries 3 to 9.
        // price.index must be within 0..size, or subList throws.
        filtersViewModel.maxPriceState.observe(viewLifecycleOwner) { price ->
            if (price.rangeValue != defaultPrice && price.defaultRange.isEmpty()) {
                requireView().findViewById<TextView>(R.id.minPriceTextView).text =
                    price.rangeValue.toLong().formatLong()
                filtersViewModel.minPrices = (ArrayList(filtersViewModel.priceOptions.subList(price.index, filtersViewModel.priceOptions.size)))
            } else {
                requireView().findViewById<TextView>(R.id.minPriceTextView).text = price.defaultRange
                filtersViewModel.minPrices = (ArrayList(filtersViewModel.priceOptions))
            }
        }
    }

    private fun observeMaxPriceLabel() {
        // Fills the maximum-price label from minPriceState; unlike the minimum observer, it leaves
        // the option lists unchanged.
        filtersViewModel.minPriceState.observe(viewLifecycleOwner) { price ->
            if (price.rangeValue != defaultPrice && price.defaultRange.isEmpty()) {
                requireView().findViewById<TextView>(R.id.maxPriceTextView).text =
                    price.rangeValue.toLong().formatLong()
            } else {
                requireView().findViewById<TextView>(R.id.maxPriceTextView).text = price.defaultRange
            }
        }
    }

    private fun observeMinAreaLabel() {
        // Fills the minimum-area label from maxAreaState, slicing fixedPriceOptions from
        // area.index plus areaOffset to the end.
        filtersViewModel.maxAreaState.observe(viewLifecycleOwner) { area ->
            if (area.rangeValue != defaultPrice && area.defaultRange.isEmpty()) {
                requireView().findViewById<TextView>(R.id.minAreaTextView).text =
                    area.rangeValue.toLong().formatLong()
                filtersViewModel.minAreas = (
                    ArrayList(
                        filtersViewModel.fixedPriceOptions.subList(
                            area.index + areaOffset, filtersViewModel.fixedPriceOptions.size
                        )
                    )
                )
            } else {
                requireView().findViewById<TextView>(R.id.minAreaTextView).text = area.defaultRange
                filtersViewModel.minAreas = (ArrayList(filtersViewModel.fixedPriceOptions))
            }
        }
    }

    private fun observeMaxAreaLabel() {
        // Fills the maximum-area label from minAreaState; only the label changes.
        filtersViewModel.minAreaState.observe(viewLifecycleOwner) { area ->
            if (area.rangeValue != defaultPrice && area.defaultRange.isEmpty()) {
                requireView().findViewById<TextView>(R.id.maxAreaTextView).text =
                    area.rangeValue.toLong().formatLong()
            } else {
                requireView().findViewById<TextView>(R.id.maxAreaTextView).text = area.defaultRange
            }
        }
    }

    private fun updateMinPriceLabel() {
        val minPriceText: TextView = requireView().findViewById(R.id.minPriceTextView)
        // maxAreaIndex holds the number shown on the minimum-price label; Int.MIN_VALUE and 0 both
        // mean unset and bring back the placeholder string.
        if (filtersViewModel.maxAreaIndex != Int.MIN_VALUE && filtersViewModel.maxAreaIndex != defaultIndex) {
            requireView().findViewById<TextView>(R.id.minPriceTextView).text =
                filtersViewModel.maxAreaIndex.toLong().formatLong()
            updateMinPriceSelection()
        } else {
            minPriceText.text = context?.getString(R.string.min_price)
        }
    }

    private fun updateMaxPriceLabel() {
        val maxPriceText: TextView = requireView().findViewById(R.id.maxPriceTextView)
        // maxPriceIndex uses Int.MAX_VALUE as its unset value, alongside 0.
        if (filtersViewModel.maxPriceIndex != Int.MAX_VALUE && filtersViewModel.maxPriceIndex != defaultIndex) {
            requireView().findViewById<TextView>(R.id.maxPriceTextView).text =
                filtersViewModel.maxPriceIndex.toLong().formatLong()
            updateMaxPriceSelection()
        } else {
            maxPriceText.text = context?.getString(R.string.max_price)
        }
    }

    private fun updateMinAreaLabel() {
        val minAreaText = requireView().findViewById<TextView>(R.id.minAreaTextView)
        // minAreaIndex uses Int.MIN_VALUE as its unset value, alongside 0.
        if (filtersViewModel.minAreaIndex != Int.MIN_VALUE && filtersViewModel.minAreaIndex != defaultIndex) {
            requireView().findViewById<TextView>(R.id.minAreaTextView).text = filtersViewModel.minAreaIndex.toLong().formatLong()
            updateMinAreaSelection()
        } else {
            minAreaText.text = context?.getString(R.string.more_filters_minimum_area)
        }
    }

    private fun updateMaxAreaLabel() {
        val maxAreaText = requireView().findViewById<TextView>(R.id.maxAreaTextView)
        // The maximum-area label reads minPriceIndex, with Int.MAX_VALUE and 0 as unset.
        if (filtersViewModel.minPriceIndex != Int.MAX_VALUE && filtersViewModel.minPriceIndex != defaultIndex) {
            requireView().findViewById<TextView>(R.id.maxAreaTextView).text = filtersViewModel.minPriceIndex.toLong().formatLong()
            updateMaxAreaSelection()
        } else {
            maxAreaText.text = context?.getString(R.string.more_filters_maximum_area)
        }
    }

    private fun refreshVisibilityState() {
        // Each step can reset a filter when it hides its section, so one change signal may clear
        // several selections.
        updatePremiumVisibility()
        updateAreaRangeVisibility()
        updateSearchReadyVisibility()
        updateRangeVisibility()
        updateRentExtraVisibility()
        updateRentPriceVisibility()
    }

    private fun updatePremiumVisibility() {
        val context = requireContext()
        val isPremium = filtersViewModel.isPremiumSearchEnabled(context)
        // Delivery year is shown only for premium searches that are not rent; in every other case
        // it is hidden and its selection is cleared.
        if (isPremium && !isRent()) {
            requireView().findViewById<LinearLayout>(R.id.deliveryYearLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.deliveryYearLayout).visibility = View.GONE
            filtersViewModel.clearSelections()
        }
    }

    private fun updateAreaRangeVisibility() {
        if (filtersViewModel.hasAreaRange()) {
            requireView().findViewById<LinearLayout>(R.id.roomsLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.roomsLayout).visibility = View.GONE
            // Hiding the rooms section also drops its choice through resetSortFilter.
            filtersViewModel.resetSortFilter()
        }
    }

    private fun updateRangeVisibility() {
        if (filtersViewModel.hasPriceRange()) {
            requireView().findViewById<LinearLayout>(R.id.finishTypeLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.finishTypeLayout).visibility = View.GONE
            filtersViewModel.resetAreaFilter()
        }
    }

    private fun updateSearchReadyVisibility() {
        if (filtersViewModel.isSearchReady()) {
            requireView().findViewById<LinearLayout>(R.id.viewsLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.viewsLayout).visibility = View.GONE
            filtersViewModel.resetFloorFilter()
        }
    }

    private fun updateRentPriceVisibility() {
        requireView().findViewById<LinearLayout>(R.id.mortgageOptionsLayout).visibility =
            if (filtersViewModel.isRentSearch()) {
                // The reset runs inside the if expression before GONE is returned as the
                // visibility.
                filtersViewModel.resetPriceFilter()
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun updateRentExtraVisibility() {
        requireView().findViewById<LinearLayout>(R.id.paymentMethodsLayout).visibility =
            if (filtersViewModel.isRentSearch()) {
                // For rent searches the payment filter is reset and its section is hidden.
                filtersViewModel.resetExtraFilter()
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun isRent(): Boolean {
        return filtersViewModel.isRentSearch()
    }

    private fun setupKeywordInput() {
        restoreKeywords()
        val input: EditText = requireView().findViewById(R.id.keywordEditText)
        // Only afterTextChanged does anything; TextWatcher requires the other two methods.
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit stores the trimmed text, so surrounding spaces never reach the view
                // model.
                filtersViewModel.setKeywords(s?.trim().toString())
            }
        })
    }

    private fun setupPhotosCheckbox() {
        restorePhotosCheckbox()
        val checkbox: CheckBox = requireView().findViewById(R.id.listingsWithPhotosOnlyCheckbox)
        checkbox.setOnClick {
            // The handler reads the checkbox's current checked state and stores it as the search
            // flag.
            filtersViewModel.setSearchFlag(
                requireView().findViewById<CheckBox>(R.id.listingsWithPhotosOnlyCheckbox).isChecked
            )
        }
    }

    private fun setSaleRentTags() {
        // Checks sale before setupRentSaleToggle decides the final state; the tags carry saleType
        // and rentType.
        requireView().findViewById<Chip>(R.id.forSaleChip).isChecked = true
        requireView().findViewById<Chip>(R.id.forSaleChip).tag = filtersViewModel.saleType
        requireView().findViewById<Chip>(R.id.forRentChip).tag = filtersViewModel.rentType
    }

    private fun resetAreaLabels() {
        requireView().findViewById<TextView>(R.id.minAreaTextView).text =
            getString(R.string.more_filters_minimum_area)
        requireView().findViewById<TextView>(R.id.maxAreaTextView).text =
            getString(R.string.more_filters_maximum_area)
        // These clear the view model's current lists in place; the observers and update methods
        // later replace them with new ArrayLists.
        filtersViewModel.minAreas.clear()
        filtersViewModel.maxAreas.clear()
    }

    private fun resetPriceLabels() {
        requireView().findViewById<TextView>(R.id.minPriceTextView).text = getString(R.string.min_price)
        requireView().findViewById<TextView>(R.id.maxPriceTextView).text = getString(R.string.max_price)
        // Called on every sale/rent change, so switching type drops both the price text and the
        // price option lists.
        filtersViewModel.minPrices.clear()
        filtersViewModel.maxPrices.clear()
    }

    private fun updateMinPriceSelection() {
        updateMinPriceOptions()
        // The option list is rebuilt first, then the entry matching maxPriceIndex is marked.
        // Matching relies on RangeModel equality against a probe with an empty label and selected
        // false; with no match, every entry is left unselected.
        if (filtersViewModel.maxPriceIndex != Int.MAX_VALUE) {
            val minIndex =
                filtersViewModel.minPrices.indexOf(RangeModel("", filtersViewModel.maxPriceIndex.toDouble(), false))
            filtersViewModel.minPrices.forEach { it.selected = false }
            if (minIndex != unsetId) {
                filtersViewModel.minPrices[minIndex].selected = true
            }
        }
    }

    private fun updateMinPriceOptions() {
        // If the probe matches position 2 of priceOptions, minPrices becomes the entries from
        // position 2 to the end. With no match the list is left as it was, and an unset value (0)
        // restores the full list.
        if (filtersViewModel.maxAreaIndex != defaultIndex) {
            val price = RangeModel("", filtersViewModel.maxAreaIndex.toDouble(), false)
            val minIndex = filtersViewModel.priceOptions.indexOf(price)
            if (minIndex != unsetId) {
                filtersViewModel.minPrices = (ArrayList(filtersViewModel.priceOptions.subList(
                    minIndex, filtersViewModel.priceOptions.size
                )))
            }
        } else {
            filtersViewModel.minPrices = (ArrayList(filtersViewModel.priceOptions))
        }
    }

    private fun updateMaxPriceSelection() {
        updateMaxPriceOptions()
        // This guard and the probe both use maxAreaIndex.
        if (filtersViewModel.maxAreaIndex != Int.MIN_VALUE) {
            val maxIndex = filtersViewModel.maxPrices.indexOf(
                RangeModel("", filtersViewModel.maxAreaIndex.toDouble(), false)
            )
            filtersViewModel.maxPrices.forEach { it.selected = false }
            if (maxIndex != unsetId) {
                filtersViewModel.maxPrices[maxIndex].selected = true
            }
        }
    }

    private fun updateMaxPriceOptions() {
        // subList(0, maxIndex) excludes the matched entry: a match at position 3 keeps positions 0
        // to 2, and a match at 0 gives an empty list.
        if (filtersViewModel.maxPriceIndex != defaultIndex) {
            val price = RangeModel("", filtersViewModel.maxPriceIndex.toDouble(), false)
            val maxIndex = filtersViewModel.priceOptions.indexOf(price)
            if (maxIndex != unsetId) {
                filtersViewModel.maxPrices = (ArrayList(filtersViewModel.priceOptions.subList(
                    defaultIndex, maxIndex
                )))
            }
        } else {
            filtersViewModel.maxPrices = (ArrayList(filtersViewModel.priceOptions))
        }
    }

    private fun updateMinAreaSelection() {
        updateMinAreaOptions()
        // Marks the minAreas entry matching minPriceIndex, after every entry is first cleared.
        if (filtersViewModel.minPriceIndex != Int.MAX_VALUE) {
            val minIndex = filtersViewModel.minAreas.indexOf(
                RangeModel("", filtersViewModel.minPriceIndex.toDouble(), false)
            )
            filtersViewModel.minAreas.forEach { it.selected = false }
            if (minIndex != unsetId) {
                filtersViewModel.minAreas[minIndex].selected = true
            }
        }
    }

    private fun updateMinAreaOptions() {
        // The slice starts at the matched position plus areaOffset; with no match, minAreas keeps
        // its current contents.
        if (filtersViewModel.minAreaIndex != defaultIndex) {
            val area = RangeModel("", filtersViewModel.minAreaIndex.toDouble(), false)
            val minIndex = filtersViewModel.fixedPriceOptions.indexOf(area)
            if (minIndex != unsetId) {
                filtersViewModel.minAreas = (ArrayList(filtersViewModel.fixedPriceOptions.subList(
                    minIndex + areaOffset, filtersViewModel.fixedPriceOptions.size
                )))
            }
        } else {
            filtersViewModel.minAreas = (ArrayList(filtersViewModel.fixedPriceOptions))
        }
    }

    private fun updateMaxAreaSelection() {
        updateMaxAreaOptions()
        // Marks the maxAreas entry matching minAreaIndex, after every entry is first cleared.
        if (filtersViewModel.minAreaIndex != Int.MIN_VALUE) {
            val maxIndex = filtersViewModel.maxAreas.indexOf(
                RangeModel("", filtersViewModel.minAreaIndex.toDouble(), false)
            )
            filtersViewModel.maxAreas.forEach { it.selected = false }
            if (maxIndex != unsetId) {
                filtersViewModel.maxAreas[maxIndex].selected = true
            }
        }
    }

    private fun updateMaxAreaOptions() {
        // As with maximum prices, the matched entry is excluded, so a match at position 4 keeps
        // positions 0 to 3.
        if (filtersViewModel.minPriceIndex != defaultIndex) {
            val area = RangeModel("", filtersViewModel.minPriceIndex.toDouble(), false)
            val maxIndex = filtersViewModel.fixedPriceOptions.indexOf(area)
            if (maxIndex != unsetId) {
                filtersViewModel.maxAreas = (ArrayList(filtersViewModel.fixedPriceOptions.subList(
                    defaultIndex, maxIndex
                )))
            }
        } else {
            filtersViewModel.maxAreas = (ArrayList(filtersViewModel.fixedPriceOptions))
        }
    }

}
