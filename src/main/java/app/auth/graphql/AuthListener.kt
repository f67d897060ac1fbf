/*
 * Two callbacks: onUserReceived takes a User, onTokenReceived takes an OAuthError.
 */
package app.auth.graphql

interface AuthListener {
    fun onUserReceived(user: User)
    fun onTokenReceived(error: OAuthError)
}
