/*
 * A bottom sheet dialog fragment that applies a shared style, opens the sheet fully expanded when
 * the dialog is shown, and keeps it expanded with no peek height after every layout pass. The show
 * listener expands the sheet once. The global layout listener then re-expands it each time the
 * content is laid out again, for example after the keyboard resizes the window through the
 * adjust-resize mode set in onCreateView. Both paths need the sheet container registered under
 * ViewIds.bottomSheet inside the dialog.
 */
package app.listing.details

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.listing4.StyleIds
import app.listing4.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ExpandedBottomSheetFragment : BottomSheetDialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before onCreateDialog builds
        // the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, StyleIds.primaryStyleId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion waits for the show callback, when the dialog's content, including the sheet
        // container, is attached.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            expandSheet(dialogInterface)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // DialogFragment builds the dialog before the view, so the window exists here;
        // adjust-resize makes it shrink when the keyboard opens, which keeps the sheet's inputs
        // visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * Only expands the sheet and leaves the peek height as it is.
         */
        private fun expandSheet(dialogInterface: DialogInterface) {
            val dialog = dialogInterface as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(ViewIds.bottomSheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /**
         * Besides expanding, it sets the peek height to 0, so the sheet has no partly visible
         * collapsed height.
         */
        private fun expandSheetFully(fragment: ExpandedBottomSheetFragment) {
            val dialog = fragment.dialog as? BottomSheetDialog
            val bottomSheet = dialog?.findViewById<View>(ViewIds.bottomSheet) as? FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = 0

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fires on every layout pass of the view tree, so the sheet is forced back to
        // expanded after each layout change.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            expandSheetFully(this)

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
