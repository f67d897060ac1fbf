package app.registration.sheet

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.registration.RegistrationListener
import app.util.contextOrApplication as safeContext
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import com.quasavel.quickRegistration.viewmodel.QuickRegistrationViewModel
import com.quasavel.quickRegistration.views.ContactAction
import com.quasavel.quickRegistration.views.RegistrationExtra
import com.hbb20.CountryCodePicker
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.Locale
import net.gardanex.EditTextError

/**
 * Bottom sheet that collects name, email and phone for a quick registration
 * before a contact action on a listing.
 */
@AndroidEntryPoint
class QuickRegistrationSheet : BaseBottomSheetFragment() {

    private lateinit var rootView: View
    private lateinit var viewModel: QuickRegistrationViewModel
    private lateinit var quickRegistrationDataController: QuickRegistrationDataController
    private var registrationFinishedListener: RegistrationListener? = null

    // Read from the fragment arguments.
    private var listing: Listing? = null
    private var action: String? = null

    /**
     * Sentinel compared against EditTextError.errorMessageId in FieldErrorBinder.
     */
    private val unsetId = -1

    private fun observeEditTextErrors(view: View) {
        viewModel.editTextError.observe(
            viewLifecycleOwner,
            FieldErrorBinder(view, this)::invoke
        )
    }

    private fun readArguments() {
        action = this.arguments?.getString(RegistrationExtra.BUTTON_TITLE.key)
        // as? yields null when the argument is absent or is not a Listing.
        listing = this.arguments?.getSerializable(RegistrationExtra.LISTING.key) as? Listing
    }

