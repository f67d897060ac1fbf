/*
 * Shows a bottom sheet where the user types a phone number and picks a country code, then either
 * asks for a verification code or skips this step. The PhoneVerifyViewModel is scoped to the
 * activity, so other sheets in that activity share its state. onCreate gets the view model,
 * onActivityCreated sets up the views and starts observing, and from then on the LiveData
 * callbacks drive the loading dialog, the error text, the next sheet and dismissal. onCreateDialog
 * makes the sheet open fully expanded.
 */
package app.phoneverify

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hbb20.CountryCodePicker
import app.listing.details.ExpandedBottomSheetFragment
import app.listing4.AddListingSession
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ListingPreviewStore
import app.listing4.StringIds
import app.listing4.ViewIds
import app.extensions.disableWithDimming
import app.extensions.enableWithFullAlpha
import app.extensions.showBottomSheetIfNotAdded
import dialogs.DialogHelper
class PhoneVerifyDialog : ExpandedBottomSheetFragment() {

    private lateinit var viewModel: PhoneVerifyViewModel
    private var loadingDialog: Dialog? = null
    private var waitingForResult: Boolean = false


    /**
     * Runs from the show listener. If the dialog is not a BottomSheetDialog, or its sheet view is
     * not a FrameLayout, the sheet keeps its default state.
     */
    private fun expandBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {

        val bottomSheetDialog = dialog as? BottomSheetDialog

        val bottomSheetInternal = bottomSheetDialog?.findViewById<View>(ViewIds.bottomSheet)

        val frameLayout = bottomSheetInternal as? FrameLayout

        frameLayout?.let {

            BottomSheetBehavior.from(it)
                .setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }


    private fun fillPhoneField() {
        val dialog = dialog  // get dialog, not view
        dialog?.findViewById<EditText?>(ViewIds.phoneNumberInput)
                ?.setText(viewModel.formattedPhoneNumber)
    }

    private fun setPhoneMessage() {
        val text = viewModel.formattedPhoneNumber
        val template = getString(StringIds.phoneNumberMessage)
        requireView()
            .findViewById<TextView>(ViewIds.phoneMessageText)
            .text = String.format(template, text)
    }

    private fun observeViewModel() {
        // LiveData hands its latest value to a new observer right away, so stopResend runs before
        // the observers are attached. The sheet's view is the lifecycle owner, so these observers
        // are removed when the sheet's view is destroyed.
        viewModel.stopResend()
        viewModel.sendResult.observe(viewLifecycleOwner, this::handleSendState)
        viewModel.verifyResult.observe(viewLifecycleOwner, this::handleCallState)
        viewModel.resendEnabled.observe(viewLifecycleOwner, this::handleVerifiedState)
    }

    /**
     * Handles results of sending the code. It always dismisses any open loading dialog first, so
     * each new state replaces the spinner shown for Loading, and a null state only clears it.
     */
    private fun handleSendState(state: Result<Boolean>?) {
        loadingDialog?.dismiss()
        when (state) {
            is Result.Success -> {
                // If data is true, the code-entry sheet opens; if it is false, the confirmation
                // sheet opens; if it is null, nothing opens.
                state.data?.let { success ->
                    if (success)
                        requireActivity().showBottomSheetIfNotAdded(VerifyCodeBottomSheetFragment())
                    else
                        requireActivity().showBottomSheetIfNotAdded(
                            ConfirmationSheetFragment()
                        )
                }
            }

            is Result.Error -> {
                val button = requireView().findViewById<TextView>(ViewIds.errorText)
                button.visibility = View.VISIBLE
            }
            is Result.Loading -> {

                loadingDialog = DialogHelper.createLoadingDialog(activity, getString(StringIds.loadingMessage))
                loadingDialog?.show()
            }
            else -> {}
        }
    }

    /**
     * Dismisses the sheet only when a verify result succeeds; errors and loading states do nothing
     * here.
     */
    private fun handleCallState(state: Result<Boolean>?) {
        if (state is Result.Success) {
            dismiss()
        }
    }


    /**
     * Dismisses the sheet when the view model's finished flag becomes true.
     */
    private fun handleVerifiedState(result: Boolean) {
        if (result) {
            dismiss()
        }
    }

    private fun addPhoneTextWatcher() {
        requireView().findViewById<EditText>(ViewIds.phoneNumberInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Keeps the verify button in step with the input. Text that is exactly "." leaves the
            // button as it is, blank or whitespace-only text such as "  " dims and disables it,
            // and any other text enables it.
            override fun afterTextChanged(s: Editable) {
                if (requireView().findViewById<EditText>(ViewIds.phoneNumberInput)
                        .text.toString() == "."
                ) return

                if (
                    requireView().findViewById<EditText>(ViewIds.phoneNumberInput).text.toString()
                        .trim().isEmpty()
                ) {
                    requireView().findViewById<android.widget.TextView>(ViewIds.verifyButton).disableWithDimming()
                }
                else {
                    requireView().findViewById<android.widget.TextView>(ViewIds.verifyButton).enableWithFullAlpha()
                }
            }
        })
    }


