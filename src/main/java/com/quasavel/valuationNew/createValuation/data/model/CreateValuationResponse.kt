/*
 * Outermost layer of the response nesting: data, then createValuation, then estimate.
 */
package com.quasavel.valuationNew.createValuation.data.model

data class CreateValuationResponse(
    val data: Data
)