    private fun hideKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = activity.currentFocus
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        view?.clearFocus()
    }

    private fun setupViews() {
        // The picker language is set before the country and dialog text are configured.
        setPickerLanguage()
        setupCountryPicker()
        setupCountryPickerTextProvider()
    }

    private fun initDataController() {
        quickRegistrationDataController = QuickRegistrationDataController.getSharedInstance()
    }

    companion object {
        fun newInstance(): QuickRegistrationSheet {
            return QuickRegistrationSheet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is set in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_quick_registeration, container, false)
        // Scoped to this fragment, so the ViewModel outlives configuration changes but not the
        // sheet.
        viewModel = ViewModelProvider(this)[QuickRegistrationViewModel::class.java]
        // Arguments must be read before onStart, because bindContactAction reads action there.
        // Missing arguments leave action and listing null.
        readArguments()
        initDataController()

        observeEmailField(rootView)
        return rootView
    }

    /**
     * .also runs the keyboard cleanup after the dialog is dismissed. requireActivity throws if the
     * fragment is no longer attached.
     */
    override fun onDismiss(dialog: DialogInterface) = super.onDismiss(dialog).also {
        val activity = requireActivity()
        hideKeyboard(activity)
    }

    //region View life cycle
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so the saved info is re-applied each time the sheet becomes
        // visible. It comes before setupViews and the click listener.
        viewModel.populateSavedInfo(requireContext())
        setupViews()
        bindContactAction()
        setSubmitClickListener()
    }

    /**
     * Loads the action-specific button copy and color tint.
     */
    private fun bindContactAction() {
        // 'action' is set from the fragment arguments in readArguments()
        when (action) {
            // An action matching none of these keys, or a null one, leaves the button as the
            // layout defines it.
            ContactAction.CALL.key -> styleCallButton()
            ContactAction.MESSAGE.key -> styleMessageButton()
            ContactAction.WHATSAPP.key -> styleWhatsappButton()
            ContactAction.SHOW_PHONE_NUMBER.key -> styleShowPhoneButton()
            ContactAction.EMAIL.key -> styleMessageButton() // Treat as Message style
            ContactAction.REQUEST_CALL.key -> styleRequestCallButton()
            ContactAction.RequestContactWithTopSeller.key -> styleRequestContactButton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    //region Button styling
    /**
     * Sets button styling for phone call action.
     * Uses blue background with phone icon.
     */
    private fun styleCallButton() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutButton)
            .setBackgroundResource(R.drawable.background_button_blue)
        requireView().findViewById<ImageView>(R.id.imgActionType)
            .setImageResource(R.drawable.ic_phone)
        requireView().findViewById<TextView>(R.id.btnSubmit).text =
            resources.getString(R.string.call)
    }

    /**
     * Configures the message/submit button for message and email actions.
     * Applies blue background with email icon and localized label.
     */
    private fun styleMessageButton() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutButton)
            .setBackgroundResource(R.drawable.background_button_blue)
        requireView().findViewById<ImageView>(R.id.imgActionType)
            .setImageResource(R.drawable.ic_email_white)
        requireView().findViewById<TextView>(R.id.btnSubmit).text =
            resources.getString(R.string.message)
    }

    /**
     * Configures the action button to show a call-back request icon and label.
     * Updates background tint and text for contact-request scenarios.
     */
    private fun styleRequestCallButton() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutButton)
            .setBackgroundResource(R.drawable.background_button_blue)
        requireView().findViewById<ImageView>(R.id.imgActionType)
            .setImageResource(R.drawable.ic_phone)
        requireView().findViewById<TextView>(R.id.btnSubmit).text =
            resources.getString(R.string.listing_request_phone_call_title)
    }

    private fun styleRequestContactButton() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutButton)
            .setBackgroundResource(R.drawable.background_button_blue)
        requireView().findViewById<ImageView>(R.id.imgActionType)
            .setImageResource(R.drawable.ic_phone)
        requireView().findViewById<TextView>(R.id.btnSubmit).text =
            resources.getString(R.string.request_a_contact)
    }

    /**
     * Configures button styling for show phone number action.
     * Uses blue background with phone icon.
     */
    private fun styleShowPhoneButton() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutButton)
            .setBackgroundResource(R.drawable.background_button_blue)
        requireView().findViewById<ImageView>(R.id.imgActionType)
            .setImageResource(R.drawable.ic_phone)
        requireView().findViewById<TextView>(R.id.btnSubmit).text =
            resources.getString(R.string.show_phone_number)
    }

    /**
     * Configures button styling for WhatsApp action.
     * Uses green background with WhatsApp icon.
     */
    private fun styleWhatsappButton() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutButton)
            .setBackgroundResource(R.drawable.background_button_green)
        requireView().findViewById<ImageView>(R.id.imgActionType)
            .setImageResource(R.drawable.ic_whatsapp)
        requireView().findViewById<TextView>(R.id.btnSubmit).text =
            resources.getString(R.string.whatsapp)
    }
    //endregion

    /**
     * Initializes the country code picker from the saved country code or by auto detection.
     */
    private fun setupCountryPicker() {
        // If we have a saved phone, use the saved country code. Otherwise, let the library detect automatically.
        if (quickRegistrationDataController.getQuickRegistrationPhone(safeContext()) == "") {
            // An empty saved phone means nothing was registered yet, so the picker chooses its own
            // country instead of restoring one.
            requireView().findViewById<CountryCodePicker>(R.id.cpd_country_code_picker)?.setAutoDetectedCountry(true)
        } else {
            val savedCode = quickRegistrationDataController.getQuickRegistrationCountryCode(safeContext())
            if (savedCode.isNotEmpty() && TextUtils.isDigitsOnly(savedCode.replace("+", ""))) {
                // The saved code is "+NN"; the guard checks the digits after the "+", so toInt only
                // sees a digit string. Any other saved code leaves the picker's country unchanged.
                val formattedCode = savedCode.replace("+", "00")
                requireView().findViewById<CountryCodePicker>(R.id.cpd_country_code_picker)?.setCountryForPhoneCode(formattedCode.toInt())
            }
        }
    }

    /**
     * Configures dialog text provider for country/region picker.
     * Sets dialog title to localized "Select country or region" string.
     */
    private fun setupCountryPickerTextProvider() {
        requireView().findViewById<CountryCodePicker>(R.id.cpd_country_code_picker)
            ?.setCustomDialogTextProvider(object : CountryCodePicker.CustomDialogTextProvider {
                override fun getCCPDialogTitle(
                    language: CountryCodePicker.Language,
                    defaultTitle: String
                ): String {
                    // Only the dialog title is replaced; the no-result text and search hint keep
                    // the library defaults.
                    return getString(R.string.select_country_or_region)
                }

                override fun getCCPDialogNoResultACK(
                    language: CountryCodePicker.Language,
                    defaultNoResultACK: String
                ): String {
                    return defaultNoResultACK
                }

                override fun getCCPDialogSearchHintText(
                    language: CountryCodePicker.Language,
                    defaultSearchHintText: String
                ): String {
                    return defaultSearchHintText
                }
            })
    }

    /**
     * Binds ViewModel field values to corresponding EditText fields.
     */
    private fun observeFieldValues() {
        viewModel.nameValue.observe(this) { name ->
            requireView().findViewById<EditText>(R.id.etName).setText(name)
        }
        viewModel.emailValue.observe(this) { email ->
            requireView().findViewById<EditText>(R.id.etEmail).setText(email)
        }
        viewModel.phoneValue.observe(this) { phone ->
            requireView().findViewById<EditText>(R.id.etPhone).setText(phone)
        }
    }

    private fun setPickerLanguage() {
        val cpp = requireView().findViewById<CountryCodePicker>(R.id.cpd_country_code_picker)
        // Only the code "ar" selects Arabic; any other code, null included, falls back to English.
        val isArabic = UserPreferences.getInstance().getLanguageCode(activity) == "ar"
        if (isArabic) {
            cpp?.changeDefaultLanguage(CountryCodePicker.Language.ARABIC)
        } else {
            cpp?.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH)
        }
    }

    private fun submitRegistration(name: String, email: String, phone: String) {
        UserPreferences.getInstance()
            .saveUserData(
                requireContext(),
                name,
                email,
                phone,
                Date().time,
                requireView().findViewById<CountryCodePicker>(R.id.cpd_country_code_picker)?.selectedCountryCodeWithPlus.toString()
            )

        // The listener is read from the shared controller at submit time, so whoever registered
        // there last is notified. If it is null the sheet still dismisses, with no callback.
        registrationFinishedListener = quickRegistrationDataController.registrationFinishedListener
        registrationFinishedListener?.onRegistrationFinish()
        dismiss()
    }

    /**
     * Observes email field and sets up validation bindings.
     * Populates email field with auto-generated value when available.
     */
    private fun observeEmailField(view: View) {
        // Both this observer and the email observer in observeFieldValues write to etEmail;
        // whichever emits last sets the field.
        viewModel.autoGeneratedEmail.observe(viewLifecycleOwner) { email ->
            requireView().findViewById<EditText>(R.id.etEmail).setText(email)
        }

        observeFieldValues()
        this.observeEditTextErrors(view = view)
    }

    //region Click listeners

    /**
     * Validates the entered name, email and phone on button click and submits them.
     */
    private fun setSubmitClickListener() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutButton)?.setOnClickListener {
            // Name and email are trimmed, email is lower-cased; phone is taken as entered
            val name = requireView().findViewById<EditText>(R.id.etName).text.toString().trim { it <= ' ' }
            val email = requireView().findViewById<EditText>(R.id.etEmail).text.toString().trim { it <= ' ' }
                .lowercase(Locale.getDefault())
            val phone = requireView().findViewById<EditText>(R.id.etPhone).text.toString()

            // Invalid input does not submit, so the sheet stays open for correction.
            if (viewModel.validateFields(name, email, phone)) {
                submitRegistration(name, email, phone)
            }
        }

    }

    private class FieldErrorBinder(
        private val rootView: View,
        private val sheet: QuickRegistrationSheet
    ) : (EditTextError) -> Unit {
        /**
         * Shows or clears the error message for the referenced field.
         */
        private fun bindFieldError(error: EditTextError) {
            val editText: TextView = rootView.findViewById<EditText>(error.editTextId)
            // unsetId (-1) marks an error event that carries no message. Such an event clears the
            // field's error instead of showing one.
            if (error.errorMessageId != sheet.unsetId) {
                editText.error = sheet.getString(error.errorMessageId)
            } else {
                // Clear old errors when validation passes.
                editText.error = null
            }
        }

        override fun invoke(error: EditTextError) {
            this.bindFieldError(error)
        }
    }
}
