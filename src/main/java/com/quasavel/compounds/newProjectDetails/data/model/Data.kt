/*
 * Holds exactly one getProjectUnitsBySection value, which cannot be null.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class Data(val getProjectUnitsBySection: GetProjectUnitsBySection)
