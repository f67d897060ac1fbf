/*
 * Searches locations by keyword by building a GraphQL query and its variables and passing them to
 * the remote source. The network requester runs that call and wraps its outcome as a flow of
 * Result.
 */
package app.lanriria.data

import app.error.Result
import app.network2.NetworkRequester
import com.quasavel.valuationNew.searchLanriRia.data.model.LanriRiaResponse
import app.lanriria.remote.LanriRiaRemoteSource
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class LanriRiaRepositoryImpl(
    private val valuationLocationDataSource: LanriRiaRemoteSource,
    private val networkManager: NetworkRequester,
) : LanriRiaRepository {

    override suspend fun getLanriRiaByKeyword(keyword: String): Flow<Result<LanriRiaResponse>> {
        // The remote call is passed as a block, so it runs only when performRequest invokes it.
        return networkManager.performRequest {
            valuationLocationDataSource.searchLanriRia(buildQueryParams(keyword))
        }
    }

    /**
     * Returns two entries. The query entry holds the GraphQL text, with each dollar sign written
     * as a template escape so it stays literal. The variables entry holds a JSON string with the
     * keyword and estimatable set to true.
     */
    private fun buildQueryParams(keyword: String): HashMap<String, String> {

        val variablesObject = JSONObject().apply {
            put("keyword", keyword)
            put("estimatable", true)
        }

        return hashMapOf(
            "query" to """
            query getLocationByKeyword(
            ${'$'}keyword: String! 
            ${'$'}estimatable: Boolean) { 
            locationList(term: ${'$'}keyword , estimatable: ${'$'}estimatable) {data {
            id
            referenceId
            translations {
            locale
            name
            }
            zoomLevel
            slug
            name
            titleFullPath
            latitude
            longitude
            }
            }
            }""".trimIndent(),
            "variables" to variablesObject.toString()
        )
    }
}
