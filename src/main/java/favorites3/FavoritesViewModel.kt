/*
 * Exposes a FavoritesManager, built from the application and the stored country id, to the UI. Its
 * LiveData fields and total are read through getters, and the action methods forward to manager
 * calls.
 */
package favorites3

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.quasavel.app_sections.activitiesScreen.favorites.model.UserFavoritePage
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

import app.usermanagement.UserManager
import favorites.FavoritesManager
import sheets.LoadingState

class FavoritesViewModel(application: Application) : AndroidViewModel(application) {

    private var repository = FavoritesManager(
        application, UserPreferences.getInstance().getCountryId(getApplication<Application>())
    )

    /**
     * The result comes only from UserManager's login state.
     */
    fun isFavoritesEnabled(context: Context): Boolean {
        val userStatus = UserManager.getInstance()
        return userStatus.isLoggedIn()
    }

    /**
     * Each getter reads the manager on every access, so callers get whatever LiveData or count it
     * holds at that moment.
     */
    val favorites: LiveData<UserFavoritePage>
        get() = repository.favoritePageData

    val favoriteItems: LiveData<LoadingState>
        get() = repository.loadingState

    val favoritesLoading: LiveData<Boolean>
        get() = repository.emptyState

    val favoritesCount : Int
        get() = repository.totalFavorites

    fun clearFavorites() {
        repository.refreshFavoritePage()
    }

    fun removeFavorite(position : Int) {
        repository.totalFavorites = position
    }

    fun reloadFavorites() {
        repository.uploadLocalFavorites()
    }
}
