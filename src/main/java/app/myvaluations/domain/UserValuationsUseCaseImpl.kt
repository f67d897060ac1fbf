/*
 * Forwards the e-mail lookup straight to the repository and returns its flow unchanged. It adds no
 * mapping, caching or error handling of its own.
 */
package app.myvaluations.domain

import app.error.Result
import app.myvaluations.data.UserValuationsRepository
import com.quasavel.valuationNew.myValuations.data.model.GetUserValuationsResponse
import kotlinx.coroutines.flow.Flow

class UserValuationsUseCaseImpl(
    private val repository: UserValuationsRepository,
) : UserValuationsUseCase {

    override suspend fun getUserValuations(email: String): Flow<Result<GetUserValuationsResponse>> =
        repository.getUserValuations(email)
}
