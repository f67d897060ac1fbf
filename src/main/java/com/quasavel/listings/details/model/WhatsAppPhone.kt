/*
 * Holds a WhatsApp number and its country code, either of which may be absent.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WhatsAppPhone(
    @SerializedName("number")
    val number: String?,
    @SerializedName("country_code")
    val countryCode: String?
) : Serializable
