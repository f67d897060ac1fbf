/*
 * Holds one optional small logo thumbnail string, which may be null.
 */
package com.quasavel.maps.data.model

data class ThumbnailsLogo(
    val small: String?
)
