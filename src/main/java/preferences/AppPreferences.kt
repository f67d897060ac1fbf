/*
 * Holds one process-wide wrapper over the default SharedPreferences, built lazily from the
 * application context of the first caller.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's default preferences.
 */
class AppPreferences private constructor(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    companion object {
        @Volatile
        private var instance: AppPreferences? = null

        // A null context throws only on the first call; once an instance exists, context is
        // ignored.
        fun getInstance(context: Context?): AppPreferences =
            instance ?: AppPreferences(context!!.applicationContext).also { instance = it }
    }
}
