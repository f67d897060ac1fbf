/*
 * Bottom sheet that lets the user pick one mortgage availability option. onCreate obtains the
 * ViewModel and loads the title first, because onCreateView reads it later. setupDialog inflates
 * the layout straight into the dialog, and onCreateView then fills the title and option list by
 * looking up views on that dialog. Picking a row goes through the adapter, which stores the choice
 * via the ViewModel and closes the sheet.
 */
package app.mortgage.availability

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

class MortgageAvailabilityDialog : BottomSheetDialogFragment() {

    private lateinit var viewModel: MortgageAvailabilityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView reads viewModel.title, which is lateinit and would throw if
        // loadData had not set it.
        setupViewModel()
        viewModel.loadData(requireContext())
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog) // sets dialog content layout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are looked up on the dialog, whose content setupDialog already set; the value
        // returned below is whatever the base class gives, not this layout.
        val root = dialog

        // Set dialog title from ViewModel
        root?.findViewById<TextView>(ViewIds.dialogTitle)?.text = viewModel.title

        // Setup RecyclerView options from ViewModel
        setupOptionList(viewModel.getOptions(requireContext()))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(MortgageAvailabilityViewModel::class.java)
    }

    private fun setupOptionList(options: ArrayList<MortgageAvailabilityOption>) {
        // Does nothing when no dialog exists yet.
        dialog?.let { setupRecycler(it, options) }
    }

    private fun setupRecycler(dialog: Dialog, options: ArrayList<MortgageAvailabilityOption>) {
        val rv = dialog.findViewById<RecyclerView>(ViewIds.optionsList)
        val lm: RecyclerView.LayoutManager = LinearLayoutManager(dialog.context)
        rv.layoutManager = lm
        rv.hasFixedSize()
        rv.adapter = createOptionsAdapter(dialog, options)
    }

    private fun createOptionsAdapter(
        dialog: Dialog,
        options: ArrayList<MortgageAvailabilityOption>
    ): OptionsAdapter<MortgageAvailabilityOption> {
        // SelectionMode.Single means only the stored option shows a check, and the dialog is
        // passed in so that a click can dismiss it.
        val adapter = OptionsAdapter(
            requireContext(),
            options,
            SelectionMode.Single,
            { selectedMortgageAvailabilityOption: MortgageAvailabilityOption ->
                // Save the selected option in view model
                viewModel.saveSelectedOption(selectedMortgageAvailabilityOption)
            },
            dialog
        )
        // Highlight currently selected option (if any)
        val selectedOption = viewModel.getSelectedOption()
        // Matching uses data-class equality on id and title. With nothing stored, indexOf(null)
        // returns -1, which equals RecyclerView.NO_POSITION, so no row is checked.
        adapter.setSelectedPosition(options.indexOf(selectedOption))
        return adapter
    }

    private fun prepareView(dialog: Dialog): View {
        // Inflated with no parent because setContentView makes the dialog its container.
        val contenido = View.inflate(context, LayoutIds.mortgageAvailabilityDialog, null)
        dialog.setContentView(contenido)
        return contenido
    }
}
