package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Either part may be null, so a number can come without a countryCode.
 */
data class WhatsAppPhone(
    @c_2("number")
    val number: String?,
    @c_2("country_code")
    val countryCode: String?
) : Serializable
