/*
 * Models a user's note on a listing and converts it to and from JSON, storing the country code
 * under the countryId key.
 */
package com.quasavel.activities.notes.model

import org.json.JSONException
import org.json.JSONObject

class UserNote(var note: String, val listingId: Long, val countryCode: Int) {

    fun toJson() :  JSONObject? {

        // An empty note yields null, so blank text produces nothing to send.
        return if(note.isEmpty()) {
            null
        } else {
            JSONObject().apply {
                put(LISTING_ID_JSON_KEY, listingId)
                put(NOTE_JSON_KEY, note)
                put(COUNTRY_CODE_KEY, countryCode)
            }
        }
    }

    companion object {
        private const val LISTING_ID_JSON_KEY = "listingId"
        private const val NOTE_JSON_KEY = "note"
        private const val COUNTRY_CODE_KEY = "countryId"

        @Throws(JSONException::class)
        fun fromJson(obj: JSONObject?) : UserNote? {
            // A null object or any missing key returns null; a present key holding the wrong type
            // makes the get call throw JSONException.
            if(obj?.has(LISTING_ID_JSON_KEY) == true && obj. has(NOTE_JSON_KEY) && obj.has(COUNTRY_CODE_KEY)) {
                return UserNote(obj.getString(NOTE_JSON_KEY), obj.getLong(LISTING_ID_JSON_KEY), obj.getInt(COUNTRY_CODE_KEY))
            }
            return null
        }
    }
}
