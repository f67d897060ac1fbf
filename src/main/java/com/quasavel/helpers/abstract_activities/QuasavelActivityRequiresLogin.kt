package com.quasavel.helpers.abstract_activities

/**
 * Base activity for activities that require login.
 */

open class QuasavelActivityRequiresLogin : QuasavelActivity() {
    /**
     * Read-only outside this class; nothing here assigns it, so it stays null.
     */
    var name: String? = null
        private set

    /**
     * [loginRequired] login required flag [false] by default
     */
    protected var loginRequired: Boolean = false

}
