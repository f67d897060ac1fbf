package com.quasavel.addlisting.networking.uploadPhotosWebService.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * The sizes of one uploaded photo; the app shows the large one.
 */
data class Thumbnails(
        @c_2("large")
        val large : String?
)
