/*
 * Shows the floor choices as a single-select bottom sheet list. setupDialog puts the list layout
 * into the dialog. onCreate creates the view model and observes its floor list. onCreateView
 * starts the load and sets the title. When the floors arrive, a TitleIconAdapter is built whose
 * picks go to ListingPreviewStore, with the stored floor preselected.
 */
package app.floor2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing4.LayoutIds
import app.listing4.ListingPreviewStore
import app.listing4.SelectionMode
import app.listing4.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.pickers.TitleIconAdapter

/**
 * A fragment representing a list of Items.
 */
class FloorSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreate, which must run before onCreateView reads it.
     */
    private lateinit var viewModel: FloorViewModel

    private fun prepareView(dialog: Dialog) : View {
        // Inflated with no parent because it becomes the dialog's whole content view.
        val contentView = View.inflate(context, LayoutIds.listSheet ,null)
        dialog.setContentView(contentView)
        return contentView
    }

    private fun prepareViewModel() {
        viewModel =  ViewModelProvider(this).get(FloorViewModel::class.java)

        // The observer is tied to the fragment's lifecycle, so lists posted by loadData are
        // delivered only while the fragment is started.
        viewModel.getFloors().observe(this, Observer{ floorDataModelList ->
            showFloors(floorDataModelList)
        })
    }

    private fun setupRecycler(dialog: Dialog,floors: ArrayList<FloorDataModel>, items: ArrayList<Int>?) {
        val recycler = dialog.findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.layoutManager = LinearLayoutManager(dialog.context)
        recycler.hasFixedSize()

        // Passing null for the icon list leaves the items without icons. Each pick is written
        // straight to ListingPreviewStore.
        val adapter = TitleIconAdapter<FloorDataModel>(requireContext(),floors,items,SelectionMode.Single, { selectedFloorDataModel ->
            ListingPreviewStore.setFloorNumber(selectedFloorDataModel)
        },dialog)
        // indexOf uses FloorDataModel.equals, so the stored floor must match on both title and id.
        // It yields -1 when nothing is stored or there is no match.
        adapter.setSelectedPosition(floors.indexOf(ListingPreviewStore.floorNumberData?.value))

        recycler.adapter = adapter
    }

    private fun showFloors(floors: ArrayList<FloorDataModel>) {
        // The dialog can be null if the fragment is no longer showing one, and then the list is
        // skipped.
        dialog?.let {
            setupRecycler(it,floors, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The load runs only while the fragment is attached to an activity.
        activity?.let {
            viewModel.loadData(it)
        }
        // Works only because setupDialog already put the list sheet layout into the dialog.
        dialog?.findViewById<TextView>(ViewIds.title)?.text = viewModel.title
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * DialogFragment calls this while building the dialog, before onCreateView, so the content
     * view exists before the title lookup.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
