package com.quasavel.app_sections.activitiesScreen.favorites.model

import com.google.gson.annotations.SerializedName as c_2
/**
 * userKey may be null, and then UserFavoritePage yields no sharing URL.
 */
class CustomParameters(
    @c_2("user_key")
    val userKey: String?,
)
