/*
 * Collects sign-up details (full name, email, phone with a country code, a password typed twice
 * and an agent switch) and passes them to EmailSignUpViewModel, which reports back through
 * LiveData. onCreate reads a flag from the hosting activity's intent and builds the loading
 * dialog. onCreateView inflates the layout, wires the country picker, submit and back buttons, and
 * starts the observers. onViewCreated focuses the name field, then attaches the visibility
 * toggles, the toolbar and the per-field validators that run when a field loses focus. Observed
 * error events recolour a field's bordered parent, and a signUpStatus of 0 finishes sign-up
 * through the hosting activity.
 */
package com.quasavel.newlogin.fragments.signup.view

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
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.requireContext
import app.util.showFragmentToast
import app.util.togglePasswordVisibility
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.newlogin.fragments.signup.viewmodel.EmailSignUpViewModel
import com.quasavel.newlogin.interfaces.LoggedInListener
import com.hbb20.CountryCodePicker
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogHelper
import net.gardanex.EditTextError
import sheets.ActivityTracker

/**
 * The hosting activity must implement LoggedInListener, because completing sign-up casts the
 * activity to that interface.
 */
@AndroidEntryPoint
class EmailSignUpFragment : EmailSignUpBaseFragment() {

    /**
     * Assigned in onCreateView; the editTextError observer reads it, so it must be set before that
     * observer can fire.
     */
    private lateinit var rootView: View
    /**
     * Sentinel compared with EditTextError.errorMessageId: a match means the field is valid, so
     * its error text is hidden and its border turns gray.
     */
    private val invalidId: Int = -1
    /**
     * Created in onCreate and shown only when every field passes validation on submit. It is
     * dismissed on completion and on every signUpError emission.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Read from the hosting activity's intent extras, not from fragment arguments. When true, a
     * completed sign-up is also recorded through ActivityTracker.
     */
    private var fromMyActivities: Boolean = false
    /**
     * Starts true, so the name field's listener ignores the first focus change it receives,
     * whether gain or loss. Nothing sets it back to true.
     */
    private var skipNextFocusChange: Boolean = true

    /**
     * Scoped to this fragment through viewModels(), so it is kept across configuration changes
     * while the fragment stays alive.
     */
    val viewModel: EmailSignUpViewModel by viewModels()


    /**
     * The language is set before anything else so the picker's built-in texts follow the app
     * language. Only the dialog title is replaced; the no-result and search-hint texts return the
     * library's own text unchanged.
     */
    private fun setupCountryPicker(view: View) {
        setCountryPickerLanguage(view)
        val picker = view.findViewById<CountryCodePicker>(R.id.countryCodePicker)
        picker.setAutoDetectedCountry(true)
        picker.setCustomDialogTextProvider(object : CountryCodePicker.CustomDialogTextProvider {
            override fun getCCPDialogTitle(
                language: CountryCodePicker.Language,
                original: String
            ): String {
                return getString(R.string.select_country_or_region)
            }

            override fun getCCPDialogNoResultACK(
                language: CountryCodePicker.Language,
                original: String
            ): String {
                return original
            }

            override fun getCCPDialogSearchHintText(
                language: CountryCodePicker.Language,
                original: String
            ): String {
                return original
            }
        })
    }

