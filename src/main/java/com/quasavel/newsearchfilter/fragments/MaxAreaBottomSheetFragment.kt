/*
 * Shows a bottom sheet list of area range options held in the activity-scoped
 * SearchFiltersViewModel. onViewCreated takes viewModel.minAreas, or fixedPriceOptions when that
 * list is empty, and marks the current option from minPriceIndex. It then registers observers on
 * minAreaState that re-mark the selection, and binds the list in setupRangeList. The options list
 * is changed in place, so its selected flags stay on the view model's own list. Tapping an option
 * writes minAreaState, maxAreas and minPrice, then closes the sheet.
 */
package com.quasavel.newsearchfilter.fragments

import android.os.Bundle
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

class MaxAreaBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so values written here are seen by other fragments of the same
     * activity that use this view model.
     */
    private val viewModel: SearchFiltersViewModel by activityViewModels()
    private lateinit var rangeAdapter: RangeAdapter

    private val minCount = 1
    private val value = 0.0
    private val notFoundIndex = -1
    private val startIndex = 0
    private val rangeIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_max_area_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val options = viewModel.minAreas

        // Both branches reach setupRangeList through applyInitialSelection, so the list is bound
        // even when fixedPriceOptions is shown instead of minAreas.
        if (options.isNotEmpty()) {

            applyInitialSelection(options)
            observeSelection(options)
        }else applyInitialSelection(viewModel.fixedPriceOptions)

    }

    private fun applyInitialSelection(options: ArrayList<RangeModel>) {
        // Int.MAX_VALUE in minPriceIndex marks the unlimited case: no option is selected and
        // minPrice gets the same marker as a Double.
        if(viewModel.minPriceIndex == Int.MAX_VALUE)
            setUnlimitedMax(options) else {
            selectCurrent(options)
            observeMaxChanges(options)
        }
    }

    private fun observeSelection(
        options: ArrayList<RangeModel>
    ) {
        viewModel.minAreaState.observe(viewLifecycleOwner){
            // Matches by value: if the state holds rangeValue 50.0 and an entry equal to
            // RangeModel("", 50.0) exists, every flag is cleared and only that entry is marked.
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
        viewModel.minPrice = Int.MAX_VALUE.toDouble()
        options.forEach { it.selected = false }
        observeMaxChanges(options)
    }

    private fun observeMaxChanges(
        options: ArrayList<RangeModel>
    ) {
        viewModel.minAreaState.observe(viewLifecycleOwner){
            // Outside the unlimited case, a one-item list always selects index 0. Otherwise the
            // state's index is used, and getOrNull leaves nothing selected when that index is past
            // the end.
            if (viewModel.minPriceIndex != Int.MAX_VALUE) {
                options.forEach { it.selected = false }
                if (options.size == minCount ) options[startIndex].selected = true
                else
                options.getOrNull(it.index)?.selected = true
            }
        }
        setupRangeList(options)
    }

    private fun setupRangeList(
        options: ArrayList<RangeModel>
    ) {
        // Slot 0 is overwritten with the header label and value 0.0 each time the list is bound,
        // which replaces that entry in the shared list.
        options[rangeIndex] = RangeModel(getString(R.string.more_filters_maximum_area), value, false)
        rangeAdapter = RangeAdapter(options) { option, position, index ->
            viewModel.minAreaState.value = SelectRange(option,position,index)
            // maxAreas becomes the fixedPriceOptions entries before the tapped value. For example,
            // if the tapped value sits at index 3, maxAreas holds items 0 to 2.
            viewModel.maxAreas = ArrayList(
                viewModel.fixedPriceOptions.subList(
                    startIndex,
                    viewModel.fixedPriceOptions.indexOf(RangeModel("", position, false))
                )
            )
            viewModel.minPrice = position
            findNavController().navigateUp()
        }
        requireView().findViewById<RecyclerView>(ViewIds.maxAreaRangeList).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.maxAreaRangeList).adapter = rangeAdapter
    }

    private fun selectCurrent(
        options: ArrayList<RangeModel>
    ) {
        // minPriceIndex is matched as a value, not used as a list position. When no entry matches,
        // all flags stay cleared.
        val currentIndex =
            options.indexOf(RangeModel("", viewModel.minPriceIndex.toDouble(), false))
        options.forEach { it.selected = false }
        if (currentIndex != notFoundIndex)
        options[currentIndex].selected = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
