/*
 * Declares the contract for email login and sign-up. Both take an Android Context and report a
 * result code through a LoginCallback, and sign-up also reports failures through a separate error
 * callback.
 */
package app.auth2

import android.content.Context
import network.LoginCallback
import signuperrors.SignUpErrorCallback as ApiErrors

interface AuthService {
    fun login(context: Context, email: String, password: String,emailLoginListener: LoginCallback)
    @Suppress("LongParameterList")
    fun signUp(
        context: Context,
        username: String,
        email: String,
        phoneWithCountryCode: String,
        countryCode: String,
        password: String,
        emailProvided: Boolean,
        emailLoginListener: LoginCallback,
        signUpErrorListener: ApiErrors
    )
}
