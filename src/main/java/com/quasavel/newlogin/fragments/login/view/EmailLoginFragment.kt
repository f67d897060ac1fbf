/*
 * Runs the email and password sign-in screen: checks each field when it loses focus and again when
 * the login button is pressed, then sends the credentials through EmailLoginViewModel. onCreate
 * reads a launch flag, onCreateView inflates the layout and keeps it in rootView, and
 * onViewCreated wires the toolbar, the click and focus listeners and the keyboard before it starts
 * observing. Results come back as integer codes on loginStatus. Code 0 sends an analytics
 * broadcast, tells the host activity and calls AppRestarter.restart. Other codes show an error
 * message or just reset the loading state.
 */
package com.quasavel.newlogin.fragments.login.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics6.AppRestarter
import dialogs.DialogHelper
import ids.ViewIds
import com.quasavel.newlogin.interfaces.LoggedInListener as LoginResultListener
import app.util.togglePasswordVisibility
import com.quasavel.android.R
import com.quasavel.newlogin.fragments.login.viewmodel.EmailLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import sheets.ActivityTracker

@AndroidEntryPoint
class EmailLoginFragment : EmailLoginBaseFragment()  {
    override val loadingKey: String
        get() = "loading_login_with_email"
    /**
     * This dialog is separate from the base class's showLoading. A new one replaces this reference
     * on each submit, and the first loginStatus emission dismisses it.
     */
    private var loadingDialog2: Dialog?=null

    val viewModel by viewModels<EmailLoginViewModel>()

