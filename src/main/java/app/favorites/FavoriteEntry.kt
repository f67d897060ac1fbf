/*
 * Holds one favorite as a listing id and country code pair, and converts it to and from a JSON
 * object keyed listingId and countryCode.
 */
package app.favorites

import org.json.JSONObject

class FavoriteEntry(val listingId: Long, val countryCode: Int) {

    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("listingId", listingId)
        obj.put("countryCode", countryCode)
        return obj
    }

    companion object {

        fun parse(json: JSONObject): FavoriteEntry? {
            // A missing key, or a value getLong or getInt cannot convert, yields null rather than
            // an exception.
            if (json.has("listingId") && json.has("countryCode"))
                try {
                    val listingId = json.getLong("listingId")
                    val countryCode = json.getInt("countryCode")

                    return FavoriteEntry(listingId, countryCode)
                } catch (e: Exception) {
                    return null
                }
            return null
        }
    }

}
