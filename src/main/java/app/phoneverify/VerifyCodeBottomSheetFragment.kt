/*
 * Shows a bottom sheet where the user types a verification code, submits it through the
 * activity-scoped PhoneVerifyViewModel, and can ask for a new code once a countdown ends.
 * setupDialog installs the content layout, and the setup steps in onCreateView then find their
 * views in that dialog. Each countdown locks the resend button for viewModel.timeoutMillis, and
 * every countdown that runs out doubles that value. Results arrive through verifyResult and
 * callResult. They drive a loading dialog and the error text, and a successful check opens the
 * payment confirmation and dismisses this sheet.
 */
package app.phoneverify

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.listing.details.ExpandedBottomSheetFragment
import app.extensions.disableWithDimming
import app.extensions.enableWithFullAlpha
import app.extensions.showBottomSheetIfNotAdded
import app.listing.payment.ListingPaymentStatus
import app.listing.payment.PaymentConfirmDialog
import app.listing4.LayoutIds
import app.listing4.StringIds
import app.listing4.ViewIds
import dialogs.DialogHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class VerifyCodeBottomSheetFragment : ExpandedBottomSheetFragment() {

    private lateinit var viewModel: PhoneVerifyViewModel
    private lateinit var sendCodeCountDown: CountDownTimer
    /**
     * Holds the last non-blank, trimmed input. It is only overwritten and never cleared, but the
     * verify button is disabled whenever the field is blank.
     */
    private var code = ""
    private var progressDialog: Dialog? = null
    private val loadingState = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags are set on the host activity's window, not on this sheet's dialog.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come first, because every later step reads viewModel.
        prepareViewModel()
        setupHeader()
        bindCodeInput()
        setupVerifyButton()
        showCodeSentMessage()
        setupResendButton()
        startCountDown()
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Searches the fragment's own view, while setupHeader searches the dialog. If the title is
        // found here, it replaces the phoneVerification text set there.
        val titleView = view?.findViewById<TextView>(ViewIds.headerTitle)
        titleView?.text = getString(StringIds.verifyCodeTitle)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every layout pass and is never removed, so the sheet is forced back to expanded
        // after each relayout.
        view.viewTreeObserver.addOnGlobalLayoutListener { expandBottomSheet() }
    }

    private fun prepareView(dialog: Dialog): View {
        val contentView = View.inflate(context, LayoutIds.verifyCodeBottomSheet, null)
        dialog.setContentView(contentView)
        return contentView
    }

    private fun prepareViewModel() {
        // Scoped to the activity, so this sheet shares verification state and timeoutMillis with
        // anything else in that activity that uses the same ViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(PhoneVerifyViewModel::class.java)
    }

    private fun setupHeader() {
        dialog?.findViewById<TextView>(ViewIds.headerTitle)?.text = viewModel.phoneVerification
        dialog?.findViewById<ImageView>(ViewIds.closeButton)?.visibility = View.VISIBLE
        dialog?.findViewById<ImageView>(ViewIds.closeButton)?.setOnClickListener { dismiss() }
    }

    private fun showCodeSentMessage() {
        dialog?.findViewById<TextView>(ViewIds.codeSentMessage)?.apply {
            text = String.format(getString(StringIds.enterCodeSentTo), viewModel.buildPhoneNumber())
        }
    }

    private fun bindCodeInput() {
        dialog?.findViewById<EditText>(ViewIds.codeInput)?.requestFocus()
        dialog?.findViewById<EditText>(ViewIds.codeInput)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A lone "." returns early, leaving both the button state and code unchanged.
                if (dialog?.findViewById<EditText>(ViewIds.codeInput)!!.text.toString() == ".") return
                // Input made only of whitespace counts as empty and dims the button.
                if (dialog?.findViewById<EditText>(ViewIds.codeInput)!!.text.toString().trim().isEmpty()) {
                    dialog?.findViewById<TextView>(ViewIds.verifyButton)?.disableWithDimming()
                } else {
                    // For example, " 1234 " is stored as "1234".
                    code = dialog!!.findViewById<EditText>(ViewIds.codeInput).text.toString().trim()
                    dialog?.findViewById<TextView>(ViewIds.verifyButton)?.enableWithFullAlpha()
                }
            }
        })
    }

    private fun setupVerifyButton() {
        // The button starts disabled and is enabled only by the input watcher.
        dialog?.findViewById<TextView>(ViewIds.verifyButton)?.disableWithDimming()
        dialog?.findViewById<TextView>(ViewIds.verifyButton)?.setOnClickListener { view -> onVerifyClicked(view) }
    }

    private fun onVerifyClicked(view: View) {
        dialog?.findViewById<TextView>(ViewIds.errorText)?.visibility = View.GONE
        submitCode(code)
    }

    private fun setupResendButton() {
        dialog?.findViewById<TextView>(ViewIds.resendButton)?.disableWithDimming()
        dialog?.findViewById<TextView>(ViewIds.resendButton)?.setOnClickListener { view -> onResendClicked(view) }
    }

    private fun onResendClicked(view: View) {
        // Asks for a new code, then restarts the lock using the current timeoutMillis, which may
        // already have been doubled.
        requireContext().let { viewModel?.sendVerificationCall(it) }
        startCountDown()
    }

    private fun startCountDown() {
        dialog?.findViewById<TextView>(ViewIds.resendButton)?.disableWithDimming()
        // Ticks once a second. The label shows whole seconds by truncating, so 12500 ms remaining
        // displays 12.
        sendCodeCountDown = object : CountDownTimer(viewModel.timeoutMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                dialog?.findViewById<TextView>(ViewIds.resendButton)?.apply {
                    text = String.format(getString(StringIds.resendCodeWithTimer), millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                // Re-enables the resend button and restores its plain label.
                this@VerifyCodeBottomSheetFragment.resetResendText()
                // Each expired countdown doubles the wait before the next resend
                viewModel.apply { timeoutMillis = timeoutMillis * 2 }
            }
        }.start()
    }

    private fun observeViewModel() {
        viewModel.stopResend()
        // The observers are bound to this fragment's lifecycle, so they are removed when it is
        // destroyed. The isAdded checks still guard requireActivity.
        viewModel.verifyResult.observe(this, { result -> handleVerifyResult(result) })
        viewModel.callResult.observe(this, { result -> handleSendResult(result) })
    }

    private fun handleVerifyResult(result: Result<Boolean>?) {
        // Every result first closes any loading dialog left by an earlier Loading, so at most one
        // stays visible.
        progressDialog?.dismiss()
        // Yields null for Error, Loading, a null result or a Success with no data, which sends
        // control to the branches below.
        val verified = (result as? Result.Success<Boolean>)?.getDataOrNull()
        if (verified != null) {
            if (verified) {
                viewModel?.stopResend()
                // requireActivity throws once the fragment is detached, so the confirmation is
                // only shown while added.
                if (isAdded)
                    requireActivity().showBottomSheetIfNotAdded(PaymentConfirmDialog(ListingPaymentStatus.Free))
                dismiss()
            } else {
                // submitCode cancelled the countdown, so a wrong code unlocks resend right away
                // instead of waiting.
                resetResendText()
                dialog?.findViewById<TextView>(ViewIds.errorText)?.visibility = View.VISIBLE
                dialog?.findViewById<TextView>(ViewIds.errorText)?.text = getString(StringIds.invalidCode)
            }
        } else if (result is Result.Error)
            // Only makes the error text visible. Its content stays whatever was last set.
            dialog?.findViewById<TextView>(ViewIds.errorText)?.visibility = View.VISIBLE
        else if (result is Result.Loading) if (isAdded) {
            progressDialog = DialogHelper.createLoadingDialog(requireActivity(), getString(StringIds.pleaseWait))
            progressDialog?.show()
        }
    }

    private fun handleSendResult(result: Result<Boolean>?) {
        progressDialog?.dismiss()
        val successRes = (result as? Result.Success<Boolean>)?.getDataOrNull()
        if (successRes != null) {
            // A Success(false) from the send call shows the error text but leaves resend locked.
            if (!(successRes)) dialog?.findViewById<TextView>(ViewIds.errorText)?.visibility = View.VISIBLE
        } else if (result is Result.Error) {
            dialog?.findViewById<TextView>(ViewIds.errorText)?.visibility = View.VISIBLE
            // A failed send unlocks resend at once so the user can retry.
            resetResendText()
        } else if (result is Result.Loading) {
            progressDialog = DialogHelper.createLoadingDialog(activity, getString(StringIds.pleaseWait))
            progressDialog?.show()
        }
    }

    private fun expandBottomSheet() {
        // The !! throws if the dialog is not a BottomSheetDialog or has no bottomSheet frame.
        val bottomSheetBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from<View>(
                ((dialog as? BottomSheetDialog)?.findViewById<View>(ViewIds.bottomSheet) as? FrameLayout)!!
            )
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height of zero means the collapsed state shows none of the sheet.
        bottomSheetBehavior.peekHeight = 0
    }

    private fun resetResendText() {
        dialog?.findViewById<TextView>(ViewIds.resendButton)?.enableWithFullAlpha()
        dialog?.findViewById<TextView>(ViewIds.resendButton)?.text = getString(StringIds.resendCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching views or doubling the timeout after
        // the fragment is gone.
        sendCodeCountDown.cancel()
        resetResendText()
    }

    private fun submitCode(code: String) {
        // Cancelling also skips onFinish, so this round does not double timeoutMillis. Resend
        // stays locked until a result or destruction resets it.
        sendCodeCountDown.cancel()
        viewModel?.verifyOtp(requireContext(), code)
    }

    companion object {
        private val TAG = "VerifyCodeBottomSheetFragment"
    }
}
