/*
 * Carries an option's fee, live duration, duration, and impression, view and lead counts as
 * nullable strings.
 */
package promotion.options

import java.io.Serializable

data class SpecialGroupsVallaToModel(
    val fees: String?,
    val listingLiveDuration: String?,
    val duration: String?,
    val impressionsCount: String?,
    val viewsCount: String?,
    val leadsCount: String?
) : Serializable
