/*
 * Holds two optional thumbnail strings, large and small, each possibly null.
 */
package com.quasavel.maps.data.model

data class Thumbnails(
    val large: String?,
    val small: String?
)
