/*
 * Creates an AlertDialog.Builder with only the title and message set, and leaves buttons and
 * showing to the caller, as PaymentBottomSheet.showDialog does.
 */
package app.vallato

import android.content.Context
import androidx.appcompat.app.AlertDialog

class MessageDialogs {

    companion object MessageDialogBuilder {

        fun buildMessageDialog(context: Context, title: String, loadingMessage: String): AlertDialog.Builder {
            val builder = AlertDialog.Builder(context)
            with(builder) {
                setTitle(title)
                setMessage(loadingMessage)
            }
            return builder
        }
    }


}
