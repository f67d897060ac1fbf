/*
 * Describes a listing's main photo by its caption, id and nullable Thumbnails.
 */
package com.quasavel.maps.data.model

data class MainPhoto(
    val caption: String?,
    val id: Int?,
    val thumbnails: Thumbnails?
)
