/*
 * Implements the use case by handing the query straight to the repository's keyword search and
 * returning that flow unchanged, with no filtering or mapping of its own.
 */
package app.lanriria.domain

import app.error.Result
import com.quasavel.valuationNew.searchLanriRia.data.model.LanriRiaResponse
import kotlinx.coroutines.flow.Flow
import app.lanriria.data.LanriRiaRepository

class LanriRiaUseCaseImpl constructor(
    private val repository: LanriRiaRepository
) : LanriRiaUseCase {


    override suspend fun getLanriRia(
        query: String,
    ): Flow<Result<LanriRiaResponse>> =
        repository.getLanriRiaByKeyword(query)

}
