package app.lanriria.remote

import com.quasavel.valuationNew.searchLanriRia.data.model.LanriRiaResponse
import com.quasavel.valuationNew.searchLanriRia.data.repo.dataSource.LanriRiaApi
import java.util.HashMap
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Uses a Retrofit-created LanriRiaApi, passes the query map through unchanged and
 * returns the raw Response.
 */
class LanriRiaRemoteSourceImpl(retrofit: Retrofit) : LanriRiaRemoteSource{
    private val api: LanriRiaApi = retrofit.create(LanriRiaApi::class.java)

    override suspend fun searchLanriRia(queries: HashMap<String, String>): Response<LanriRiaResponse> {
        return api.getLanriRiaByID(body = queries)
    }
}
