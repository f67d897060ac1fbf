/*
 * Answers which search section and sub-section are currently selected, using two sources. One is a
 * cursor of searchable sections loaded lazily through VarsManager. The other is the section lists
 * parsed by CriteriaListParser for the user's country code. The current ids come from
 * SearchCriteriaManager, always queried with 20. Members that use the cursor move the shared
 * cursor before each read, so one read can change the row another member sees.
 */
package app.search3

import android.content.Context
import android.database.Cursor
import app.dispatch.CursorAdapterBase
import choice.ChoiceItem
import choice.OptionItem
import com.quasavel.application.QuasavelApplication
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.lib.web_service.web_service_vars_manager.manager.VarsManager
import parser.CriteriaListParser
import app.sync.SyncParams as Builder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class SectionsCursorAdapter(private val context: Context?) : CursorAdapterBase() {
    private var cursor: Cursor? = null
    private val sectionCache = CriteriaListParser()
    /**
     * Groups digits with commas under English symbols; for example, 1234567 is formatted as
     * 1,234,567.
     */
    private val numberFormat: DecimalFormat =
        DecimalFormat("#,###,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    open val selectedSectionPosition: Int
        get() {
            // Counts rows from the first until SECTION_ID equals the current section id. With no
            // match the result equals the row count: with 3 rows the count reaches 3 after the
            // last failed moveToNext. The !! throws if the cursor has not arrived yet.
            loadCursor()!!.moveToFirst()

            val currentSectionId = SearchCriteriaManager.getInstance().getSectionId(20)

            var position = 0
            do {
                if (loadCursor()!!.getInt(loadCursor()!!.getColumnIndex("SECTION_ID")) == currentSectionId) {
                    return position
                }
                position++
            } while (loadCursor()!!.moveToNext())
            return position
        }

    // Loads the searchable sections once; the loader callback stores the resulting cursor.
    private fun loadCursor(): Cursor? {
        // A load starts only while no cursor is stored. If the callback has not fired by the
        // return below, null is returned and the next call starts another load.
        if (cursor == null) {
            // The selection with argument 0 asks for rows whose SEARCHABLE value is above 0.
            // Country and language come from user preferences and need a non-null context.
            VarsManager.VarsManagerProvider.obtain(QuasavelApplication.getInstance()) { loader, gotId, cursor1 ->
                this@SectionsCursorAdapter.cursor = cursor1
            }.load(Builder.create(context,
                30,
                UserPreferences.getInstance().getCountryId(context!!),
                UserPreferences.getInstance()
                    .getLanguageId(context!!),
                null,
                "SEARCHABLE > ?",
                arrayOf("0"),
                null))
        }
        return cursor
    }

    fun getSectionTitle(position: Int): String {
        // Moves the shared cursor to the requested row before reading its TITLE column.
        loadCursor()?.moveToPosition(position)
        return loadCursor()!!.getString(loadCursor()!!.getColumnIndex("TITLE"))
    }

    open val selectedSection: ChoiceItem?
        get() {
            // Returns the first parsed section whose id matches the current section id, or null
            // when none does.
            val sections = sectionCache.getSections(
                UserPreferences.getInstance().getCountryCode(QuasavelApplication.getInstance()))


            val currentSectionId = SearchCriteriaManager.getInstance().getSectionId(20)

            val list = ArrayList<ChoiceItem>()
            for (section in sections) {
                if (section.id == currentSectionId) {
                    list.add(section)
                }
            }

            return if (list.isEmpty()) null else list[0]
        }

    open val selectedSubSection: OptionItem?
        get() {
            // Uses the same lookup as the section above, but matches sub-sections against the
            // current property type id.
            val subSections = sectionCache.getSubSections(
                UserPreferences.getInstance().getCountryCode(QuasavelApplication.getInstance()))


            val currentSubSectionId = SearchCriteriaManager.getInstance().getPropertyTypeId(20)

            val list = ArrayList<OptionItem>()
            for (subSection in subSections) {
                if (subSection.id == currentSubSectionId) {
                    list.add(subSection)
                }
            }

            return if (list.isEmpty()) null else list[0]
        }

    open val selectedSubSectionTitle: String
        get() {
            // Matches the same way as selectedSubSection but yields the label, or an empty string
            // when nothing matches.
            val subSections = sectionCache.getSubSections(
                UserPreferences.getInstance().getCountryCode(QuasavelApplication.getInstance()))


            val currentSubSectionId = SearchCriteriaManager.getInstance().getPropertyTypeId(20)

            val list = ArrayList<OptionItem>()
            for (subSection in subSections) {
                if (subSection.id == currentSubSectionId) {
                    list.add(subSection)
                }
            }

            return if (list.isEmpty()) "" else list[0].label
        }

    /**
     * Creates an adapter bound to the given context, which may be null until a cursor load needs
     * it.
     */
    object Factory {
        fun create(context: Context?): SectionsCursorAdapter {
            return SectionsCursorAdapter(context)
        }
    }
}
