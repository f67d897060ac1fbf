/*
 * Shows the view types as a single-select bottom sheet list. It inflates its own layout, loads the
 * options and title in onViewCreated, and expands the sheet in onStart. The LiveData observer that
 * onCreate registers fills the list once the fragment starts. Picks go to ListingPreviewStore.
 */
package app.viewtype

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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.pickers.SelectableTitleAdapter

/**
 * A fragment representing a list of Items.
 */
class ViewTypeSheetFragment : BottomSheetDialogFragment() {

    private lateinit var viewModel: ViewTypeViewModel

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(ViewTypeViewModel::class.java)

        // LiveData delivers only when the fragment is started, so this runs after onStart, when
        // the dialog exists, even though loadData already set the value.
        viewModel.getViewTypes().observe(this, Observer{ viewTypeDataModel ->
            showViewTypes(viewTypeDataModel)
        })
    }

    /**
     * Every call installs a new LinearLayoutManager on the recycler it finds.
     */
    private fun findRecyclerView(dialog: Dialog) : RecyclerView? {
        val recycler = dialog.findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.layoutManager = LinearLayoutManager(dialog.context)
        recycler.hasFixedSize()
        return recycler
    }

    private fun populateAdapter(dialog: Dialog,viewTypes: ArrayList<ViewTypeModel>) {
        findRecyclerView(dialog)
        val adapter = SelectableTitleAdapter<ViewTypeModel>(requireContext(),viewTypes,SelectionMode.Single, { viewTypeDataModel ->
            ListingPreviewStore.selectViewType(viewTypeDataModel)
        },dialog)

        // Matching uses ViewTypeModel.equals on id and title. A missing or unmatched stored value
        // gives -1.
        adapter.setSelectedPosition(viewTypes.indexOf(ListingPreviewStore.viewTypeData?.value))

        findRecyclerView(dialog)?.adapter = adapter
    }

    private fun showViewTypes(viewTypes: ArrayList<ViewTypeModel>) {
        dialog?.let {
            populateAdapter(it,viewTypes)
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
        // Inflated against the container but not attached to it; the dialog adds the view itself.
        return inflater.inflate(LayoutIds.listSheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The fragment view's parent is the bottom sheet container. Forcing STATE_EXPANDED opens
        // the sheet at full height rather than a peek.
        val behavior = BottomSheetBehavior.from(requireView().parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadData(requireContext())
        // Must come after loadData, because the view model's lateinit title is set there.
        view.findViewById<TextView>(ViewIds.title)?.text = viewModel.title
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
