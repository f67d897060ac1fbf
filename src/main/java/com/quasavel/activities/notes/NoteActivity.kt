/*
 * Edits the note a user keeps on one listing: the listing id and current text arrive as intent
 * extras, and the screen saves or deletes through NoteViewModel. Save and delete results are
 * observed as booleans. On success the registered onNoteChanged callback gets the updated note, or
 * null after a delete, and a toast reports the outcome. The companion publishes the running
 * instance in a LiveData so outside code can reach it, for example to call setOnNoteChanged, and
 * onDestroy releases it.
 */
package com.quasavel.activities.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData

import com.quasavel.activities.notes.viewmodel.NoteViewModel
import com.quasavel.activities.notes.model.UserNote
import com.quasavel.android.R
import com.quasavel.quasavel.QuasavelIds
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.utilities.ViewModelFactory

class NoteActivity : AppCompatActivity() {

    private lateinit var viewModel: NoteViewModel
    /**
     * True only when the incoming note was non-empty. It gates deleteNote, and while it is false
     * the save button closes the screen on an empty field without sending a request.
     */
    private var hasNote = false
    private lateinit var userNote: UserNote

    /**
     * Called with the saved note after a successful save, or with null after a successful delete;
     * it stays unset unless setOnNoteChanged was called.
     */
    private var onNoteChanged: ((UserNote?) -> Unit)? = null

    private fun navigateBack() {
        // Goes straight to the base back handling, which closes the screen when nothing else
        // intercepts back.
        super.onBackPressed()
    }

    private fun deleteNote() {
        // Without an existing note no delete request is made; only the listing id is sent.
        if (!hasNote) return
        viewModel.delete(userNote.listingId)
    }

    private fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            findViewById<AppCompatEditText>(QuasavelIds.et_note)?.windowToken,
            0
        )
    }

    private fun initViewModel() {
        viewModel = ViewModelFactory.create(this, NoteViewModel::class.java)
    }

    private fun readIntentExtras() {
        // getLong returns 0 rather than null when the key is missing, so only a missing extras
        // bundle or a missing note string sends the user back.
        val listingId = intent?.extras?.getLong("listing_id")
        val note = intent?.extras?.getString("user_note")
        if (listingId != null && note != null) {
            userNote = UserNote(
                note = note,
                listingId = listingId,
                accessToken = UserPreferences.getInstance().getAccessToken(this)
            )
            findViewById<AppCompatEditText>(QuasavelIds.et_note)?.setText(note)
            // The cursor goes after the existing text, for example at 5 for "hello".
            findViewById<AppCompatEditText>(QuasavelIds.et_note).setSelection(note.length)
            if (note.isNotEmpty()) {
                hasNote = true
                findViewById<ImageView>(QuasavelIds.iv_delete).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(QuasavelIds.iv_delete).visibility = View.GONE
            }
        } else navigateBack()
    }

    private fun observeDeleteResult() {
        viewModel.deleteResult().observe(this) {
            // A successful delete reports null to the callback and closes the screen; a failed one
            // swaps the progress bar back for the form and leaves the screen open.
            if (it) {
                onNoteChanged?.invoke(null)
                Toast.makeText(this, R.string.note_deleted, Toast.LENGTH_SHORT).show()
                navigateBack()
            } else {
                Toast.makeText(this, R.string.error_in_deleting_note, Toast.LENGTH_SHORT).show()
                findViewById<ProgressBar>(QuasavelIds.pb_add_note).visibility = View.GONE
                findViewById<ConstraintLayout>(QuasavelIds.cl_add_note).visibility = View.VISIBLE
            }
        }
    }

    private fun observeSaveResult() {
        viewModel.saveResult().observe(this) {
            if (it) {
                onNoteChanged?.invoke(userNote)
                Toast.makeText(this, R.string.note_saved, Toast.LENGTH_SHORT).show()
            } else Toast.makeText(this, R.string.error_in_saving_note, Toast.LENGTH_SHORT).show()
            // The screen closes after a save whether it succeeded or failed; only success notifies
            // the callback.
            navigateBack()
        }
    }

    private fun showProgress() {
        findViewById<ProgressBar>(QuasavelIds.pb_add_note).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(QuasavelIds.cl_add_note).visibility = View.GONE
    }

    private fun saveNote() {
        userNote.note = findViewById<AppCompatEditText>(QuasavelIds.et_note).text.toString()
        // Clearing the text of an existing note counts as deleting it; the save button only gets
        // here with empty text when hasNote is true.
        if (userNote.note.isEmpty()) {
            deleteNote()
        } else {
            viewModel.save(userNote)
        }
        hideKeyboard()
    }

    fun setOnNoteChanged(onNoteChanged: ((UserNote?) -> Unit)) {
        this.onNoteChanged = onNoteChanged
    }

    /*******          Inner fields            ********/
    companion object {
        /**
         * Holds the most recently created NoteActivity. It is set in onCreate and cleared when that
         * screen is destroyed.
         */
        private val activityLiveData = MutableLiveData<NoteActivity>()

        fun getActivityLiveData() = activityLiveData

        fun createIntent(context: Context, listingId: Long, note: String): Intent {
            val intent = Intent(context, NoteActivity::class.java)
            intent.putExtra("listing_id", listingId)
            intent.putExtra("user_note", note)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_note)
        activityLiveData.value = this

        initViewModel()
        observeDeleteResult()
        observeSaveResult()
        // The layout is set and the observers registered before the extras are read, because
        // reading them fills the text field and may close the screen at once.
        readIntentExtras()

        // Listeners
        findViewById<ImageView>(QuasavelIds.iv_delete)?.setOnClickListener { view ->
            showProgress()
            deleteNote()
        }
        findViewById<ImageView>(QuasavelIds.iv_close)?.setOnClickListener { view ->
            navigateBack()
        }
        findViewById<AppCompatButton>(QuasavelIds.btn_save)
            ?.findViewById<AppCompatButton>(QuasavelIds.btn_save)?.setOnClickListener { _ ->
                if (!hasNote && findViewById<AppCompatEditText>(QuasavelIds.et_note)?.text?.isEmpty() == true) {
                    finish()
                } else {
                    showProgress()
                    saveNote()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A finished screen lets go of the static holder, unless a newer one already took it.
        if (activityLiveData.value == this) activityLiveData.value = null
    }
}
