/*
 * Carries a user's profile fields, all nullable so absent values stay null, with the logo nested
 * as a Logo.
 */
package com.quasavel.maps.data.model

data class User(
    val activeListingsCount: Int?,
    val clientsServedCount: Int?,
    val countryCode: String?,
    val createdAt: String?,
    val email: String?,
    val fullName: String?,
    val id: Int?,
    val logo: Logo?,
    val phoneNumber: String?
)
