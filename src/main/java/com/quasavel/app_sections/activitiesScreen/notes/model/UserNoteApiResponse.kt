/*
 * Gson maps the response's "note" object here; getListings yields its listings, or null if that
 * object or its item list is absent.
 */
package com.quasavel.app_sections.activitiesScreen.notes.model

import com.google.gson.annotations.SerializedName
import com.quasavel.listings.details.model.Listing
import java.util.ArrayList

class UserNoteApiResponse(@SerializedName("note")
                          val userNotePageResponse: UserNotePage?
){
    fun getListings(): ArrayList<Listing>? {
        return userNotePageResponse?.listingWithNotes
    }
}
