/*
 * Serves rent units by asking the shared project repository for the units of one project, with the
 * listing section fixed to rent.
 */
package app.compounds.projects2

import app.error.Result
import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import com.quasavel.compounds.newProjectDetails.domain.model.ListingSection
import kotlinx.coroutines.flow.Flow
import app.projectdetails2.ProjectDetailsSource as ProjectDetailsRepository

class RentUnitsSourceImpl(private val repository: ProjectDetailsRepository) : RentUnitsSource{
    override suspend fun fetchRentUnits(id: Int): Flow<Result<ProjectUnitsDto>> {
        // The section comes from ListingSection.RENT, so this method can only request the rent
        // section.
        return repository.getProjectUnits(id, ListingSection.RENT.value)
    }
}
