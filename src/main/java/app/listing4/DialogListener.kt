/*
 * Two callbacks, one for a dialog's positive outcome and one for its negative outcome, each given
 * the dialog.
 */
package app.listing4

import android.content.DialogInterface

interface DialogListener {
    fun onPositive(dialog: DialogInterface)
    fun onNegative(dialog: DialogInterface)
}
