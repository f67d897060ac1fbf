/*
 * Holds a section id and an untyped title; both fields are nullable.
 */
package com.quasavel.maps.data.model

data class Section(
    val id: Int?,
    val title: Any?,
)
