package com.quasavel.addlisting.networking.uploadPhotosWebService.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds one uploaded photo's id and its thumbnails.
 */
data class Photos(
        @c_2("id")
        val id : Int,
        @c_2("thumbnails")
        val thumbnails : Thumbnails
)
