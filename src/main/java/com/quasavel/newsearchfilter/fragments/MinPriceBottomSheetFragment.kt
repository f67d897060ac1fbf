/*
 * Shows price ranges in a bottom sheet list and marks the row matching stored state; a tap saves
 * the range and closes the sheet. The source list is maxPrices, or priceOptions when maxPrices is
 * empty. maxAreaIndex decides between marking the stored row and clearing all flags. Observers on
 * maxPriceState keep the marks current. setupRecycler then installs an adapter whose callback
 * calls saveRangeAndDismiss.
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
import kotlinx.android.synthetic.main.fragment_min_price_bottom_sheet.*

class MinPriceBottomSheetFragment : BottomSheetDialogFragment() {
    // Replaced on each setupRecycler call, so only the latest adapter is attached to
    // rvRangeMinPrice.
    private lateinit var rangeAdapter: RangeAdapter

    private val viewModel: SearchFiltersViewModel by activityViewModels()
    private val noSelection = -1

    // Position overwritten by setupRecycler; never reassigned, because selectCurrent shadows it
    // with a local.
    private var selectedIndex = 0
    // Value of the overwritten row, fixed at 0.0.
    private var currentValue = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_min_price_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val maxPrices = viewModel.maxPrices
        // A non-empty maxPrices leads to two observers on maxPriceState and two adapter builds;
        // the priceOptions fallback leads to one of each.
        if (maxPrices.isNotEmpty()) {
            applyInitialSelection(maxPrices)
            observeSelection(maxPrices)
        } else {
            applyInitialSelection(viewModel.priceOptions)
        }
    }

    private fun applyInitialSelection(list: ArrayList<RangeModel>) {
        // Int.MIN_VALUE is the unset marker; otherwise the integer is converted to a double and
        // searched for among row values.
        if (viewModel.maxAreaIndex != Int.MIN_VALUE) {
            selectCurrent(list)
            observeRangeSelection(list)
        } else {
            resetSelection(list)
        }
    }

    private fun saveRangeAndDismiss(selectedTitle: String, selectedValue: Double, index: Int) {
        // maxPriceState receives title, value and index together; maxArea receives the value alone
        // before the sheet navigates up.
        viewModel.maxPriceState.value = SelectRange(selectedTitle, selectedValue, index)
        viewModel.maxArea = selectedValue
        findNavController().navigateUp()
    }

    private fun observeSelection(list: ArrayList<RangeModel>) {
        viewModel.maxPriceState.observe(viewLifecycleOwner) { selectRange ->
            if (list.contains(RangeModel("",selectRange.rangeValue))) {
                list.forEach { it.selected = false }
                val curIndex = list.indexOf(RangeModel("",selectRange.rangeValue, false))
                list[curIndex].selected = true
            }
        }
        setupRecycler(list)
    }

    private fun resetSelection(list: ArrayList<RangeModel>) {
        // Resets maxArea to the Int.MIN_VALUE marker as a double.
        viewModel.maxArea = Int.MIN_VALUE.toDouble()
        list.forEach {
            it.selected = false
        }
        observeRangeSelection(list)
    }

    private fun observeRangeSelection(k: ArrayList<RangeModel>) {
        // Marks are only redrawn while maxAreaIndex is set; otherwise an emission leaves every
        // flag as it is.
        viewModel.maxPriceState.observe(viewLifecycleOwner) { selectRange ->

            if (viewModel.maxAreaIndex != Int.MIN_VALUE) {
                // Flags are cleared first, and selectRange.index marks a row only when it lies
                // within the list's bounds.
                k.forEach { it.selected = false }
                k.getOrNull(selectRange.index)?.selected = true
            }
        }
        setupRecycler(k)
    }

    private fun setupRecycler(list: ArrayList<RangeModel>) {
        // Row 0 is replaced by the min-price label with value 0.0 and selected false, so for
        // example a stored value of 0.0 that selectCurrent marked loses its mark.
        list[selectedIndex] = RangeModel(getString(R.string.min_price), currentValue, false)
        rangeAdapter = RangeAdapter(list) { defaultRange, selectedValue, index ->
            saveRangeAndDismiss(defaultRange, selectedValue, index)
        }
        rvRangeMinPrice.layoutManager = LinearLayoutManager(requireContext())
        rvRangeMinPrice.adapter = rangeAdapter
    }

    private fun selectCurrent(list: ArrayList<RangeModel>) {
        val selectedIndex = list.indexOf(RangeModel("",viewModel.maxAreaIndex.toDouble(), false))
        list.forEach {
            it.selected = false
        }
        // No matching row leaves every flag false.
        if (selectedIndex != noSelection) {
            list[selectedIndex].selected = true
        }
    }
}
