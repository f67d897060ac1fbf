package app.util

import android.content.Context
import androidx.fragment.app.Fragment
import com.quasavel.android.R

/**
 * The fragment's context; throws IllegalStateException when the fragment is not attached.
 */
fun requireContext(fragment: Fragment): Context = fragment.requireContext()

/**
 * Tells the user that the request could not reach the server.
 */
fun Context.showNetworkErrorToast() {
    showToast(R.string.error_connection)
}
