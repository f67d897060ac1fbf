/*
 * Bottom sheet for picking a single build year. setupDialog inflates the list layout into the
 * dialog, and DialogFragment calls it before onCreateView, so the title view can be found there.
 * onCreate creates the view model and observes its floors. onCreateView starts loading and sets
 * the title. Each delivered list goes through onFloorsLoaded and showFloors to bindList, which
 * builds a single-selection adapter that writes choices to ListingPreviewStore and pre-selects the
 * stored build year. prepareViewModel has to run in onCreate, because onCreateView reads the
 * lateinit viewModel.
 */
package app.floor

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

/**
 * Bottom sheet that lets the user pick one option from a list.
 */
class FloorSelectDialog : BottomSheetDialogFragment() {
    private lateinit var viewModel: FloorViewModel

    private fun prepareView(
        dialog: Dialog
    ): View{
        val view = View.inflate(context, LayoutIds.listSheet, null)
        dialog.setContentView(view)
        return view
    }

    private fun prepareViewModel(){
        viewModel = ViewModelProvider(this)[FloorViewModel::class.java]
        // The observer is tied to the fragment's lifecycle, not the view's, so lists arrive only
        // while the fragment is at least started.
        viewModel.floors.observe(this){
            onFloorsLoaded(this,it)
        }
    }

    private fun bindList(
        dialog: Dialog,
        list:ArrayList<*>,
        selectedPositions:ArrayList<Int>?
    ){
        val recyclerView = dialog
            .findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(dialog.context)
        recyclerView.hasFixedSize()

        val adapter = TitleIconAdapter<BuildYearDataModel>(
            requireContext(),
            list,
            selectedPositions,
            SelectionMode.Single,
            ListingPreviewStore::setSelectedBuildYear,
            dialog
        )

        val floor = ListingPreviewStore
            .buildYearData?.value
        // set the selected option
        val position = list.indexOf(floor)
        adapter.setSelectedPosition(position)

        recyclerView.adapter = adapter
    }

    private fun onFloorsLoaded(
        fragment:FloorSelectDialog,
        list:ArrayList<BuildYearDataModel>
    ){
        fragment.showFloors(list)
    }

    private fun showFloors(
        sections:ArrayList<BuildYearDataModel>
    ){
        // When no dialog exists, the loaded list is dropped instead of bound.
        val dialog = dialog?:return
        // Null is passed for the preselected positions, because the current choice is applied
        // later through setSelectedPosition.
        bindList(dialog,sections,null)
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
        // Loading is requested only while an activity is attached. The title comes from the view
        // model, which computed it when it was created.
        activity?.let {
            viewModel.loadData(it)
        }
        val dialog = dialog
        val title = dialog
            ?.findViewById<TextView>(ViewIds.title)
        if (title!= null){
            title.text = viewModel.title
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
