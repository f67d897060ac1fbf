/*
 * Bottom sheet for picking a single section type, built the same way as the build-year picker.
 * setupDialog sets the layout, onCreate observes the view model, and onCreateView triggers loading
 * and sets the title. Before binding, a delivered list loses the excluded type when the rental
 * package is active. The chosen item goes to ListingPreviewStore, and the stored section is
 * pre-selected by equality.
 */
package app.section

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing4.LayoutIds
import app.listing4.ListingPreferences
import app.listing4.ListingPreviewStore
import app.listing4.SelectionMode
import app.listing4.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.pickers.SelectableTitleAdapter

/**
 * Bottom sheet that lets the user pick one section type from a list.
 */
class SectionSelectDialog : BottomSheetDialogFragment() {
    private lateinit var viewModel: SectionViewModel
    /**
     * Id of the section type removed from the list for rental packages.
     */
    private val excludedType = 1

    private fun prepareView(
        dialog: Dialog
    ): View{
        val view = View.inflate(context, LayoutIds.listSheet, null)
        dialog.setContentView(view)
        return view
    }

    /**
     * Collection.removeIf, used during filtering, needs API 24 (N). That requirement carries up
     * through prepareViewModel to onCreate.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun prepareViewModel(){
        viewModel = ViewModelProvider(this)[SectionViewModel::class.java]
        viewModel.sections.observe(this){
            onSectionsLoaded(this,it)
        }
    }

    private fun bindList(
        dialog: Dialog,
        list:ArrayList<*>
    ){
        val recyclerView = dialog
            .findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(dialog.context)
        recyclerView.hasFixedSize()

        val adapter = SelectableTitleAdapter<SectionTypeDataModel>(
            requireContext(),
            list,
            SelectionMode.Single,
            ListingPreviewStore::setSelectedSection,
            dialog
        )

        val section = ListingPreviewStore
            .sectionData?.value
        // set the selected option
        val position = list.indexOf(section)
        adapter.setSelectedPosition(position)

        recyclerView.adapter = adapter
    }

    private fun isExcluded(
        fragment: SectionSelectDialog,
        item : SectionTypeDataModel
    ): Boolean {
        return item.getId() == fragment.excludedType
    }

    private fun onSectionsLoaded(
        fragment:SectionSelectDialog,
        list:ArrayList<SectionTypeDataModel>,
    ){
        val isRental = ListingPreferences
            .isRentalPackage(fragment.requireContext())
        // Comparing with true treats a null result as not rental.
        if (isRental == true) {
            // removeIf changes in place the list held as the LiveData's value, so a later delivery
            // of the same list arrives already filtered.
            list.removeIf { isExcluded(fragment, it) }
        }
        fragment.showSections(list)
    }

    private fun showSections(
        sections:ArrayList<SectionTypeDataModel>
    ){
        val dialog = dialog?:return
        bindList(dialog,sections)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.let {
            // loadData sets viewModel.title and the sections synchronously, so the title lines
            // below must come after it. The observer gets the list only once the fragment has
            // started.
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
