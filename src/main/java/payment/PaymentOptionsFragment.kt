/*
 * Shows payment choices in a bottom sheet and saves the picked one to the shared listing preview
 * store. onCreate obtains the view model and starts observing its option list. onActivityCreated
 * then asks the view model to load, which fills that list and leads to updateOptions. Each update
 * builds a new single-selection adapter on the dialog's RecyclerView and pre-marks the stored
 * choice. viewModel is lateinit, so onCreate must run before any other member touches it.
 */
package payment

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

internal class PaymentOptionsFragment : BottomSheetDialogFragment() {

    private fun prepareViewModel() {
        // Scoped to this fragment, so the model survives configuration changes for as long as the
        // fragment itself lives.
        viewModel = ViewModelProvider(this).get(PaymentOptionsViewModel::class.java)
        viewModel.options.observe(this) { options ->
            updateOptions(options)
        }
    }

    private fun populateOptions(dialog: Dialog, options: ArrayList<PaymentOptionDataModel>) {
        val recyclerView = dialog.findViewById<RecyclerView>(ViewIds.options_recycler_view)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(dialog.context)
            hasFixedSize()
            // Data-class equality decides the preselected index: a stored option matches only if
            // both id and title are equal, otherwise indexOf yields -1.
            adapter = SelectableTitleAdapter<PaymentOptionDataModel>(
                context = requireContext(),
                arrayListOfOptions = options,
                selectedMode = SelectionMode.Single,
                onItemClickedCoroutine = { selectedOption ->
                    viewModel.selectPaymentOption(selectedOption)
                },
                dialog = dialog,
            ).also { selectableMenuAdapter ->
                // mark the option that is already stored as selected
                selectableMenuAdapter.setSelectedPosition(
                    position = options.indexOf(viewModel.getSelectedOption()),
                )
            }
        }
    }

    private fun updateOptions(options: ArrayList<PaymentOptionDataModel>) {
        // dialog is null before the dialog is created or after it is torn down, and updates
        // arriving then are skipped.
        dialog?.let { dialog ->
            populateOptions(dialog, options)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Must run before viewModel.title is read below, because title is lateinit and
            // assigned only inside loadData.
            viewModel.loadData(context = it)
        }
        view?.findViewById<TextView>(ViewIds.title_text_view)?.apply {
            text = viewModel.title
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
    ): View {
        return inflater.inflate(
            LayoutIds.payment_options_sheet,
            null
        )
    }

    private lateinit var viewModel: PaymentOptionsViewModel

}
