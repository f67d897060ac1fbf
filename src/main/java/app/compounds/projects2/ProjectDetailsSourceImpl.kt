/*
 * Adapts the imported repository, aliased here as ProjectDetailsRepository, to
 * ProjectDetailsSource by forwarding the id and returning the repository's flow as is, with no
 * mapping or error handling.
 */
package app.compounds.projects2

import app.error.Result
import com.quasavel.compounds.newProjectDetails.data.model.ProjectDetailsDto
import kotlinx.coroutines.flow.Flow
import app.projectdetails2.ProjectDetailsSource as ProjectDetailsRepository

class ProjectDetailsSourceImpl(private val repository: ProjectDetailsRepository) : ProjectDetailsSource{
    override suspend fun fetchDetails(id: Int): Flow<Result<ProjectDetailsDto>> {
        return repository.getProjectDetails(id)
    }
}
