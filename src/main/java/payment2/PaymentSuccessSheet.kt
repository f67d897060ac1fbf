package payment2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.vallato.SoftInputBottomSheetFragment
import app.listing3.IdRes
import app.listing3.LayoutRes
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PaymentSuccessSheet : SoftInputBottomSheetFragment() {

    /**
     * Lookup passes no factory, so it relies on PaymentDialogFragment having already created the
     * instance with its arguments, under the listing id that it hands on.
     */
    private lateinit var paymentViewModel: PaymentViewModel
    private val autoDismissDelayMs = 5000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // MATCH_PARENT height plus STATE_EXPANDED opens the sheet at full screen height.
                setFullHeight(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.j, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet closes itself 5000 ms after its view is created.
        scheduleAutoDismiss()
        bindMessage()
    }

    private fun bindMessage() {
        // Shows the server message stored by deductPoints.
        requireView().findViewById<TextView>(IdRes.F0).text = paymentViewModel.accessToken
    }

    private fun scheduleAutoDismiss() {
        if (!isAdded) return

        // Handler() binds to the current looper, the main one here since onViewCreated runs on it.
        // By then the sheet may be gone, or its state saved while the app is in the background.
        Handler().postDelayed({
            if (isAdded) dismissAllowingStateLoss()
        }, autoDismissDelayMs)
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    private fun prepareViewModel() {
        paymentViewModel = ViewModelProvider(requireActivity()).get("${requireArguments().getInt("listingID")}", PaymentViewModel::class.java)
    }

}
