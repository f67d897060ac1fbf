/*
 * Holds the single Estimate reached through CreateValuationResponse.data.createValuation.estimate.
 */
package com.quasavel.valuationNew.createValuation.data.model

data class CreateValuation(
    val estimate: Estimate
)
