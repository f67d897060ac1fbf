/*
 * Describes a photo by id, name, type and thumbnails; every field is nullable.
 */
package com.quasavel.maps.data.model

data class Photo(
    val id: Int?,
    val name: String?,
    val thumbnails: Thumbnails?,
    val type: String?,
)
