/*
 * Groups three optional image strings, large, small and thumb, each of which may be null.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class Thumbnails(
    val large: String?,
    val small: String?,
    val thumb: String?
)
