/*
 * Holds a user's chosen rating and builds its JSON request body by hand with Gson tree types, not
 * annotations.
 */
package com.quasavel.listings.rating.model

import com.google.gson.JsonArray
import com.google.gson.JsonObject

data class ListingRatingData(
        var userEmail: String,
        var id: Int,
        var selectedSubRatingsIds: ArrayList<Int>,
        var somethingElse: String
) {

    private fun addCommentFieldToJson(jsonObject: JsonObject) {
        if (!somethingElse.isNullOrEmpty()) {
            jsonObject.addProperty("comment", somethingElse)
        }
    }

    /**
     * Writes a "reasons" array only when at least one sub-rating id was picked; otherwise the key
     * is left out.
     */
    private fun addSubRatingsToJson(jsonObject: JsonObject) {
        if (!selectedSubRatingsIds.isNullOrEmpty()) {
            val jsonArray = JsonArray()
            for (subRatingId in selectedSubRatingsIds) {
                jsonArray.add(subRatingId)
            }
            jsonObject.add("reasons", jsonArray)
        }
    }

    /**
     * Email and rate are always written; for example, ids [3, 7] with an empty comment give
     * {email, rate, reasons: [3, 7]}.
     */
    fun toJsonObject(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("email", userEmail)
        jsonObject.addProperty("rate", id)
        addSubRatingsToJson(jsonObject)
        addCommentFieldToJson(jsonObject)
        return jsonObject
    }
}
