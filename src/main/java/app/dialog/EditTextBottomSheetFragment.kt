/*
 * Base class for bottom-sheet dialogs whose content comes from a subclass, which supplies a layout
 * id and fills in its views through setupContent. The framework calls setupDialog, which inflates
 * that layout into the dialog and then runs setupContent. Meanwhile, onCreateDialog registers a
 * show listener that moves the sheet to its expanded state. The style from StyleIds is set in
 * onCreate, before the dialog is built, so it applies to the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.listing4.StyleIds
import app.listing4.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class EditTextBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Runs only after the inflated layout is the dialog's content, so the dialog's views can be
     * looked up from here.
     */
    abstract fun setupContent(dialog: Dialog)
    abstract fun getLayoutResId(): Int

    companion object {
        private const val TAG = "EditTextBottomSheetFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.primaryStyleId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { expandSheet(it) }
        return dialog
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }

    private fun prepareView(dialog: Dialog): View {
        val inflateView = View.inflate(context, getLayoutResId(), null)
        dialog.setContentView(inflateView)
        setupContent(dialog)
        return inflateView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Opens the sheet fully once the dialog is shown.
    private fun expandSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet: FrameLayout? = dialog.findViewById(ViewIds.bottomSheet)
        // The non-null assertion throws if the shown dialog has no view with the id
        // ViewIds.bottomSheet.
        val sheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet!!)
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
