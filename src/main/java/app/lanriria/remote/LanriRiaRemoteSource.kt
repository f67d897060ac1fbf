/*
 * Declares a suspend search that takes a string query map and returns the raw Retrofit Response.
 */
package app.lanriria.remote

import com.quasavel.valuationNew.searchLanriRia.data.model.LanriRiaResponse
import java.util.HashMap
import retrofit2.Response

interface LanriRiaRemoteSource {
    suspend fun searchLanriRia(queries: HashMap<String, String>): Response<LanriRiaResponse>
}
