/*
 * Shows a bottom sheet where the user picks a neighborhood before moving on in the listing flow.
 * onActivityCreated wires it up, and the view model is created first because the title, input and
 * button bindings all read it. Tapping the input opens the locations list sheet and closes this
 * one. The continue button starts dimmed and lights up once ListingPreviewStore's neighborhood
 * data holds a place. Tapping it either flags blank input or starts the NeighborhoodChild step and
 * closes the sheet.
 */
package app.neighborhood

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import app.extensions.disableWithDimming
import app.extensions.enableWithFullAlpha
import app.extensions.setDebouncedClickListener
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ListingPreviewStore
import app.listing4.ListingStep
import app.listing4.StringIds
import app.listing4.ViewIds
import app.locations.LocationsListBottomSheetFragment
import app.locations.LocationsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import place.Place

class NeighborhoodPickerSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: LocationsViewModel

    /**
     * The order matters: viewModel is lateinit, so any binding that runs before prepareViewModel
     * would throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        prepareViewModel()
        bindTitle()
        bindNeighborhoodInput()
        setupActionButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null root the inflated view gets no layout params from the dialog container.
        return inflater.inflate(LayoutIds.neighborhoodPicker, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Bind attributes
    //------------------

    private fun bindTitle() {
        val titleView = view!!.findViewById<TextView>(ViewIds.title)
        // Falls back to the default title string when the view model has no selected title.
        titleView.text = viewModel.selectedLocationTitle
            ?: getString(StringIds.defaultTitle)
    }

    private fun setupActionButton() {
        val continueButton =
                requireView().findViewById<TextView>(ViewIds.actionButton)
        // The button stays dimmed until a non-null neighborhood place is emitted.
        continueButton.disableWithDimming()
        continueButton.setDebouncedClickListener {
            // Error if empty
            if (TextUtils.isEmpty(
                            getDialog()?.findViewById<EditText>(
                                    ViewIds.neighborhoodEditText
                            )?.text.toString()
                                    .trim()
                )
            ) {
                // Text is trimmed first, so input of only spaces counts as empty and shows this
                // error instead of starting the flow.
                getDialog()?.findViewById<EditText>(ViewIds.neighborhoodEditText)?.error = getString(StringIds.emptyNeighborhoodError)
                return@setDebouncedClickListener
            }
            // The flow is started from the button's context before dismiss, while the view is
            // still attached.
            ListingFlowController.startListingFlow(requireView().findViewById<TextView>(ViewIds.actionButton).context, ListingStep.NeighborhoodChild)
            dismiss()
        }

        // Observe
        ListingPreviewStore.neighborhoodData?.observe(
            viewLifecycleOwner, Observer {
                // Bound to viewLifecycleOwner, so emissions stop once this sheet's view is
                // destroyed.
                updateActionButton(this, it)
            }
        )
    }

    // viewmodel
    //------------------

    private fun prepareViewModel() {
        viewModel = LocationsViewModel()
        viewModel.selectedLocation.observe(
                viewLifecycleOwner,
                Observer {
                    onLocationSelected(this, it)
                }
        )
    }

    // UI
    //-----
    companion object {
        /**
         * Only enables; a null place leaves the button as it is rather than dimming it.
         */
        private fun updateActionButton(sheet: NeighborhoodPickerSheet, place: Place?) {
            if (place != null) {
                val continueButton =
                        sheet.requireView().findViewById<TextView>(ViewIds.actionButton)
                continueButton.enableWithFullAlpha()
            }
        }

        /**
         * Passes the chosen place back to the view model and dims the button again. The button is
         * looked up through the dialog with safe calls, so nothing is dimmed if the dialog is
         * gone.
         */
        private fun onLocationSelected(sheet: NeighborhoodPickerSheet, place: Place) {
            val v = sheet.viewModel
            v.selectLocation(place)
            val continueButton =
                    sheet.getDialog()?.findViewById<TextView>(ViewIds.actionButton)
            continueButton?.disableWithDimming()
        }
    }

    private fun bindNeighborhoodInput() {
        val neighborhoodInput =
                requireView().findViewById<EditText>(ViewIds.neighborhoodEditText)
        neighborhoodInput.setText(viewModel.selectedLocationName)

        // Open LocationsListBottomSheetFragment on click
        neighborhoodInput.setDebouncedClickListener {
            // Hands over the current selected id, then dismisses this sheet so only one sheet is
            // shown; fragmentManager!! throws if the fragment is detached.
            val fragment = LocationsListBottomSheetFragment(viewModel.selectedLocationId)
            fragment.show(fragmentManager!!, LocationsListBottomSheetFragment.getTag())
            dismiss()
        }
    }

}
