/*
 * Holds the optional user key that Gson reads from a favorites page.
 */
package com.quasavel.activities.favorites.model

import com.google.gson.annotations.SerializedName

class CustomParameters(
    @SerializedName("user_key") val userKey: String?
)
