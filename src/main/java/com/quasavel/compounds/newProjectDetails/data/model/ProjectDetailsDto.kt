/*
 * Top-level details response; its data field can never be null.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class ProjectDetailsDto(
    val data: Data2,
)
