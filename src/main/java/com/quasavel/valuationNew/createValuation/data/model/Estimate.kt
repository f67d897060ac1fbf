/*
 * Serializable valuation estimate with area, confidence, price and locations; priceHistory is
 * List<Any>, so its elements carry no type and need casting when read.
 */
package com.quasavel.valuationNew.createValuation.data.model

import java.io.Serializable

data class Estimate(
    val addedOn: String,
    val area: Int,
    val confidence: Int,
    val id: Int,
    val lastPriceEstimate: Double,
    val location: List<Location>,
    val percentChange: Int,
    val priceHistory: List<Any>,
    val rules: List<RuleX>
) : Serializable