    /**
     * Only the language code "ar" selects Arabic. Any other code, including null, selects English,
     * and a null view is ignored.
     */
    private fun setCountryPickerLanguage(view: View?) {
        if (UserPreferences.getInstance().getLanguageCode(activity) == "ar") {
            view?.findViewById<CountryCodePicker>(R.id.countryCodePicker)?.changeDefaultLanguage(CountryCodePicker.Language.ARABIC)
        } else {
            view?.findViewById<CountryCodePicker>(R.id.countryCodePicker)?.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH)
        }
    }

    /**
     * The five fields are read untrimmed here, unlike the focus validators, which trim first. Only
     * when validateFields returns true does the click show the loading dialog, hide the general
     * error and send the data. The phone number and the country code (with its plus sign) go to
     * the view model as separate values. When it returns false, the click does nothing more here.
     */
    private fun setupSignUpButton(view: View) {
        view.findViewById<TextView>(R.id.signUpTextView).setOnClickListener {
            if (viewModel.validateFields(
                    view.findViewById<EditText>(R.id.fullNameEditText).text.toString(),
                    view.findViewById<EditText>(R.id.emailEditTextView).text.toString(),
                    view.findViewById<EditText>(R.id.phoneNumberEditText).text.toString(),
                    view.findViewById<EditText>(R.id.passwordEdittext).text.toString(),
                    view.findViewById<EditText>(R.id.verifyPasswordEditTextView).text.toString()
                )
            ) {
                loadingDialog?.show()
                view.findViewById<TextView>(R.id.signUpErrorTextView).visibility = View.GONE
                viewModel.onSignInButtonPressedWithUserInfo(
                    requireContext(),
                    view.findViewById<EditText>(R.id.fullNameEditText).text.toString(),
                    view.findViewById<EditText>(R.id.emailEditTextView).text.toString(),
                    view.findViewById<EditText>(R.id.phoneNumberEditText).text.toString(),
                    view.findViewById<CountryCodePicker>(R.id.countryCodePicker).getSelectedCountryCodeWithPlus(),
                    view.findViewById<EditText>(R.id.passwordEdittext).text.toString(),
                    view.findViewById<SwitchCompat>(R.id.agentSwitch).isChecked
                )
            }
        }
    }

    /**
     * Returns to the previous navigation destination; a null view or a missing back button leaves
     * nothing wired.
     */
    private fun setupBackButton(view: View?) {
        view?.findViewById<TextView>(R.id.backTextView)?.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Callers pass the EditText's parent, because the border drawable belongs to the container,
     * not the input itself.
     */
    private fun showErrorBackground(view: View?) {
        view?.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.background_border_red_dark
        )
    }

    /**
     * Gray counterpart of showErrorBackground, applied to the same parent container when a field
     * validates.
     */
    private fun showNormalBackground(view: View?) {
        view?.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.background_border_gray
        )
    }

    /**
     * Each emission names an EditText id, an error TextView id and a message id, so any field can
     * be marked from the view model. For example, errorMessageId -1 hides the error text and turns
     * the border gray, while a real string id shows that string with a red border. The lookup uses
     * rootView because the observer is registered from onCreateView.
     */
    private fun observeEditTextErrors() {
        viewModel.editTextError.observe(viewLifecycleOwner) { error: EditTextError ->
            val editText = rootView.findViewById<EditText>(error.editTextId)
            val parent = editText.parent as View
            val errorTextView = rootView.findViewById<TextView>(error.errorMessageTextViewId)
            if (error.errorMessageId != invalidId) {
                errorTextView?.text = getString(error.errorMessageId)
                errorTextView?.visibility = View.VISIBLE
                parent.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_border_red_dark
                )
            } else {
                errorTextView?.visibility = View.GONE
                parent.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_border_gray
                )
            }
        }
    }

    /**
     * Each lookup uses a safe call, so a layout without the toolbar skips all three steps. The
     * navigation arrow goes up, just like the back text view.
     */
    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(R.id.signUpToolbar)?.setTitle(R.string.create_account)
        requireView().findViewById<Toolbar>(R.id.signUpToolbar)?.setNavigationIcon(R.drawable.ic_arrow_left_black)
        requireView().findViewById<Toolbar>(R.id.signUpToolbar)?.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Validation runs only when the field loses focus, after the one skipped change. The name is
     * trimmed before validUsername, so "  Ann " is checked as "Ann".
     */
    private fun setupNameFocus() {
        requireView().findViewById<EditText>(R.id.fullNameEditText).setOnFocusChangeListener { _, hasFocus ->
            if (skipNextFocusChange) {
                skipNextFocusChange = false // Skip only the first focus change
                return@setOnFocusChangeListener
            }
            // Gaining focus does nothing; only leaving the field updates the border and the error
            // text.
            if (!hasFocus) {
                val name = requireView().findViewById<EditText>(R.id.fullNameEditText).text
                val result =
                    viewModel.validUsername(name.trim().toString())
                if (result.isValid) {
                    showNormalBackground(
                        requireView().findViewById<EditText>(R.id.fullNameEditText).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.fullNameErrorTextView)
                        ?.setVisibility(View.GONE)
                } else {
                    showErrorBackground(
                        requireView().findViewById<EditText>(R.id.fullNameEditText).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.fullNameErrorTextView)
                        ?.setVisibility(View.VISIBLE)
                    // If errorMessageId is null, the error text is set to null and the view
                    // shows an empty message.
                    requireView().findViewById<TextView>(R.id.fullNameErrorTextView)?.text =
                        result.errorMessageId?.let { resId ->
                            getString(resId)
                        }
                }
            }
        }
    }

    /**
     * Same pattern as the name field but without a skipped first change. The trimmed phone text
     * goes to validPhone, and its result sets the border, error visibility and message.
     */
    private fun setupPhoneFocus() {
        requireView().findViewById<EditText>(R.id.phoneNumberEditText)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val phone = requireView().findViewById<EditText>(R.id.phoneNumberEditText).text
                val result =
                    viewModel.validPhone(phone.trim().toString())
                if (result.isValid) {
                    showNormalBackground(
                        requireView().findViewById<EditText>(R.id.phoneNumberEditText).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.phoneNumberErrorTextView)
                        ?.setVisibility(View.GONE)
                } else {
                    showErrorBackground(
                        requireView().findViewById<EditText>(R.id.phoneNumberEditText).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.phoneNumberErrorTextView)
                        ?.setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.phoneNumberErrorTextView)?.text =
                        result.errorMessageId?.let { resId ->
                            getString(resId)
                        }
                }
            }
        }
    }

    /**
     * The trimmed email goes to validEmail when the field loses focus; a valid result clears the
     * error, an invalid one shows the view model's message.
     */
    private fun setupEmailFocus() {
        requireView().findViewById<EditText>(R.id.emailEditTextView)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val email = requireView().findViewById<EditText>(R.id.emailEditTextView).text
                val result =
                    viewModel.validEmail(email.trim().toString())
                if (result.isValid) {
                    showNormalBackground(
                        requireView().findViewById<EditText>(R.id.emailEditTextView).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.emailErrorTextView)
                        ?.setVisibility(View.GONE)
                } else {
                    showErrorBackground(
                        requireView().findViewById<EditText>(R.id.emailEditTextView).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.emailErrorTextView)
                        ?.setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.emailErrorTextView)?.text =
                        result.errorMessageId?.let { resId ->
                            getString(resId)
                        }
                }
            }
        }
    }

    /**
     * The password is trimmed before validPassword, so "abc " is checked as "abc", while submit
     * sends the untrimmed text.
     */
    private fun setupPasswordFocus() {
        requireView().findViewById<EditText>(R.id.passwordEdittext)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val password = requireView().findViewById<EditText>(R.id.passwordEdittext).text
                val result =
                    viewModel.validPassword(password.trim().toString())
                if (result.isValid) {
                    showNormalBackground(
                        requireView().findViewById<EditText>(R.id.passwordEdittext).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.passwordErrorTextView)
                        ?.setVisibility(View.GONE)
                } else {
                    showErrorBackground(
                        requireView().findViewById<EditText>(R.id.passwordEdittext).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.passwordErrorTextView)
                        ?.setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.passwordErrorTextView)?.text =
                        result.errorMessageId?.let { resId ->
                            getString(resId)
                        }
                }
            }
        }
    }

    /**
     * Runs only when the confirmation field loses focus, so later edits to the first password are
     * not rechecked here. The first password is passed untrimmed and the confirmation trimmed:
     * with both fields holding "pass1 ", the view model receives "pass1 " and "pass1".
     */
    private fun setupVerifyPasswordFocus() {
        requireView().findViewById<EditText>(R.id.verifyPasswordEditTextView).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val password = requireView().findViewById<EditText>(R.id.passwordEdittext).text.toString()

                val confirmPassword = requireView().findViewById<EditText>(R.id.verifyPasswordEditTextView).text

                val result = viewModel.confirmationPassword(
                    password,
                    confirmPassword.trim().toString()
                )
                if (result.isValid) {
                    showNormalBackground(
                        requireView().findViewById<EditText>(R.id.verifyPasswordEditTextView).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.verifyPasswordErrorTextView)
                        .setVisibility(View.GONE)
                } else {
                    showErrorBackground(
                        requireView().findViewById<EditText>(R.id.verifyPasswordEditTextView).parent as View
                    )
                    requireView().findViewById<TextView>(R.id.verifyPasswordErrorTextView)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.verifyPasswordErrorTextView).text =
                        result.errorMessageId?.let { resId ->
                            getString(resId)
                        }
                }
            }
        }
    }



    /**
     * Runs in onViewCreated before setupNameFocus attaches its listener, so this focus gain is not
     * seen by that listener. SHOW_IMPLICIT asks for the keyboard as an implicit request, not a
     * forced one.
     */
    private fun focusNameFieldAndShowKeyboard() {
        val nameField = requireView().findViewById<EditText>(R.id.fullNameEditText)
        nameField.requestFocus()
        nameField.isFocusableInTouchMode = true
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(nameField, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Clicking either icon applies togglePasswordVisibility to both field and icon pairs, starting
     * with the clicked pair.
     */
    private fun setupPasswordVisibilityToggles() {
        // Both password fields are shown or hidden together
        requireView().findViewById<ImageView>(R.id.passwordVisibilityImageView).setOnClickListener {
            togglePasswordVisibility(
                requireView().findViewById<EditText>(R.id.passwordEdittext),
                requireView().findViewById<ImageView>(R.id.passwordVisibilityImageView)
            )
            togglePasswordVisibility(
                requireView().findViewById<EditText>(R.id.verifyPasswordEditTextView),
                requireView().findViewById<ImageView>(R.id.verifyPasswordVisibilityImageView)
            )
        }



        requireView().findViewById<ImageView>(R.id.verifyPasswordVisibilityImageView).setOnClickListener {
            togglePasswordVisibility(
                requireView().findViewById<EditText>(R.id.verifyPasswordEditTextView),
                requireView().findViewById<ImageView>(R.id.verifyPasswordVisibilityImageView)
            )
            togglePasswordVisibility(
                requireView().findViewById<EditText>(R.id.passwordEdittext),
                requireView().findViewById<ImageView>(R.id.passwordVisibilityImageView)
            )
        }
    }

    /**
     * Only a status of 0 completes sign-up; null or any other value is ignored. Every signUpError
     * emission dismisses the loading dialog, but the toast appears only when it is true.
     */
    private fun observeSignUpState() {
        viewModel.signUpStatus.observe(viewLifecycleOwner) { state: Int? ->
            if (state == 0) {
                onLoginCompleted()
            }
        }
        viewModel.signUpError.observe(viewLifecycleOwner) { hasError: Boolean ->
            loadingDialog?.dismiss()
            if (hasError) {
                showFragmentToast(R.string.something_went_wrong)
            }
        }
    }

    /**
     * A broadcast whose action comes from a string resource carries the analytics category and
     * action type. Then the hosting activity is told that login finished; the cast throws if the
     * activity is null or does not implement LoggedInListener. The dialog is dismissed after that
     * call, and the registration is tracked only for the my-activities entry.
     */
    private fun onLoginCompleted() {
        val intent =
            Intent(activity?.getString(R.string.intent_analytics_login))
        intent.putExtra("category", "Login")
        intent.putExtra("actionType", "Login Completed")
        activity?.sendBroadcast(intent)
        (activity as LoggedInListener).onLoginComplete()
        loadingDialog?.dismiss()
        if (fromMyActivities)
            ActivityTracker.getInstance(requireContext(this))
                .trackRegistrationCompleted()
    }

    /**
     * The flag and the dialog are set up here, before any view exists, so the submit click and the
     * observers can use them once the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = activity?.intent?.extras
        fromMyActivities =
            arguments?.getBoolean("FROM_MY_ACTIVITIES") ?: false
        loadingDialog = DialogHelper.createLoadingDialog(
            activity,
            getString(R.string.login_using_new_email_account)
        )
    }

    /**
     * The observers are registered here against viewLifecycleOwner, so they stop when the view is
     * destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_email_sign_up, container, false)
        setupCountryPicker(rootView)
        setupSignUpButton(rootView)
        setupBackButton(rootView)
        observeEditTextErrors()
        observeSignUpState()
        return rootView
    }

    /**
     * The keyboard request comes first, and the focus validators are attached afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        focusNameFieldAndShowKeyboard()
        setupPasswordVisibilityToggles()
        setupToolbar()
        setupNameFocus()
        setupPhoneFocus()
        setupEmailFocus()
        setupPasswordFocus()
        setupVerifyPasswordFocus()
    }

    companion object {
    }
}
