/*
 * Shows error toasts on the UI thread, either choosing a stock message by matching the error text
 * or showing the text itself.
 */
package networking

import android.app.Activity
import android.content.Context
import utils.ToastUtils
class ErrorPresenter {

    companion object {
        /**
         * The toast is posted through runOnUiThread, so this can be called from any thread.
         */
        fun showError(activity: Activity, context: Context, errorMessage: String) {
            activity.runOnUiThread {
                showErrorToast(errorMessage, context)
            }
        }

        private fun showErrorToast(errorMessage: String, context: Context) {
            // Only messages that contain "Failed to execute http call" get the network-error
            // toast; both other branches show the generic one.
            when {
                errorMessage.contains((400..500).toString()) -> {
                    ToastUtils.showGenericError(context)
                }
                errorMessage.contains("Failed to execute http call") -> {
                    ToastUtils.showNetworkError(context)
                }
                else -> {
                    ToastUtils.showGenericError(context)
                }
            }
        }

        fun showErrorMessage(activity: Activity, context: Context, errorMessage: String) {
            activity.runOnUiThread {
                showToast(context, errorMessage)
            }
        }

        private fun showToast(context: Context, errorMessage: String) {
            // Surrounding whitespace is trimmed from the message before it is shown.
            ToastUtils.showToast(context, errorMessage.trim())
        }
    }
}
