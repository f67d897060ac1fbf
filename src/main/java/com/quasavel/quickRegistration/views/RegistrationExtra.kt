/*
 * Names the intent extra keys QuickRegistrationActivity reads; each key equals its constant's
 * name.
 */
package com.quasavel.quickRegistration.views

enum class RegistrationExtra(val key: String) {
        BUTTON_TITLE("BUTTON_TITLE"),
        LISTING("LISTING"),
        TOP_SELLER("TOP_SELLER")
}
