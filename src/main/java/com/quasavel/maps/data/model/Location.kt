/*
 * Identifies a location by two nullable ids and a full-path title.
 */
package com.quasavel.maps.data.model

data class Location(
    val id: Int?,
    val referenceId: Int?,
    val titleFullPath: String?
)
