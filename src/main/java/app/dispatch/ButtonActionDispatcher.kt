/*
 * Maps a numeric button code to one of three ToastUtils calls, passing the given context through.
 */
package app.dispatch

import android.content.Context
import utils.ToastUtils

class ButtonActionDispatcher {
    fun dispatchButtonAction(context: Context, which: Int) {
        // Any other code is ignored.
        when (which) {
            -1 -> ToastUtils.onCodeMinusOne(context)
            -2 -> ToastUtils.onCodeMinusTwo(context)
            -10 -> ToastUtils.onCodeMinusTen(context)
        }
    }
}
