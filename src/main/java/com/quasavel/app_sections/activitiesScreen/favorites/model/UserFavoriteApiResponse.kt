package com.quasavel.app_sections.activitiesScreen.favorites.model

import com.google.gson.annotations.SerializedName as c_2
/**
 * The page may be missing, so readers must handle a null favoritePageResponse.
 */
class UserFavoriteApiResponse(@c_2("favourite") val favoritePageResponse: UserFavoritePage?)