    private fun setupClickListeners() {
        val countryPicker = requireView().findViewById<CountryCodePicker>(ViewIds.country_Code_Spinner)
        // Lets the picker choose the starting country itself, so its code is filled in before the
        // user touches it.
        countryPicker.setAutoDetectedCountry(true)
        requireView().findViewById<android.widget.TextView>(ViewIds.verifyButton)
            .setOnClickListener { onVerifyClicked(it) }
        requireView().findViewById<android.widget.TextView>(ViewIds.skipButton)
            .setOnClickListener { onSkipClicked(it) }
    }


    /**
     * Hides any earlier error, then stores the raw input and a code such as "+20" in the view
     * model before reading the validation result.
     */
    private fun onVerifyClicked(view: View) {
        requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.INVISIBLE
        val phoneInput = requireView().findViewById<EditText>(ViewIds.phoneNumberInput).text.toString()
        val countryInput = requireView().findViewById<CountryCodePicker>(ViewIds.country_Code_Spinner).selectedCountryCodeWithPlus
        viewModel.setSelectedPhone(phoneInput, countryInput)

        when (viewModel.phoneValidationResult) {
            // Cancelled is the result for a digits-only number of 7 to 11 characters. Only in that
            // case is the code sent and the session's completeHandler invoked, and that handler
            // must be set because of the !!.
            VerifyEvent.Cancelled -> {
                viewModel.sendVerificationCode(requireContext())
                AddListingSession.sessionInstance.completeHandler!!.invoke()
            }
            else ->  requireView().findViewById<TextView>(ViewIds.errorText).visibility = View.VISIBLE
        }
    }


    /**
     * Records the skip in the preview store before starting the listing flow, so the flow can read
     * that choice, then closes this sheet.
     */
    private fun onSkipClicked(view: View) {
        ListingPreviewStore.setPhoneVerificationSkipped(true)
        view.context?.let {
            ListingFlowController.startListingFlow(it)
        }
        dismiss()
    }


    /**
     * Called from onCreate, so the lateinit viewModel is set before onActivityCreated uses it.
     */
    private fun prepareViewModel() {
        viewModel = ViewModelProvider(
            requireActivity()
        )[PhoneVerifyViewModel::class.java]
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupClickListeners()
        activity?.run {
            // loadData sets the lateinit header that the next line reads.
            viewModel.loadData(this)
        }
        requireView().findViewById<android.widget.TextView>(ViewIds.headerText).text = viewModel.header
        fillPhoneField()
        setPhoneMessage()
        addPhoneTextWatcher()
        observeViewModel()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialog, dialogInterface)
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates without a parent, and adjust-resize lets the keyboard shrink the window instead
        // of covering the input.
        val view: View = inflater.inflate(LayoutIds.phoneVerifyLayout, null)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        waitingForResult = false
    }
}
