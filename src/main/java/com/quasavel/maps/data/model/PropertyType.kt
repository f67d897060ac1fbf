/*
 * Pairs a property type id with its singular name, both fields nullable.
 */
package com.quasavel.maps.data.model

data class PropertyType(
    val id: Int?,
    val singularName: String?,
)
