/*
 * Parcelable pair of a locale string and the name in it.
 */
package com.quasavel.valuationNew.searchLanriRia.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Translation(
    val locale: String,
    val name: String
):Parcelable
