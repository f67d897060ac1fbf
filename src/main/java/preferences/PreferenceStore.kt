package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes

/**
 * One SharedPreferences file whose keys are given as string resource ids, so the key text lives in
 * the resources.
 */
class PreferenceStore(private val context: Context, fileName: String) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    private fun key(@StringRes keyId: Int): String = context.getString(keyId)

    fun getInt(@StringRes keyId: Int, defaultValue: Int): Int =
        preferences.getInt(key(keyId), defaultValue)

    fun getString(@StringRes keyId: Int, defaultValue: String): String =
        preferences.getString(key(keyId), defaultValue) ?: defaultValue

    fun putInt(@StringRes keyId: Int, value: Int) {
        preferences.edit().putInt(key(keyId), value).apply()
    }

    fun putString(@StringRes keyId: Int, value: String) {
        preferences.edit().putString(key(keyId), value).apply()
    }
}
