/*
 * Middle layer of the response, wrapping CreateValuation under the field createValuation.
 */
package com.quasavel.valuationNew.createValuation.data.model

data class Data(
    val createValuation: CreateValuation
)
