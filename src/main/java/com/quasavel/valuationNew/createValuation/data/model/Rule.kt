/*
 * Pair of string fields, id and title, both mutable; unlike RuleX it is not Serializable.
 */
package com.quasavel.valuationNew.createValuation.data.model

data class Rule(
    var id: String,
    var title: String
)
