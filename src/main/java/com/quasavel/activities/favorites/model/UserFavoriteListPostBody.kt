/*
 * Request body that carries the listing ids to add to the user's favorites.
 */
package com.quasavel.activities.favorites.model

import java.util.ArrayList

class UserFavoriteListPostBody(val listing: ArrayList<Long>)
