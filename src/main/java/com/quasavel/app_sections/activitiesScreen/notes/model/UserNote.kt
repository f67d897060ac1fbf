/*
 * Holds one note's text with its listing id and country code, and converts it to and from a
 * JSONObject under three fixed keys, so toJson output reads back through fromJson.
 */
package com.quasavel.app_sections.activitiesScreen.notes.model

import org.json.JSONException
import org.json.JSONObject

class UserNote (var note: String,
                 val listingId: Long,
                 val countryCode: Int){

    fun toJson(): JSONObject? {
        // An empty note gives null instead of an object, so empty notes are never serialized.
        if (note.isEmpty()) return null
        val jsonObject = JSONObject()
        jsonObject.put(LISTING_ID_JSON_KEY, listingId)
        jsonObject.put(NOTE_JSON_KEY, note)
        jsonObject.put(COUNTRY_CODE_KEY, countryCode)
        return jsonObject
    }

    companion object{
        private const val NOTE_JSON_KEY = "note"
        private const val LISTING_ID_JSON_KEY = "listingId"
        private const val COUNTRY_CODE_KEY = "countryId"

        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject?): UserNote? {
            // A null object or any missing key returns null; the typed getters can still throw
            // JSONException when a key holds an unconvertible value.
            if(jsonObject == null || (!jsonObject.has(LISTING_ID_JSON_KEY) || !jsonObject.has(
                    NOTE_JSON_KEY) || !jsonObject.has(COUNTRY_CODE_KEY)))
                return null
            val listingId = jsonObject.getLong(LISTING_ID_JSON_KEY)
            val note = jsonObject.getString(NOTE_JSON_KEY)
            val countryCode = jsonObject.getInt(COUNTRY_CODE_KEY)
            return UserNote(note, listingId, countryCode)
        }
    }
}
