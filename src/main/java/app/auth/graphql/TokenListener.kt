/*
 * Reports success, or failure with code, message and an optional OAuthError.
 */
package app.auth.graphql

interface TokenListener {
    fun onSuccess()
    fun onError(code: Int, message: String, error: OAuthError?)
}
