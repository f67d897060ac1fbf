/*
 * Carries a user's counts, contact details, creation time and logo photo, with every field
 * nullable.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class User(
    val activeListingsCount: Int?,
    val clientsServedCount: Int?,
    val createdAt: String?,
    val email: String?,
    val fullName: String?,
    val id: Int?,
    val logo: Photo?,
    val countryCode: String?,
    val phoneNumber: String?
)
