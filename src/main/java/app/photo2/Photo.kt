/*
 * Photo record that Gson fills from the JSON keys "id" and "thumbnails", pairing the numeric id
 * with its thumbnails.
 */
package app.photo2

import com.google.gson.annotations.SerializedName
import com.quasavel.addlisting.networking.uploadPhotosWebService.data.Thumbnails

data class Photo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("thumbnails")
    val thumbnails: Thumbnails
)
