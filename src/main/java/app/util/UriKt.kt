package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * Uri.parse throws on a null receiver; that is caught, so the result is null.
 */
fun String?.parseUri(): Uri? {
    return try {
        Uri.parse(this)
    } catch (e: Exception) {
        null
    }
}

fun Uri?.openUri(context: Context) {
    // If the URI is null, do nothing.
    if (this == null) return

    // Create an intent to view the URL
    val intent = Intent(Intent.ACTION_VIEW, this)

    // Use ContextCompat to start the activity
    ContextCompat.startActivity(context, intent, null)
}
