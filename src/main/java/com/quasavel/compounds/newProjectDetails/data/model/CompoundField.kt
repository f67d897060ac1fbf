/*
 * Every field is nullable, so code that reads them must handle missing values.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class CompoundField(
	val developerName: String?,
	val establishingYear: String?,
	val min_price: Int?,
	val numberOfProjects: Int?,
	val numberOfProjectsDelivered: Int?,
	val numberOfProjectsInhabited: Int?,
	val numberOfProjectsUnderConstruction: Int?
)
