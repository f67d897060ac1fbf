package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * The phone is never null, though both fields inside it may be.
 */
data class WhatsApp(@c_2("phone") val phone: WhatsAppPhone) : Serializable
