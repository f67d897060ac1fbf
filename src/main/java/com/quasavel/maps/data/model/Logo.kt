/*
 * Wraps a logo's nullable ThumbnailsLogo value, its only property.
 */
package com.quasavel.maps.data.model

data class Logo(
    val thumbnails: ThumbnailsLogo?
)
