/*
 * Shows short or long toasts from a Context or a Fragment, taking either a string resource ID or
 * plain text. The Fragment variants pass the host activity as the toast's context.
 */
package app.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.showToast(@StringRes messageId: Int, length: Int = Toast.LENGTH_SHORT){
    Toast.makeText(
        this,
        this.getString(messageId),
        length
    ).show()
}

fun Context.showToastText(text: String?, length: Int = Toast.LENGTH_SHORT){
    Toast.makeText(
        this,
        text,
        length
    ).show()
}


/**
 * Fragment.getString needs the fragment to be attached and throws IllegalStateException otherwise.
 */
fun Fragment.showFragmentToast(@StringRes messageId: Int, length: Int = Toast.LENGTH_SHORT){
    Toast.makeText(
        activity,
        this.getString(messageId),
        length
    ).show()
}

fun Fragment.showFragmentToastText(message: String, length: Int = Toast.LENGTH_SHORT){
    Toast.makeText(
        activity,
        message,
        length
    ).show()
}
