/*
 * A bottom sheet with the shared bottom-sheet theme whose window resizes when the soft keyboard
 * opens. It hooks in twice: when the dialog is shown, and on every global layout pass of the
 * fragment's view. Each hook looks up the sheet's design_bottom_sheet view. It is open, and the
 * content view comes from onCreateView as in any fragment.
 */
package app.vallato

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.listing3.IdRes
import app.listing3.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SoftInputBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { dialog ->
                adjustBottomSheetLayout(dialog)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment builds the dialog before onCreateView, so the window exists here;
        // ADJUST_RESIZE shrinks the window above the keyboard instead of panning it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewTreeObserver = view.viewTreeObserver
        // Runs on every layout pass of this view, including the one after the keyboard resizes the
        // window.
        viewTreeObserver.addOnGlobalLayoutListener { adjustLayoutOnGlobalLayout(this) }
    }

    companion object {

        private fun adjustBottomSheetLayout(di: DialogInterface?) {
            val sheetDialog: BottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = sheetDialog.findViewById<FrameLayout>(IdRes.design_bottom_sheet)
        }

        private fun adjustLayoutOnGlobalLayout(fragment: SoftInputBottomSheetFragment) {
            // The safe cast gives null when there is no BottomSheetDialog, and the is-check passes
            // only a FrameLayout.
            val dialog = fragment.dialog as? BottomSheetDialog
            val sdf = dialog?.findViewById<View>(IdRes.design_bottom_sheet)
            if (sdf is FrameLayout) {
                val bottomSheetView = sdf
            }

        }
    }
}
