/*
 * Declares the single suspend lookup of a user's valuations by e-mail, returned as a flow of
 * results.
 */
package app.myvaluations.data

import app.error.Result
import com.quasavel.valuationNew.myValuations.data.model.GetUserValuationsResponse
import kotlinx.coroutines.flow.Flow

interface UserValuationsRepository {
    suspend fun getUserValuations(email: String): Flow<Result<GetUserValuationsResponse>>
}
