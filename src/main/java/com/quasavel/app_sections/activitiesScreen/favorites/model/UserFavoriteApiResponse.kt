/*
 * Gson wrapper whose nullable favourite field holds one favorites page.
 */
package com.quasavel.app_sections.activitiesScreen.favorites.model

import com.google.gson.annotations.SerializedName
class UserFavoriteApiResponse(@SerializedName("favourite") val favoritePageResponse: UserFavoritePage?)
