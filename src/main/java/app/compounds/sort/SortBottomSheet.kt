/*
 * Shows a bottom sheet of sort options and reports the chosen field and direction through
 * onSortResult. onCreate gets the activity-scoped SortViewModel, and onCreateView builds the list
 * adapter, asks the view model to load options and then observes its results, which are appended
 * to the adapter. Tapping a row starts a 500 ms delayed task on the main thread that maps the
 * option key to a field and direction pair ("price" or "area", "asc" or "desc"), calls the
 * callback and dismisses the sheet.
 */
package app.compounds.sort

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.compounds.sort.SortViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ids.ViewIds

class SortBottomSheet(private val onSortResult: (String, String) -> Unit = { _, _ -> }) : BottomSheetDialogFragment() {

    companion object {
        /**
         * Only the four SortOption keys produce a callback; any other id skips the callback, but
         * the sheet still dismisses.
         */
        private fun handleSortSelection(id: String, sheet: SortBottomSheet) {
            when (id) {
                SortOption.PriceLowToHigh.key -> {
                    sheet.onSortResult("price", "asc")
                }
                SortOption.PriceHighToLow.key -> {
                    sheet.onSortResult("price", "desc")
                }
                SortOption.AreaLowToHigh.key -> {
                    sheet.onSortResult("area", "asc")
                }
                SortOption.AreaHighToLow.key -> {
                    sheet.onSortResult("area", "desc")
                }
            }
            sheet.dismiss()
        }
    }

    private lateinit var rootView: View
    private lateinit var sortResultAdapter: SortResultAdapter
    private lateinit var viewModel: SortViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        // The model is scoped to the hosting activity rather than this fragment, so its loaded
        // results are kept when the sheet closes.
        viewModel = ViewModelProvider(requireActivity()).get(SortViewModel::class.java)
        // A sheet the system recreates has lost onSortResult, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = inflater.inflate(R.layout.fragment_sort, container, false)
        rootView = v
        setupRecyclerView()
        // Loading starts before the observer is attached, so a result already posted to the
        // LiveData still reaches the new observer when it becomes active.
        viewModel.loadSorts(requireContext())
        observeViewModel()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * RecyclerView Configurations
     */
    private fun setupRecyclerView() {
        // Initialize the Adapter Class
        sortResultAdapter = SortResultAdapter(ArrayList()) { id: String, title: String ->
            onSelectionItemSelected(
                id = id
            )
        }

        // Set the Recycler View
        with(rootView.findViewById<RecyclerView>(ViewIds.sortRecyclerView)) {
            layoutManager = LinearLayoutManager(activity)
            adapter = sortResultAdapter
        }
    }

    /**
     * Shows the loaded sort options and empties the given list
     */
    private fun showSortResults(items: ArrayList<SortSelect>) {
        sortResultAdapter.addItems(items)
        sortResultAdapter.notifyDataSetChanged()
        // addItems copies the elements with addAll, so clearing the argument afterwards leaves the
        // adapter's own list intact.
        items.clear()
    }

    /**
     * Applies the chosen sort on the main thread after a short delay, then closes the sheet
     */
    private fun onSelectionItemSelected(id: String) {
        // The row's check mark and colour change, set on click, stay on screen for 500 ms before
        // the callback runs and the sheet closes.
        Handler(Looper.getMainLooper()).postDelayed({
            handleSortSelection(id, this)
        }, 500L)
    }

    /**
     * Observe the loaded sort options
     */
    private fun observeViewModel() {
        viewModel.results.observe(this) {
            showSortResults(it)
        }
    }
}
