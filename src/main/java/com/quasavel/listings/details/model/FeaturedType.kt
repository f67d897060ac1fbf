/*
 * A featured-type entry whose JSON "type" key is read into id, next to a display label.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeaturedType(
    @SerializedName("type") val id: Int?,
    @SerializedName("label") val label: String?
) : Serializable
