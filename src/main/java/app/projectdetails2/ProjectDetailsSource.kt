/*
 * Contract for loading one project's details and a given page of its units, each delivered as a
 * flow of Result values.
 */
package app.projectdetails2

import com.quasavel.compounds.newProjectDetails.data.model.ProjectDetailsDto
import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import app.error.Result
import kotlinx.coroutines.flow.Flow

interface ProjectDetailsSource {

    suspend fun getProjectDetails(projectId: Int): Flow<Result<ProjectDetailsDto>>

    suspend fun getProjectUnits(projectId: Int, page: Int): Flow<Result<ProjectUnitsDto>>
}
