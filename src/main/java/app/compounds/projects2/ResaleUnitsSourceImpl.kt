/*
 * Serves resale units by asking the shared project repository for the units of one project, with
 * the listing section fixed to resale.
 */
package app.compounds.projects2

import app.error.Result
import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import com.quasavel.compounds.newProjectDetails.domain.model.ListingSection
import kotlinx.coroutines.flow.Flow
import app.projectdetails2.ProjectDetailsSource as ProjectDetailsRepository

class ResaleUnitsSourceImpl(private val repository: ProjectDetailsRepository) : ResaleUnitsSource{
    override suspend fun fetchResaleUnits(id: Int): Flow<Result<ProjectUnitsDto>> {
        // The section comes from ListingSection.RESALE, so this method can only request the resale
        // section.
        return repository.getProjectUnits(id, ListingSection.RESALE.value)
    }
}
