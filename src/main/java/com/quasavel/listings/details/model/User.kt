package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable
import java.util.Date

/**
 * Only id, userName and fullName are non-null. Being Serializable, every field type, including
 * WhatsApp and PhotoFile, must serialize too.
 */
data class User(
    @c_2("id")
    val id: Int,
    @c_2("username")
    val userName: String,
    @c_2("full_name")
    val fullName: String,
    @c_2("phone_number")
    val phoneNumber: String?,
    @c_2("country_code")
    val countryCode: String?,
    @c_2("whatsApp_number")
    val whatsAppNumber: WhatsApp?,
    @c_2("email")
    val email: String?,
    @c_2("clientsServedCount")
    val clientsServedCount: Int? = null,
    @c_2("activeListingsCount")
    val activeListingsCount: Int?,
    @c_2("logo")
    val logo: PhotoFile?,
    @c_2("created_at")
    val createdDate: Date? = null
) : Serializable
