/*
 * Collects a price in an expanded bottom sheet, formats it as the user types and passes a valid
 * amount on to ListingFlowController. The PriceViewModel is shared with the activity and is
 * created in onCreate, before onActivityCreated wires up the button, the text watcher, the title,
 * the hint and the restored input. The watcher toggles the action button and the price label. A
 * button click checks the amount against a minimum that depends on the selected section, stores it
 * in priceLiveData and dismisses the sheet on success.
 */
package app.price

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.extensions.applyThousandsFormatting
import app.extensions.disableWithDimming
import app.extensions.enableWithFullAlpha
import app.extensions.setDebouncedClickListener as setOnClickWithDelay
import app.listing.details.ExpandedBottomSheetFragment
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ListingPreviewStore
import app.listing4.StringIds
import app.listing4.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PriceDialogFragment : ExpandedBottomSheetFragment() {
    private lateinit var viewModel: PriceViewModel
    /**
     * Minimum accepted on submit when the selected section id is 2; other sections are checked
     * against maxPrice instead.
     */
    private val minPrice = 100
    private val maxPrice = 10_000

    // Opens the sheet fully expanded once the dialog is shown
    private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
        // The show listener runs once the sheet is laid out, so the FrameLayout found here can be
        // forced into the expanded state. A dialog that is not a BottomSheetDialog is skipped.
        val bottomSheetDialog = if (dialog is BottomSheetDialog) dialog else null
        val bottomSheet = bottomSheetDialog?.findViewById<View>(ViewIds.bottomSheet)
        if (bottomSheet is FrameLayout) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun restoreInput() {
        // The literal "null" is skipped as well. A stored "1,250" becomes 1250 for the check, and
        // only a positive value is written back, commas included.
        if (viewModel.priceText != null && viewModel.priceText != "null") {
            val price = viewModel.priceText?.replace(",", "")?.toInt() ?: 0
            if(price > 0)
            dialog?.let { dialog ->
                val editText: EditText? = dialog.findViewById(ViewIds.inputEditText)
                editText?.setText(viewModel.priceText)
            }
        }

        dialog?.let { dialog ->
            val editText: EditText? = dialog.findViewById(ViewIds.inputEditText)
            // Focus is requested even when nothing was restored.
            editText?.requestFocus()
        }
    }

    private fun addPriceWatcher() {
        dialog?.let {
            val priceEditText: EditText? = it.findViewById(ViewIds.inputEditText)
            priceEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    val textDataModel = dialog?.findViewById<EditText>(ViewIds.inputEditText)?.text.toString().trim()

                    if (!TextUtils.isEmpty(textDataModel)) {
                        if (textDataModel.isNotEmpty()) {

                            val numeric = textDataModel.replace(",", "")
                            // Text longer than 10 characters after removing commas is left
                            // untouched, which keeps toLong within Long range.
                            if (numeric.length <= 10) {
                                // Values at or above maxPrice leave the text unformatted and
                                // the button state unchanged.
                                if (numeric.toLong() < viewModel.maxPrice) {
                                    // Example: a value of 0 that passes the check above is not
                                    // greater than zero, so the button is dimmed, but the text is
                                    // still reformatted below.
                                    if (numeric.toLong() > 0 && numeric.toLong() < viewModel.maxPrice) {
                                        updatePrice(textDataModel)
                                        dialog?.findViewById<TextView>(ViewIds.actionButton)?.enableWithFullAlpha()
                                    } else {
                                        dialog?.findViewById<TextView>(ViewIds.actionButton)?.disableWithDimming()
                                    }

                                    dialog?.findViewById<EditText>(ViewIds.inputEditText)?.let { editText ->
                                        editText.applyThousandsFormatting(
                                            editText,
                                            this
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Clearing the field dims the button and hides the label that updatePrice
                        // showed.
                        dialog?.findViewById<TextView>(ViewIds.actionButton)?.disableWithDimming()
                        requireView().findViewById<TextView>(ViewIds.priceLabel).visibility = View.INVISIBLE
                    }
                }
            })
        }
    }

    private fun updatePrice(textDataModel: String) {
        // Commas are stripped before parsing, so "2,500" reaches formatPrice as 2500.0.
        val price = viewModel.formatPrice(textDataModel.replace(",", "").toDouble())

        // The label appears only when the formatted price is not "0" and selectedType is nonzero.
        // Otherwise it keeps its previous visibility and text.
        if(price != "0"){
            if (viewModel.selectedType != 0) {
                requireView().findViewById<TextView>(ViewIds.priceLabel).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.priceLabel).text = "${context?.getString(StringIds.pricePrefix) ?: null} $price"
            }
        }

    }

    private fun setupActionButton() {
        // The button starts dimmed and stays that way until the watcher sees a positive value.
        requireView().findViewById<TextView>(ViewIds.actionButton).disableWithDimming()

        requireView().findViewById<TextView>(ViewIds.actionButton)?.setOnClickWithDelay {
            val text = requireView().findViewById<EditText>(ViewIds.inputEditText).text.toString().trim()

            if (TextUtils.isEmpty(text)) {
                requireView().findViewById<EditText>(ViewIds.inputEditText).error = "${getString(StringIds.emptyPriceError)}"
            } else {
                // Setting priceLiveData triggers the observer from prepareViewModel, which hands
                // the amount to setPrice before validation runs.
                viewModel.priceLiveData.value = text.replace(",", "").toLong()

                // Section 2 is validated against the lower minimum price
                if (ListingPreviewStore.sectionData?.value?.getId() == 2) {
                    // Example: in section 2, an entered 80 is under minPrice 100 and shows
                    // minPriceError, while 150 passes, continues the flow and dismisses the sheet.
                    if (viewModel.priceLiveData.value!! < minPrice) {
                        requireView().findViewById<EditText>(ViewIds.inputEditText).error = "${getString(StringIds.minPriceError)}"
                    } else {
                        requireView().findViewById<TextView>(ViewIds.actionButton)?.context?.let { context ->
                            ListingFlowController.handleSelection(
                                context
                            )
                        }
                        this.dismiss()
                    }
                } else {
                    // Outside section 2 the threshold is maxPrice, so 5,000 shows
                    // defaultMinPriceError while 12,000 continues the flow.
                    if (viewModel.priceLiveData.value!! < maxPrice) {
                        requireView().findViewById<EditText>(ViewIds.inputEditText).error = "${getString(StringIds.defaultMinPriceError)}"
                    } else {
                        requireView().findViewById<TextView>(ViewIds.actionButton)?.context?.let { context ->
                            ListingFlowController.handleSelection(
                                context
                            )
                        }
                        this.dismiss()
                    }
                }
            }


            // The field is cleared after every click, whether or not validation passed.
            requireView().findViewById<EditText>(ViewIds.inputEditText).setText("")

        }
    }

    private fun onPriceChanged(price: Long) {
        // Mirrors each value from priceLiveData into the view model through setPrice.
        viewModel.setPrice(price)
    }

    private fun prepareViewModel() {

        // Scoping to the activity gives this sheet the same PriceViewModel instance that other
        // fragments of that activity get, so the entered price survives dismissing the sheet.
        viewModel = ViewModelProvider(requireActivity()).get(PriceViewModel::class.java)
        // Stays registered until this dialog fragment is destroyed.
        viewModel.priceLiveData.observe(this) { price ->
            onPriceChanged(price)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These steps need the view from onCreateView. restoreInput runs last, so restored text
        // passes through the watcher added before it.
        setupActionButton()
        addPriceWatcher()

        activity?.let {
            viewModel.loadData(it)
        }
        requireView().findViewById<TextView>(ViewIds.titleText).text = viewModel.header

        requireView().findViewById<TextView>(ViewIds.secondaryText).visibility = View.INVISIBLE
        requireView().findViewById<EditText>(ViewIds.inputEditText).hint = viewModel.editTextHit
        restoreInput()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di -> expandBottomSheet(dialog, di) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without a parent, the layout is sized by the sheet. The resize input mode lets
        // the window shrink when the soft keyboard opens.
        val view = inflater.inflate(LayoutIds.priceBottomSheet, null)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
