/*
 * Links a photo file id to its PhotoFileSize, and either of them may be null.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhotoFile(
    @SerializedName("id") val id: Int?,
    @SerializedName("thumbnails") val thumbnails: PhotoFileSize?
) : Serializable
