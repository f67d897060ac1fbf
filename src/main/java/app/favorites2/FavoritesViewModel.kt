/*
 * Serves the favorites screen by handing each call to a UserNotesViewModel built for the user's
 * country. Adding and removing a note are also logged through ActivityTracker. The LiveData
 * getters return the delegate's streams unchanged, so observers see its results directly. Loading,
 * counting and uploading of notes all happen inside the delegate.
 */
package app.favorites2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.notes.viewmodel.UserNotesViewModel
import app.usermanagement.UserManager
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import sheets.ActivityTracker
import sheets.LoadingState

class FavoritesViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * countryId is a getter without a backing field, so reading it here during construction works
     * even though it is declared below. The delegate keeps the country read at creation.
     */
    private val repository: UserNotesViewModel = UserNotesViewModel(
        application, countryId
    )

    private val countryId: Int
        get() = UserPreferences.getInstance().getCountryId(getApplication())

    fun removeFavorite(listingId: Long) {
        repository.deleteNote(listingId)
        ActivityTracker.getInstance(getApplication()).trackRemoveNote()
    }

    fun observeFavoritesSaved(): LiveData<Boolean> = repository.getDeleteResult()

    fun observeListingDetails(): LiveData<LoadingState> = repository.getLoadingState()

    fun observeListings(): LiveData<ArrayList<Listing>> = repository.getListings()

    /**
     * Returns the delegate's add-note result stream.
     */
    fun observeIsLoading(): LiveData<Boolean> = repository.getAddNoteResult()

    fun observeIsEmpty(): LiveData<Boolean> = repository.getEmptyResult()

    fun getCount(): Int = repository.getTotalNotes()

    /**
     * Answers from the login state alone.
     */
    fun isPremium(context: Context): Boolean = UserManager.getInstance().isLoggedIn()

    fun refreshCache() {
        repository.loadNotes()
    }

    fun saveNote(note: UserNote) {
        repository.addNote(note)
        ActivityTracker.getInstance(getApplication()).trackAddNote()
    }

    /**
     * The value is passed on as the delegate's total-notes setting.
     */
    fun setFilter(risplitState: Int) {
        repository.setTotalNotes(risplitState)
    }

    /**
     * Asks the delegate to upload the locally stored notes.
     */
    fun clearNotes() {
        repository.uploadLocalNotes()
    }
}
