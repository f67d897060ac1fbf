/*
 * Edits the note attached to one listing in a bottom sheet. It reads the listing id and any
 * existing note text from its arguments, then fills and focuses the text field. The save button
 * either saves the text through FavoritesViewModel or, when the text has been cleared, asks it to
 * remove the listing's entry. Two LiveData observers registered in onViewCreated report each
 * outcome with a toast, pass the edited note (or null after deletion) to the listener from
 * setOnNoteChangedListener, and close the sheet.
 */
package app.notes.editor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import app.favorites2.FavoritesViewModel
import app.util.showFragmentToast
import com.quasavel.android.R
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import y4.ViewIds

class AddNoteSheet : BottomSheetDialogFragment() {

    /**
     * ViewModel scoped to this sheet, built with the application instance and this fragment as the
     * saved-state owner.
     */
    private val viewModel by viewModels<FavoritesViewModel> {
        SavedStateViewModelFactory(QuasavelApplication.sharedInstance, this)
    }
    /**
     * Set only in loadArguments, but saveNote and deleteNote read it, so the sheet must be shown
     * with arguments.
     */
    private lateinit var userNote: UserNote
    private var onNoteChanged: ((UserNote?) -> Unit)? = null
    /**
     * True when the sheet opened with non-empty note text; it gates deletion and the
     * close-on-empty shortcut.
     */
    private var hasSavedNote = false

    fun setOnNoteChangedListener(listener: (UserNote?) -> Unit) {
        onNoteChanged = listener
    }
    private val hideFlags = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_add_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the arguments load. All of this runs here because
        // loadArguments and setupListeners look up views through view.
        listenToNoteDeletion()
        listenToSaveNote()
        loadArguments()
        setupListeners()
    }

    private fun listenToSaveNote() {
        // A true value is taken as a successful save, so the listener gets the edited note; on
        // false only the error toast shows. The sheet closes in both cases.
        viewModel.observeIsLoading().observe(this) {
            if (it) {
                onNoteChanged?.invoke(userNote)
                showFragmentToast(R.string.note_saved)
            } else {
                showFragmentToast(R.string.error_in_saving_note)
            }
            dismissSheet()
        }
    }

    private fun dismissSheet() = dismiss()

    private fun setupListeners() {
        view?.findViewById<TextView>(ViewIds.save_note_button)?.setOnClickListener {
            // An untouched, empty note just closes the sheet
            if (!hasSavedNote && noteEditText()?.text?.isEmpty() == true) {
                dismissSheet()
            } else {
                saveNote()
            }
        }
    }

    private fun saveNote() {
        userNote.note = noteEditText()!!.text.toString()
        // Clearing the text of an existing note turns saving into deletion, e.g. opening with
        // "abc" and saving "" calls removeFavorite.
        if (userNote.note.isEmpty()) {
            deleteNote()
        } else {
            viewModel.saveNote(userNote)
        }
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
        imm?.hideSoftInputFromWindow(noteEditText()?.windowToken, hideFlags)
    }

    private fun loadArguments() {
        // Bundle.getLong returns 0 for a missing key, so listingId is null only when the sheet has
        // no arguments.
        val listingId = arguments?.getLong("listing_id")
        val note = arguments?.getString("user_note").orEmpty()
        if (listingId != null) {
            val countryId = UserPreferences.getInstance().getCountryId(requireContext())
            userNote = UserNote(note, listingId, countryId)
            hasSavedNote = note.isNotEmpty()
            noteEditText()?.setText(note)
            // Puts the cursor after the existing text.
            noteEditText()!!.setSelection(note.length)
            noteEditText()?.requestFocus()
        }
    }

    private fun listenToNoteDeletion() {
        // Unlike the save observer, a failed deletion shows the error toast and leaves the sheet
        // open.
        viewModel.observeFavoritesSaved().observe(this) {
            if (it) {
                onNoteChanged?.invoke(null)
                showFragmentToast(R.string.note_deleted)
                dismissSheet()
            } else {
                showFragmentToast(R.string.error_in_deleting_note)
            }
        }
    }

    private fun deleteNote() {
        // A note that was never saved has nothing to remove, so nothing is sent.
        if (!hasSavedNote) return
        viewModel.removeFavorite(userNote.listingId)
    }

    private fun noteEditText(): EditText? = view?.findViewById(ViewIds.note_edit_text)

    companion object
}
