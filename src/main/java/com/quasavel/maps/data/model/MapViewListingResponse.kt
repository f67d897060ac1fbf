/*
 * Holds an optional Data payload for a map listing response, defaulting to null.
 */
package com.quasavel.maps.data.model

data class MapViewListingResponse(
    val data: Data? = null,
)
