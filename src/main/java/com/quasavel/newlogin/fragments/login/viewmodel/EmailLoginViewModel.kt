/*
 * Checks email and password input and runs email/password login, reporting results through two
 * LiveData fields. validateFields runs both checks and publishes one EditTextError per field to
 * editTextError, using -1 as the message id when a field passes. It then returns whether both
 * fields passed. onSignInButtonPressedWithEmailPassword passes the credentials to AuthService and
 * stores the code from the callback in loginStatus.
 */
package com.quasavel.newlogin.fragments.login.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.validation.ValidationResult
import com.quasavel.android.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import net.gardanex.EditTextError
import app.validation2.Validator
import app.auth2.AuthService
import network.LoginCallback

@HiltViewModel
class EmailLoginViewModel @Inject constructor(
    private val repository: AuthService,
    private val validator: Validator
) : ViewModel() {

    /**
     * Each validateFields call sets this twice, email first and then password. An active observer
     * gets both entries in that order, but a reader of the current value sees only the password
     * entry.
     */
    val editTextError = MutableLiveData<EditTextError>()
    val loginStatus = MutableLiveData<Int>()
    /**
     * Message id sent for a field that passed, or for one that failed without an errorMessageId.
     */
    private val errorMessageDefaultValue = -1

    fun validateEmail(email: String): ValidationResult {
        return validator.validateEmail(email)
    }

    fun validatePassword(password: String): ValidationResult {
        return validator.validatePassword(password)
    }

    fun validateFields(
        email: String,
        password: String
    ): Boolean  {
        // Both fields are always checked, even after the email fails, so one pass refreshes the
        // error state of each field.
        var isValid = true

        val emailValidation = validateEmail(email)
        if (emailValidation.isValid) {
            observeEditText(R.id.fullNameEditText, R.id.emailErrorTextView, errorMessageDefaultValue)
        } else {
            isValid = false
            // Falls back to -1 when the failed result carries no message id.
            observeEditText(R.id.fullNameEditText, R.id.emailErrorTextView, emailValidation.errorMessageId ?: errorMessageDefaultValue)
        }

        val passwordValidation = validatePassword(password)
        if (passwordValidation.isValid) {
            observeEditText(R.id.passwordEdittext, R.id.passwordErrorTextView , errorMessageDefaultValue)
        } else {
            isValid = false
            observeEditText(R.id.passwordEdittext, R.id.passwordErrorTextView , passwordValidation.errorMessageId ?: errorMessageDefaultValue)
        }

        return isValid
    }

    /**
     * Returns nothing; the outcome arrives later through LoginCallback.onResult. loginStatus.value
     * is set directly there, so onResult must run on the main thread for LiveData to accept it.
     */
    fun onSignInButtonPressedWithEmailPassword(context: Context, email: String, password: String) {
        repository?.login(context, email, password, object : LoginCallback {
            override fun onResult(errorCode: Int) {
                loginStatus.value = errorCode
            }
        })
    }


    /**
     * Bundles the field id, its error-view id and the message id into one EditTextError and
     * publishes it.
     */
    private fun observeEditText(editText: Int, error: Int, errorMessageId: Int) {
        editTextError.value = EditTextError(editText, error, errorMessageId)
    }

}
