/*
 * Shows area ranges in a bottom sheet list and marks the row that matches the stored state; a tap
 * writes the chosen range back and closes the sheet. onViewCreated picks the source list.
 * applyInitialSelection then either marks the stored row through selectCurrent or clears every
 * flag through resetSelection. Each path registers an observer on maxAreaState before
 * setupRecycler builds the adapter. The view model is scoped to the activity, so values written
 * here outlive the sheet.
 */
package com.quasavel.newsearchfilter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.range.RangeAdapter
import com.quasavel.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import search.filters.SearchFiltersViewModel
import app.search.model.RangeModel
import app.search.model.SelectRange
import kotlinx.android.synthetic.main.fragment_min_area_bottom_sheet.*

class MinAreaBottomSheetFragment : BottomSheetDialogFragment() {
    // Rebuilt on every setupRecycler call; its tap callback is the only route to
    // saveRangeAndDismiss.
    private lateinit var rangeAdapter: RangeAdapter
    private val viewModel: SearchFiltersViewModel by activityViewModels()
    private val noSelection = -1  // indexOf() result when the list has no match

    // Row that setupRecycler overwrites; it stays 0 because selectCurrent declares a local of the
    // same name instead of assigning this field.
    private var selectedIndex = 0
    // Value given to the overwritten row, so that row always carries 0.0.
    private var currentValue = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_min_area_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val maxAreas = viewModel.maxAreas
        // With a non-empty maxAreas, two observers are registered (one by applyInitialSelection,
        // one by observeSelection) and setupRecycler runs twice; the fixedPriceOptions path
        // registers one observer.
        if (maxAreas.isNotEmpty()) {
            applyInitialSelection(maxAreas)
            observeSelection(maxAreas)
        } else {
            applyInitialSelection(viewModel.fixedPriceOptions)
        }
    }

    private fun applyInitialSelection(list: ArrayList<RangeModel>) {
        // Int.MIN_VALUE means nothing is stored; any other value is looked up as a row value, so a
        // minAreaIndex of 50 probes for 50.0.
        if (viewModel.minAreaIndex != Int.MIN_VALUE) {
            selectCurrent(list)
            observeRangeSelection(list)
        } else {
            resetSelection(list)
        }
    }

    private fun saveRangeAndDismiss(selectedTitle: String, selectedValue: Double, index: Int) {
        // Title, value and position go into maxAreaState as one SelectRange, while minArea keeps
        // only the value.
        viewModel.maxAreaState.value = SelectRange(selectedTitle, selectedValue, index)
        viewModel.minArea = selectedValue
        findNavController().navigateUp()
    }

    private fun observeSelection(list: ArrayList<RangeModel>) {
        viewModel.maxAreaState.observe(viewLifecycleOwner) { selectRange ->
            if (list.contains(RangeModel("",selectRange.rangeValue))) {
                list.forEach { it.selected = false }
                val curIndex = list.indexOf(RangeModel("",selectRange.rangeValue, false))
                list[curIndex].selected = true
            }
        }
        setupRecycler(list)
    }

    private fun resetSelection(list: ArrayList<RangeModel>) {
        // Stores the same Int.MIN_VALUE marker, as a double, that the rest of the class treats as
        // no selection.
        viewModel.minArea = Int.MIN_VALUE.toDouble()
        list.forEach {
            it.selected = false
        }
        observeRangeSelection(list)
    }

    private fun observeRangeSelection(k: ArrayList<RangeModel>) {
        // Bound to viewLifecycleOwner, so the observer goes away with the sheet's view.
        viewModel.maxAreaState.observe(viewLifecycleOwner) { selectRange ->

            if (viewModel.minAreaIndex != Int.MIN_VALUE) {
                // Flags are cleared first, and selectRange.index marks a row only when it lies
                // within the list's bounds.
                k.forEach { it.selected = false }
                k.getOrNull(selectRange.index)?.selected = true
            }
        }
        setupRecycler(k)
    }

    private fun setupRecycler(list: ArrayList<RangeModel>) {
        // With selectedIndex 0 and currentValue 0.0, row 0 becomes the minimum-area label with
        // value 0.0 and no flag; because this runs after marking, a mark already on row 0 is lost.
        list[selectedIndex] = RangeModel(getString(R.string.more_filters_minimum_area), currentValue, false)
        rangeAdapter = RangeAdapter(list) { defaultRange, selectedValue, index ->
            saveRangeAndDismiss(defaultRange, selectedValue, index)
        }
        rvRangeBottomSheet.layoutManager = LinearLayoutManager(requireContext())
        rvRangeBottomSheet.adapter = rangeAdapter
    }

    private fun selectCurrent(list: ArrayList<RangeModel>) {
        val selectedIndex = list.indexOf(RangeModel("",viewModel.minAreaIndex.toDouble(), false))
        list.forEach {
            it.selected = false
        }
        // When no row matches, every row is left unmarked.
        if (selectedIndex != noSelection) {
            list[selectedIndex].selected = true
        }
    }
}
