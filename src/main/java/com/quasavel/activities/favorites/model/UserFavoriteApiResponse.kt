/*
 * Wraps the favorites page that Gson parses from the favorites list response.
 */
package com.quasavel.activities.favorites.model

import com.google.gson.annotations.SerializedName

class UserFavoriteApiResponse(
    @SerializedName("favourite") val favoritePageResponse: UserFavoritePage?
)
