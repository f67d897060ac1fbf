/*
 * Runs the reset-password screen: the user enters an email, which is validated locally, and a
 * valid address is sent for reset with this fragment as the TokenListener. onViewCreated wires up
 * the toolbar and submit button, creates the progress dialog once, and focuses the email field
 * with the keyboard. Submitting shows the dialog. The listener callbacks then move to the UI
 * thread, dismiss the dialog, and turn the result into a toast or a message in the error TextView.
 * The dialog field is shared by creation, submit and both callbacks, so it is set before any
 * submit can happen.
 */
package com.quasavel.newlogin.fragments.reset_password

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quasavel.android.R
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogHelper
import y4.ViewIds
import app.auth.graphql.OAuthError
import app.auth.graphql.TokenListener
import app.util.showNetworkErrorToast
import app.util.showToastText as showToast

@AndroidEntryPoint()
class ResetPasswordFragment : ResetPasswordBaseFragment(), TokenListener {

    val viewModel by viewModels<ResetPasswordViewModel>()
    private val screenName = "ResetPasswordFragment"
    /**
     * Created in onViewCreated and reused for every submit. It is shown in submitPasswordReset and
     * dismissed by either callback.
     */
    private var dialog: Dialog? = null
    /**
     * Code that handleResetError treats as a network failure, alongside the 404 and 400 codes it
     * also checks.
     */
    private val networkErrorCode= -1


    /**
     * Views and the dialog are only touched on the UI thread, so the result is posted there.
     * A result that arrives after the fragment is detached is dropped.
     */
    override fun onSuccess() {
        activity?.runOnUiThread {
            handleResetSuccess()
        }    
    }

    /**
     * Uses the same thread hop as onSuccess; only code decides which message is shown.
     */
    override fun onError(code: Int, statusMessage: String, error: OAuthError?) {
        activity?.runOnUiThread {
            handleResetError(code)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports screenName once each time the fragment is created.
        sendScreensNameToAnalytics(activity, screenName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSubmitButton()
        // Stores the dialog from DialogHelper so the submit path and the callbacks can reach it
        // later.
        showProgressDialogCacheDialog()
        // Runs here because requireView throws until the view exists.
        viewModel.focusAndShowKeyboard(requireContext(), requireView().findViewById<EditText>(ViewIds.emailEditText))
    }

    private fun setupToolbar() {
        view?.findViewById<Toolbar>(ViewIds.toolbar)?.apply {
            setTitle(R.string.forgot_your_password)
            setNavigationIcon(R.drawable.ic_arrow_left_black)
            setNavigationOnClickListener {
                onNavigateUpClicked(it)
            }
        }
    }

    private fun onNavigateUpClicked(view: View?) {
        this@ResetPasswordFragment.findNavController().navigateUp()
    }

    private fun setupSubmitButton() {
        view?.findViewById<TextView>(ViewIds.resetPasswordButton)?.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(v: View) {
        val emailEditText = requireView().findViewById<EditText>(ViewIds.emailEditText)
        val emailText= emailEditText.text
        // Leading and trailing whitespace is trimmed before validation.
        val result = viewModel.validateEmail(emailText.trim().toString())
        if (result.isValid) {
            // Hides the error line and restores the gray border, undoing any red state left by an
            // earlier failed attempt.
            view?.findViewById<TextView>(ViewIds.emailErrorTextView)?.isVisible = false
            emailEditText.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_border_gray)
            submitPasswordReset()
        } else {
            view?.findViewById<TextView>(ViewIds.emailErrorTextView)?.isVisible = true
            // A null errorMessageId sets the text to null, which leaves the visible error line
            // empty.
            view?.findViewById<TextView>(ViewIds.emailErrorTextView).setTextSafely(result.errorMessageId?.let { getString(it) })
            emailEditText.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_border_red_dark)
        }
    }

    /**
     * Accepts a null receiver, so a missing view is skipped instead of throwing.
     */
    private fun TextView?.setTextSafely(text: String?) {
        this?.text = text
    }

    private fun showProgressDialogCacheDialog() {
        dialog = DialogHelper.showProgressDialog(requireActivity(), getString(R.string.resetting_user_password))
    }

    private fun submitPasswordReset() {
        // Shown before the request so it covers the wait until a callback dismisses it.
        dialog?.show()
        view?.findViewById<TextView>(ViewIds.emailErrorTextView)?.isVisible = false
        // The email is read from the field again, and this fragment receives the result as
        // TokenListener.
        viewModel.sendPasswordReset(requireContext(), requireView().findViewById<EditText>(ViewIds.emailEditText).text.toString() , this)
    }

    private fun showGenericError() {
        view?.findViewById<TextView>(ViewIds.emailErrorTextView)?.isVisible = true
        view?.findViewById<TextView>(ViewIds.emailErrorTextView)?.text = getString(R.string.something_went_wrong)
    }

    private fun showInvalidEmail() {
        view?.findViewById<TextView>(ViewIds.emailErrorTextView)?.isVisible = true
        view?.findViewById<TextView>(ViewIds.emailErrorTextView)?.text = getString(R.string.error_user_info_reset_password_invalid_email)
    }

    private fun showTooManyRequests() {
        view?.findViewById<TextView>(ViewIds.emailErrorTextView)?.isVisible = true
        view?.findViewById<TextView>(ViewIds.emailErrorTextView)?.text = getString(R.string.error_reset_password_already_requested)
    }


    private fun showResetSuccess() {
        requireContext().showToast(getString(R.string.password_reset_successfully))
    }


    private fun handleResetSuccess() {
        dialog?.dismiss()
        showResetSuccess()
    }

    /**
     * The dialog is dismissed before any branch runs. For example, 404 shows the invalid-email
     * text, 400 shows already-requested, -1 shows the network toast, and any other code such as
     * 500 shows the generic message.
     */
    private fun handleResetError(code: Int) {
        dialog?.dismiss()
        when (code) {
            404 -> showInvalidEmail()
            400 -> showTooManyRequests()
            networkErrorCode -> requireContext().showNetworkErrorToast()
            else -> showGenericError()
        }
    }

}
