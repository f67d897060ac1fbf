package preferences

import android.content.Context
import android.content.SharedPreferences
import com.quasavel.android.R

/**
 * Reads the committed search session from its preferences file: the same file, keys and defaults
 * the search session writes. Every read goes to the preferences, so it reflects the latest commit.
 */
class SharedPreferencesHolder private constructor(private val appContext: Context) {

    private val preferences: SharedPreferences
        get() = appContext.getSharedPreferences(
            appContext.getString(R.string.preference_file_search_session),
            Context.MODE_PRIVATE
        )

    /**
     * -1 when no property type is chosen.
     */
    val propertyTypeId: Int
        get() = preferences.getInt(
            appContext.getString(R.string.preference_search_session_property_type_id), -1
        )

    val propertySectionId: Int
        get() = preferences.getInt(
            appContext.getString(R.string.preference_search_session_property_section_id), 1
        )

    val publishDateOption: Int
        get() = preferences.getInt(
            appContext.getString(R.string.preference_search_session_publish_date_option), 6
        )

    val shallIDisplayPropertiesWithPhotos: Boolean
        get() = preferences.getBoolean(
            appContext.getString(R.string.preference_search_session_shall_show_listings_with_photos_only),
            false
        )

    companion object {
        private var instance: SharedPreferencesHolder? = null

        /**
         * The first caller's application context is kept for the life of the process.
         */
        @Synchronized
        fun sharedInstance(context: Context): SharedPreferencesHolder {
            return instance ?: SharedPreferencesHolder(context.applicationContext).also { instance = it }
        }
    }
}
