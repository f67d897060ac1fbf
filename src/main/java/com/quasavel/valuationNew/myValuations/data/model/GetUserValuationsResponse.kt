/*
 * Top-level response body: data leads to Data, then GetUserValuations, then the estimates list.
 */
package com.quasavel.valuationNew.myValuations.data.model

data class GetUserValuationsResponse(
    val data: Data
)
