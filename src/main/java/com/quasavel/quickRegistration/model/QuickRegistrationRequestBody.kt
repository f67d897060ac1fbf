/*
 * Wraps a QuickRegistrationUser in the register field of a quick registration request.
 */
package com.quasavel.quickRegistration.model

data class QuickRegistrationRequestBody(val register: QuickRegistrationUser)
