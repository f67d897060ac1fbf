package app.myvaluations.domain

import app.error.Result
import com.quasavel.valuationNew.myValuations.data.model.GetUserValuationsResponse
import kotlinx.coroutines.flow.Flow

/**
 * The valuations a user has made, looked up by the user's e-mail.
 */
interface UserValuationsUseCase {
    suspend fun getUserValuations(email: String): Flow<Result<GetUserValuationsResponse>>
}
