/*
 * Exposes the shared counters of UserActivitiesCounters to the UI as four LiveData values and as
 * direct getters. It also reports list sizes from the local favorites, notes and saved-search
 * stores. loadCounters starts the shared refresh, and when it finishes, all four LiveData values
 * are posted at once.
 */
package app.useractivities

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.favorites.LocalFavorites
import app.savedsearch.store.SavedSearchStore
import app.usermanagement.UserManager
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import notes.cache.NoteCache

class UserActivitiesViewModel(private val app: Application) : AndroidViewModel(app) {

    val favoritesLiveData = MutableLiveData<Int>()
    val leadsLiveData = MutableLiveData<Int>()
    val notesLiveData = MutableLiveData<Int>()
    val pendingLiveData = MutableLiveData<Int>()

    /**
     * Recomputed on every access from the country id in UserPreferences; the local-store size
     * methods pass it as their key.
     */
    private val userId: Int
        get() = UserPreferences.getInstance().getCountryId(app)

    fun getFavoritesCount(): Int = UserActivitiesCounters.getFavoritesCount()
    fun getLeadsCount(): Int = UserActivitiesCounters.getLeadsCount()
    fun getNotesCount(): Int = UserActivitiesCounters.getNotesCount()
    fun getPendingCount(): Int = UserActivitiesCounters.getPendingCount()

    /**
     * These sizes come from local stores and can differ from the server totals held by
     * UserActivitiesCounters.
     */
    fun getFavoritesListSize(): Int = LocalFavorites.getFavoriteIds(userId).size
    fun getNotesListSize(): Int = NoteCache.getNotesForCountry(userId).size
    fun getPendingListSize(): Int =
        SavedSearchStore.getSearchesByCountry(userId).size

    fun isUserLoggedIn(): Boolean {
        val userManager = UserManager.getInstance()
        return userManager.isLoggedIn()
    }

    /**
     * Nothing is posted for a logged-out user. pendingLiveData gets whatever setPendingCount last
     * stored, 0 if never set.
     */
    fun loadCounters(context: Context) {
        UserActivitiesCounters.loadCounters(context) {
            favoritesLiveData.postValue(UserActivitiesCounters.getFavoritesCount())
            notesLiveData.postValue(UserActivitiesCounters.getNotesCount())
            leadsLiveData.postValue(UserActivitiesCounters.getLeadsCount())
            pendingLiveData.postValue(UserActivitiesCounters.getPendingCount())
        }
    }
}
