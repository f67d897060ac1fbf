/*
 * Wraps an optional Default value, which is null when no argument is given.
 */
package com.quasavel.maps.data.model

data class ListingList(
    val default: Default? = null
)
