/*
 * Shows the bedroom choices in a bottom sheet and writes the pick to ListingPreviewStore.
 * setupDialog inflates the options layout into the dialog. onCreate creates the view model and
 * observes its bedroom list. onCreateView then starts the load and sets the title. When the
 * repository posts the list, the observer builds a single-selection TitleIconAdapter. That adapter
 * marks the row equal to the stored bedroom. It hands each pick back to the store.
 */
package app.addlisting.bedroom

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

class BedroomDialogFragment : BottomSheetDialogFragment() {
    private lateinit var viewModel: BedroomViewModel


    private fun prepareView(dialog: Dialog): View {
        val contentView = View.inflate(context, LayoutIds.bottomSheetOptions, null)
        dialog.setContentView(contentView)
        return contentView
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this)[BedroomViewModel::class.java]

        // The observer is tied to the fragment's lifecycle. Each list the repository posts
        // rebuilds the adapter.
        viewModel.bedrooms.observe(this){
            observeBedroomList(it)
        }
    }
    private fun showBedrooms(bedrooms: ArrayList<BedroomDataModel>) {
        // If the fragment has no dialog, the posted list is dropped and nothing is drawn.
        dialog?.let { safeDialog ->
            showBedroomList(safeDialog, bedrooms)
        }
    }

    private fun observeBedroomList(bedrooms: ArrayList<BedroomDataModel>) {
        showBedrooms(bedrooms)
    }

    // View setup
    private fun showBedroomList(dialog: Dialog, bedrooms: ArrayList<BedroomDataModel>, maxSelectedPosition: ArrayList<Int>? = null) {
        val optionsRecyclerView = dialog.findViewById<RecyclerView>(ViewIds.bottomRecyclerView).apply {
            layoutManager = LinearLayoutManager(dialog.context)
            hasFixedSize()
        }

        // Single mode with a callback that stores the chosen bedroom. A null argument passes
        // straight through to setSelectedBedroom.
        val selectedFloorItem =
            TitleIconAdapter<BedroomDataModel>(
                requireContext(),
                bedrooms,
                maxSelectedPosition,
                SelectionMode.Single,
                { selectedFloorDataModel: BedroomDataModel? ->
                    ListingPreviewStore.setSelectedBedroom(selectedFloorDataModel)
                },
                dialog
            )
                .apply { setSelectedPosition(bedrooms.indexOf(ListingPreviewStore.bedroomCountData?.value)) }

        optionsRecyclerView.adapter = selectedFloorItem
    }

    // Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before onCreateView, which reads it without a null check.
        prepareViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Loading needs an activity context. Without an attached activity nothing is fetched and
        // the list never appears.
        activity?.let {
            viewModel.loadData(it)
        }
        // Works only because setupDialog has already set the content view while the dialog was
        // being prepared. Otherwise the lookup returns null and the title stays unset.
        dialog?.findViewById<TextView>(ViewIds.bottomSheetTitle)?.text = viewModel.title
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }
}
