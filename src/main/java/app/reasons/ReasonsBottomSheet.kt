/*
 * Shows the rejection reasons in a bottom sheet dialog. onCreate gets the activity-scoped
 * ReasonsViewModel and fills its header and list. setupDialog later inflates the layout into the
 * dialog, sets the title, and wires the RecyclerView with a vertical divider and ReasonsAdapter.
 * The view model must be loaded before setupDialog runs, because both steps read its lateinit
 * fields.
 */
package app.reasons

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing4.LayoutIds
import app.listing4.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReasonsBottomSheet : BottomSheetDialogFragment() {
    private lateinit var viewModel: ReasonsViewModel
    lateinit var adapter: ReasonsAdapter
    private val reasons = arrayListOf<RejectionReasonsDataModel>()

    private fun prepareView(dialog: Dialog): View {
        val view = View.inflate(context, LayoutIds.bottom_sheet_rejection_reasons, null)
        dialog.setContentView(view)
        setHeaderText(dialog)
        setupRecycler(dialog)
        return view
    }

    private fun prepareViewModel() {
        // Scoped to the activity, so one instance is shared and outlives the sheet; loadData
        // rebuilds its contents each time the sheet is created.
        viewModel = ViewModelProvider(requireActivity())[ReasonsViewModel::class.java]
        viewModel.loadData(requireActivity())
    }

    private fun setHeaderText(dialog: Dialog) {
        dialog.findViewById<TextView>(ViewIds.sheetTitle).text = viewModel.header
    }


    private fun setupRecycler(dialog: Dialog) {


        // The adapter holds the view model's list itself, so it shows whatever loadData last
        // built.
        adapter = ReasonsAdapter(dialog.context, viewModel.reasonsList)
        val linearLayoutManager = LinearLayoutManager(activity)

        // Tells RecyclerView that adapter content changes do not alter its own size.
        dialog.findViewById<RecyclerView>(ViewIds.reasonsRecycler).setHasFixedSize(true)

        val divider = DividerItemDecoration(
            requireActivity(),
            DividerItemDecoration.VERTICAL
        )

        dialog.findViewById<RecyclerView>(ViewIds.reasonsRecycler).addItemDecoration(divider)
        dialog.findViewById<RecyclerView>(ViewIds.reasonsRecycler)
            .layoutManager = linearLayoutManager

        dialog.findViewById<RecyclerView>(ViewIds.reasonsRecycler)
            .adapter = adapter

        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }


}
