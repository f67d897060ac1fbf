/*
 * Geographic point with a path title and untyped translations, all nullable.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class Location(
    val id: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val titleFullPath: String?,
    val translations: List<Any?>?,
)
