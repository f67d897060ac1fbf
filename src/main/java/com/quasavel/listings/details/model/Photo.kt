/*
 * A photo's id, caption and PhotoFile; the file's thumbnails hold the size variants.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Photo(
    @SerializedName("id") val id: Int?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("file") val file: PhotoFile?
) : Serializable
