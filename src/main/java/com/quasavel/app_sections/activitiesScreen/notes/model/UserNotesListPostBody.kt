/*
 * Request body holding listing-id and note pairs, built from UserNote objects by copying only
 * those two fields and dropping the country code.
 */
package com.quasavel.app_sections.activitiesScreen.notes.model

import java.util.ArrayList

class UserNotesListPostBody(
    val notes: ArrayList<WebUserNote>
) {
    companion object {
        fun fromUserNotes(notes: ArrayList<UserNote>): UserNotesListPostBody {
            val list = ArrayList<WebUserNote>(notes.size)
            notes.forEach { note -> list.add(WebUserNote(note.listingId,note.note)) }
            return UserNotesListPostBody(list)
        }
    }
}
