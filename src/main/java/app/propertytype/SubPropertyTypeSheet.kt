/*
 * Shows the selectable property types in a bottom sheet and stores the tapped one in
 * ListingPreviewStore, together with whether it has children. First, onCreate subscribes to the
 * view model. Next, setupDialog places the inflated layout into the dialog, and onCreateView
 * triggers the load and sets the title. The list then reaches updateSubTypes, which builds the
 * adapter against that dialog's views.
 */
package app.propertytype

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listing4.ListingPreviewStore
import com.quasavel.android.R
import app.listing4.SelectionMode
import ui.pickers.TitleIconAdapter

class SubPropertyTypeSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: PropertyTypeViewModel

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }

    /**
     * The layout is inflated without a parent and becomes the dialog's whole content, so later
     * lookups go through dialog rather than the fragment's view.
     */
    private fun prepareView(dialog: Dialog) = View.inflate(context, R.layout.property_type_sheet, null)
        .also { content -> dialog.setContentView(content) }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(PropertyTypeViewModel::class.java)
        viewModel.selectableTypes.observe(this, Observer { subPropertyTypesDataModel ->
            updateSubTypes(subPropertyTypesDataModel)
        })
    }

    private fun setupAdapter(
        dialog: Dialog,
        dataset: ArrayList<PropertyTypeDataModel>,
        spanCounts: ArrayList<Int>
    ) {
        dialog.findViewById<RecyclerView>(R.id.recyclerView).run {
            val linearLayoutManager = LinearLayoutManager(dialog.context)
            layoutManager = linearLayoutManager
            hasFixedSize()
            // Runs on each tap and stores the chosen type first, then whether it has children.
            // That check is false when no activity is attached and true when the type list is
            // missing.
            val selectionHandler: (PropertyTypeDataModel?) -> Unit = { propertyTypesDataModel ->
                ListingPreviewStore.setPropertyTypeAndReset(propertyTypesDataModel)
                ListingPreviewStore.setHasChildTypes(
                    activity?.let {
                        viewModel.hasChildTypes(
                            it,
                            propertyTypesDataModel
                        )
                    }
                        ?: false
                )
            }
            TitleIconAdapter<PropertyTypeDataModel>(
                context = requireContext(),
                titlesList = dataset,
                selectedMode = SelectionMode.Single,
                icons = null,
                onItemClickedCoroutine = selectionHandler,
                dialog = dialog
            ).apply {
                // Preselects the stored top-level type by equality; when it is null or not in the
                // dataset the index is -1.
                setSelectedPosition(ListingPreviewStore.propertyTypeData?.value.let { floor ->
                    dataset.indexOf(floor)
                })
            }.also {
                adapter = it
            }
        }
    }

    private fun updateSubTypes(dataset: ArrayList<PropertyTypeDataModel>) {
        // Without a dialog the emitted list is dropped and no adapter is set.
        dialog?.run {
            ArrayList<Int>().apply { dataset.mapTo(this) { it.getSortOrder() } }
                .let { spanSizes -> setupAdapter(this, dataset, spanSizes) }
        }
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
        activity?.run { viewModel.loadData(this) }
        // Relies on setupDialog having set the content and on loadData having set title.
        dialog?.findViewById<TextView>(R.id.titleView)?.apply { text = viewModel.title }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
