/*
 * Returns an AlertDialog.Builder preset with a title and loading message; the caller still has to
 * call create or show on it.
 */
package app.listing4

import android.content.Context
import androidx.appcompat.app.AlertDialog

class DialogHelper {

    companion object DialogFactory {
        fun createLoadingDialog(context: Context, title: String, loadingMessage: String): AlertDialog.Builder {
            return AlertDialog.Builder(context).apply {
                setTitle(title)
                setMessage(loadingMessage)
            }
        }
    }
}
