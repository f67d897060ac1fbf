/*
 * Shows, in a bottom sheet, the children of the property type currently held in
 * ListingPreviewStore, and stores the child the user taps. After the view is inflated,
 * onActivityCreated builds the view model, subscribes to its child list and triggers the load.
 * Each list that is emitted then rebuilds the recycler's adapter and preselects the stored child.
 */
package app.propertytype

import android.os.Bundle
import android.view.LayoutInflater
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

class PropertyTypeSheet : BottomSheetDialogFragment() {
    private lateinit var viewModel: PropertyTypeViewModel

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(PropertyTypeViewModel::class.java)

        // LiveData hands the loaded list to this observer once the fragment is at least started,
        // so the rebuild runs after the load below.
        viewModel.childTypes.observe(this, Observer { childPropertyTypesDataModel ->
            updateTypes(childPropertyTypesDataModel)
        })
    }

    private fun setupRecycler(dataset: ArrayList<PropertyTypeDataModel>, spanCounts: ArrayList<Int>) {
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .run {
                layoutManager = linearLayoutManager
                hasFixedSize()
            }
        // Without a dialog the list is left without an adapter
        val adapter = dialog?.let { dialog ->
            TitleIconAdapter<PropertyTypeDataModel>(
                context = requireContext(),
                titlesList = dataset,
                icons = null,
                selectedMode = SelectionMode.Single,
                onItemClickedCoroutine = { subPropertyTypesDataModel: PropertyTypeDataModel? ->
                    ListingPreviewStore.setChildPropertyType(subPropertyTypesDataModel)
                },
                dialog = dialog
            )
        }
        // indexOf uses PropertyTypeDataModel.equals, so with dataset [parent, A, B] and B stored
        // the index is 2; a null or absent selection gives -1.
        val index = ListingPreviewStore.childPropertyTypeData?.value.let { currentSelection ->
            dataset.indexOf(currentSelection)
        }
        adapter?.setSelectedPosition(index)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
            adapter
    }

    private fun updateTypes(dataset: ArrayList<PropertyTypeDataModel>) {
        val spanSizes = ArrayList<Int>().apply { dataset.mapTo(this) { it.getSortOrder() } }
        setupRecycler(dataset, spanSizes)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        prepareViewModel()
        activity?.run {
            // The stored top-level type is passed as the parent, so the list holds that type and
            // its direct children.
            viewModel.loadChildTypes(this, ListingPreviewStore.propertyTypeData?.value)
        }
        view?.findViewById<TextView>(R.id.titleView)?.apply {
            // title is written by the load call above, which runs only when an activity is
            // attached.
            text = viewModel.title
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.property_type_sheet, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
