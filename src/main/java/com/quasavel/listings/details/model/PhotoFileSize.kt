/*
 * Three nullable strings, one for each size key (thumb, small and large), each mapped from JSON.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhotoFileSize(
    @SerializedName("thumb") val thumb: String?,
    @SerializedName("small") val small: String?,
    @SerializedName("large") val large: String?
) : Serializable
