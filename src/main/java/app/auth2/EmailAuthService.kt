/*
 * Implements AuthService with UserManager for login and ServerConfig for sign-up. On login, the
 * caller's callback is wrapped in ForwardingLoginListener and then in ToastErrorLoginListener.
 * UserManager's result code therefore reaches the caller first, and then goes to
 * ButtonActionDispatcher for any code other than 0, 10 and 11. On sign-up, a SignUpCallback is
 * handed to ServerConfig. When that callback receives a user, it stores the user and runs the same
 * login with the sign-up credentials.
 */
package app.auth2

import android.content.Context
import android.widget.Toast
import app.analytics6.AppRestarter
import app.auth.graphql.AuthListener
import app.auth.graphql.OAuthError
import app.auth.graphql.User as User2
import app.dispatch.ButtonActionDispatcher
import app.usermanagement.UserManager
import auth.ServerConfig
import network.LoginCallback
import signuperrors.SignUpErrorCallback as ApiErrors

class EmailAuthService : AuthService {

    /**
     * Serves as the lookup key into the sign-up error messages. Nothing in this class assigns it
     * after creation, so SignUpCallback always reads the entry at 0.
     */
    private var resultCode = 0

    class ToastErrorLoginListener(private val listener: LoginCallback, private val context: Context) :
        LoginCallback {
        override fun onResult(code: Int) {
            // Codes 0, 10 and 11 are only forwarded; any other code also triggers the dispatcher.
            when (code) {
                0, 10, 11 -> {
                    listener.onResult(code)
                }

                else -> {
                    listener.onResult(code)
                    // This runs after the caller's callback, so the caller sees the code before
                    // the dispatcher acts on it with this listener's context.
                    ButtonActionDispatcher().dispatchButtonAction(context, code)
                }
            }
        }
    }

    /**
     * Passes each result through unchanged. The login method wraps the caller's callback in this
     * listener before ToastErrorLoginListener wraps it again.
     */
    class ForwardingLoginListener(private val listener: LoginCallback) : LoginCallback {
        override fun onResult(result: Int) {
            listener.onResult(result)
        }
    }

    private fun performEmailLogin(context: Context, email: String, password: String,listener: LoginCallback) {
        UserManager.getInstance().loginWithEmail(context, email, password,ToastErrorLoginListener(listener,context))
    }

    override fun login(context: Context, email: String, password: String,emailLoginListener: LoginCallback) {
        val forwardingLoginListener = ForwardingLoginListener(emailLoginListener)
        performEmailLogin(context, email, password,forwardingLoginListener)
    }


    class SignUpCallback(
        private val context: Context,
        private val emailAuthService: EmailAuthService,
        private val email: String,
        private val password: String,
        private val emailLoginListener: LoginCallback,
        private val signUpErrorListener: ApiErrors
    ) : AuthListener {
        override fun onTokenReceived(data: OAuthError) {
            // A "-1" message is reported to the listener only; anything else is also shown as a toast.
            if (data?.messages?.get(emailAuthService.resultCode) == "-1") {
                signUpErrorListener.onSignUpError(true)
            } else {
                signUpErrorListener.onSignUpError(false)
                Toast.makeText(
                    context,
                    data?.messages?.get(emailAuthService.resultCode),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        /**
         * Sets the user as current and then saves it with the context. Only after that does it log
         * in with the sign-up email and password, so emailLoginListener receives the login result
         * code rather than a sign-up outcome.
         */
        override fun onUserReceived(user: User2) {
            AppRestarter.setCurrentUser(user)
            AppRestarter.saveUser(context, user)
            emailAuthService.login(context, email, password,emailLoginListener)
        }
    }

    override fun signUp(
        context: Context,
        username: String,
        email: String,
        phoneWithCountryCode: String,
        countryCode: String,
        password: String,
        emailProvided: Boolean,
        emailLoginListener: LoginCallback,
        signUpErrorListener: ApiErrors
    ) {
        // This only starts the request; outcomes arrive later on SignUpCallback, which holds this
        // service so it can call login once a user is received.
        ServerConfig.signUp(
            context,
            username,
            email,
            phoneWithCountryCode,
            countryCode,
            password,
            emailProvided,
            SignUpCallback(context, this, email, password,emailLoginListener,signUpErrorListener)
        )
    }

}
