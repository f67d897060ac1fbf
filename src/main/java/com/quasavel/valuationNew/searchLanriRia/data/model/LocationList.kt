/*
 * Parcelable wrapper around the list of locations held by Data.
 */
package com.quasavel.valuationNew.searchLanriRia.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationList(
    val `data`: List<EsimatableLocation>
):Parcelable
