/*
 * Fetches the units in one section of a project through a GraphQL request. id, section and an
 * optional locale are put into a JSON variables string, which is paired with a fixed query in the
 * request-body map. The Retrofit call is then wrapped by NetworkRequester.performRequest into a
 * Flow of Result.
 */
package app.compounds.projects

import app.error.Result
import app.network2.NetworkRequester
import com.quasavel.compounds.newProjectDetails.data.model.ProjectUnitsDto
import com.quasavel.compounds.newProjectDetails.data.repo.dataSource.GetProjectUnitsApi
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import retrofit2.Retrofit

internal class ProjectUnitsDataSourceImpl(
    retrofit: Retrofit,
    private val networkManager: NetworkRequester,
) : ProjectUnitsDataSource {

    private val api: GetProjectUnitsApi = retrofit.create(GetProjectUnitsApi::class.java)

    override suspend fun getProjectUnitsBySectionId(
        id: Int,
        section: Int,
        locale: String?
    ): Flow<Result<ProjectUnitsDto>> {
        // The result of performRequest is returned as is, so errors reach callers only through the
        // Result values in the Flow.
        return networkManager.performRequest {
            api.getProjectUnits(body = buildQueryParams(id, section, locale))
        }
    }

    // GraphQL request: the query text plus its variables as a JSON string
    private fun buildQueryParams(
        id: Int,
        section: Int,
        locale: String?
    ): HashMap<String, String> {
        return hashMapOf(
            QUERY_KEY to QUERY,
            VARIABLES_KEY to buildVariablesJson(id, section, locale)
        )
    }

    /**
     * org.json drops a key whose value is put as null. So id 5, section 2 and a null locale give
     * {"id":5,"section":2}, with no locale field.
     */
    private fun buildVariablesJson(id: Int, section: Int, locale: String?): String {
        return JSONObject().apply {
            put(ID, id)
            put(SECTION, section)
            put(LOCALE, locale)
        }.toString()
    }

    companion object {
        private const val ID = "id"
        private const val SECTION = "section"
        private const val LOCALE = "locale"

        private const val QUERY_KEY = "query"
        private const val VARIABLES_KEY = "variables"
        /**
         * id and section are declared Int!, but $locale has no "!", so the request is still valid
         * when the locale key is missing from the variables.
         */
        private const val QUERY =
            "   query getProjectUnitsBySection(\n            \$id: Int!,\n            \$section: Int!,\n            \$locale: String\n        ){\n            getProjectUnitsBySection(id: \$id,section: \$section, locale: \$locale){\n                    statusCode\n                    data {\n                        title\n                        listing {\n                            id\n                            area\n                            price\n                        }\n                    }\n                    \n            }\n        }"
    }
}
