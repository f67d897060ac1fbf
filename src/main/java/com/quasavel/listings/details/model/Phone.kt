/*
 * One phone entry: its id and the number string as read from JSON.
 */
package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Phone(
    @SerializedName("id") val id: Int,
    @SerializedName("number") val number: String
) : Serializable
