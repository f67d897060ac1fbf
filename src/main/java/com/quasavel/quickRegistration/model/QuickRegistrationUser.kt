package com.quasavel.quickRegistration.model

// user details sent as the register object of a quick registration request
data class QuickRegistrationUser(
    val fullName: String,
    val phoneNumber: String,
    val countryCode: String,
    val language: String,
    val email : String
)
