/*
 * Reports a login outcome with a nullable code; overriding onFailure is optional.
 */
package app.auth.graphql

interface LoginCallback {
    fun onSuccess(code: Int?, response: TokenResponse)
    fun onFailure(code: Int?, message: String?) {}
}
