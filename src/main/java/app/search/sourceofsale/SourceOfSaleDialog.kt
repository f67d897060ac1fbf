/*
 * Presents the source-of-sale choices in a bottom sheet whose options and result both live in the
 * activity-scoped DeleteListingViewModel. onCreate subscribes to sourcesLiveData, and onCreateView
 * asks the view model to load data and sets the title. Each list the view model emits rebuilds the
 * RecyclerView adapter. A tapped row is written to sourceLiveData, where anything else sharing the
 * activity's view model can read it.
 */
package app.search.sourceofsale

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing3.IdRes
import app.listing3.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import deletelisting.DeleteListingViewModel

class SourceOfSaleDialog : BottomSheetDialogFragment() {

    private val viewModel: DeleteListingViewModel by activityViewModels()

    private fun prepareView(dialog: Dialog): View {
        val contentView = View.inflate(context, LayoutRes.sourceOfSaleDialog, null)
        dialog.setContentView(contentView)
        return contentView
    }

    private fun prepareViewModel() {
        // Observes with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.sourcesLiveData.observe(this, { viewTypeDataModel -> updateList(viewTypeDataModel) })

    }

    private fun updateList(newList: java.util.ArrayList<SourceOfSaleDataModel>) {
        // Does nothing while no dialog exists. The list is applied only once a dialog is present.
        dialog?.let { setupRecyclerView(it, newList) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        activity?.let { viewModel.loadData(it)}
        val title = dialog?.findViewById<TextView>(IdRes.dialogTitle)
        title?.text = viewModel.sourceOfSaleTitle
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Sets the inflated layout as the dialog content. The title and RecyclerView lookups elsewhere
     * depend on this layout being in place.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }

    private fun setupRecyclerView(dialog: Dialog, items: java.util.ArrayList<SourceOfSaleDataModel>) {
        with(dialog.findViewById<RecyclerView>(IdRes.sourcesRecyclerView)) {
            layoutManager = LinearLayoutManager(dialog.context)
            hasFixedSize()
            adapter = SourceOfSaleAdapter(requireContext(), items, { selecteditem ->
                viewModel.sourceLiveData.value = selecteditem
            },
                    dialog)
        }

    }
}
