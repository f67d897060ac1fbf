/*
 * Gives a screen a notes repository bound to the user's saved country; saving and deleting go
 * through it, and their outcomes are read back as LiveData.
 */
package com.quasavel.app_sections.activitiesScreen.notes.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.notes.viewmodel.UserNotesViewModel
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

/** Saves or deletes one note through the notes repository; results arrive in saved and deleted. */
class NoteViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The country id is read only once, at construction, so a later country change does not reach
     * this repository.
     */
    private val repository =
        UserNotesViewModel(application, UserPreferences.getInstance().getCountryId(application))

    val saved: LiveData<Boolean> get() = repository.getAddNoteResult()
    val deleted: LiveData<Boolean> get() = repository.getDeleteResult()

    fun saveNote(note: UserNote) = repository.addNote(note)

    fun deleteNote(listingId: Long) = repository.deleteNote(listingId)
}
