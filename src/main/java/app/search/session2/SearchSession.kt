/*
 * Keeps the user's search filters in a SharedPreferences file and turns them into request query
 * parameters. Constructing an instance reads each stored field, falling back to defaults for
 * missing keys; callers then change fields, call save() to write them back, and call
 * toQueryParams() to build the request map, which also reports analytics. The companion's
 * resetSession rewrites the type, section, publish-date, sort and photos keys to defaults but
 * leaves locations and map bounds as stored. Location ids pass through the file as one
 * comma-joined string.
 */
package app.search.session2

import android.content.Context
import android.content.SharedPreferences
import calreno.CalreNoTracker as AnalyticsTracker
import app.search.session.SearchSessionManager
import com.quasavel.android.R
import com.quasavel.application.QuasavelApplication

class SearchSession {

    companion object {
        /**
         * The separator is passed to split as a regex; a comma has no special meaning there, so
         * the split happens on literal commas.
         */
        private val separator = ","
        /**
         * The context is fetched from the application object on each access, so the companion
         * keeps no context of its own.
         */
        private val appContext: Context
            get() = QuasavelApplication.getAppContext()

        private fun getSessionPreferences(): SharedPreferences {
            return appContext.getSharedPreferences(
                appContext.getString(R.string.preference_file_search_session),
                Context.MODE_PRIVATE
            )
        }

        /**
         * This is the inverse of formatLocationIds: "3,7,12" gives [3,7,12]. An empty string
         * splits into one empty piece, which dropLastWhile removes, giving an empty array; a piece
         * that is not a plain integer makes toInt throw NumberFormatException.
         */
        private fun parseLocationIds(locationIdsString: String): IntArray {
            return locationIdsString.trim { it <= ' ' }
                .split(separator.toRegex())
                .dropLastWhile { it.isEmpty() }
                .map { it.toInt() }
                .toIntArray()
        }

        /**
         * Joins the ids with the separator and no trailing comma: for [3,7,12] the loop adds "3,"
         * and "7,", then the last id gives "3,7,12". An empty array skips the loop and the final
         * branch, yielding an empty string.
         */
        private fun formatLocationIds(locationIds: IntArray): String {
            var result = ""
            for (index in 0 until locationIds.size - 1) {
                result += locationIds[index].toString() + separator
            }
            result += if (locationIds.isNotEmpty())
                locationIds[locationIds.size - 1].toString() else ""
            return result
        }

        /**
         * Each write opens its own editor and calls apply, which updates memory at once, so an
         * instance built right after this reads the reset values in init.
         */
        fun resetSession() {
            // -1 matches unsetPropertyTypeId, so after a reset toQueryParams leaves propertyType
            // out.
            getSessionPreferences().edit().putInt(
                appContext.getString(R.string.preference_search_session_property_type_id),
                -1
            ).apply()
            getSessionPreferences().edit().putInt(
                appContext.getString(R.string.preference_search_session_property_section_id),
                1
            ).apply()
            getSessionPreferences().edit().putInt(
                appContext.getString(R.string.preference_search_session_publish_date_option),
                6
            ).apply()
            getSessionPreferences().edit().putInt(
                appContext.getString(R.string.preference_search_session_sort_order),
                SearchSessionDefaults.defaultSortOrder
            ).apply()
            getSessionPreferences().edit().putInt(
                appContext.getString(R.string.preference_search_session_sort_option),
                SearchSessionDefaults.defaultSortOption
            ).apply()
            getSessionPreferences().edit().putBoolean(
                appContext.getString(R.string.preference_search_session_shall_show_listings_with_photos_only),
                SearchSessionDefaults.defaultPhotosOnly
            ).apply()
        }
    }

    /**
     * These defaults are shared by resetSession and init, so a reset and a fresh read of a missing
     * key give the same values.
     */
    object SearchSessionDefaults {
        val defaultSortOption = 0
        // 10 is the ascending sort order
        val defaultSortOrder = 10
        val defaultMapBounds: String? = null
        val defaultPropertyTypeId = -1
        val defaultPhotosOnly = false
    }

