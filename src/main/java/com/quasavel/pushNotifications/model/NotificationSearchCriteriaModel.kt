/*
 * Parcelable search filter whose fields all have defaults, so it can be built with no arguments;
 * only status can be reassigned.
 */
package com.quasavel.pushNotifications.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationSearchCriteriaModel(
    var status: String = "",
    val locationID: String? = "",
    val section: Int? = 0, val propertyTypeId: Int? = 0,
    val priceMax: Int? = 0, val priceMin: Int? = 0,
) : Parcelable
