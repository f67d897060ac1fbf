/*
 * Contract for fetching a project's rent units by id as a flow of results.
 */
package app.compounds.projects2

import app.error.Result
import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import kotlinx.coroutines.flow.Flow

interface RentUnitsSource{
    suspend fun fetchRentUnits(id: Int): Flow<Result<ProjectUnitsDto>>
}
