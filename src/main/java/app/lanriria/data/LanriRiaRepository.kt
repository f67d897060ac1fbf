/*
 * Declares a keyword search that yields location results as a flow of Result values.
 */
package app.lanriria.data

import app.error.Result
import com.quasavel.valuationNew.searchLanriRia.data.model.LanriRiaResponse
import kotlinx.coroutines.flow.Flow

interface LanriRiaRepository {
    suspend fun getLanriRiaByKeyword(keyword: String): Flow<Result<LanriRiaResponse>>
}
