/*
 * Shows a bottom sheet list of price range options from the activity-scoped
 * SearchFiltersViewModel. onViewCreated uses viewModel.minPrices, or priceOptions when that list
 * is empty, and marks the current option from maxPriceIndex. When maxPriceIndex holds the
 * Int.MAX_VALUE marker, no option is selected and maxPrice is set to that marker instead.
 * Observers on minPriceState re-mark the selection, and setupRangeList binds the RecyclerView.
 * Tapping an option stores a SelectRange in minPriceState, rebuilds maxPrices from priceOptions,
 * sets maxPrice and navigates up.
 */
package com.quasavel.newsearchfilter.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.search.model.RangeModel
import app.search.model.SelectRange
import app.ui.range.RangeAdapter
import search.filters.SearchFiltersViewModel
import resources.ViewIds

class MaxPriceBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Shared at activity scope, so the selection made here reaches other fragments of the same
     * activity that read this view model.
     */
    private val viewModel: SearchFiltersViewModel by activityViewModels()
    private lateinit var rangeAdapter: RangeAdapter

    private val minCount = 1

    private  val rangeIndex =0
    private  val value = 0.0
    private  val notFoundIndex = -1
    private  val startIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_max_price_bottom_sheet, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = viewModel.minPrices

        // In either branch applyInitialSelection ends in setupRangeList, so the list is bound
        // whichever options list is used.
        if (options.isNotEmpty()) {
            applyInitialSelection(options)
            observeSelection(options)
        }else applyInitialSelection(viewModel.priceOptions)
    }
    private fun applyInitialSelection(options: ArrayList<RangeModel>) {
        if(viewModel.maxPriceIndex == Int.MAX_VALUE)
            setUnlimitedMax(options) else
        {
            selectCurrent(options)
            observeMaxChanges(options)
        }
    }
    private fun observeSelection(
         options: ArrayList<RangeModel>
    ) {
        viewModel.minPriceState.observe(viewLifecycleOwner){
            // Clears every flag and marks the entry equal to RangeModel("", rangeValue), but only
            // when the list holds such an entry. Otherwise the flags are left as they were.
            if (options.contains(RangeModel("", it.rangeValue))) {
                options.forEach { it.selected = false }
                options[options.indexOf(RangeModel("", it.rangeValue, false))].selected =
                    true
            }
        }
        setupRangeList(options)
    }

    private fun setUnlimitedMax(
         options: ArrayList<RangeModel>
    ) {
        viewModel.maxPrice = Int.MAX_VALUE.toDouble()
        options.forEach { it.selected = false }
        observeMaxChanges(options)
    }

    private fun observeMaxChanges(
         options: ArrayList<RangeModel>
    ) {
        viewModel.minPriceState.observe(viewLifecycleOwner){
                // Selection changes are ignored while maxPriceIndex holds the unlimited marker.
                if (viewModel.maxPriceIndex != Int.MAX_VALUE) applySelection(options,it)
        }
        setupRangeList(options)
    }

    private fun setupRangeList(
         options: ArrayList<RangeModel>
    ) {
        // The first entry is replaced by a header row labelled max_price with value 0.0. Whatever
        // option held index 0 is overwritten in the shared list.
        options[rangeIndex] = RangeModel(getString(R.string.max_price), value, false)
        rangeAdapter = RangeAdapter(options) { option, position, index ->
            viewModel.minPriceState.value = SelectRange(option,position,index)
            // maxPrices is the prefix of priceOptions before the entry equal to the tapped value.
            // For example, a tapped value found at index 4 yields items 0 to 3.
            viewModel.maxPrices = ArrayList(
                viewModel.priceOptions.subList(
                    startIndex,
                    viewModel.priceOptions.indexOf(RangeModel("", position, false))
                )
            )
            viewModel.maxPrice = position
            findNavController().navigateUp()
            requireView().findViewById<RecyclerView>(ViewIds.maxPriceRangeList).adapter?.itemCount
        }
        // The layout manager is attached before the adapter, so the list can be laid out once
        // items arrive.
        requireView().findViewById<RecyclerView>(ViewIds.maxPriceRangeList).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.maxPriceRangeList).adapter = rangeAdapter
        // Logs the bound adapter's item count under the tag itemCount.
        Log.i("itemCount", requireView().findViewById<RecyclerView>(ViewIds.maxPriceRangeList).adapter?.itemCount.toString())

    }

    /**
     * For a one-item list index 0 is always selected. Otherwise the state's index is used only if
     * it is below the size; for example, size 5 and index 7 leaves nothing selected.
     */
    private fun applySelection(
        options: ArrayList<RangeModel>,
        it: SelectRange
    ) {
        options.forEach { it.selected = false }
        if (options.size == minCount) options[startIndex].selected = true else
            if (options.size > it.index)
                options[it.index].selected = true

    }

    private fun selectCurrent(
         options: ArrayList<RangeModel>
    ) {
        // maxPriceIndex is converted to Double and compared as a value. When no entry matches,
        // indexOf gives -1 and every option stays unselected.
        val currentIndex = options.indexOf(RangeModel("", viewModel.maxPriceIndex.toDouble(), false))
        options.forEach { it.selected = false }
        if (currentIndex != notFoundIndex)
            options[currentIndex].selected = true
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
