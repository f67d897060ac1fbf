package app.valuation2

import com.quasavel.valuationNew.myValuations.data.model.GetUserValuationsResponse
import java.util.HashMap
import retrofit2.Response

/**
 * Source of the user's valuations; the given header map is sent with the request.
 */
interface ValuationsDataSource {
    suspend fun  getUserValuations(headers2: HashMap<String, String>) : Response<GetUserValuationsResponse>

}
