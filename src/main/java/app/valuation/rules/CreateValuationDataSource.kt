package app.valuation.rules

import com.quasavel.valuationNew.createValuation.data.model.CreateValuationResponse
import retrofit2.Response
import java.util.HashMap

interface CreateValuationDataSource {
    /**
     * Values in the map may be null, and so may the map itself.
     */
    suspend fun createValuation(map: HashMap<String, String?>?): Response<CreateValuationResponse?>
}
