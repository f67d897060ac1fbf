/*
 * A serializable value pairing a title and type string with its SpecialGroupsVallaToModel details.
 */
package app.misalor

import java.io.Serializable

data class SpecialGroupsVallaToDataModel(
        val title: String,
        val typeInfoList: SpecialGroupsVallaToModel,
        val type: String
) : Serializable
