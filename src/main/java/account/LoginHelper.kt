/*
 * Logs a user in with email and password, then fetches the account and reports the outcome as
 * integer codes on a LoginCallback. The password is checked locally first, and only a passing
 * value goes to ServerConfig.loginWithPassword. On token success, a lazily created AccountFetcher,
 * reused by later logins on the same LoginHelper, gets the access token, refresh token and expiry.
 * LoginRequestCallback links that fetch back to this helper: responses go through
 * handleLoginError, and completion reports 0.
 */
package account

import android.content.Context
import app.auth.graphql.LoginCallback as AuthLoginCallback
import app.auth.graphql.TokenResponse
import app.validation.InputValidator
import auth.ServerConfig
import com.quasavel.android.R
import network.LoginCallback
import network.ResponseCallback
import org.json.JSONException
import org.json.JSONObject

class LoginHelper {
    /**
     * Cached [AccountFetcher] instance.
     */
    private var cache:AccountFetcher? = null

    /**
     * Returns the [AccountFetcher] instance.
     *
     * If the instance is not present, it is created and then returned.
     */
    private fun ensureCache():AccountFetcher? {
        if (cache == null) {
            cache = AccountFetcher()
        }

        return cache
    }

    /**
     * Parses the error and notifies the [listener] with the appropriate error.
     */
    private fun handleLoginError(
        context:Context,
        usage:Int,
        code:Int,
        data:ByteArray?,
        headers:Map<String?, List<String?>?>?,
        listener:LoginCallback
    ) {
        // The usage value picks the branch: -2 and -1 are passed on unchanged, and any usage other
        // than -10, -2 or -1 reports -10.
        when (usage) {
            -10 ->
                if (code == context.resources.getInteger(R.integer.http_code_unprocessable)) {
                    try {
                        // The response body is read as UTF-8 JSON whose integer "error" field
                        // selects the result code.
                        val errJSON = JSONObject(data?.toString(Charsets.UTF_8))

                        // Error 1105 reports 10, error 1104 reports a code chosen by field, and
                        // any other error number reports -10.
                        when (errJSON.getInt("error")) {
                            1104 -> {
                                val errDesc = errJSON.getJSONObject("error_description")

                                // Keys are checked in order and the first match wins, so a
                                // description with both "fullName" and "email" reports 12, not 11.
                                when {
                                    errDesc.has("fullName") -> {
                                        listener.onResult(12)
                                    }
                                    errDesc.has("email") -> {
                                        listener.onResult(11)
                                    }
                                    errDesc.has("phoneNumber") -> {
                                        listener.onResult(13)
                                    }
                                    errDesc.has("plainPassword") -> {
                                        listener.onResult(10)
                                    }
                                }
                            }
                            1105 -> {
                                listener.onResult(10)
                            }
                            else -> {
                                listener.onResult(-10)
                            }
                        }
                    } catch ( e:JSONException) {
                        // Ignore JSON errors
                    }
                } else {
                    // Under usage -10, any HTTP code other than the unprocessable one reports -10
                    // without reading the body.
                    listener.onResult(-10)
                }
            -2 ->
                listener.onResult(-2)
            -1 ->
                listener.onResult(-1)
            else ->
                listener.onResult(-10)
        }
    }

    /**
     * Attempts login with the credentials the user provided manually.
     */
    fun loginWithEmail(context:Context, email:String, password:String, userManagerEmailLoginListener:LoginCallback) {
        // Validation first
        val passwordValidation = InputValidator.Factory.create(4, password)?.validate()

        // Validator kind 4 results of 1, 2 or 3 report 10 with no network request; any other
        // result, including null when the factory returns none, proceeds to the server.
        if (passwordValidation == 1 || passwordValidation == 2 || passwordValidation == 3) {
            userManagerEmailLoginListener.onResult(10)
        } else {
            // All good, let's continue by communicating with the backend
            ServerConfig.loginWithPassword(context, email, password, object: AuthLoginCallback {
                override fun onSuccess(usage:Int?, data:TokenResponse) {
                    // Null token fields are passed on as null, and a missing expiresIn becomes 0.
                    try {
                        // Fetching the user's account
                        ensureCache()?.fetchAccountDetails(context,
                            data?.token?.accessToken,
                            data?.token?.refreshToken,
                            data?.token?.expiresIn ?: 0L,
                            LoginRequestCallback(userManagerEmailLoginListener, this@LoginHelper)
                        )
                    } catch (e: JSONException) {
                        // A JSONException raised while starting the account fetch is reported as
                        // -10.
                        userManagerEmailLoginListener.onResult(-10)
                    }
                }

                override fun onFailure(usage:Int?, message:String?) {
                    super.onFailure(usage, message)

                    // Every login failure reports 400 after the superclass handling, whatever the
                    // usage or message.
                    userManagerEmailLoginListener.onResult(400)
                }
            })
        }
    }

    /**
     * Holds the caller's listener and the owning helper, so fetch responses reuse the helper's
     * private error mapping.
     */
    private class LoginRequestCallback(private val listener:LoginCallback, private val helper:LoginHelper):ResponseCallback {
        override fun onResponse(
            context:Context,
            usage:Int,
            code:Int,
            data:ByteArray?,
            headers:Map<String?, List<String?>?>?
        ) {
            // Each response passes its usage, code, body and headers unchanged to the helper's
            // mapping.
            helper.handleLoginError(context,
                usage,
                code,
                data,
                headers,
                listener
            )
        }

        override fun onComplete() {
            // A completed account fetch reports 0 (success) to the listener.
            listener.onResult(0)
        }
    }

    companion object
}
