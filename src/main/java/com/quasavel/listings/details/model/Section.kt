package com.quasavel.listings.details.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A listing's section (for sale, for rent, ...): its id and title.
 */
data class Section(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?
) : Serializable
