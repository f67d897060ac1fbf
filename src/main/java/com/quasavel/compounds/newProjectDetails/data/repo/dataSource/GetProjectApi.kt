/*
 * Declares a suspending Retrofit POST that sends a string map as the request body and returns
 * project details.
 */
package com.quasavel.compounds.newProjectDetails.data.repo.dataSource

import com.quasavel.compounds.newProjectDetails.data.model.ProjectDetailsDto
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface GetProjectApi {
    /**
     * The Response wrapper lets callers read the HTTP status and error body, because non-2xx
     * replies do not throw.
     */
    @POST
    suspend fun getProjectDetailsById(
        @Url url: String = "",
        @Body body: HashMap<String, String>
    ): Response<ProjectDetailsDto>
}
