/*
 * Shows a full-height bottom sheet with a message that the user cannot cancel by tapping outside,
 * pressing back or dragging. After five seconds it marks the listing as featured, starts the
 * listing flow and closes itself. The message arrives through arguments set by newInstance and is
 * read in onAttach. A main-looper Handler holds one pending dismiss runnable. It is posted when
 * the activity is created and again on resume, and removed on pause, so a paused sheet never fires
 * the timer.
 */
package app.addlisting.vallato

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listing.details.ExpandedBottomSheetFragment
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ListingPreviewStore
import app.listing4.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SuccessDialogFragment : ExpandedBottomSheetFragment() {
    /**
     * Set in onAttach from the "SuccessMessage" argument; without that argument it stays unset,
     * and showMessage throws UninitializedPropertyAccessException.
     */
    private lateinit var message: String
    private val dismissDelayMillis: Long = 5000
    private val dismissHandler = Handler(Looper.getMainLooper())
    /**
     * Inside this lambda, this is the fragment; keeping one Runnable instance lets removeCallbacks
     * find and cancel it.
     */
    private val dismissRunnable = Runnable { dismissAndNotify(this) }
    private fun configureBottomSheet(
        fragment: SuccessDialogFragment,
        dialogInterface: DialogInterface
    ) {
        val sheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = sheetDialog.findViewById<View>(ViewIds.bottomSheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            fragment.setFullHeight(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Keeps the sheet expanded when the user tries to drag it
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                override fun onSlide(bottomSheet: View, v: Float) = Unit
            })
        }
    }

    private fun showMessage() {
        requireView().findViewById<TextView>(ViewIds.successMessageText).text = message
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a dialog that ignores back presses
        val dialog = BlockingBackBottomSheetDialog(requireContext(), theme)
        val weak = this
        dialog.setOnShowListener { configureBottomSheet(weak, it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.successDialog, null)
    }

    // Closes the dialog and continues the listing flow after the delay
    private fun scheduleDismiss() {
        // The handler uses the main looper, so the callback runs on the main thread. It is
        // paused with the fragment and scheduled again when the fragment resumes.
        dismissHandler.removeCallbacks(dismissRunnable)
        // Removing first keeps at most one pending run: onActivityCreated posts it and onResume
        // reposts it. The timer therefore counts the full 5000 ms from the latest resume, not the
        // time left.
        dismissHandler.postDelayed(dismissRunnable, dismissDelayMillis)
    }

    private fun dismissAndNotify(fragment: SuccessDialogFragment) {
        // The runnable already runs on the main thread, so runOnUiThread runs
        // onDismissDelayElapsed at once, before dismiss. The flag is set and the flow started
        // while the fragment is still attached, which requireContext needs.
        fragment.requireActivity().runOnUiThread {
            onDismissDelayElapsed(fragment)
        }
        fragment.dismiss()
    }

    private fun onDismissDelayElapsed(fragment: SuccessDialogFragment) {
        // The featured flag is set before the flow starts, so it is in place when startListingFlow
        // is called.
        ListingPreviewStore.setFeatured(true)
        ListingFlowController
            .startListingFlow(fragment.requireContext())
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scheduleDismiss()
        // showMessage needs the view, which exists by this callback.
        showMessage()
    }

    override fun onResume() {
        super.onResume()
        scheduleDismiss()
    }

    override fun onPause() {
        // Removed before super.onPause, so the runnable cannot fire while the pause is under way.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("SuccessMessage")?.let { message = it }
    }

    companion object {
        fun newInstance(message: String): SuccessDialogFragment {
            val fragment = SuccessDialogFragment()
            // isCancelable false stops outside touches and back from cancelling; the argument key
            // matches the one onAttach reads.
            fragment.isCancelable = false
            val bundle = Bundle()
            bundle.putString("SuccessMessage", message)
            fragment.arguments = bundle
            return fragment
        }
    }

    // BottomSheetDialog that ignores back presses
    class BlockingBackBottomSheetDialog(context: Context, theme: Int) :
        BottomSheetDialog(context, theme) {

        override fun onBackPressed() {
            // Do nothing (disable back)
        }
    }
}
