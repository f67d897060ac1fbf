/*
 * Holds a phone number with its country code and id, all nullable.
 */
package com.quasavel.maps.data.model

data class Phone(
    val countryCode: String?,
    val id: Int?,
    val number: String?,
)