    /**
     * Both border helpers replace the whole background drawable of the view they are given, which
     * callers pass as the field's parent container; a null view does nothing.
     */
    private fun setGrayBorder(view: View?) {
        view?.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_border_gray)
    }

    private fun setRedBorder(view: View?) {
        view?.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_border_red_dark)
    }

    /**
     * Each event carries layout ids for the field and its message view, so one observer serves
     * every field. For example, errorMessageId -1 hides the message and sets a gray border, while
     * any other id shows that string and sets a red border.
     */
    private fun observeEditTextErrors() {
        viewModel.editTextError.observe(viewLifecycleOwner) { editTextError ->
            val editText = rootView?.findViewById<EditText>(editTextError.editTextId)
            val parent = editText?.parent as View
            val errorTextView = rootView?.findViewById<TextView>(editTextError.errorMessageTextViewId)

            if (editTextError.errorMessageId != noErrorResId) {
                errorTextView?.apply {
                    text = getString(editTextError.errorMessageId)
                    visibility = View.VISIBLE
                }
                setRedBorder(parent)
            } else {
                errorTextView?.visibility = View.GONE
                setGrayBorder(parent)
            }
        }
    }

    /**
     * The dialog and the base loading state are both shown, and any earlier login error is hidden
     * before the request goes out. The email is trimmed before sending; the password text is
     * passed as typed.
     */
    private fun submitEmailLogin() {
        loadingDialog2 = DialogHelper.createLoadingDialog(activity, getString(R.string.login_using_email_and_password))
        loadingDialog2?.show()
        showLoading()
        requireView().findViewById<TextView>(ViewIds.loginErrorTextView).visibility = View.GONE

        viewModel.onSignInButtonPressedWithEmailPassword(
            requireContext(),
            requireView().findViewById<EditText>(ViewIds.fullNameEditText)?.text?.trim().toString(),
            requireView().findViewById<EditText>(ViewIds.passwordEdittext)?.text.toString()
        )
    }

    /**
     * The dialog is dismissed on every emission, whatever the code. Codes 10, 400 and 11 each
     * reset loading and put their own message in loginErrorTextView; for example, 400 shows the
     * wrong-credentials string. Code 1005 neither resets nor hides the base loading state.
     */
    private fun observeLoginStatus() {
        viewModel.loginStatus.observe(viewLifecycleOwner) { status ->
            loadingDialog2?.dismiss()
            when (status) {
                0 ->{
                    hideLoading()
                        val activity = activity
                        if (activity != null) {
                            // The broadcast action comes from a string resource, and the category
                            // and action type travel as extras.
                            val loginCompletedEvent = Intent(activity.getString(R.string.intent_analytics_login))
                            loginCompletedEvent.putExtra("category","Login")
                            loginCompletedEvent.putExtra("actionType","Login Completed")
                            activity.sendBroadcast(loginCompletedEvent)
                            // If the host activity does not implement the listener, the cast
                            // throws and the empty catch swallows it, so the success path
                            // continues.
                            try {
                                (activity as LoginResultListener).onLoginComplete()
                            } catch (e: Exception) {}
                            // This flag is set in onCreate from the host activity's intent.
                            if (fromMyActivities) {
                                ActivityTracker.getInstance(activity).trackLoginCompleted()
                            }
                        }

                    AppRestarter.restart(requireContext())
                }
                1005 -> {
                    // no message is shown for this status
                }
                10 -> {
                    resetLoading()
                    requireView().findViewById<TextView>(ViewIds.loginErrorTextView).apply {
                        text = getString(R.string.error_user_info_missing_password)
                        visibility = View.VISIBLE
                    }
                }
                400 -> {
                    resetLoading()
                    requireView().findViewById<TextView>(ViewIds.loginErrorTextView).apply {
                        text = getString(R.string.error_user_form_worng_credentials)
                        visibility = View.VISIBLE
                    }
                }
                11 -> {
                    resetLoading()
                    requireView().findViewById<TextView>(ViewIds.loginErrorTextView).apply {
                        text = getString(R.string.error_user_form_missing_email)
                        visibility = View.VISIBLE
                    }
                }

                else -> {
                    resetLoading()
                }
            }
        }
    }

    /**
     * The value comes from the FROM_MY_ACTIVITIES extra and is false when the intent or its extras
     * are absent.
     */
    private var fromMyActivities = false
    /**
     * Kept from onCreateView so the editTextError observer can look up views by the ids the events
     * carry.
     */
    private var rootView: View?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromMyActivities = activity?.intent?.extras?.getBoolean("FROM_MY_ACTIVITIES") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_email_login, container, false).also { rootView = it }

    }
    /**
     * Clears the base loading state before the fragment is torn down.
     */
    override fun onDestroy() {
        resetLoading()
        super.onDestroy()
    }

    /**
     * The listeners and observers need the inflated view, so they are set up here, and the
     * observers are tied to viewLifecycleOwner so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        prepareActions()
        showEmailKeyboard()
        setupEmailFocusListener()
        setupPasswordFocusListener()

        observeLoginStatus()
        observeEditTextErrors()

    }

    private fun navigateToSignUp() {
        findNavController().navigate(R.id.action_emailLoginFragment_to_emailSignUpFragment)
    }

    // the first focus change of the email field is ignored
    private var skipFocusChange = true

    /**
     * showEmailKeyboard asks for focus before this listener is attached, so the first event
     * delivered here is not that initial focus gain; skipFocusChange still drops it. After that,
     * only a loss of focus runs validation, on the trimmed text. A null errorMessageId leaves the
     * message text empty.
     */
    private fun setupEmailFocusListener() {
        requireView().findViewById<EditText>(ViewIds.fullNameEditText).setOnFocusChangeListener { view, isFocus ->
            if (skipFocusChange){
                skipFocusChange = false
                return@setOnFocusChangeListener
            }
            if (!isFocus) {
                val result = viewModel.validateEmail(requireView().findViewById<EditText>(ViewIds.fullNameEditText).text.trim().toString())
                if (result.isValid) {
                    setGrayBorder(requireView().findViewById<EditText>(ViewIds.fullNameEditText).parent as View)
                    requireView().findViewById<TextView>(ViewIds.emailErrorTextView).apply {
                        visibility = View.GONE
                    }
                } else {
                    setRedBorder(requireView().findViewById<EditText>(ViewIds.fullNameEditText).parent as View)
                    requireView().findViewById<TextView>(ViewIds.emailErrorTextView).apply {
                        visibility = View.VISIBLE
                        text = result.errorMessageId?.let { getString(it) }
                    }
                }
            }

        }
    }

    /**
     * The sentinel that editTextError events use to mean "clear this field"; the observer compares
     * errorMessageId against it.
     */
    private val noErrorResId = -1

    /**
     * Requests focus on the email field first, so SHOW_IMPLICIT has a focused target for the soft
     * keyboard.
     */
    private fun showEmailKeyboard() {
        requireView().findViewById<EditText>(ViewIds.fullNameEditText).requestFocus()

        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(requireView().findViewById<EditText>(ViewIds.fullNameEditText), InputMethodManager.SHOW_IMPLICIT)
    }
    /**
     * Unlike the email field, no event is skipped here: every loss of focus validates the trimmed
     * password.
     */
    private fun setupPasswordFocusListener() {
        requireView().findViewById<EditText>(ViewIds.passwordEdittext).setOnFocusChangeListener { _, isFocus ->
            if (!isFocus) {
                val result = viewModel.validatePassword(requireView().findViewById<EditText>(ViewIds.passwordEdittext).text.trim().toString())
                if (result.isValid) {
                    setGrayBorder(requireView().findViewById<EditText>(ViewIds.passwordEdittext).parent as View)
                    requireView().findViewById<TextView>(ViewIds.passwordErrorTextView).apply {
                        visibility = View.GONE
                    }
                } else {
                    setRedBorder(requireView().findViewById<EditText>(ViewIds.passwordEdittext).parent as View)
                    requireView().findViewById<TextView>(ViewIds.passwordErrorTextView).apply {
                        visibility = View.VISIBLE
                        text = result.errorMessageId?.let { getString(it) }
                    }
                }
            }
        }
    }

    /**
     * The visibility toggle passes the password field and the same icon view to
     * togglePasswordVisibility.
     */
    private fun setupClickListeners() {
        requireView().findViewById<TextView>(ViewIds.forgotPasswordTextView)?.setOnClickListener {
            findNavController().navigate(R.id.action_emailLoginFragment_to_resetPasswordFragment)
        }
        requireView().findViewById<ImageView>(ViewIds.passwordVisibilityImageView)?.setOnClickListener {
            requireView().findViewById<EditText>(ViewIds.passwordEdittext)?.let {
                togglePasswordVisibility(
                    it, requireView().findViewById<ImageView>(ViewIds.passwordVisibilityImageView))
            }
        }
    }



    private fun prepareActions() {
        setupSignUpLink()
        setupLoginButton()
        setupClickListeners()
    }

    /**
     * Any previous login error is cleared on each press. submitEmailLogin runs only when
     * validateFields returns true for the trimmed email and password.
     */
    private fun setupLoginButton() {
        requireView().findViewById<TextView>(ViewIds.loginButton)?.setOnClickListener {
            requireView().findViewById<TextView>(ViewIds.loginErrorTextView)?.visibility = View.GONE

            if (viewModel.validateFields(
                    email = requireView().findViewById<EditText>(ViewIds.fullNameEditText).text.trim().toString(),
                    password = requireView().findViewById<EditText>(ViewIds.passwordEdittext).text.trim().toString())) {
                submitEmailLogin()
            }

        }
    }

    private fun setupSignUpLink() {
        requireView().findViewById<TextView>(ViewIds.signUpTextView)?.setOnClickListener { navigateToSignUp() }
    }

    /**
     * The close icon finishes the whole activity instead of navigating back within the graph.
     */
    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        toolbar?.setTitle(R.string.login)
        toolbar?.setNavigationIcon(R.drawable.ic_baseline_close)
        toolbar?.setNavigationOnClickListener { requireActivity().finish() }
    }
}
