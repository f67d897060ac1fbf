/*
 * Declares the contract for submitting a valuation request and receiving the created valuation as
 * a Flow of Result.
 */
package app.valuation

import com.quasavel.valuationNew.createValuation.data.model.CreateValuationResponse
import com.quasavel.valuationNew.createValuation.data.model.ValuationRequest

import app.error.Result

import kotlinx.coroutines.flow.Flow

interface ValuationCreationDataSource {
    suspend fun createValuation(request: ValuationRequest): Flow<Result<CreateValuationResponse>>
}