    /**
     * Returns a fresh empty array on each read; init formats it into the empty-string default for
     * locations.
     */
    val defaultLocationIds: IntArray
        get() = IntArray(0)

    val defaultSectionId: Int
        get() = 1

    val unsetPropertyTypeId: Int
        get() = -1

    val defaultPublishDateOption: Int
        get() = 6

    val defaultPropertyTypeId: Int
        get() = SearchSessionDefaults.defaultPropertyTypeId

    val isDefaultPhotosOnly: Boolean
        get() = SearchSessionDefaults.defaultPhotosOnly

    /**
     * Set in init from the stored string, which defaults to empty and so parses to an empty array
     * when nothing was saved.
     */
    lateinit var locationsIds: IntArray
    var propertyTypeId: Int
    /**
     * Not stored in preferences: each new instance starts at -1, though equals still compares it.
     */
    var page: Int = -1
    private val noPropertyType = -1

    var showPhotosOnly: Boolean

    var sectionId: Int
    var publishDateOption: Int
    var sortOption: Int
    var sortOrder: Int
    var mapBounds: String?

    init {
        val storedLocationIds = getSessionPreferences().getString(
            appContext.getString(R.string.preference_search_session_locations_ids),
            formatLocationIds(defaultLocationIds)
        )
        if (storedLocationIds != null) {
            this@SearchSession.locationsIds = parseLocationIds(storedLocationIds)
        }
        this@SearchSession.propertyTypeId = getSessionPreferences().getInt(appContext.getString(R.string.preference_search_session_property_type_id),
            unsetPropertyTypeId)
        this@SearchSession.sectionId = getSessionPreferences().getInt(
            appContext.getString(R.string.preference_search_session_property_section_id),
            defaultSectionId)
        this@SearchSession.publishDateOption = getSessionPreferences().getInt(
            appContext.getString(R.string.preference_search_session_publish_date_option),
            defaultPublishDateOption)
        this@SearchSession.sortOption = getSessionPreferences().getInt(
            appContext.getString(R.string.preference_search_session_sort_option),
            SearchSessionDefaults.defaultSortOption
        )
        this@SearchSession.sortOrder = getSessionPreferences().getInt(
            appContext.getString(R.string.preference_search_session_sort_order),
            SearchSessionDefaults.defaultSortOrder
        )
        this@SearchSession.mapBounds = getSessionPreferences().getString(
            appContext.getString(R.string.preference_search_session_map_bounds),
            SearchSessionDefaults.defaultMapBounds
        )
        this@SearchSession.showPhotosOnly = getSessionPreferences().getBoolean(
            appContext.getString(R.string.preference_search_session_shall_show_listings_with_photos_only),
            SearchSessionDefaults.defaultPhotosOnly
        )
    }

    /**
     * Map searches drop ordering: any sort and direction keys already added are removed, the
     * bounds are put in, and the same map that was passed in is returned.
     */
    private fun applyBounds(params: HashMap<String, String>,
                            bounds: String): HashMap<String, String> {
        params.remove("sort")
        params.remove("direction")
        params["bounds"] = bounds
        return params
    }

    private fun joinLocationIds(): String {
        return formatLocationIds(locationsIds)
    }

    private fun containsLocation(locationId: Int): Boolean {
        return locationsIds.contains(locationId)
    }

