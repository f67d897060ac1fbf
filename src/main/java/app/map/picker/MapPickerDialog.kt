/*
 * Shows a bottom sheet with a Google map where the user taps to pick a point and then moves on to
 * the listing flow. A view model shared with the host activity supplies the start position, zoom
 * and header text. The map arrives asynchronously in onMapReady, which stores it in googleMap and
 * installs the tap handler. Each tap replaces the marker and records selectedLocation, which the
 * confirm button saves through the view model with the camera zoom before starting the listing
 * flow and dismissing. The sheet is expanded on show and snapped back whenever a drag starts.
 */
package app.map.picker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.extensions.setDebouncedClickListener
import app.listing.details.ExpandedBottomSheetFragment
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ViewIds
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class MapPickerDialog : ExpandedBottomSheetFragment(), OnMapReadyCallback
{
    // Obtained in onCreate from the activity scope, so it is shared with other users of that
    // activity and outlives this dialog.
    private lateinit var viewModel: MapPickerViewModel
    // Assigned only in onMapReady; the confirm handler reads it only after a tap has set
    // selectedLocation, and a tap needs the map to exist.
    private lateinit var googleMap: GoogleMap
    // Null until the first map tap; while it is null, confirming saves nothing.
    private var selectedLocation: LatLng? = null
    // Rewritten after each tap from the camera's zoom at that moment.
    private var currentZoom: Float? = 0f

    companion object
    {
        // Used as the dialog's show listener; the DialogInterface argument is not used, and a null
        // layout is ignored.
        private fun expandSheet(layout: FrameLayout?, di: DialogInterface)
        {
            layout?.let { BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED) }
        }

        // Called from the map click listener; as a companion member it can write the dialog's
        // private fields directly.
        private fun onMapClick(map: GoogleMap, dialog: MapPickerDialog, selectedPoint: LatLng)
        {
            //remove last pointer
            map.clear()

            //add and move to the selected pointer
            val newMarker = MarkerOptions()
                .position(selectedPoint)
            // The map was cleared just before, so this is the only marker, and the start marker
            // from onMapReady is gone as well.
            map.addMarker(newMarker)
            map.animateCamera(CameraUpdateFactory.newLatLng(selectedPoint))

            //remember the selected point and zoom
            dialog.selectedLocation = selectedPoint
            // This is read right after animateCamera starts, so it can hold the zoom from before
            // the animation finishes.
            dialog.currentZoom = dialog.googleMap.cameraPosition?.zoom
        }
    }

    // Attached to the header close button: it starts the listing flow and dismisses without saving
    // the tapped point, and the view argument is not used.
    private fun onConfirmClick(view: View)
    {
        // The context comes from the confirm button; if the view or the button is missing, no flow
        // starts, but the dialog is still dismissed.
        val activity = getView()?.findViewById<TextView>(ViewIds.confirmLocationButton)?.context
        activity?.let { ListingFlowController.startListingFlow(it) }
        dismiss()
    }

    private fun setupConfirmClick()
    {
        // Runs on confirm; a point is saved only if the user has tapped the map at least once.
        view?.findViewById<TextView>(ViewIds.confirmLocationButton)?.setDebouncedClickListener {
            if(selectedLocation != null)
                // Uses the camera zoom at the time of confirming, so a pinch made after the last
                // tap is kept.
                viewModel.saveLocation(selectedLocation!!, googleMap.cameraPosition?.zoom!!)

            val activity = view?.findViewById<TextView>(ViewIds.confirmLocationButton)?.context
            activity?.let { ListingFlowController.startListingFlow(it) }
            dismiss()
        }
    }

    private fun prepareViewModel()
    {
        // Scoping to requireActivity() keeps the instance, and its header, alive across reopenings
        // of the dialog within the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(MapPickerViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Must run before onActivityCreated and onMapReady, which both use viewModel.
        prepareViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog 
    {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as? BottomSheetDialog
        // If this lookup returns null, the show listener below does nothing.
        val bottomSheet = bottomSheetDialog?.findViewById<View>(ViewIds.bottomSheetContainer) as? FrameLayout

        //set dialog state to be expanded automatically
        dialog?.setOnShowListener { di -> expandSheet(bottomSheet, di) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflated with a null parent, so no parent's layout params are applied to the root.
        return inflater.inflate(LayoutIds.mapPickerDialog, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)

        // Safe to attach here because the view exists; the listener reads selectedLocation when
        // tapped, not now.
        setupConfirmClick()

        if(activity != null)
        {
            // Must come before the header assignment below, since header is lateinit and set only
            // by loadData.
            viewModel.loadData(activity!!)
        }

        //prepare labels
        requireView().findViewById<TextView>(ViewIds.headerTitle).text = viewModel.header
        requireView()
            .findViewById<ConstraintLayout>(ViewIds.headerLayout)
            .findViewById<TextView>(ViewIds.closeButton).visibility = View.VISIBLE
        // Closing goes through onConfirmClick, so it also starts the listing flow.
        requireView()
            .findViewById<ConstraintLayout>(ViewIds.headerLayout)
            .findViewById<TextView>(ViewIds.closeButton).setOnClickListener { onConfirmClick(it) }

        //prepare map
        (childFragmentManager.findFragmentById(ViewIds.mapFragment) as SupportMapFragment?)?.getMapAsync(this)

        //disable scroll inside the bottom sheet
        val dialog = getDialog() as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<View>(ViewIds.bottomSheetContainer) as? FrameLayout
        // The !! throws if the dialog is not a BottomSheetDialog or has no container view.
        BottomSheetBehavior.from(bottomSheet!!).setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() 
        {
            override fun onSlide(bottomSheet: View, slideOffset: Float) { }

            override fun onStateChanged(bottomSheet: View, newState: Int) 
            {
                when (newState) 
                {
                    BottomSheetBehavior.STATE_DRAGGING ->
                    {
                        // Every drag start is turned back into the expanded state, so dragging on
                        // the map does not move the sheet.
                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    }

                    else -> { }
                }
            }
        })
    }

    // Called once the SupportMapFragment's map is ready; googleMap can be used only from this
    // point on.
    override fun onMapReady(map: GoogleMap)
    {
        googleMap = map

        // Taken from the stored neighborhood place, or (-1.0, -1.0) when no place is stored.
        val currentLocation = viewModel.getCurrentLocation()
        val marker = MarkerOptions()
            .position(currentLocation)

        //add current pointer to the map than move to its location
        map.addMarker(marker)
        // Moves to the start point at the stored zoom, or 15 when no place is stored.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, viewModel.getZoom()))

        //set click listener
        googleMap.setOnMapClickListener {
            // Passes this dialog so the companion helper can record the tap in its fields.
            onMapClick(map, this, it)
        }
    }
}
