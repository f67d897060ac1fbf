/*
 * Loads a compound project's details with a GraphQL request sent through a Retrofit API. The
 * listing id is put into a JSON variables string, which is paired with a fixed query text in a map
 * that forms the request body. The API call is passed as a lambda to
 * NetworkRequester.performRequest, whose Flow of Result is returned unchanged. Callers therefore
 * get success or failure through that Flow.
 */
package app.compounds.projects

import app.error.Result
import app.network2.NetworkRequester
import com.quasavel.compounds.newProjectDetails.data.model.ProjectDetailsDto
import com.quasavel.compounds.newProjectDetails.data.repo.dataSource.GetProjectApi
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import retrofit2.Retrofit

internal class ProjectDetailsDataSourceImpl(
    retrofit: Retrofit,
    private val networkManager: NetworkRequester,
) : ProjectDetailsDataSource {

    /**
     * The Retrofit service is created once per instance and reused for every request.
     */
    private val api: GetProjectApi = retrofit.create(GetProjectApi::class.java)

    /**
     * The suspend lambda is handed to performRequest rather than run here, so when and how the
     * request runs is up to NetworkRequester.
     */
    override suspend fun getProjectDetailsById(listingId: Int): Flow<Result<ProjectDetailsDto>> {
        return networkManager.performRequest {
            api.getProjectDetailsById(body = buildQueryParams(listingId))
        }
    }

    // GraphQL request: the query text plus its variables as a JSON string
    private fun buildQueryParams(id: Int): HashMap<String, String> {
        return hashMapOf(
            QUERY_KEY to QUERY,
            VARIABLES_KEY to buildVariablesJson(id)
        )
    }

    /**
     * For example, id 42 gives the string {"listingId":42}.
     */
    private fun buildVariablesJson(id: Int): String {
        return JSONObject().apply {
            put(ID, id)
        }.toString()
    }

    companion object {
        /**
         * This key has to match the $listingId variable declared in QUERY, or the server gets no
         * value for that required argument.
         */
        private const val ID = "listingId"

        private const val QUERY_KEY = "query"
        private const val VARIABLES_KEY = "variables"
        /**
         * $listingId is declared Int!, so it must always be present. The selection covers the
         * compound's data, location with translations, developer statistics, owner, media, phones,
         * and units grouped by property type.
         */
        private const val QUERY = "query getCompoundDetails( \n\$listingId: Int!) {\n          compoundDetails(id:\$listingId) {\n            data{\n              id\n              resaleCount\n              rentCount\n               isCallRequest\n              whatsAppNumber\n              title\n              description\n              logo\n              location{\n                id\n                titleFullPath\n                latitude\n                longitude\n                translations{\n                  name\n                  locale\n                }\n              }\n              compoundField{\n                min_price\n                developerName\n                numberOfProjects\n                numberOfProjectsDelivered\n                numberOfProjectsUnderConstruction\n                numberOfProjectsInhabited\n                establishingYear\n              }\n              user{\n                id\n                fullName\n                phoneNumber\n                email\n                countryCode\n                createdAt\n                clientsServedCount\n                activeListingsCount\n                logo{\n                   thumbnails{\n                    small\n                    thumb\n                  }\n                }\n              }\n              videoUrl\n              photos{\n                thumbnails{\n                  large\n                  small\n                  thumb\n                }\n              }\n              phones{\n                number\n                countryCode\n              }\n              propertyTypeChildren{\n                title\n                listing{\n                  id\n                  area\n                  price\n                }\n              }\n            }\n          }\n        }"
    }
}
