/*
 * Bottom sheet that takes a typed area, checks it against the view model's optional min/max range,
 * and submits it. setupContent wires things in a fixed order: view model, titles, action button,
 * restored input, then the text watcher. Typing turns the action button on or off. A click
 * validates the input; a valid number is stored in the view model, copied into ListingPreviewStore
 * through the LiveData observer and passed to ListingFlowController, and then the sheet is
 * dismissed.
 */
package app.area.ui

import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.dialog.EditTextBottomSheetFragment
import app.extensions.disableWithDimming
import app.extensions.enableWithFullAlpha
import app.extensions.setDebouncedClickListener as setOnDelayedClickListener
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ListingPreviewStore
import app.listing4.StringIds
import app.listing4.ViewIds

class AreaDialogFragment : EditTextBottomSheetFragment() {

    private lateinit var viewModel: AreaViewModel
    /**
     * Lower bound used when the view model has no range or the range has no minimum.
     */
    private val defaultArea: Long = 0L

    override fun getLayoutResId(): Int = LayoutIds.dialog_area

    override fun setupContent(dialog: Dialog) {
        // The view model must exist before loadData runs, and loadData must run before bindTitles,
        // because it sets the lateinit title that bindTitles reads.
        prepareViewModel()
        activity?.let { viewModel.loadData(it) }
        bindTitles(dialog)
        setupActionButton(dialog)
        restoreInput()
        addTextWatcher()
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(AreaViewModel::class.java)
        // Each selection posted to the view model is copied into ListingPreviewStore, which is
        // also where restoreInput later reads the earlier value.
        viewModel.selectedAreaLiveData.observe(this) { area ->
            ListingPreviewStore.setArea(area)
        }
    }

    private fun bindTitles(dialog: Dialog) {
        dialog.findViewById<TextView>(ViewIds.titleText).text = viewModel.title
        dialog.findViewById<TextView>(ViewIds.unitText).text = viewModel.getUnitLabel()
    }

    private fun setupActionButton(dialog: Dialog) {
        // The button starts disabled; only the text watcher turns it back on, once non-blank text
        // is present.
        dialog.findViewById<TextView>(ViewIds.actionButton).disableWithDimming()
        dialog.findViewById<TextView>(ViewIds.actionButton).setOnDelayedClickListener {
            onConfirmClicked(dialog)
        }
    }

    private fun restoreInput() {
        // selectedAreaId is empty when no area is stored, so the field is filled only when an id
        // exists and is not the literal text null.
        if (viewModel.selectedAreaId != null && viewModel.selectedAreaId != "null") {
            dialog?.findViewById<EditText>(ViewIds.areaInput)?.setText(viewModel.selectedAreaId)
        }
        dialog?.findViewById<EditText>(ViewIds.areaInput)?.requestFocus()
    }

    private fun addTextWatcher() {
        dialog?.findViewById<EditText>(ViewIds.areaInput)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }
        })
    }

    private fun onInputChanged() {
        updateActionButton()
    }

    private fun onConfirmClicked(dialog: Dialog) {
        validateInput(dialog)
    }

    private fun validateInput(dialog: Dialog) {
        val input = dialog.findViewById<EditText>(ViewIds.areaInput).text.toString().trim()
        // Non-numeric text becomes 0 here, but tooSmall checks the parse itself, so such input is
        // always rejected.
        val value = input.toLongOrNull() ?: 0L

        // With no range, the minimum falls back to 0 and there is no maximum.
        val tooSmall = input.toLongOrNull() == null || value < getMinArea()
        val tooLarge = value > getMaxArea()

        // Order matters: empty input also counts as tooSmall, so testing emptiness first shows the
        // empty message instead of the range one. With range 10..500, "" gets the empty error,
        // "abc" or "5" gets the range error, " 600 " trims to 600 and is too large, and "250" is
        // submitted.
        when {
            TextUtils.isEmpty(input) -> {
                dialog.findViewById<EditText>(ViewIds.areaInput).error = getString(StringIds.error_area_empty)
            }
            tooSmall || tooLarge -> {
                dialog.findViewById<EditText>(ViewIds.areaInput).error = buildRangeError()
            }
            else -> {
                submitArea(dialog, input)
            }
        }
    }

    private fun submitArea(dialog: Dialog, value: String) {
        // toLong cannot fail here, because this runs only after the trimmed input has parsed as a
        // Long.
        viewModel.selectArea(Area(value.toLong()))
        val anchor = dialog.findViewById<TextView>(ViewIds.actionButton)
        // The flow controller is notified with the button's context before the sheet is dismissed.
        ListingFlowController.handleSelection(anchor.context)
        dismiss()
    }

    private fun updateActionButton() {
        val input = dialog?.findViewById<EditText>(ViewIds.areaInput)?.text?.toString()?.let {
            it.trim()
        }

        when {
            // Whitespace-only text trims to empty and keeps the button disabled; a null input,
            // when there is no dialog or field, also counts as empty.
            TextUtils.isEmpty(input) -> {
                dialog?.findViewById<TextView>(ViewIds.actionButton)?.disableWithDimming()
            }
            input != null && input.isNotEmpty() -> {
                dialog?.findViewById<TextView>(ViewIds.actionButton)?.enableWithFullAlpha()
            }
        }
    }

    private fun buildRangeError(): String {
        val template = getString(StringIds.error_area_range)
        val range = viewModel.areaRange
        // Fills the template's two placeholders with the range's min and then its max.
        return String.format(template, range?.min, range?.max)
    }

    private fun getMaxArea(): Long {
        // With no range or no max, no area is too large.
        return viewModel.areaRange?.max?.toLong() ?: Long.MAX_VALUE
    }

    private fun getMinArea(): Long {
        // Without a minimum, any value of 0 or more passes the lower bound, while negative input
        // such as -5 is still too small.
        return viewModel.areaRange?.min?.toLong() ?: defaultArea
    }
}
