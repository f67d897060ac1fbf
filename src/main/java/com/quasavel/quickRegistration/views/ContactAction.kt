/*
 * Pairs each contact option with a fixed string key; REQUEST_CALL's key is the only one containing
 * spaces.
 */
package com.quasavel.quickRegistration.views

enum class ContactAction(val key : String) {
    CALL("Call"),
    MESSAGE("Message"),
    WHATSAPP("WhatsApp"),
    SHOW_PHONE_NUMBER("Show_phone_number"),
    EMAIL("Email"),
    RequestContactWithTopSeller("RequestContactWithTopSeller"),
    REQUEST_CALL("Request a call")
}
