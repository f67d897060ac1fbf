/*
 * Full-height bottom sheet shown after a successful credit deduction; the user cannot dismiss it,
 * and it closes itself after five seconds. onCreateDialog supplies a dialog subclass that ignores
 * back presses. Its show listener forces the sheet to full height and snaps it back to expanded
 * whenever a drag starts. The title comes from paymentReference on the activity-scoped
 * PaymentViewModel. When the timer fires it posts the pending status, restarts the listing flow
 * and dismisses, and onDestroyView cancels the timer so it cannot fire after the view is gone.
 */
package app.listing.payment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.listing.details.ExpandedBottomSheetFragment
import app.listing4.ListingFlowController
import app.listing4.ListingPreviewStore
import app.listing4.LayoutIds
import app.listing4.ViewIds
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.ListingPreviewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

class PendingListingDialog : ExpandedBottomSheetFragment() {

    private lateinit var  viewModel : PaymentViewModel

    /**
     * Milliseconds before the sheet closes itself: 5000, that is five seconds.
     */
    private val delayMillis: Long = 5000

    /**
     * Created in scheduleAutoDismiss and cleared in onDestroyView; null until the first schedule.
     */
    private var autoDismissHandler: Handler? = null

    /**
     * Height is set to MATCH_PARENT before the state change so the expanded sheet fills the
     * parent.
     */
    private fun setupBottomSheet(view: View) {
            val behavior = BottomSheetBehavior.from(view)
            expandView(view)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.setBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Dragging snaps the sheet back to expanded
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                }
            )
        }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        // The cast holds because onCreateDialog returns a NonDismissibleBottomSheetDialog; if the
        // layout has no bottomSheet view, setup is skipped.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(ViewIds.bottomSheet)
        bottomSheet?.let {
            setupBottomSheet(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = NonDismissibleBottomSheetDialog(requireContext(), theme)

        dialog.setOnShowListener { dialogInterface ->
            onDialogShow(dialogInterface)
        }

        return dialog
    }


    private class NonDismissibleBottomSheetDialog(
        context: Context,
        themeResId: Int
    ) : BottomSheetDialog(context, themeResId) {

        override fun onBackPressed() {
            // Prevent dialog from dismissing when the back button is pressed
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.pendingListing, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate so it is ready before onActivityCreated binds the title.
        prepareViewModel()
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(requireActivity())
            .get(PaymentViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The timer starts before the title is bound, and configureDialog then locks cancellation.
        scheduleAutoDismiss()
        bindTitle()
        configureDialog()
    }

    private fun configureDialog() {
        if (isAdded) {
            // Repeats the isCancelable set in create and also blocks taps outside the sheet.
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    private fun bindTitle() {
        requireView().findViewById<TextView>(ViewIds.pendingTitle).text =
            viewModel.paymentReference
    }

    private fun scheduleAutoDismiss() {
        if (!isAdded) return
        // Handler() binds to the calling thread's looper, here the main thread, so the delayed
        // task runs there.
        autoDismissHandler = Handler()
        autoDismissHandler?.postDelayed({
            dismissAfterDelay()
        }, delayMillis)
    }

    private fun dismissAfterDelay() {
        // Already on the main thread via the handler, so this block runs at once and dismiss
        // follows it.
        requireActivity().runOnUiThread {
            ListingPreviewStore.postListingStatus(
                ListingPreviewActivity.ListingState.PENDING.name.lowercase(Locale.getDefault())
            )
            ListingFlowController
                .startListingFlow(requireContext())
        }
        dismiss()
    }

    private fun expandView(view: View) {
        var layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    override fun onDestroyView() {
        // Drops the pending delayed dismiss so it cannot reach the activity after the view is
        // gone.
        autoDismissHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object Factory{
        /**
         * isCancelable is set before the sheet is shown, so it cannot be cancelled from its first
         * display.
         */
        fun create(): PendingListingDialog {
            return PendingListingDialog().apply {
                isCancelable = false
            }
        }
    }
}
