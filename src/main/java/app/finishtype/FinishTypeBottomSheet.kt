/*
 * Shows finish types as a single-choice list in a bottom sheet and sends the user's pick to
 * FinishTypeViewModel. setupDialog inflates the layout into the dialog. onCreate creates the view
 * model and subscribes to its list. onCreateView starts a load and sets the title. When the list
 * arrives, the RecyclerView gets a layout manager and an adapter whose preselected row is the
 * finish type already held in the shared store.
 */
package app.finishtype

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
import app.listing4.SelectionMode
import app.listing4.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.pickers.SelectableTitleAdapter

class FinishTypeBottomSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: FinishTypeViewModel

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        prepareView(dialog)
    }

    private fun prepareView(dialog: Dialog) {
        val customView = View.inflate(context, LayoutIds.bottomSheetLayout, null)
        dialog.setContentView(customView)
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(FinishTypeViewModel::class.java)
        // The fragment is the lifecycle owner, so the list is delivered only while the fragment is
        // active, and the latest value is delivered again when it becomes active after a pause.
        viewModel.finishTypesLiveData.observe(this) {
            showFinishTypes(it)
        }
    }

    private fun setupRecyclerView(
        dialog: Dialog,
        list: ArrayList<FinishTypeDataModel>
    ) {

        // The layout was set as the dialog's content in prepareView, which is why this
        // RecyclerView can be found on the dialog.
        dialog.findViewById<RecyclerView>(ViewIds.bottomRecyclerView)
            .apply {
                this.layoutManager = LinearLayoutManager(dialog.context)
                this.hasFixedSize()
                bindAdapter(dialog, list, this)
            }
    }

    private fun bindAdapter(
        dialog: Dialog,
        list: ArrayList<FinishTypeDataModel>,
        it: RecyclerView
    ) {
        val context = requireContext()
        val selectableTitleAdapter =
            SelectableTitleAdapter<FinishTypeDataModel>(context, list, SelectionMode.Single, {
                viewModel.selectFinishType(it)
            }, dialog = dialog)
        // indexOf compares with FinishTypeDataModel.equals, so both id and title must match; a
        // null or absent stored selection gives -1.
        selectableTitleAdapter.setSelectedPosition(
            list.indexOf(viewModel.getSelectedFinishType())
        )
        it.adapter = selectableTitleAdapter
    }

    private fun showFinishTypes(list: ArrayList<FinishTypeDataModel>) {
        // Without a dialog there is no RecyclerView to fill, so the list is dropped.
        dialog?.let { setupRecyclerView(it, list) }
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
        // viewModel was assigned in onCreate, which runs before onCreateView, so it is initialized
        // here.
        viewModel.refresh()
        dialog?.findViewById<TextView>(ViewIds.titleTextView)?.apply {
            this.text = viewModel.title
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
