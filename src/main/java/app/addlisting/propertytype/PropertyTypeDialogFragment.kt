/*
 * Shows the two property-type options in a bottom sheet and saves the tapped one through the view
 * model. setupDialog inflates the options layout into the dialog. onCreate gets the view model and
 * loads the title. onCreateView sets the title and fills the RecyclerView. The list is rebuilt
 * from string resources each time, and the row equal to the stored option is pre-checked.
 */
package app.addlisting.propertytype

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

class PropertyTypeDialogFragment : BottomSheetDialogFragment() {
    private lateinit var viewModel: PropertyTypeViewModel

    /**
     * Prepares and sets the content view for a dialog.
     *
     * This function inflates a layout resource and sets it as the content view
     * for the provided dialog instance.
     *
     * @param dialog The dialog instance for which the view is being prepared.
     * @return The content view inflated from the layout resource.
     */
    private fun prepareView(dialog: Dialog): View {
        val contentView = View.inflate(context, LayoutIds.bottomSheetOptions, null)
        dialog.setContentView(contentView)
        return contentView
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this)[PropertyTypeViewModel::class.java]
    }

    private fun showOptions(dialog: Dialog, options: ArrayList<PropertyTypeInMarketOption>) {
        val optionsRecyclerView = dialog.findViewById<RecyclerView>(ViewIds.bottomRecyclerView).apply {
            layoutManager = LinearLayoutManager(dialog.context)
            hasFixedSize()
        }
        setupAdapter(dialog, options, optionsRecyclerView)
    }

    private fun setupAdapter(
        dialog: Dialog,
        sections: ArrayList<PropertyTypeInMarketOption>,
        optionsRecyclerView: RecyclerView
    ) {
        // Single mode shows a check only on the preselected row. Tapping a row saves it, advances
        // the flow and closes the sheet inside the adapter.
        val selectedFloorItem =
            PropertyTypeAdapter(
                requireContext(),
                sections,
                SelectionMode.Single,
                { selectedPropertyTypeInMarketOption: PropertyTypeInMarketOption ->
                    viewModel.saveOption(selectedPropertyTypeInMarketOption)
                },
                dialog
            )
                .apply { setSelectedPosition(sections.indexOf(viewModel.getSelectedOption())) }

        optionsRecyclerView.adapter = selectedFloorItem
    }

    private fun showOptionsList(options: ArrayList<PropertyTypeInMarketOption>) {
        dialog?.let { safeDialog ->
            showOptions(safeDialog, options)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
        // title is lateinit, so it must be loaded here before onCreateView reads it.
        viewModel.loadData(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title view exists only because setupDialog has already set the content view on the
        // dialog.
        dialog?.findViewById<TextView>(ViewIds.bottomSheetTitle)?.text = viewModel.title
        // A null dialog skips drawing the list, with no error.
        showOptionsList(viewModel.getOptions(requireContext()))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }
}
