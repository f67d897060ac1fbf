/*
 * Holds a location with numeric id and referenceId plus two name variants, nameAr and nameEn.
 */
package com.quasavel.valuationNew.myValuations.data.model

data class Location(
    val id: Int,
    val nameAr: String,
    val nameEn: String,
    val referenceId: Int
)
