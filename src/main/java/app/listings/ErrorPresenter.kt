/*
 * Shows error toasts from any thread by posting to the activity's UI thread: showError maps the
 * message to a canned network or default toast, while showErrorMessage shows the trimmed text
 * itself.
 */
package app.listings

import android.app.Activity
import android.content.Context
import utils.ToastUtils
class ErrorPresenter {

    companion object {
        private fun handleError(errorMessage: String, context: Context) {
            // IntRange(400, 500).toString() is "400..500", so only text holding that literal
            // matches; this branch and the fallback both show the default error.
            if (errorMessage.contains(IntRange(400, 500).toString())) {
                ToastUtils.showDefaultError(context)
            } else if (errorMessage.contains("Failed to execute http call")) {
                ToastUtils.showNetworkError(context)
            } else {
                ToastUtils.showDefaultError(context)
            }
        }

        private fun displayMessage(context: Context, errorMessage: String) {
            ToastUtils.showToast(context, errorMessage.trim())
        }

        fun showError(activity: Activity, context: Context, errorMessage: String) {
            activity.runOnUiThread {
                handleError(errorMessage, context)
            }
        }

        fun showErrorMessage(activity: Activity, context: Context, errorMessage: String) {
            activity.runOnUiThread {
                displayMessage(context, errorMessage)
            }
        }
    }
}
