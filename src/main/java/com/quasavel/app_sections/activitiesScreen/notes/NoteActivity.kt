/*
 * Edits the note attached to one listing; the listing id and current text arrive as intent extras
 * built by createIntent. Done either saves the input through NoteViewModel or, if the text was
 * cleared, deletes the note, and the delete button deletes it directly. The view model's saved and
 * deleted LiveData drive the result handlers, which show a toast, notify the registered listener
 * and close the screen. While a request runs, a progress bar replaces the content layout. The
 * companion keeps the running instance in a LiveData so other code can reach it.
 */
package com.quasavel.app_sections.activitiesScreen.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import android.widget.ProgressBar
import com.quasavel.android.R
import com.quasavel.quasavel.ViewIds
import com.quasavel.app_sections.activitiesScreen.notes.viewmodel.NoteViewModel
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.utilities.ViewModelHelper

class NoteActivity : AppCompatActivity() {

    private lateinit var viewModel: NoteViewModel
    private lateinit var userNote: UserNote
    /**
     * Receives the saved note after a successful save, or null after a successful delete.
     */
    private var onNoteChanged: ((UserNote?) -> Unit)? = null
    /**
     * True only when the note passed in was non-empty, meaning a stored note exists; deleteNote
     * does nothing while it is false.
     */
    private var hasText = false

    fun setOnNoteChangedListener(listener: (UserNote?) -> Unit) {
        this.onNoteChanged = listener
    }

    /**
     * Uses the inherited back handling rather than calling finish directly.
     */
    private fun closeScreen() = super.onBackPressed()

    private fun deleteNote() {
        if (!hasText)
            return

        viewModel.deleteNote(userNote.listingId)
    }

    /**
     * Uses the note input's window token; the safe cast and safe calls make this do nothing if the
     * service or input is missing.
     */
    private fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(findViewById<AppCompatEditText>(ViewIds.noteInput)?.windowToken, 0)
    }

    private fun initViewModel() {
        viewModel = ViewModelHelper.create(this, NoteViewModel::class.java)
    }

    private fun onDeleteClicked(view: View) {
        showProgress()
        deleteNote()
    }

    private fun onDeleteResult(deleted: Boolean) {
        if (deleted) {
            // Null tells the listener the note no longer exists.
            onNoteChanged?.invoke(null)
            Toast.makeText(this, R.string.note_deleted, Toast.LENGTH_SHORT).show()
            closeScreen()
        } else {
            Toast.makeText(this, R.string.error_in_deleting_note, Toast.LENGTH_SHORT).show()
            // On a failed delete the screen stays open, so the content comes back in place of the
            // progress bar for another try.
            findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            findViewById<ConstraintLayout>(ViewIds.contentLayout).visibility = View.VISIBLE
        }
    }

    private fun onDoneClicked(view: View) {
        // With no stored note and nothing typed, the screen closes without any request.
        if (!hasText && findViewById<AppCompatEditText>(ViewIds.noteInput)?.text?.isEmpty() == true) {
            finish()
            return
        }

        showProgress()
        saveNote()
    }

    private fun onSaveResult(saved: Boolean) {
        if (saved) {
            onNoteChanged?.invoke(userNote)
            Toast.makeText(this, R.string.note_saved, Toast.LENGTH_SHORT).show()

        } else
            Toast.makeText(this, R.string.error_in_saving_note, Toast.LENGTH_SHORT).show()

        // Closes on both outcomes, unlike a failed delete, which keeps the screen open.
        closeScreen()
    }

    private fun readIntentExtras() {
        // Bundle.getLong returns 0 for a missing key, so listingId is null only when there are no
        // extras at all; getString returns null for a missing key.
        val listingId = intent?.extras?.getLong("listing_id")
        var note = intent?.extras?.getString("user_note")

        if (listingId == null || note == null) {
            // Nothing to edit without both extras
            closeScreen()
            return
        }

        userNote = UserNote(note, listingId, UserPreferences.getInstance().getCountryId(this))

        findViewById<AppCompatEditText>(ViewIds.noteInput)?.setText(note)
        // Puts the cursor after the existing text.
        findViewById<AppCompatEditText>(ViewIds.noteInput).setSelection(note.length)
        // The delete button is shown only when there is a stored note to delete.
        if (note.isNotEmpty()) {
            hasText = true
            findViewById<ImageView>(ViewIds.deleteButton).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(ViewIds.deleteButton).visibility = View.GONE
        }
    }

    private fun observeDeleted() {
        viewModel.deleted.observe(this, { onDeleteResult(it) })
    }

    private fun observeSaved() {
        viewModel.saved.observe(this, { onSaveResult(it) })
    }

    private fun saveNote() {
        userNote.note = findViewById<AppCompatEditText>(ViewIds.noteInput).text.toString()
        // Clearing an existing note deletes it: for example, "buy milk" edited to "" calls
        // deleteNote. That delete runs because hasText is true here, since onDoneClicked already
        // closed the screen when hasText was false and the input was empty.
        if (userNote.note.isEmpty()) {
            deleteNote()
        } else {
            viewModel.saveNote(userNote)
        }

        hideKeyboard()
    }

    private fun showProgress() {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(ViewIds.contentLayout).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_note)

        // Published first, so getInstance returns this activity while it is running.
        instanceLiveData.value = this

        initViewModel()
        // Observers are bound to this activity's lifecycle, so results are delivered only while it
        // is active.
        observeDeleted()
        observeSaved()

        readIntentExtras()

        findViewById<ImageView?>(ViewIds.deleteButton)?.setOnClickListener { onDeleteClicked(it) }
        findViewById<ImageView?>(ViewIds.closeButton)?.setOnClickListener { closeScreen() }
        findViewById<AppCompatButton>(ViewIds.doneButton)?.findViewById<AppCompatButton?>(ViewIds.doneButton)?.setOnClickListener { onDoneClicked(it) }
    }

    override fun onDestroy() {
        // Clears the holder only if it still points to this instance, so destroying an older
        // activity does not erase a newer one.
        if (instanceLiveData.value === this)
            instanceLiveData.value = null
        super.onDestroy()
    }

    companion object {
        private var instanceLiveData = MutableLiveData<NoteActivity?>()

        fun getInstance(): MutableLiveData<NoteActivity?> {
            return instanceLiveData
        }

        /**
         * These extra keys must match the ones read in readIntentExtras.
         */
        fun createIntent(context: Context, listingId: Long, note: String): Intent {
            return Intent(context, NoteActivity::class.java).apply {
                putExtra("listing_id", listingId)
                putExtra("user_note", note)
            }
        }
    }
}
