/*
 * Holds the user valuations payload as the only field of the response's data object.
 */
package com.quasavel.valuationNew.myValuations.data.model

data class Data(
    val getUserValuations: GetUserValuations
)
