package favorites

import android.content.Context
import androidx.lifecycle.Observer
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing

/**
 * Favorite toggles from listing cards and sheets. Each call goes through a FavoritesManager for the
 * current country: the id is kept locally, and synced with the server while logged in.
 */
object FavoriteActions {

    private fun createManager(context: Context) = FavoritesManager(
        context.applicationContext,
        UserPreferences.getInstance().getCountryId(context)
    )

    fun addFavorite(context: Context, listing: Listing) {
        createManager(context).addFavorite(listing.id)
    }

    /**
     * onResult gets true once the favorite is gone: at once when logged out, after the server
     * answers otherwise.
     */
    fun removeFavorite(context: Context, listing: Listing, onResult: (Boolean) -> Unit) {
        val manager = createManager(context)
        manager.actionResult.observeForever(object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                manager.actionResult.removeObserver(this)
                onResult(value)
            }
        })
        manager.removeFavorite(listing.id)
    }
}
