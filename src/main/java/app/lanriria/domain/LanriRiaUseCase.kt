/*
 * Declares the use case that turns a search query into a flow of LanriRiaResponse results.
 */
package app.lanriria.domain

import app.error.Result
import com.quasavel.valuationNew.searchLanriRia.data.model.LanriRiaResponse
import kotlinx.coroutines.flow.Flow

interface LanriRiaUseCase {


    suspend fun getLanriRia(query: String): Flow<Result<LanriRiaResponse>>
}
