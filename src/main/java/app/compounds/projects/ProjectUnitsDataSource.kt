/*
 * Contract for fetching one section of a project's units, each with id, area and price.
 */
package app.compounds.projects

import app.error.Result
import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import kotlinx.coroutines.flow.Flow

internal interface ProjectUnitsDataSource {
    suspend fun getProjectUnitsBySectionId(
        id: Int,
        section: Int,
        locale: String?
    ): Flow<Result<ProjectUnitsDto>>
}
