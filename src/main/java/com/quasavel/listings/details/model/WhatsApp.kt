/*
 * Wraps the nested phone object inside a user's WhatsApp JSON field.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WhatsApp(@SerializedName("phone") val phone: WhatsAppPhone) : Serializable
