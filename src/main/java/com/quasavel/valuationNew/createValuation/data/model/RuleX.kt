/*
 * Serializable rule name and value, each in Ar and En forms; Estimate keeps these in rules.
 */
package com.quasavel.valuationNew.createValuation.data.model

import java.io.Serializable

data class RuleX(
    val ruleNameAr: String,
    val ruleNameEn: String,
    val valueAr: String,
    val valueEn: String
) : Serializable
