package errors

import android.app.Activity
import utils.ToastUtils

/**
 * Tells the user about a failed request by its error code: -1 offline, -2 server error (try
 * again), -10 server error. Other codes show nothing.
 */
class ErrorCodeHandler {
    fun handleError(activity: Activity?, errorCode: Int) {
        when (errorCode) {
            -1 -> ToastUtils.showOfflineToast(activity)
            -2 -> ToastUtils.showServerErrorAgainToast(activity)
            -10 -> ToastUtils.showServerErrorToast(activity)
        }
    }
}
