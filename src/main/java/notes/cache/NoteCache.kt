package notes.cache

import android.content.Context
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.application.QuasavelApplication
import org.json.JSONArray

/**
 * The notes written while logged out (or not yet uploaded), kept in SharedPreferences as a JSON
 * array: one note per listing, each with its country.
 */
object NoteCache {
    private const val PREFS = "LOCAL_USER_NOTES"
    private const val KEY = "NoteCache_SHARED_PREF_KEY"

    private fun prefs() = QuasavelApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @Synchronized
    private fun load(): ArrayList<UserNote> {
        val array = JSONArray(prefs().getString(KEY, "[]") ?: "[]")
        val notes = ArrayList<UserNote>()
        for (i in 0 until array.length()) {
            UserNote.fromJson(array.optJSONObject(i))?.let { notes.add(it) }
        }
        return notes
    }

    @Synchronized
    private fun store(notes: List<UserNote>) {
        val array = JSONArray()
        notes.forEach { note -> note.toJson()?.let { array.put(it) } }
        prefs().edit().putString(KEY, array.toString()).apply()
    }

    /** Keeps the note, replacing the one of the same listing and country. */
    @Synchronized
    fun saveNote(note: UserNote) {
        val notes = load()
        notes.removeAll { it.listingId == note.listingId && it.countryCode == note.countryCode }
        notes.add(note)
        store(notes)
    }

    @Synchronized
    fun deleteNote(listingId: Long, countryId: Int) {
        val notes = load()
        notes.removeAll { it.listingId == listingId && it.countryCode == countryId }
        store(notes)
    }

    @Synchronized
    fun getNotesForCountry(countryId: Int): ArrayList<UserNote> =
        ArrayList(load().filter { it.countryCode == countryId })

    @Synchronized
    fun getNoteText(listingId: Long): String? = load().lastOrNull { it.listingId == listingId }?.note

    @Synchronized
    fun clearNotes() {
        prefs().edit().remove(KEY).apply()
    }
}
