/*
 * Holds one photo's numeric id and its thumbnails, mapped by Gson from the JSON keys "id" and
 * "thumbnails".
 */
package com.quasavel.addlisting.networking.uploadPhotosWebService.data

import com.google.gson.annotations.SerializedName

data class Photos(
        @SerializedName("id")
        val id : Int,
        @SerializedName("thumbnails")
        val thumbnails : Thumbnails
)
