/*
 * A property type's id and optional title as Gson maps them from JSON.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PropertyType(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?
) : Serializable
