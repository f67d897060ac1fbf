/*
 * Shows a list of ListingReason items in a bottom sheet, under a title. newInstance puts the list
 * in the arguments, onAttach reads it back, onCreate obtains the ViewModel, and onActivityCreated
 * loads the title and binds the list to the RecyclerView through ReasonsAdapter. Both lateinit
 * fields are set in earlier callbacks, so onActivityCreated depends on that lifecycle order.
 */
package app.garvolin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing3.LayoutIds
import app.listing3.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GarvoLinSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: ReasonsViewModel
    private lateinit var garvoLinList: ArrayList<ListingReason>

    companion object {
        fun newInstance(garvoLinList: ArrayList<ListingReason>): GarvoLinSheet {
            val fragment = GarvoLinSheet()
            val bundle = Bundle()
            // Uses the same key that onAttach reads, which works because ListingReason is
            // Parcelable.
            bundle.putParcelableArrayList("garvoLinList", garvoLinList)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun prepareViewModel() {
        // The ViewModel is scoped to this fragment, so the same instance comes back after a
        // configuration change.
        viewModel = ViewModelProvider(this).get(ReasonsViewModel::class.java)
    }

    private fun populateList(dialog: Dialog, list: ArrayList<ListingReason>) {
        val reasonsRecyclerView: RecyclerView = dialog.findViewById(ViewIds.rv_listings_reasons)
        reasonsRecyclerView.layoutManager = LinearLayoutManager(dialog.context)
        reasonsRecyclerView.hasFixedSize()
        reasonsRecyclerView.adapter = ReasonsAdapter<Any>(requireContext(), list)

    }

    private fun showReasons(list: ArrayList<ListingReason>) {
        // The dialog is copied to a local so the null check can smart-cast it; if the fragment is
        // shown without a dialog, the list is not filled.
        val dialog = dialog
        if (dialog != null)
            populateList(dialog, list)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Without an activity, loadData is skipped, and reading the lateinit title on the next
            // line then throws.
            viewModel.loadData(it)
        }
        view?.findViewById<TextView>(ViewIds.tv_title)?.text = viewModel.title
        showReasons(garvoLinList)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            val list = arguments?.getParcelableArrayList<ListingReason>("garvoLinList")
            // If the arguments lack this list, garvoLinList stays unset and showReasons in
            // onActivityCreated throws UninitializedPropertyAccessException.
            if (list != null) garvoLinList = list
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so layout params on its root element are not
        // applied here.
        return inflater.inflate(LayoutIds.bottom_sheet_listing_reasons, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
