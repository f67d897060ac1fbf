/*
 * Supports the reset screen with three stateless helpers. Email checks go to the injected
 * EmailValidator, reset requests go to ServerConfig along with the caller's TokenListener, and a
 * third helper focuses a view and raises the soft keyboard. The reset result goes straight to the
 * listener, never through this view model.
 */
package com.quasavel.newlogin.fragments.reset_password

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModel
import app.validation.ValidationResult
import app.validation.EmailValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import auth.ServerConfig
import javax.inject.Inject
import app.auth.graphql.TokenListener

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val validateEmail : EmailValidator ) : ViewModel(){

    /**
     * Returns right away; the outcome reaches the caller only through resetPasswordCallback.
     */
    fun sendPasswordReset(context: Context, email: String, resetPasswordCallback: TokenListener) {
        ServerConfig.requestPasswordReset(context, email, resetPasswordCallback)
    }

    fun focusAndShowKeyboard(context: Context, viewNeededToBeFocus: View) {
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT is only
        // a request the system may ignore.
        viewNeededToBeFocus.requestFocus()
        val imgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imgr.showSoftInput(viewNeededToBeFocus, InputMethodManager.SHOW_IMPLICIT)
    }

    fun validateEmail(email: String): ValidationResult {
        // Calls the injected validator, which shares this method's name.
        return validateEmail.validate(email)
    }
}
