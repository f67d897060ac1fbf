/*
 * Checks the sign-up form fields and submits the sign-up request to AuthService, reporting every
 * outcome through LiveData. The single-field methods only forward to the injected validator and
 * post nothing. validateFields runs all five checks in a fixed order and posts one EditTextError
 * per field, naming its edit text, its error text view and a message id, or -1 when the field
 * passed. Sign-up results come back through two callback objects that write signUpStatus and
 * signUpError.
 */
package com.quasavel.newlogin.fragments.signup.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.validation.ValidationResult

import com.quasavel.android.R

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import net.gardanex.EditTextError

import app.auth2.AuthService

import auth.validation.FormValidatorContract

import network.LoginCallback

import signuperrors.SignUpErrorCallback

/**Validates the sign-up form fields and submits the sign-up request*/
@HiltViewModel
class EmailSignUpViewModel @Inject constructor(
    private val repository: AuthService,
    private val validator: FormValidatorContract
): ViewModel() {



    /**Properties*/
    val editTextError: MutableLiveData<EditTextError> = MutableLiveData()
    /**
     * Receives the status code from LoginCallback.onResult unchanged; this class never reads or
     * maps it.
     */
    val signUpStatus: MutableLiveData<Int> = MutableLiveData()
    /**
     * Receives the flag from SignUpErrorCallback.onSignUpError unchanged.
     */
    val signUpError: MutableLiveData<Boolean> = MutableLiveData()

    /**Other*/
    private val errorMessageDefaultValue = -1

    /**Error*/
    private fun observeEditText(editText: Int, errorMessageTextView: Int, errorMessageId: Int) {
        // Assigning value calls LiveData.setValue, which must run on the main thread and
        // dispatches to active observers at once, so an active observer sees each field's error in
        // turn rather than only the last one.
        editTextError.value = EditTextError(
            editTextId = editText,
            errorMessageTextViewId = errorMessageTextView,
            errorMessageId = errorMessageId
        )
    }

    /**
     * These single-field checks return the validator's result without touching editTextError, so
     * the view gets no error state from them.
     */
    fun validEmail(email: String): ValidationResult = validator.validateEmail(email)

    fun validPassword(password: String): ValidationResult = validator.validatePassword(password)

    fun validPhone(phone: String): ValidationResult = validator.validatePhone(phone)

    /**
     * Argument order matters: the original password comes first and the confirmation second.
     */
    fun confirmationPassword(password: String, confirmationPassword: String): ValidationResult =
        validator.validateRepeatedPassword(password, confirmationPassword)

    fun validUsername(name: String): ValidationResult = validator.validateUsername(name)

    /**
     * Returns true only if all five checks pass. No check is skipped after a failure, so every
     * field's error state is refreshed in one call. For example, a bad email plus a short password
     * give those two fields their message ids, the other three get -1, and the result is false.
     */
    fun validateFields(name: String, email: String, phone: String, password: String, verifyPassword: String): Boolean  {

        var isValid = true

        val username = validator.validateUsername(name)
        if (username.isValid) {
            // Passing -1 tells the observer that this field has no error, which clears any message
            // shown earlier.
            observeEditText(
                editText = R.id.fullNameEditText,
                errorMessageTextView = R.id.fullNameErrorTextView,
                errorMessageDefaultValue
            )
        } else {
            // A failing result with a null errorMessageId also falls back to -1, so the view sees
            // it like a pass; only the false return value records the failure.
            observeEditText(
                editText = R.id.fullNameEditText,
                errorMessageTextView = R.id.fullNameErrorTextView,
                errorMessageId = username.errorMessageId ?: errorMessageDefaultValue
            )
            isValid = false
        }

        val emailAddress = validator.validateEmail(email)
        if (emailAddress.isValid) {
            observeEditText(
                editText = R.id.emailEditTextView,
                errorMessageTextView = R.id.emailErrorTextView,
                errorMessageDefaultValue
            )
        } else {
            observeEditText(editText = R.id.emailEditTextView,
                errorMessageTextView =  R.id.emailErrorTextView,
                errorMessageId = emailAddress.errorMessageId ?: errorMessageDefaultValue
            )
            isValid = false
        }

        val phoneNumber = validator.validatePhone(phone)
        if (phoneNumber.isValid) {
            observeEditText(
                editText = R.id.phoneNumberEditText,
                errorMessageTextView = R.id.phoneNumberErrorTextView,
                errorMessageDefaultValue
            )
        } else {
            observeEditText(editText = R.id.phoneNumberEditText,
                errorMessageTextView = R.id.phoneNumberErrorTextView,
                errorMessageId = phoneNumber.errorMessageId ?: errorMessageDefaultValue
            )
            isValid = false
        }

        val pass = validator.validatePassword(password)
        if (pass.isValid) {
            observeEditText(
                editText = R.id.passwordEdittext,
                errorMessageTextView = R.id.passwordErrorTextView,
                errorMessageDefaultValue
            )
        } else {
            observeEditText(editText = R.id.passwordEdittext,
                errorMessageTextView = R.id.passwordErrorTextView,
                errorMessageId = pass.errorMessageId ?: errorMessageDefaultValue
            )
            isValid = false
        }

        // This compares against the raw password even when the password check itself failed above.
        val verifyPass = validator.validateRepeatedPassword(password, verifyPassword)
        if (verifyPass.isValid) {
            observeEditText(
                editText = R.id.verifyPasswordEditTextView,
                errorMessageTextView = R.id.verifyPasswordErrorTextView,
                errorMessageDefaultValue
            )
        } else {
            observeEditText(editText = R.id.verifyPasswordEditTextView,
                errorMessageTextView = R.id.verifyPasswordErrorTextView,
                errorMessageId = verifyPass.errorMessageId ?: errorMessageDefaultValue
            )
            isValid = false
        }

        // The result is false if any branch above cleared isValid.
        return isValid
    }

    /**
     * Passes every argument to signUp unchanged and runs no validation itself, so callers must
     * call validateFields first if they need the checks.
     */
    fun onSignInButtonPressedWithUserInfo(context: Context, username: String, email: String, phoneNumberWithCountryCode: String, countryCode: String, password: String, isTrueCaller: Boolean) {
        repository.signUp(
            context,
            username,
            email,
            phoneNumberWithCountryCode,
            countryCode,
            password,
            isTrueCaller,
            emailLoginListener = object : LoginCallback {
                override fun onResult(status: Int) {
                    // This assigns through setValue, so the callback has to arrive on the main
                    // thread.
                    signUpStatus.value = status
                }
            },
            signUpErrorListener = object : SignUpErrorCallback{
                override fun onSignUpError(signUpError: Boolean) {
                    // The qualifier is needed because the parameter named signUpError shadows the
                    // property.
                    this@EmailSignUpViewModel.signUpError.value = signUpError
                }
            }
        )
    }

}
