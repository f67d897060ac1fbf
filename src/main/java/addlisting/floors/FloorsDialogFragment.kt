/*
 * Shows floor choices in a bottom sheet and records the user's pick. onCreate gets the view model
 * and observes its floor list, so the observer exists before onCreateView asks it to load data.
 * setupDialog puts the layout into the dialog, so the lookups for the list and title view find
 * their views there. Each list that arrives rebuilds a single-selection adapter that writes the
 * choice to ListingPreviewStore and preselects the stored floor.
 */
package addlisting.floors

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing4.LayoutIds
import app.listing4.ListingPreviewStore
import app.listing4.SelectionMode
import app.listing4.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.pickers.TitleIconAdapter

class FloorsDialogFragment : BottomSheetDialogFragment() {
    private lateinit var viewModel: FloorsViewModel

    private fun prepareView(dialog: Dialog) : View {
        val contentView = View.inflate(context, LayoutIds.floorsDialog, null)
        dialog.setContentView(contentView)
        return contentView
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(FloorsViewModel::class.java)
        // The observer is tied to the fragment's lifecycle, not the view's, so it can be
        // registered in onCreate before any view exists.
        viewModel.floorsLiveData.observe(this) { floorsDataModelList ->
            showFloors(floorsDataModelList)
        }
    }

    private fun populateFloors(dialog: Dialog, floors: ArrayList<FloorDataModel>, numbers: ArrayList<Int>?) {
        val floorsRecyclerView = dialog.findViewById<RecyclerView>(ViewIds.floorsRecyclerView)
        val context2 = dialog.context
        floorsRecyclerView.layoutManager = LinearLayoutManager(context2)
        floorsRecyclerView.hasFixedSize()

        var adapter = TitleIconAdapter<FloorDataModel>(requireContext(), floors, numbers, SelectionMode.Single, { selectedFloorDataModel ->
            ListingPreviewStore.setSelectedFloorsCount(selectedFloorDataModel)
        }, dialog)
        // Preselect the floor that is already chosen, if any
        val selectedFloor = ListingPreviewStore.floorsCountData
        // indexOf compares by data-class equality of both title and id, so a stored floor with the
        // same title but a different id is not found; with no stored floor or no match it passes
        // -1.
        adapter.setSelectedPosition(floors.indexOf(selectedFloor?.value))
        floorsRecyclerView.adapter = adapter
    }

    private fun showFloors(floors: ArrayList<FloorDataModel>) {
        // With no dialog the list is dropped and nothing is shown.
        dialog?.let {
            // No numbers list is given to the adapter.
            populateFloors(it, floors, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.let {
            // Without an attached activity no load is requested, so the observer never receives
            // floors.
            viewModel.loadData(it)
        }
        dialog?.findViewById<TextView>(ViewIds.titleText)?.let {
            it.text = viewModel.title
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The returned view is not needed, because later lookups go through the dialog.
        prepareView(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
