package app.valuation2

import com.quasavel.valuationNew.myValuations.data.model.GetUserValuationsResponse
import java.util.HashMap
import retrofit2.Response

/**
 * Source of the user's valuations; the given map is sent as the request body.
 */
interface ValuationsDataSource {
    suspend fun  getUserValuations(headers2: HashMap<String, String>) : Response<GetUserValuationsResponse>

}
