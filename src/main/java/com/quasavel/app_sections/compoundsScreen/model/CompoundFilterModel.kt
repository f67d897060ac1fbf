/*
 * Describes one filter entry: icon resource id, optional count, display name and url.
 */
package com.quasavel.app_sections.compoundsScreen.model

import java.io.Serializable

data class CompoundFilterModel(
    var icon:Int,
    var filterCount: Int?,
    var filterName: String,
    var url: String

):Serializable
