/*
 * Holds one rule as name and value text, each in an Ar and an En variant.
 */
package com.quasavel.valuationNew.myValuations.data.model

data class Rule(
    val ruleNameAr: String,
    val ruleNameEn: String,
    val valueAr: String,
    val valueEn: String
)
