/*
 * Shows the bathroom choices in a bottom sheet list and records the picked one in
 * ListingPreviewStore. onCreate creates a fragment-scoped BathroomViewModel and observes its list.
 * onCreateView asks the model to load, and each delivered list rebuilds the RecyclerView adapter
 * inside the content view that setupDialog inflated. The viewModel must exist before onCreateView
 * runs, since it is lateinit.
 */
package app.bathroom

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

class BathroomDialogFragment : BottomSheetDialogFragment() {
    private lateinit var viewModel: BathroomViewModel

    private fun prepareView(dialog: Dialog): View {
        val contentView = View.inflate(context, LayoutIds.listBottomSheet, null)
        dialog.setContentView(contentView)
        return contentView
    }


    private fun prepareViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so each new sheet builds its
        // own repository and loads again.
        viewModel = ViewModelProvider(this).get(BathroomViewModel::class.java)
        viewModel.bathroomsLiveData.observe(this) { bathrooms ->
            handleBathroomList(bathrooms)
        }
    }

    private fun setupRecyclerView(dialog: Dialog, bathrooms: ArrayList<BathroomDataModel>, selectedPositions: ArrayList<Int>?) {
        val floorsRecyclerView: RecyclerView = dialog.findViewById(ViewIds.optionsRecyclerView)
        val layoutManager = LinearLayoutManager(dialog.context)
        floorsRecyclerView.layoutManager = layoutManager
        floorsRecyclerView.hasFixedSize()
        val adapter = TitleIconAdapter<BathroomDataModel>(requireContext(),bathrooms as ArrayList<Any>,
            selectedPositions, SelectionMode.Single, {selectedFloorDataModel -> ListingPreviewStore.setSelectedBathroom(selectedFloorDataModel) },dialog)
        // indexOf relies on BathroomDataModel equality over both number and id, and yields -1 when
        // the stored bathroom is null or not in the list.
        adapter.setSelectedPosition(bathrooms.indexOf(ListingPreviewStore.bathroomCountData?.value))
        floorsRecyclerView.adapter = adapter
    }

    private fun handleBathroomList(bathrooms: ArrayList<BathroomDataModel>) {
        showBathrooms(bathrooms)
    }


    private fun showBathrooms(bathrooms: ArrayList<BathroomDataModel>) {
        // The list can only be shown once the dialog exists; a list delivered while there is no
        // dialog is dropped.
        dialog?.let { dialog ->
            setupRecyclerView(dialog, bathrooms, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Loading posts to the LiveData, so the list reaches handleBathroomList later through the
        // observer registered in onCreate.
        activity?.let { act ->
            viewModel.loadData(act)
        }

        dialog?.let {
            val title: TextView? = it.findViewById(ViewIds.titleText)
            title?.text = viewModel.title
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
