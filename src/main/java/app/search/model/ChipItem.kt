/*
 * Holds one chip's id, title, optional location and mortgage option, and selection flag; every
 * field has a default, all immutable.
 */
package app.search.model

import app.location2.Location2
import app.mortgage.MortgageOption

data class ChipItem constructor(
    val chipId: Int? = 0,
    val title: String? = "",
    val location: Location2? = null,
    val selectionStatus: Boolean = false,
    val mortgageOption: MortgageOption? = null,
)
