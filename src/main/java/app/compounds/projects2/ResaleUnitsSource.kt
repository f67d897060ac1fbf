/*
 * Contract for fetching a project's resale units by id as a flow of results.
 */
package app.compounds.projects2

import app.error.Result
import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import kotlinx.coroutines.flow.Flow

interface ResaleUnitsSource{
    suspend fun fetchResaleUnits(id: Int): Flow<Result<ProjectUnitsDto>>
}
