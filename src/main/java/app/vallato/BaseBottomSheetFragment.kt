/*
 * Gives bottom sheets a shared theme and one way to build their content. onCreate sets the
 * bottom-sheet style before the dialog is made. When the framework calls setupDialog, the
 * subclass's layoutId is inflated and set as the dialog's content, then setupContent runs.
 * Subclasses supply only the layout and the wiring of its views.
 */
package app.vallato

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.listing3.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    private fun prepareView(dialog: Dialog): View {
        // Inflated with no parent; setupContent runs only after setContentView, so it can find the
        // new views through the dialog.
        val contentView : View = View.inflate(context, layoutId, null)
        dialog.setContentView(contentView)
        setupContent(dialog)
        return contentView
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }
    abstract val layoutId: Int
    abstract fun setupContent(dialog: Dialog)

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        prepareView(dialog)
    }

    companion object {
        private val TAG = "EditTextBottomSheetFragment"
    }

}
