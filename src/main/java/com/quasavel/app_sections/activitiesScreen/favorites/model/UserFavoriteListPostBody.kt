/*
 * Request body that carries the listing ids to add as favorites.
 */
package com.quasavel.app_sections.activitiesScreen.favorites.model

class UserFavoriteListPostBody(val listing: ArrayList<Long>)
