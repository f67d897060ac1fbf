/*
 * Serves project details and paged project units by delegating to two data sources, adding the
 * user's stored language code only to the units request.
 */
package app.projectdetails

import android.content.Context

import com.quasavel.compounds.newProjectDetails.data.model.ProjectDetailsDto
import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

import app.error.Result

import app.compounds.projects.ProjectDetailsDataSource
import app.compounds.projects.ProjectUnitsDataSource

import app.projectdetails2.ProjectDetailsSource

import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.flow.Flow

class ProjectDetailsRepository internal constructor(
    @ApplicationContext private val appContext: Context,
    private val projectDataSource: ProjectDetailsDataSource,
    private val projectUnitsDataSource: ProjectUnitsDataSource
) : ProjectDetailsSource {
    override suspend fun getProjectDetails(id: Int): Flow<Result<ProjectDetailsDto>> {
        return projectDataSource.getProjectDetailsById(id)
    }

    override suspend fun getProjectUnits(id: Int, page: Int): Flow<Result<ProjectUnitsDto>> {
        // The language code is read from UserPreferences with the application context on every
        // call, so a language change takes effect on the next page fetched.
        val language = UserPreferences.getInstance().getLanguageCode(appContext)
        return projectUnitsDataSource.getProjectUnitsBySectionId(id, page, language)
    }
}
