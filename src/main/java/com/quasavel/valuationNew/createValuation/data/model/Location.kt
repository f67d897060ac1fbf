/*
 * Serializable pair of names, nameAr and nameEn, held in lists inside Estimate.
 */
package com.quasavel.valuationNew.createValuation.data.model

import java.io.Serializable

data class Location(
    val nameAr: String,
    val nameEn: String
) : Serializable
