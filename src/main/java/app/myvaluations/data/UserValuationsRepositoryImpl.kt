/*
 * Builds the GraphQL request for a user's valuations and hands the call to the network requester.
 * getUserValuations turns the e-mail into the parameter map and passes performRequest a lambda
 * that calls the data source, and the flow performRequest returns goes straight to the caller.
 */
package app.myvaluations.data

import app.error.Result
import app.network2.NetworkRequester
import app.valuation2.ValuationsDataSource
import com.quasavel.valuationNew.myValuations.data.model.GetUserValuationsResponse
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class UserValuationsRepositoryImpl(
    private val valuationsDataSource: ValuationsDataSource,
    private val networkManager: NetworkRequester,
) : UserValuationsRepository {

    /**
     * The GraphQL body: the query text under "query" and the e-mail, as a JSON string, under
     * "variables".
     */
    private fun buildQueryParameters(email: String): HashMap<String, String> {
        // JSONObject escapes the e-mail when serialized, so quotes or backslashes in it cannot
        // break the variables JSON.
        val variables = JSONObject().apply {
            put("email", email)
        }
        // ${'$'} puts a literal dollar sign into the raw string, which gives the GraphQL variable
        // $email instead of Kotlin string interpolation.
        val query = """query getUserValuations(${'$'}email: String!) {
  getUserValuations(email: ${'$'}email) {
    totalCount
    estimates {
      id
      location {
        id
        referenceId
        nameAr
        nameEn
      }
      rules {
        valueEn
        valueAr
        ruleNameEn
        ruleNameAr
      }
      addedOn
      area
      lastPriceEstimate
      percentChange
      priceHistory
      confidence
    }
  }
}"""
        return hashMapOf(
            "query" to query,
            "variables" to variables.toString()
        )
    }

    override suspend fun getUserValuations(email: String): Flow<Result<GetUserValuationsResponse>> =
        networkManager.performRequest { valuationsDataSource.getUserValuations(buildQueryParameters(email)) }
}
