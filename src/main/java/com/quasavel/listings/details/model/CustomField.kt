/*
 * Describes a custom field by id, label, type and name; JSON keys that are absent keep the
 * defaults -1 and empty.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomField(
    @SerializedName("id") val id: Int? = -1,
    @SerializedName("label") val label: String? = "",
    @SerializedName("type") val type: String? = "",
    @SerializedName("name") val name: String? = "",
) : Serializable
