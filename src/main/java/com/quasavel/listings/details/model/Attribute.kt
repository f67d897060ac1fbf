/*
 * Carries an attribute's raw value and translated value plus its CustomField, all nullable as Gson
 * fills them.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Attribute(
    @SerializedName("value") val value: String? = "",
    @SerializedName("value_translated") val translatedValue: String?,
    @SerializedName("custom_field") val customField: CustomField?
) : Serializable
