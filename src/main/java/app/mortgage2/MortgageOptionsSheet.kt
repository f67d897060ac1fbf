/*
 * Shows the mortgage options as a single-choice list in a bottom sheet, and reads and writes the
 * choice through MortgageOptionsViewModel. onCreate builds the view model, starts observing its
 * options and loads the title, and setupDialog then inflates the layout into the dialog. Each time
 * the options LiveData delivers a list, the RecyclerView gets a new adapter with the current
 * choice marked. A tap hands the picked option to the view model.
 */
package app.mortgage2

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
import ui.pickers.ItemListAdapter

class MortgageOptionsSheet : BottomSheetDialogFragment() {
    private lateinit var viewModel: MortgageOptionsViewModel

    private fun showOptions(options: ArrayList<MortgageOption>) {
        dialog?.let {
            populateList(it, options)
        }
    }

    private fun populateList(dialog: Dialog, options: ArrayList<MortgageOption>) {
        dialog.findViewById<RecyclerView>(ViewIds.mortgageOptionsList).apply {
            layoutManager = LinearLayoutManager(dialog.context)
            hasFixedSize()
            val optionsAdapter = ItemListAdapter<MortgageOption>(
                requireContext(),
                options,
                SelectionMode.Single,
                { viewModel.selectOption(it) },
                dialog
            ).apply {
                // indexOf relies on data-class equality over id and title, so it passes -1 when
                // there is no current choice or when the choice is not in the list.
                setSelectedPosition(
                    options.indexOf(
                        viewModel.selectedOption
                    )
                )
            }
            adapter = optionsAdapter
        }
    }

    private fun prepareView(dialog: Dialog): View {
        val view = View.inflate(context,LayoutIds.mortgageOptionsSheet, null)
        dialog.setContentView(view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
        viewModel.loadData(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title view can be found because setupDialog has already filled the dialog when
        // onCreateView runs, and viewModel.title is already set because onCreate ran loadData.
        dialog?.findViewById<TextView>(ViewIds.sheetTitle)?.text = viewModel.title
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(MortgageOptionsViewModel::class.java).apply {
            options?.observe(this@MortgageOptionsSheet, { showOptions(it) })
        }
    }
}
