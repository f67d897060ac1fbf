package dialogs

import android.app.Dialog
import android.content.Context
import app.listing4.DialogHelper

/**
 * A loading dialog that shows the message and cannot be cancelled by the user. It is returned
 * unshown.
 */
fun createDialog(context: Context, message: String): Dialog =
    DialogHelper.createLoadingDialog(context, "", message)
        .setCancelable(false)
        .create()
