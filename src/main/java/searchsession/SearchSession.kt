/*
 * Restores a user's saved search filters from a private SharedPreferences file each time a
 * SearchSession is constructed. Every field is read under its own string-resource key, with a
 * fallback default. Location ids are kept as one comma-joined string and parsed back into an
 * IntArray. equals and hashCode compare two sessions field by field, ignoring the order of
 * locations. The companion holds the preference helpers and resetSession, which writes default
 * values back so that a session built afterwards starts from them.
 */
package searchsession

import android.content.Context
import android.content.SharedPreferences
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class SearchSession {

    /**
     * Fallback values read by the constructor and by resetSession.
     */
    object SearchSessionDefaults {
        val defaultCityId = -1
        val defaultMapBounds: String? = null
        val defaultShowListingsWithPhotosOnly = false
        val defaultSortOption = 0
        val defaultSortOrder = 10
    }

    private var cityId = -1
    /**
     * Filled in init from the comma-joined preference string.
     */
    lateinit var locationsIds: IntArray
    private var mapBounds: String?
    var propertyTypeId = -1
        private set
    var publishDateOption: Int
        private set
    private var purposeId = -1
    var sectionId: Int
        private set
    var showListingsWithPhotosOnly: Boolean
        private set
    private var sortOption: Int
    private var sortOrder: Int

    /**
     * Returns a fresh empty array on each read; joined, it serves as the default locations string.
     */
    val emptyLocations: IntArray
        get() = IntArray(0)

    init {
        // Each value is read through a newly opened preferences handle, and splitLocations turns
        // the stored string back into ids, e.g. "4,12" into [4, 12].
        val savedLocations = openPreferences().getString(
            appContext.getString(R.string.preference_search_session_locations_ids),
            joinLocations(emptyLocations)
        )
        if (savedLocations != null) {
            locationsIds = splitLocations(savedLocations)
        }
        propertyTypeId = openPreferences().getInt(
            appContext.getString(R.string.preference_search_session_property_type_id),
            -1
        )
        // Unset keys fall back to section 1 and publish-date option 6, the same values that
        // resetSession writes.
        sectionId = openPreferences().getInt(
            appContext.getString(R.string.preference_search_session_property_section_id),
            1
        )
        publishDateOption = openPreferences().getInt(
            appContext.getString(R.string.preference_search_session_publish_date_option),
            6
        )
        sortOption = openPreferences().getInt(
            appContext.getString(R.string.preference_search_session_sort_option),
            SearchSessionDefaults.defaultSortOption
        )
        sortOrder = openPreferences().getInt(
            appContext.getString(R.string.preference_search_session_sort_order),
            SearchSessionDefaults.defaultSortOrder
        )
        mapBounds = openPreferences().getString(
            appContext.getString(R.string.preference_search_session_map_bounds),
            SearchSessionDefaults.defaultMapBounds
        )
        showListingsWithPhotosOnly = openPreferences().getBoolean(
            appContext.getString(R.string.preference_search_session_shall_show_listings_with_photos_only),
            SearchSessionDefaults.defaultShowListingsWithPhotosOnly
        )
    }

    private fun containsLocation(locationId: Int): Boolean {
        return locationsIds.contains(locationId)
    }

    /**
     * Locations match when both arrays have the same size and every id here occurs in the other,
     * so [1, 2] equals [2, 1].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as SearchSession
        if (propertyTypeId != that.propertyTypeId) return false
        if (sectionId != that.sectionId) return false
        if (publishDateOption != that.publishDateOption) return false
        if (locationsIds.size != that.locationsIds.size) return false
        if (sortOrder != that.sortOrder) return false
        if (sortOption != that.sortOption) return false
        // mapBounds may be null, and == compares it null-safely.
        if (!(mapBounds == that.mapBounds)) return false
        for (locationId in locationsIds) {
            if (!that.containsLocation(locationId)) return false
        }
        if (cityId != that.cityId) return false
        return showListingsWithPhotosOnly == that.showListingsWithPhotosOnly
    }

    override fun hashCode(): Int {
        // Only property type, section and the number of location ids feed the hash via the 31
        // multiplier.
        var result = propertyTypeId
        // Every field hashed here is also compared in equals, so equal sessions share a hash code.
        result = 31 * result + sectionId
        result = 31 * result + locationsIds.size
        return result
    }

    companion object SearchSessionCompanion {

        private const val SEPARATOR = ","

        /**
         * Resolved from the application on each access, so the companion holds no context
         * reference.
         */
        private val appContext: Context get() = QuasavelApplication.getContext()

        /**
         * Reopens the search-session preference file by name on every call; MODE_PRIVATE limits
         * the file to this app.
         */
        private fun openPreferences(): SharedPreferences {
            val file =
                appContext.getString(R.string.preference_file_search_session)
            return appContext.getSharedPreferences(file, Context.MODE_PRIVATE)
        }

        /**
         * Puts SEPARATOR after every id but the last, e.g. [3, 7, 9] gives "3,7,9"; an empty array
         * gives an empty string.
         */
        private fun joinLocations(locationsIds: IntArray): String {
            var result = ""
            for (i in 0 until locationsIds.size - 1) {
                result += locationsIds[i].toString() + SEPARATOR
            }
            if (locationsIds.isNotEmpty()) {
                result += locationsIds[locationsIds.size - 1]
            }

            return result
        }

        /**
         * An empty string splits into one empty entry, which dropLastWhile removes, giving an
         * empty array; a non-numeric entry makes toInt throw NumberFormatException.
         */
        private fun splitLocations(locations: String): IntArray {
            // Control characters and spaces at both ends are trimmed, trailing empty entries dropped
            val locationsArray =
                Regex(SEPARATOR)
                    .split(locations.trim { it <= ' ' }, 0)
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            return locationsArray
                .map { it.toInt() }
                .toIntArray()
        }

        /**
         * Each default goes through its own edit and apply, which updates the in-memory
         * preferences at once and writes to disk in the background.
         */
        fun resetSession() {
            openPreferences()
                .edit()
                .putInt(
                    appContext.getString(R.string.preference_search_session_property_type_id),
                    -1
                )
                .apply()
            openPreferences()
                .edit()
                .putInt(
                    appContext.getString(R.string.preference_search_session_property_section_id),
                    1
                )
                .apply()
            openPreferences()
                .edit()
                .putInt(
                    appContext.getString(R.string.preference_search_session_publish_date_option),
                    6
                )
                .apply()
            openPreferences()
                .edit()
                .putInt(
                    appContext.getString(R.string.preference_search_session_sort_order),
                    SearchSessionDefaults.defaultSortOrder
                )
                .apply()
            openPreferences()
                .edit()
                .putInt(
                    appContext.getString(R.string.preference_search_session_sort_option),
                    SearchSessionDefaults.defaultSortOption
                )
                .apply()
            openPreferences()
                .edit()
                .putBoolean(
                    appContext.getString(R.string.preference_search_session_shall_show_listings_with_photos_only),
                    SearchSessionDefaults.defaultShowListingsWithPhotosOnly
                )
                .apply()
        }
    }
}
