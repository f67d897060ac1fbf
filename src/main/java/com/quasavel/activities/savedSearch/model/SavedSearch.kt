/*
 * Holds one saved search read and written with Gson, and turns it into the id-only form sent to
 * the web service. fromJson and toJson return null instead of throwing when Gson fails, and the
 * display helpers build text from the titles of the property type, section and locations.
 */
package com.quasavel.activities.savedSearch.model

import androidx.annotation.Keep
import com.quasavel.listings.details.model.Location
import com.quasavel.listings.details.model.PropertyType
import com.quasavel.listings.details.model.Section
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Saved search model.
 */
@Keep
class SavedSearch(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("locations")
    val locations: ArrayList<Location>?,

    @SerializedName("section")
    val section: Section,

    @SerializedName("property_type")
    val propertyType: PropertyType,

    @SerializedName("keyword")
    val keyword: String?,

    var countryCode: Int?
){

    companion object {
        fun fromJson(objectAsString: String): SavedSearch? {
            return try {
                Gson().fromJson(objectAsString, SavedSearch::class.java)
            } catch (e: Exception) {
                null
            }
        }
        private const val SEPARATOR = ","
    }

    val description: String
        get() = propertyType.title + " " +
                section.title

    fun getDisplayedLocations(): String {
        var displayedLocations = ""
        // Every title gets ", " after it except the one equal to the last location, so titles A
        // and B give "A, B"; a null or empty list gives an empty string.
        locations?.forEach { location ->
            displayedLocations += if (location == locations.last()) location.title else location.title + ", "
        }
        return displayedLocations
    }

    fun toJson(): String? {
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * A null keyword is sent as an empty string, and null locations as an empty id list.
     */
    fun toWebSavedSearch(): WebSavedSearch {
        return WebSavedSearch(
            section.id,
            propertyType.id,
            keyword ?: "",
            ArrayList(locations?.map {
                it.id
            } ?: emptyList())
        )
    }
}
