/*
 * Pairs a status code with a possibly null list of unit groups.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class GetProjectUnitsBySection(
    val data: List<PropertyTypeChildren>?,
    val statusCode: Int,
)
