/*
 * Declares a suspending Retrofit POST that sends a string map as the request body and returns
 * project units.
 */
package com.quasavel.compounds.newProjectDetails.data.repo.dataSource

import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface GetProjectUnitsApi {
    @POST
    suspend fun getProjectUnits(
        @Url url: String = "",
        @Body body: HashMap<String, String>
    ): Response<ProjectUnitsDto>
}
