/*
 * Gson wrapper for the notes response; getListings yields the page items, or null when the page or
 * its items are absent.
 */
package com.quasavel.activities.notes.model

import com.quasavel.listings.details.model.Listing

import com.google.gson.annotations.SerializedName

class UserNoteApiResponse(@field:SerializedName("note")
                           val userNotePageResponse: UserNotePage?
) {

    fun getListings(): ArrayList<Listing>? {
        return userNotePageResponse?.listingWithNotes
    }
}
