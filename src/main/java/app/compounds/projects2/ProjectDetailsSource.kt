/*
 * Contract for fetching one project's details by id as a flow of results.
 */
package app.compounds.projects2

import app.error.Result
import com.quasavel.compounds.newProjectDetails.data.model.ProjectDetailsDto
import kotlinx.coroutines.flow.Flow

interface ProjectDetailsSource{
    suspend fun fetchDetails(id: Int): Flow<Result<ProjectDetailsDto>>
}
