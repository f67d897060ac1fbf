/*
 * Parcelable location with coordinates, zoom level, full title path and per-locale names; only id
 * and name are mutable.
 */
package com.quasavel.valuationNew.searchLanriRia.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EsimatableLocation(
    var id: Int,
    val latitude: Double,
    val longitude: Double,
    var name: String,
    val referenceId: Int,
    val slug: String,
    val titleFullPath: String,
    val translations: List<Translation>,
    val zoomLevel: Int
):Parcelable
