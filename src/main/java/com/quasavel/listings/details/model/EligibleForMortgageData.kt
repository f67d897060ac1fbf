package com.quasavel.listings.details.model

import java.io.Serializable

/******
 *This data is not in json
 */
data class EligibleForMortgageData(
    val id: Int,
    val title: String
) : Serializable
