package app.compounds.projects

import app.error.Result
import com.quasavel.compounds.newProjectDetails.data.model.ProjectDetailsDto
import kotlinx.coroutines.flow.Flow

internal interface ProjectDetailsDataSource {
    /**
     * The id is sent as the GraphQL listingId variable.
     */
    suspend fun getProjectDetailsById(listingId: Int): Flow<Result<ProjectDetailsDto>>
}
