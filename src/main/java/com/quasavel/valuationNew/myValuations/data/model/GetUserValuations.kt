/*
 * Pairs the list of estimates with a total count, which is kept as a String rather than a number.
 */
package com.quasavel.valuationNew.myValuations.data.model

import com.quasavel.valuationNew.createValuation.data.model.Estimate

data class GetUserValuations(
    val estimates: List<Estimate>,
    val totalCount: String
)
