/*
 * Describes one destination entry: id, image resource id, optional project count, location name
 * and url.
 */
package com.quasavel.app_sections.compoundsScreen.model

import java.io.Serializable

data class DestinationCompoundModel(
    var id: Int,
    var image:Int,
    var projectsCount: Int?,
    var projectLocation: String,
    var url: String
):Serializable
