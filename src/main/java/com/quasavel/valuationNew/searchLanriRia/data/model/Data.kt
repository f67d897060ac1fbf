/*
 * Parcelable wrapper around the location list of a search response.
 */
package com.quasavel.valuationNew.searchLanriRia.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Data(
    val locationList: LocationList
): Parcelable
