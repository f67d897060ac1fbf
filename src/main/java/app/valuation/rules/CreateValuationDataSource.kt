package app.valuation.rules

import com.quasavel.valuationNew.createValuation.data.model.CreateValuationResponse
import retrofit2.Response
import java.util.HashMap

interface CreateValuationDataSource {
    /**
     * The map is sent as the request body.
     */
    suspend fun createValuation(map: HashMap<String, String>): Response<CreateValuationResponse>
}
