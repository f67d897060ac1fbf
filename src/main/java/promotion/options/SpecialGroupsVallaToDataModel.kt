/*
 * Describes one option: its title, its detail figures and a type code kept as text and parsed to
 * Int on purchase.
 */
package promotion.options

import java.io.Serializable

data class SpecialGroupsVallaToDataModel(
    val title: String,
    val typeInfoList: SpecialGroupsVallaToModel,
    val type: String
) : Serializable
