package app.util

import android.content.Context

object ToastUtils {

    /**
     * Short toast with the given text.
     */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        context.showToastText(message)
    }
}
