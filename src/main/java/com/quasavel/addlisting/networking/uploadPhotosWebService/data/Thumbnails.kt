package com.quasavel.addlisting.networking.uploadPhotosWebService.data

import com.google.gson.annotations.SerializedName

/**
 * The sizes of one uploaded photo; the app shows the large one.
 */
data class Thumbnails(
        @SerializedName("large")
        val large : String?
)
