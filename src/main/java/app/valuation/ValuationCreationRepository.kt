/*
 * Submits a property valuation as a GraphQL createValuation mutation. createValuation hands a
 * lambda to NetworkRequester.performRequest. That lambda builds a map holding the mutation text
 * and the output of buildVariables rendered as a JSON string, then calls the data source with it.
 */
package app.valuation

import com.quasavel.valuationNew.createValuation.data.model.CreateValuationResponse
import com.quasavel.valuationNew.createValuation.data.model.ValuationRequest

import app.error.Result

import app.valuation.rules.CreateValuationDataSource

import app.network2.NetworkRequester

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.flow.Flow

import org.json.JSONArray
import org.json.JSONObject

class ValuationCreationRepository(
    private val valuationCreationDataSource: CreateValuationDataSource,
    private val networkManager: NetworkRequester,
) : ValuationCreationDataSource {

    private fun buildQueryParameters(request: ValuationRequest): HashMap<String, String> {
        // Every declared variable is non-null (!), so any field that buildVariables omits for
        // being null leaves a required variable missing from the request.
        val query =
            """mutation createValutation( 
${'$'}locationId: Int!
${'$'}rooms: Int!
${'$'}bathrooms: Int!
${'$'}floor: String!
${'$'}finishType: String!
${'$'}paymentMethod: String!
${'$'}view: [String]!
${'$'}area: Int!
${'$'}belongsToUser: Int!
 ) {
   createValuation( locationId: ${'$'}locationId , rooms: ${'$'}rooms , bathrooms: ${'$'}bathrooms , floor: ${'$'}floor , finishType: ${'$'}finishType , paymentMethod: ${'$'}paymentMethod , view: ${'$'}view , area: ${'$'}area , belongsToUser: ${'$'}belongsToUser) {
estimate {
   id
   location {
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
            "variables" to buildVariables(request).toString()
        )
    }

    override suspend fun createValuation(request: ValuationRequest): Flow<Result<CreateValuationResponse>> {
        return networkManager.performRequest { valuationCreationDataSource.createValuation(buildQueryParameters(request)) }
    }

    // Fields that are null are left out of the variables.
    @VisibleForTesting
    fun buildVariables(valuation: ValuationRequest): JSONObject {
        val json = JSONObject()
        // view is always written, even when views is empty, in which case it is sent as []. If
        // views holds "sea" and "garden", the JSON gets those two strings in the collection's
        // iteration order.
        val viewArray = JSONArray(valuation.views.toList())
        valuation.location?.let { json.put("locationId", it.id) }
        // rooms, bathrooms, area and belongsToUser are converted with toInt because the mutation
        // declares them Int!.
        valuation.bedrooms?.let { json.put("rooms", it.toInt()) }
        valuation.bathrooms?.let { json.put("bathrooms", it.toInt()) }
        valuation.floor?.let { json.put("floor", it) }
        json.put("view", viewArray)
        valuation.area?.let { json.put("area", it.toInt()) }
        valuation.finishType?.let { json.put("finishType", it) }
        valuation.paymentMethod?.let { json.put("paymentMethod", it) }
        valuation.isPropertyOwner?.let { json.put("belongsToUser", it.toInt()) }
        return json
    }
}
