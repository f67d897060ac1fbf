package com.quasavel.newlogin.interfaces

/**
 * Implemented by the activity hosting the login screens; called once a user has logged in or
 * signed up.
 */
interface LoggedInListener {
    fun onLoginComplete()
}
