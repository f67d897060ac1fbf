/*
 * Shows short toasts, either for a given message or for one of the app's error strings. Every
 * entry point ends in showToast. The named helpers only choose which string resource to read from
 * the context, and the numbered ones route each error code to its helper.
 */
package utils

import android.content.Context
import android.widget.Toast
import com.quasavel.android.R

/**
 * Short toasts for messages and for the network error codes: -1 offline, -2 server error (try
 * again), -10 server error.
 */
object ToastUtils {
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        // A null context or a null message shows nothing, so callers may pass either without
        // checking.
        if (context != null && message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showError(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    @JvmOverloads
    fun showErrorToast(context: Context?, message: String? = null) =
        showToast(context, message ?: context?.getString(R.string.something_went_wrong))

    @JvmStatic
    fun showOfflineToast(context: Context?) = showToast(context, context?.getString(R.string.error_connection))

    @JvmStatic
    fun showNetworkError(context: Context?) = showOfflineToast(context)

    @JvmStatic
    fun showServerErrorAgainToast(context: Context?) = showToast(context, context?.getString(R.string.server_error_try_again))

    @JvmStatic
    fun showServerErrorToast(context: Context?) = showToast(context, context?.getString(R.string.something_went_wrong))

    @JvmStatic
    fun showGenericError(context: Context?) = showServerErrorToast(context)

    @JvmStatic
    fun showDefaultError(context: Context?) = showServerErrorToast(context)

    @JvmStatic
    fun onCodeMinusOne(context: Context?) = showOfflineToast(context)

    @JvmStatic
    fun onCodeMinusTwo(context: Context?) = showServerErrorAgainToast(context)

    @JvmStatic
    fun onCodeMinusTen(context: Context?) = showServerErrorToast(context)
}
