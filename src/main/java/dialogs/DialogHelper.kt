package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Builds the app's waiting dialog: the message alone, not cancelable. It is returned unshown, so
 * the caller shows it and dismisses it when the work ends.
 */
object DialogHelper {
    @JvmStatic
    fun createLoadingDialog(context: Context?, message: String?): AlertDialog =
        AlertDialog.Builder(context!!).setMessage(message).setCancelable(false).create()

    @JvmStatic
    fun createDialog(context: Context?, message: String?): AlertDialog = createLoadingDialog(context, message)

    @JvmStatic
    fun showProgressDialog(context: Context?, message: String?): AlertDialog = createLoadingDialog(context, message)

    @JvmStatic
    fun showLoginMessageDialog(context: Context?, message: String?): AlertDialog = createLoadingDialog(context, message)

    @JvmStatic
    fun buildLoadingDialog(context: Context?, message: String?): AlertDialog = createLoadingDialog(context, message)
}

fun createDialog(context: Context?, message: String?): AlertDialog = DialogHelper.createLoadingDialog(context, message)
