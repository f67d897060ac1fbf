/*
 * Acts as the process-wide entry point for user login, logout and stored profile data. Profile
 * reads go to a lazily created TokenStore, login goes to a LoginHelper and logout goes to a
 * LogoutHelper. Each helper is created on its first use. Logging out or clearing data drops the
 * TokenStore reference, so the next read builds a new one. Callers reach the shared object through
 * getInstance.
 */
package app.usermanagement

import account.LoginHelper
import app.logout.LogoutHelper
import android.content.Context
import network.LoginCallback
import session.TokenStore

class UserManager {

    private var userStore: LogoutHelper? = null
    private var userProfile: TokenStore? = null
    private var loginHandler: LoginHelper? = null

    private fun getLoginHandler(): LoginHelper? {
        if (loginHandler == null) {
            loginHandler = LoginHelper()
        }
        return loginHandler
    }

    private fun getUserStore(): LogoutHelper? {
        if (userStore == null) {
            userStore = LogoutHelper()
        }
        return userStore
    }

    private fun getUserProfile(): TokenStore? {
        if (userProfile == null) {
            userProfile = TokenStore()
        }
        return userProfile
    }

    fun getUserName(): String? {
        return getUserProfile()?.getUserName()
    }

    fun getUserId(): Long? {
        return getUserProfile()?.getUserId()
    }

    fun getUserEmail(): String? {
        return getUserProfile()?.getUserEmail()
    }

    fun getUserType(): Int {
        // Yields -1 whenever the profile lookup gives null instead of a type.
        return getUserProfile()?.getUserType() ?: -1
    }

    fun getUserPhone(): String? {
        return getUserProfile()?.getUserPhone()
    }

    fun getUserImage(): String? {
        return getUserProfile()?.getUserImage()
    }

    fun isLoggedIn(): Boolean {
        // A null result from the profile counts as logged out.
        return getUserProfile()?.isLoggedIn() ?: false
    }

    fun getActiveStatus(): Boolean? {
        return getUserProfile()?.isActive()
    }

    fun loginWithEmail(context: Context, email: String, password: String, userManagerEmailLoginListener: LoginCallback) {
        getLoginHandler()?.loginWithEmail(context, email, password, userManagerEmailLoginListener)
    }

    fun logout(context: Context) {
        getUserStore()?.logout(context)
        // Clearing the reference forces the next profile read to construct a new TokenStore
        // instead of reusing this one.
        userProfile = null
    }

    fun clearUserData(context: Context) {
        getUserStore()?.forceReauthenticate(context)
        // Same reset as logout, so reads after forced reauthentication also start from a new
        // TokenStore.
        userProfile = null
    }

    fun refreshUserProfile(context: Context) {

        // The login state is read from the shared instance, not from this one.
        if (getInstance().isLoggedIn()) {
            getUserProfile()?.refresh(context)
        }
    }

    companion object Companion {

        private var instance: UserManager? = null

        /**
         * Synchronized, so simultaneous first calls still create only one instance; the lazy
         * helper getters above take no lock.
         */
        @Synchronized
        fun getInstance(): UserManager {
            if (instance == null) {
                instance = UserManager()
            }
            return instance!!
        }
    }
}
