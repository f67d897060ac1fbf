/*
 * Describes a user profile that Gson fills from JSON by matching the exact key in each
 * SerializedName annotation, with nested WhatsApp and PhotoFile objects.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Only id, userName and fullName are non-nullable, and the keys mix styles, such as
 * whatsApp_number and clientsServedCount.
 */
data class User(
    @SerializedName("id")
    val id: Int,
    @SerializedName("username")
    val userName: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("whatsApp_number")
    val whatsAppNumber: WhatsApp?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("clientsServedCount")
    val clientsServedCount: Int? = null,
    @SerializedName("activeListingsCount")
    val activeListingsCount: Int?,
    @SerializedName("logo")
    val logo: PhotoFile?,
    @SerializedName("created_at")
    val createdDate: Date? = null
) : Serializable
