/*
 * Helpers for a Fragment or Activity. They resolve a usable Context, hide the soft keyboard, and
 * read the Arabic language preference.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

/**
 * Falls back to the application context when the fragment is not attached to an activity.
 */
fun Fragment.contextOrApplication(): Context = activity ?: QuasavelApplication.getAppContext()


fun Activity.hideKeyboard() {
    // If nothing has focus, a fresh View stands in so that a view is always passed.
    hideKeyboardFromView(currentFocus ?: View(this))
}

fun Context.hideKeyboardFromView(view: View) {
    val inputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboardForFragment() {
    // Does nothing if the fragment has no view yet or its view has been destroyed.
    val view = view ?: return
    activity?.hideKeyboardFromView(view)
}

fun Fragment.isSetInPreferences(): Boolean {
    // setLocale runs on the host activity first, and only if one is attached, before the
    // preference is read.
    activity?.apply {
        setLocale()
    }
    return UserPreferences.Companion.getInstance().isArabic(contextOrApplication())
}
