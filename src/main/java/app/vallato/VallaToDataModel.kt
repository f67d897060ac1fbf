/*
 * A Serializable model of one payment option, shown as a single list row.
 */
package app.vallato

import java.io.Serializable

data class VallaToDataModel(
    val title: String,
    val typeInfoList: FeatureInfoDataModel,
    val imageURl: String,
    val type: String
) : Serializable
