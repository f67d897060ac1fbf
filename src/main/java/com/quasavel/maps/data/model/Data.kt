/*
 * Wraps an optional ListingList, which defaults to null when absent.
 */
package com.quasavel.maps.data.model

data class Data(
    val listingList: ListingList? = null,
)
