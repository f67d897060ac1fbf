package com.quasavel.compounds.newProjectDetails.data.model

/**
 * data is non-null here, unlike the nullable list in GetProjectUnitsBySection.
 */
data class ProjectUnitsDto(
    val data: Data,
)
