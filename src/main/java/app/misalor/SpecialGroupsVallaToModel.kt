/*
 * A serializable value of optional figures, all nullable strings: fees, durations, and impression,
 * view and lead counts.
 */
package app.misalor

import java.io.Serializable

data class SpecialGroupsVallaToModel(
        val fees: String?,
        val listingLiveDuration: String?,
        val duration: String?,
        val impressionsCount: String?,
        val viewsCount: String?,
        val leadsCount: String?

) : Serializable
