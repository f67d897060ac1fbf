/*
 * Hands a valuation request straight to the data source and returns its flow unchanged, with no
 * mapping or retry.
 */
package app.valuation.domain

import app.error.Result
import app.valuation.ValuationCreationDataSource
import com.quasavel.valuationNew.createValuation.data.model.CreateValuationResponse
import com.quasavel.valuationNew.createValuation.data.model.ValuationRequest
import kotlinx.coroutines.flow.Flow

class ValuationCreationUseCaseImpl(
    private val dataSource: ValuationCreationDataSource,
) : ValuationCreationUseCase {

    /**
     * Being suspend, it runs only inside a coroutine; collecting the flow is left to the caller.
     */
    override suspend fun execute(request: ValuationRequest): Flow<Result<CreateValuationResponse>> =
        dataSource.createValuation(request)
}
