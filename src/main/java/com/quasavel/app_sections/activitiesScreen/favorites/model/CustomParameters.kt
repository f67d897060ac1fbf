/*
 * Holds the user key Gson reads from a page's custom_parameters.
 */
package com.quasavel.app_sections.activitiesScreen.favorites.model

import com.google.gson.annotations.SerializedName
class CustomParameters(
    @SerializedName("user_key")
    val userKey: String?,
)
