/*
 * A full-height bottom sheet that shows a message passed in through newInstance and closes itself
 * after a fixed delay. onAttach copies the "SuccessMessage" argument into message.
 * onActivityCreated then writes it to the text view, starts the delayed dismiss and sets the
 * cancel flags, in that order. The delayed task checks isAdded, so a sheet that was already closed
 * is left alone.
 */
package app.vallato

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listing3.IdRes
import app.listing3.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PaymentSuccessDialog : SoftInputBottomSheetFragment() {

    /**
     * 5000 ms, so the sheet closes five seconds after onActivityCreated.
     */
    private val autoDismissDelayMillis = 5000L
    /**
     * Stays unset if the argument is missing, and showMessage would then throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var message : String

    private fun configureDialog() {
        if(isAdded) {
            // The fragment is made non-cancelable first; then cancel on outside touch is enabled
            // on the dialog itself.
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(true)
        }
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val bottomSheet =
            d.findViewById<View>(IdRes.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            setFullHeight(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun showMessage() {
        val textView = requireView().findViewById<TextView>(IdRes.successMessageText)
        textView.text = message
    }

    private fun scheduleAutoDismiss() {
        // The no-argument Handler uses the looper of the calling thread, which is the main thread
        // here, since this is called from onActivityCreated. The posted task is not removed if the
        // sheet closes early.
        Handler().postDelayed({
            dismissAfterDelay()
        }, autoDismissDelayMillis)
    }

    private fun dismissAfterDelay() {
        // Skips the dismiss once the fragment is detached, for example after an outside touch
        // closed the sheet first.
        if(isAdded){
            requireActivity().runOnUiThread {
                dismissOnUiThread()
            }
        }
    }

    private fun dismissOnUiThread() {
            dismiss()
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showMessage()
        scheduleAutoDismiss()
        configureDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("SuccessMessage")?.let { message = it }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            expandBottomSheet(
                dialogInterface
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
            // Inflating with no parent means the root's layout_ attributes from the XML are not
            // applied.
            return inflater.inflate(LayoutRes.payment_success_dialog, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object SuccessDialogFactory {

        fun newInstance(message :String ): PaymentSuccessDialog {
            val dialog = PaymentSuccessDialog()
            val args = Bundle()
            // Sets non-cancelable before the sheet is shown; configureDialog sets the same flag
            // again later.
            dialog.isCancelable = false
            args.putString("SuccessMessage", message)
            dialog.arguments = args
            return dialog
        }

    }



}
