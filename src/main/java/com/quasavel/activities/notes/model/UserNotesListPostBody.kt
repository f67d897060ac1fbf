package com.quasavel.activities.notes.model

class UserNotesListPostBody(val notes: ArrayList<WebUserNote>) {

    companion object {
        /**
         * Only listingId and note are copied, so countryCode never reaches the request body. An
         * empty input gives an empty list.
         */
        fun fromUserNotes(notes: ArrayList<UserNote>) : UserNotesListPostBody {
            // Get size of notes to create a list of the same size
            val size = notes.size
            val webNotes = ArrayList<WebUserNote>(size)

            // Iterate over User notes and add them to list
            notes.forEach { userNote ->
                webNotes.add(WebUserNote(userNote.listingId, userNote.note))
            }

            return UserNotesListPostBody(webNotes)
        }
    }
}
