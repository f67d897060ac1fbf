/*
 * A location read from JSON: id, title, optional photo, map center, zoom and flags, with isValid
 * checking the center.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Location(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("main_photo") val photo: Photo? = null,
    @SerializedName("center_lat") val latitude: Double? = null,
    @SerializedName("center_lng") val longitude: Double? = null,
    @SerializedName("zoom_level") val zoomLevel: Float? = null,
    @SerializedName("searchable") val isSearchable: Boolean? = null,
    @SerializedName("estimate") val isEstimable: Boolean? = null
) : Serializable {

    /**
     * Both coordinates must be present and nonzero, so latitude 0.0 with longitude 33.5 returns
     * false.
     */
    fun isValid(): Boolean = latitude != null && latitude != 0.0 && longitude != null && longitude != 0.0
}
