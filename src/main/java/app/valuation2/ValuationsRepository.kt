package app.valuation2

import com.quasavel.valuationNew.myValuations.data.model.GetUserValuationsResponse
import com.quasavel.valuationNew.myValuations.data.repo.dataSoruce.MyValuationsApi
import java.util.HashMap
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Retrofit-backed source: the caller's map is sent unchanged as the body and the raw Response comes back,
 * so callers check the HTTP status.
 */
class ValuationsRepository(retrofit: Retrofit):ValuationsDataSource {

    private val api = retrofit.create(MyValuationsApi::class.java)

    override suspend fun getUserValuations(headers2: HashMap<String, String>): Response<GetUserValuationsResponse> {
        return api.getUserValuations(body = headers2)
    }


}
