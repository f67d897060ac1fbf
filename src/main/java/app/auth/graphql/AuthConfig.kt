/*
 * Holds the login and refresh endpoints with client credentials; clear() deletes the preference
 * keyed by loginURL plus userKey, then fetches the TokenStore instance again.
 */
package app.auth.graphql

import android.content.Context
import preferences.PreferencesStore
import session.TokenStore

class AuthConfig(
    private var loginURL: String,
    private val refreshTokenURL: String,
    private val clientId: String,
    private val clientSecret: String
) {

    private var state: TokenStore = TokenStore.getInstance()
    private var userKey: String = ""

    fun clear(context: Context) {
        PreferencesStore.remove(context, loginURL + userKey)
        state = TokenStore.getInstance()
    }

}
