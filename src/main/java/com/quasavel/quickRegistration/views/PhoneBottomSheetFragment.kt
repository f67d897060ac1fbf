/*
 * Runs the phone step of quick registration as a bottom sheet: the user picks a country code and
 * types a number, then moves to the name step. It shares state with its host activity through an
 * activity-scoped QuickRegistrationViewModel, whose phoneValue and phoneNumberError it observes,
 * and reads saved values from the shared QuickRegistrationDataController to preset the country
 * picker. On each start the view model repopulates saved info, which reaches the number field
 * through the phoneValue observer. A valid submit writes the picker's code and the typed number
 * into the view model and then navigates. Dismissing the sheet logs a close event and finishes the
 * host activity.
 */
package com.quasavel.quickRegistration.views

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.analytics2.AnalyticsEvents
import app.util.fragmentContext
import com.quasavel.android.R
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import com.quasavel.quickRegistration.viewmodel.QuickRegistrationViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hbb20.CountryCodePicker
import ids.ViewIds
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

class PhoneBottomSheetFragment : BottomSheetDialogFragment() {
    private val viewModel: QuickRegistrationViewModel by activityViewModels()
    private lateinit var dataController: QuickRegistrationDataController
    /**
     * Passed as the flags argument to both showSoftInput and hideSoftInputFromWindow, so neither
     * call adds extra flags.
     */
    private val inputFlags = 0
    /**
     * Sentinel for errorMessageId: when an error carries this value, the target field's error is
     * cleared instead of set.
     */
    private val noErrorCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // and not in a later callback.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_phone_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The close event is tagged with the leadSourcePage step.
        AnalyticsEvents.logEvent(requireContext(), AnalyticsEvents.quickRegistrationClosed, bundleOf(AnalyticsEvents.step to AnalyticsEvents.leadSourcePage))
        hideKeyboard()
        // Dismissing the sheet by any route also ends the host activity, so no empty activity
        // stays behind.
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        val contentConstraintLayout = requireView().findViewById<ConstraintLayout>(ViewIds.contentConstraintLayout)
        // Runs on every resume, so the keyboard comes back when the user returns to the sheet.
        showKeyboard(contentConstraintLayout)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; any saved phone arrives through the phoneValue observer and
        // overwrites the field's text.
        viewModel.populateSavedInfo(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(view)
        // Must run before setupViews, because applyCountryCode reads from dataController and would
        // fail on an uninitialized lateinit.
        initDataController()
        setupViews()
        setupClickListeners()
        AnalyticsEvents.logEvent(requireContext(), AnalyticsEvents.quickRegistrationShown, null)
    }

    private fun setupViews() {
        setupPickerLanguage()
        applyCountryCode()
        setupCountryDialogText()
    }

    private fun initDataController() {
        dataController = QuickRegistrationDataController.getSharedInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun applyCountryCode() {
        // With no saved phone, the picker is left to auto-detect the country. Otherwise the saved
        // country code is applied.
        if (dataController.getQuickRegistrationPhone(fragmentContext(this)) == "") {
            view?.findViewById<CountryCodePicker>(ViewIds.countryCodePicker)?.setAutoDetectedCountry(true)
        } else {
            val countryCode: String = dataController.getQuickRegistrationCountryCode(fragmentContext(this))
            // Only a non-empty code of digits after its "+" is parsed. For example, "+20" selects the
            // country for code 20.
            if (countryCode.isNotEmpty() && TextUtils.isDigitsOnly(countryCode.replace("+", ""))) {
                // Swapping "+" for "00" still parses to the same number, because toInt drops
                // leading zeros: "0020" becomes 20.
                view?.findViewById<CountryCodePicker>(ViewIds.countryCodePicker)?.setCountryForPhoneCode(countryCode.replace("+","00").toInt())
            }
        }
    }

    private fun setupCountryDialogText() {
        // Only the dialog title is replaced, with a localized string; the no-result message and
        // the search hint keep the picker's defaults.
        view?.findViewById<CountryCodePicker>(ViewIds.countryCodePicker)?.setCustomDialogTextProvider(object : CountryCodePicker.CustomDialogTextProvider {
            override fun getCCPDialogTitle(language: CountryCodePicker.Language, defaultTitle: String): String {
                return getString(R.string.select_country_or_region)
            }

            override fun getCCPDialogNoResultACK(language: CountryCodePicker.Language, defaultNoResultACK: String): String {
                return defaultNoResultACK
            }

            override fun getCCPDialogSearchHintText(language: CountryCodePicker.Language, defaultSearchHintText: String): String {
                return defaultSearchHintText
            }
        })
    }

    private fun setupPickerLanguage() {
        // Only the language code "ar" switches the picker to Arabic; every other code, including
        // an unset one, falls back to English.
        if (UserPreferences.getInstance().getLanguageCode(this.activity) == "ar")
            view?.findViewById<CountryCodePicker>(ViewIds.countryCodePicker)?.changeDefaultLanguage(CountryCodePicker.Language.ARABIC)
        else view?.findViewById<CountryCodePicker>(ViewIds.countryCodePicker)?.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH)
    }

    private fun observeViewModel(view: View) {
        // Each emitted value replaces the whole text of the phone field.
        viewModel.phoneValue.observe(this) {
            requireView().findViewById<EditText>(ViewIds.phoneNumber).setText(it)
        }
        observeErrors(view)
    }

    private fun showKeyboard(view: View) {

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        imm.showSoftInput(view, inputFlags)
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboard does
        // on submit and on dismiss.
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(ViewIds.submit).setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // An invalid number leaves the view model and navigation untouched.
        if (viewModel.validatePhoneNumber(requireView().findViewById<EditText>(ViewIds.phoneNumber).text.toString())) {
            // The country code with "+" goes into phoneNumber, the code without "+" into
            // nameSuggestion, and the typed digits into emailSuggestion.
            viewModel.phoneNumber.value = requireView().findViewById<CountryCodePicker>(ViewIds.countryCodePicker).selectedCountryCodeWithPlus
            viewModel.nameSuggestion.value = requireView().findViewById<CountryCodePicker>(ViewIds.countryCodePicker).selectedCountryCode
            viewModel.emailSuggestion.value = requireView().findViewById<EditText>(ViewIds.phoneNumber).text.toString()
            hideKeyboard()
            navigateTo(PhoneBottomSheetFragmentDirections.actionPhoneBottomSheetFragmentToNameBottomSheetFragment())
        }
    }

    private fun navigateTo(direction: NavDirections) = findNavController().run {
        // Navigating through an action the current destination lacks throws, for example after a
        // second tap once navigation has already happened. In that case the call returns null and
        // does nothing.
        if (currentDestination?.getAction(direction.actionId) != null)
            navigate(direction)
        else null
    }

    private fun hideKeyboard() {
        // The safe cast lets this run without an activity; the phone field's window token
        // identifies the window whose keyboard is hidden.
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(requireView().findViewById<EditText>(ViewIds.phoneNumber).windowToken, inputFlags)
    }

    private fun observeErrors(view: View) {

        viewModel.phoneNumberError.observe(viewLifecycleOwner) {
            // The error names the field it targets through editTextId, so the field is looked up
            // per emission instead of being fixed to the phone field.
            val errorEditText = view.findViewById<EditText>(it.editTextId)
            if (it.errorMessageId != noErrorCode) {
                errorEditText.error = getString(it.errorMessageId)
            } else {
                errorEditText.error = null
            }
        }
    }
}
