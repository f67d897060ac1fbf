package app.valuation.domain

import app.error.Result
import com.quasavel.valuationNew.createValuation.data.model.CreateValuationResponse
import com.quasavel.valuationNew.createValuation.data.model.ValuationRequest
import kotlinx.coroutines.flow.Flow

/**
 * Creates a valuation from the filled form. The outcome arrives as a Flow of Result.
 */
interface ValuationCreationUseCase {
    suspend fun execute(request: ValuationRequest): Flow<Result<CreateValuationResponse>>
}
