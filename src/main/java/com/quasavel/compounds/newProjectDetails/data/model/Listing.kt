/*
 * One unit's area, id and price, each of which may be null.
 */
package com.quasavel.compounds.newProjectDetails.data.model

data class Listing(
    val area: Int?,
    val id: Int?,
    val price: Int?,
)
