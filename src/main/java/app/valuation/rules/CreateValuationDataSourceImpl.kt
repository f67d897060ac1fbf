/*
 * Implements CreateValuationDataSource by creating CreateValuationsApi once per instance from the
 * injected Retrofit. Each call forwards the caller's map as the request body and returns the
 * Response without checking it.
 */
package app.valuation.rules

import com.quasavel.valuationNew.createValuation.data.model.CreateValuationResponse
import com.quasavel.valuationNew.createValuation.data.repo.dataSource.CreateValuationsApi
import retrofit2.Response
import retrofit2.Retrofit
import java.util.HashMap

class CreateValuationDataSourceImpl(retrofit: Retrofit) : CreateValuationDataSource {
    private val api = retrofit.create(CreateValuationsApi::class.java)
    override suspend fun createValuation(map: HashMap<String, String>): Response<CreateValuationResponse> {
        return api.createValuation(body = map)
    }

}
