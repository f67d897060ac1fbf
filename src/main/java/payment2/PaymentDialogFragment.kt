/*
 * Bottom sheet that asks the user to pay a listing's publication fees with account credits.
 * newInstance packs the listing id and fee into arguments, and onAttach reads them back.
 * setupContent then gets the activity-scoped PaymentViewModel and fills the views from it. The pay
 * button shows a loading dialog and calls deductPoints. The listener then opens
 * PaymentSuccessSheet, shows an error, or shows a status alert that may lead on to the payment web
 * page.
 */
package payment2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.vallato.BaseBottomSheetFragment
import app.vallato.MessageDialogs
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.LocalizationManager
import app.listing3.StringRes2
import app.listings.ErrorPresenter
import utils.ViewUtils
import utils.ViewUtils.debouncedClickListener
import dialogs.DialogHelper
class PaymentDialogFragment : BaseBottomSheetFragment() {

    private lateinit var viewModel: PaymentViewModel
    /**
     * Set in onAttach from the arguments; with no arguments they keep these zero defaults, which
     * are also what getInt and getDouble return for missing keys.
     */
    private var listingId = 0
    private var publicationFees: Double = 0.0

    override val layoutId: Int get() {
        return LayoutRes.i
    }

    companion object {
        fun newInstance(listingId: Int, publicationFees: Double) =
            PaymentDialogFragment().apply {
                arguments = Bundle().apply {
                    // The "listingID" key is read back in onAttach, and PaymentSuccessSheet reads
                    // its own argument under the same key.
                    putInt("listingID", listingId)
                    putDouble("publicationFees", publicationFees)
                }
            }
    }

    override fun setupContent(dialog: Dialog) {
        showBanner(dialog)
        // Must run before the bind calls, which read the lateinit viewModel and would throw while
        // it is unset; showBanner does not use it.
        prepareViewModel()
        bindTitle(dialog)
        bindDescription(dialog)
        bindBalanceNote(dialog)
        bindPayButton(dialog)
        bindPublicationFees(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { listingId = it.getInt("listingID") }
        arguments?.let { publicationFees = it.getDouble("publicationFees") }
    }

    private fun bindTitle(dialog: Dialog) {
        dialog.findViewById<TextView>(IdRes.k).text = viewModel.title
    }

    private fun bindDescription(dialog: Dialog) {
        dialog.findViewById<TextView>(IdRes.H0).text = viewModel.description
    }

    private fun bindBalanceNote(dialog: Dialog) {
        dialog.findViewById<TextView>(IdRes.s).text = viewModel.balanceNote
    }

    private fun bindPayButton(dialog: Dialog) {
        dialog.findViewById<TextView>(IdRes.f).text = viewModel.continueText
        dialog.findViewById<TextView>(IdRes.f).debouncedClickListener {
            // A new loading dialog for each tap; every listener branch dismisses this instance.
            val loadingDialog = DialogHelper.createLoadingDialog(requireActivity(), getString(StringRes2.U))
            loadingDialog.show()
            this@PaymentDialogFragment.viewModel.deductPoints(
                dialog.context,
                object : PaymentDeductionListener {
                    override fun onSuccess(message: String?) {
                        // Called before dismiss(), while this fragment is still attached, because
                        // showSuccessSheet returns early once it is not added.
                        showSuccessSheet()
                        loadingDialog.dismiss()
                        dismiss()
                    }

                    override fun onUnexpectedError(message: String?) {
                        loadingDialog.dismiss()
                        ErrorPresenter.showError(requireActivity(), requireContext(), message?:"")
                    }

                    override fun onPaymentError(status: String?, message: String?) {
                        loadingDialog.dismiss()
                        // A null message shows no alert; only the loading dialog closes.
                        message?.let {
                            showStatusMessage(status, it)
                        }
                    }

                }
            )
        }
    }


    private fun showBanner(dialog: Dialog) {
        // A null toggleCallback counts as false, leaving the banner with its layout's own
        // visibility; this method never hides it.
        val showBanner = LocalizationManager.getInstance().toggleCallback?.invoke() ?: false
        if (showBanner) {
            dialog.findViewById<ConstraintLayout>(IdRes.h0).visibility = View.VISIBLE
        }
    }

    private fun bindPublicationFees(dialog: Dialog) {
        // Uses Double.toString, so a fee of 150 shows as "150.0".
        dialog.findViewById<TextView>(IdRes.m0).text = viewModel.publicationFees.toString()
    }

    private fun prepareViewModel() {
        // Activity-scoped under the listing's id, so PaymentSuccessSheet, which passes no factory,
        // gets this same instance, and another listing gets its own. The factory runs only when
        // the activity holds no PaymentViewModel for this listing yet.
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory(listingId, publicationFees)).get("$listingId", PaymentViewModel::class.java)
        // Runs on every setup, so a reused instance reloads its texts from the current activity's
        // resources.
        viewModel.loadData(requireActivity())
    }

    private fun showStatusMessage(status: String?, message: String) {
        // The answer can arrive after the fragment has left its activity, where getString and
        // requireActivity would throw IllegalStateException.
        if (!isAdded) return
        // Any other status shows nothing; deductPoints only ever passes these three here.
        when (status) {
            PaymentViewModel.PaymentStatus.ALREADY_PAID.value -> {
                // Already paid gets a single acknowledge button and no route to the payment page.
                showAlert(getString(StringRes2.e), message, false)
            }
            PaymentViewModel.PaymentStatus.NO_ENOUGH_CREDITS.value -> {
                showAlert(getString(StringRes2.a0), message)
            }
            PaymentViewModel.PaymentStatus.CREDIT_CAN_NOT_USE.value -> {
                showAlert(getString(StringRes2.n), message)
            }
        }
    }

    private fun showSuccessSheet() {
        if (!isAdded) return

        activity?.let {
            // The sheet gets only the listing id. It finds the shared PaymentViewModel under that
            // id and shows accessToken, which deductPoints set from the server message.
            ViewUtils.showBottomSheet(
                activity = it,
                bottomSheetFragment = PaymentSuccessSheet().apply { arguments = Bundle().apply { putInt("listingID", listingId) } }
            )
        }
    }

    private fun showAlert(title: String, message: String, showConfirmation: Boolean = true) {
        // Posts to the main thread whichever thread delivered the callback, or runs at once if
        // already on it.
        requireActivity().runOnUiThread {
            val builder = MessageDialogs.buildMessageDialog(requireActivity(), title, message)
            if (showConfirmation) {
                // Confirming opens the online payment page for the listing
                builder.setPositiveButton(StringRes2.b) { dialogInterface, _ ->
                    viewModel.startPaymentWebView(
                        requireActivity(),
                        LocalizationManager.getInstance().stringCallback?.invoke(),
                        listingId
                    )
                    dialogInterface.dismiss()
                }
                builder.setNegativeButton(StringRes2.l) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
            } else {
                builder.setPositiveButton(StringRes2.D0) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
            }
            builder.show()
        }
    }

    /**
     * Supplies the listing id and fee that the PaymentViewModel constructor needs, which a
     * provider without a factory can't pass.
     */
    class ViewModelFactory(
        private val listingId: Int,
        private val publicationFees: Double
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a PaymentViewModel whatever modelClass asks for; the lookup in
            // prepareViewModel asks for that class.
            return PaymentViewModel(listingId, publicationFees) as T
        }
    }

}