    fun toQueryParams(): HashMap<String, String> {
        val result = HashMap<String, String>()

        // -1 means no type filter, so the key is left out.
        if (propertyTypeId != this@SearchSession.noPropertyType) {
            result["propertyType"] = propertyTypeId.toString()
        }

        // An empty selection sends no location key; [3,7] becomes "3,7".
        if (locationsIds.isNotEmpty()) {
            result["location"] = this@SearchSession.joinLocationIds()
        }

        result["section"] = sectionId.toString()

        // The value comes from the SearchSessionManager singleton, not from this instance's
        // publishDateOption field.
        result["publishDateOption"] = SearchSessionManager.getInstance().getPublishDateOption().toString()

        result["photos"] = if (showPhotosOnly) "1" else "0"
        // These analytics calls run on every invocation, before any sort or bounds handling.
        AnalyticsTracker.getInstance().trackListingQuality(result["photos"] == "1")

        AnalyticsTracker.getInstance().trackLocationSearch(locationsIds.size)

        // Sort options: 10 price, 20 area, 30 date, 0 none; sort orders: 10 ascending, 20 descending
        var sortLabel = ""
        // Values other than 10, 20 and 30, 0 included, add no sort key and leave the label empty.
        when (sortOption) {
            10 -> {
                sortLabel = "Price"
                result["sort"] = "price"
            }

            20 -> {
                sortLabel = "Area"
                result["sort"] = "area"
            }

            30 -> {
                sortLabel = "Date"
                result["sort"] = "publishedAt"
            }
        }

        // Example: sortOption 10 with sortOrder 20 yields sort=price, direction=desc and
        // trackSort("Price", false); a sortOrder other than 10 or 20 adds no direction but is
        // still tracked as not ascending.
        if (sortOption != 0) {
            when (sortOrder) {
                10 -> result["direction"] =
                        "asc"
                20 -> result["direction"] =
                        "desc"
            }
            AnalyticsTracker.getInstance().trackSort(
                sortLabel,
                sortOrder == 10
            )
        }

        // The !! operators are needed because mapBounds is a mutable property that cannot be
        // smart-cast; a non-empty value replaces sort and direction with bounds after the sort has
        // already been tracked.
        if (mapBounds != null && !mapBounds!!.isEmpty()) {
            return applyBounds(result, mapBounds!!)
        }

        return result
    }

    /**
     * Writes every field except page, using one editor per key. A null mapBounds passed to
     * putString removes that key, so the next init reads the null default.
     */
    fun save() {
        getSessionPreferences().edit().putString(appContext.getString(R.string.preference_search_session_locations_ids),
            this@SearchSession.joinLocationIds()).apply()
        getSessionPreferences().edit().putString(
            appContext.getString(R.string.preference_search_session_map_bounds),
            mapBounds).apply()
        getSessionPreferences().edit().putInt(
            appContext.getString(R.string.preference_search_session_property_type_id),
            propertyTypeId).apply()
        getSessionPreferences().edit().putInt(
            appContext.getString(R.string.preference_search_session_property_section_id),
            sectionId).apply()
        getSessionPreferences().edit().putInt(
            appContext.getString(R.string.preference_search_session_publish_date_option),
            publishDateOption).apply()
        getSessionPreferences().edit().putInt(
            appContext.getString(R.string.preference_search_session_sort_order),
            sortOrder).apply()
        getSessionPreferences().edit().putInt(
            appContext.getString(R.string.preference_search_session_sort_option),
            sortOption).apply()
        getSessionPreferences().edit().putBoolean(
            appContext.getString(R.string.preference_search_session_shall_show_listings_with_photos_only),
            showPhotosOnly).apply()
    }

    /**
     * Locations are compared by count and membership, so order does not matter: [3,7] equals
     * [7,3].
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as SearchSession
        if (propertyTypeId != that.propertyTypeId) return false
        if (sectionId != that.sectionId) return false
        if (publishDateOption != that.publishDateOption) return false
        if (this@SearchSession.locationsIds.size != that.locationsIds.size) return false
        if (sortOrder != that.sortOrder) return false
        if (sortOption != that.sortOption) return false
        if (mapBounds != that.mapBounds) return false
        for (locationId in locationsIds) {
            if (!that.containsLocation(locationId)) return false
        }
        if (page != that.page) return false
        return showPhotosOnly == that.showPhotosOnly
    }

    /**
     * Mixes the property type, section and location ids with factor 31; for type 2, section 1 and
     * locations [5] it goes 2, then 31*2+1=63, then 31*63+5=1958.
     */
    override fun hashCode(): Int {
        var result = propertyTypeId
        result = 31 * result + sectionId
        for (locationId in locationsIds) {
            result = 31 * result + locationId
        }
        return result
    }
}
