/*
 * Gson model of a saved search, with JSON round-tripping and display helpers; toWebSavedSearch
 * reduces it to the id-only WebSavedSearch that SavedSearchesPostBody sends to the server.
 */
package com.quasavel.app_sections.activitiesScreen.savedSearch.model

import com.google.gson.annotations.SerializedName
import com.quasavel.listings.details.model.Location
import com.quasavel.listings.details.model.PropertyType
import com.quasavel.listings.details.model.Section
import com.google.gson.Gson

class SavedSearch(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("locations") val locations: ArrayList<Location>?,
    @SerializedName("section") val section: Section,
    @SerializedName("property_type") val propertyType: PropertyType,
    @SerializedName("keyword") val keyword: String?,
    var countryCode: Int?
) {

    companion object {
        private const val SEPARATOR = ","
        /**
         * Returns null instead of throwing when Gson fails to parse the string.
         */
        fun fromJson(objectAsString: String): SavedSearch? {
            return try {
                Gson().fromJson(objectAsString, SavedSearch::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun toJson(): String? {
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            null
        }
    }

    fun getDescription(): String = "${propertyType.title} ${section.title}"

    /**
     * Joins location titles with ", ", so titles A, B and C give "A, B, C"; null or empty
     * locations give an empty string.
     */
    fun getDisplayedLocations(): String {
        var result = ""
        locations?.let {
            for (location in it) {
                result += if (location != it.last()) {
                    location.title + SEPARATOR + " "
                } else
                    location.title
            }
        }
        return result
    }

    /**
     * A null keyword becomes empty, and null locations become an empty id list.
     */
    fun toWebSavedSearch() : WebSavedSearch = WebSavedSearch(
        section = section.id,
        propertyType = propertyType.id,
        keyword = keyword.orEmpty(),
        locations = ArrayList(locations?.map { it.id }.orEmpty())
    )
}
