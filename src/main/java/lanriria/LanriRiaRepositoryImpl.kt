package lanriria

import app.error.Result
import com.quasavel.valuationNew.searchLanriRia.data.model.LanriRiaResponse
import kotlinx.coroutines.flow.Flow
import valuation.search.ValuationLocationsSearchRepository

class LanriRiaRepositoryImpl constructor(
    private val repository: ValuationLocationsSearchRepository
) : LanriRiaRepository {


    /**
     * Passes the query through unchanged. The returned flow and its errors come straight from the
     * search repository.
     */
    override suspend fun getLanriRia(
        query: String,
    ): Flow<Result<LanriRiaResponse>> =
        repository.fetchLanriRia(query)

}
