package preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * String values kept in the app's default shared preferences. Writes are committed at once, so a
 * read right after a write sees the new value.
 */
object PreferencesStore {

    private fun preferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun putString(context: Context, key: String, value: String) {
        preferences(context).edit().putString(key, value).commit()
    }

    /**
     * Returns defaultValue when nothing is stored under key.
     */
    fun getString(context: Context, key: String, defaultValue: String?): String? =
        preferences(context).getString(key, defaultValue)

    fun remove(context: Context, key: String) {
        preferences(context).edit().remove(key).commit()
    }
}
