/*
 * Bottom sheet that asks the user to confirm publishing a listing, in a free or a paid form chosen
 * by the ListingPaymentStatus passed to the constructor. setupContent fills the layout from an
 * activity-scoped PaymentViewModel, loading its strings first. The status then picks the
 * description, the credits figure and the action button. In the free form the button posts a
 * pending status and restarts the listing flow. In the paid form it shows a loading dialog and
 * asks the view model to deduct points; the callbacks then open PendingListingDialog, show an
 * error, or show an alert whose pay button can open the payment web view.
 */
package app.listing.payment

import android.app.Dialog
import android.content.DialogInterface
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.dialog.EditTextBottomSheetFragment
import networking.ErrorPresenter
import app.extensions.setDebouncedClickListener
import app.extensions.showBottomSheetIfNotAdded
import app.listing4.AddListingSession
import app.listing4.DialogHelper
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ListingPreviewStore
import app.listing4.StringIds
import app.listing4.ViewIds
import dialogs.DialogHelper as LoadingDialogFactory
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.ListingPreviewActivity
import java.util.Locale

class PaymentConfirmDialog(
    private val listingPaymentStatus: ListingPaymentStatus
) : EditTextBottomSheetFragment() {

    /**
     * Shared with PendingListingDialog because both fetch it from the activity's
     * ViewModelProvider; assigned in prepareViewModel.
     */
    private lateinit var  viewModel : PaymentViewModel

    /**
     * prepareViewModel must run before the bind calls that read viewModel, because it is lateinit
     * and loadData fills the strings they display; bindOptionalLayout does not touch it.
     */
    override fun setupContent(view: Dialog) {
        bindOptionalLayout(view)
        prepareViewModel()
        bindTitle(view)
        bindBalanceText(view)
        bindDescription(view)
        bindActionButtons(view)
        bindCreditsInfo(view)
    }

    override fun getLayoutResId(): Int = LayoutIds.paymentConfirm

    private fun bindOptionalLayout(view: Dialog) {
        // The session flag is an optional function; when it is absent or returns false, the layout
        // keeps its inflated visibility.
        val isVisible = AddListingSession.instance.loadingFlag?.invoke() ?: false
        if (isVisible) {
            view.findViewById<ConstraintLayout>(ViewIds.optionalLayout).visibility = View.VISIBLE
        }
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(requireActivity())
            .get(PaymentViewModel::class.java)
        viewModel.loadData(requireActivity())
    }

    private fun bindTitle(view: Dialog) {
        view.findViewById<TextView>(ViewIds.titleText).text =
            viewModel.title
    }

    private fun bindBalanceText(view: Dialog) {
        view.findViewById<TextView>(ViewIds.balanceText).text =
            viewModel.balanceNote
    }

    private fun bindDescription(view: Dialog) {
        // Free shows the free-listing message, and Paid shows the note that credits come off the
        // balance.
        if (listingPaymentStatus == ListingPaymentStatus.Free) {
            view.findViewById<TextView>(ViewIds.descriptionText).text =
                viewModel.freeMessage
        } else if (listingPaymentStatus == ListingPaymentStatus.Paid) {
            view.findViewById<TextView>(ViewIds.descriptionText).text =
                viewModel.deductionNote
        }
            }

    private fun bindActionButtons(view: Dialog) {
        // Paid gets a pay button that starts the deduction; Free gets a button that goes straight
        // to the pending state.
        if (listingPaymentStatus == ListingPaymentStatus.Paid) {
            bindPayButton(view)
        } else if (listingPaymentStatus == ListingPaymentStatus.Free) {
            bindCloseButton()
        }
    }

    private fun bindCloseButton() {
        // Reads through the fragment's dialog rather than the passed view; if that dialog is null,
        // neither the label nor the listener is set.
        dialog?.findViewById<TextView>(ViewIds.actionButton)?.text =
            viewModel.nextLabel

        dialog?.findViewById<TextView>(ViewIds.actionButton)?.setDebouncedClickListener{
            // Posts the lowercased PENDING name ("pending") before restarting the flow, the same
            // value PendingListingDialog posts when its timer fires.
            ListingPreviewStore.postListingStatus(
                ListingPreviewActivity.ListingState.PENDING.name.lowercase(Locale.getDefault())
            )
            ListingFlowController
                .startListingFlow(requireContext())
            dismiss()
        }


    }

    private fun bindPayButton(view: Dialog) {
        view.findViewById<TextView>(ViewIds.actionButton).text = viewModel.payLabel
        view.findViewById<TextView>(ViewIds.actionButton).setDebouncedClickListener {
            // Every listener callback dismisses this loading dialog, so it closes on any outcome
            // the view model reports.
            val loadingDialog = LoadingDialogFactory.createLoadingDialog(requireActivity(),getString(StringIds.loadingMessage))
            loadingDialog.show()
            val viewModel = viewModel
            viewModel.deductPoints(view.context,

                object : PointDeductionListener {

                    override fun onDeductionSuccess(status: String?) {
                        // Runs before this sheet is dismissed so the fragment is still attached
                        // for showPendingDialog's isAdded check and activity lookup.
                        showPendingDialog()
                        loadingDialog.dismiss()
                        dismiss()
                    }

                    override fun onDeductionError(message: String?) {
                        loadingDialog.dismiss()
                        // A null message becomes an empty string before it reaches ErrorPresenter.
                        val errorMessage = message?: ""
                        ErrorPresenter.showError(
                            requireActivity(),
                            requireActivity(),
                            errorMessage
                        )
                    }

                    override fun onDeductionFailed(status: String?, message: String?) {
                        loadingDialog.dismiss()
                        // When the failure carries no message, only the loading dialog closes and
                        // no alert appears.
                        message?.let {
                            showStatusError(status, message)
                        }
                    }
                })

        }


    }

    private fun showStatusError(status: String?, message: String) {
        if (!isAdded) return
        // Statuses outside these three show nothing. Only ALREADY_PAID passes withPayment false,
        // so it gets a single OK button instead of pay and cancel.
        when (status) {

            PaymentViewModel.PaymentStatus.ALREADY_PAID.value -> {
                val title = getString(StringIds.noEnoughCredits)
                showAlert(title, message, false)
            }

            PaymentViewModel.PaymentStatus.NO_ENOUGH_CREDITS.value -> {
                val title = getString(StringIds.noEnoughCredits)
                showAlert(title, message)
            }

            PaymentViewModel.PaymentStatus.CREDIT_CAN_NOT_USE.value -> {
                val title = getString(StringIds.creditCanNotUse)
                showAlert(title, message)
            }
        }
    }

    private fun showAlert(
        title: String,
        message: String,
        withPayment: Boolean = true
    ) {
        // Passed on as a supplier that is invoked only when the user taps pay; its result becomes
        // the web view's access token.
        val onConfirm = AddListingSession.instance.stringData

        // runOnUiThread keeps the dialog on the main thread whichever thread delivers the
        // deduction callback.
        requireActivity().runOnUiThread {
            showAlertDialog(title, message, withPayment, onConfirm)
        }
    }

    private fun showPendingDialog() {
        if (!isAdded) return
        // activity is null once the fragment is detached; then nothing is shown.
        activity?.let { activity ->
            activity.showBottomSheetIfNotAdded(
                PendingListingDialog.create()
            )
        }
    }

    private fun bindCreditsInfo(view: Dialog) {
        if (listingPaymentStatus == ListingPaymentStatus.Free) {
            bindStrikethroughPrice(view)
            // toInt truncates, so 12.7 credits displays as "12".
            view.findViewById<TextView>(ViewIds.creditsText).text = viewModel.credits.toInt().toString()
        }
        else if (listingPaymentStatus == ListingPaymentStatus.Paid) {
            // Paid shows the score Double as is, so 40.0 renders as "40.0".
            view.findViewById<TextView>(ViewIds.creditsText).text = viewModel.getPoints(view.context).toString()
        }
    }

    /**
     * The free form shows the score as a crossed-out price; the span covers the whole string, from
     * 0 to its length, with no flags.
     */
    private fun bindStrikethroughPrice(view: Dialog) {
        view.findViewById<TextView>(ViewIds.strikethroughPriceText)?.visibility = View.VISIBLE
        val context = view.context
        val priceText =
             viewModel.getPoints(context).toString()

        val spannable = SpannableString(priceText)
        spannable.setSpan(
            StrikethroughSpan(),
            0,
            spannable.length,
            0
        )
        view.findViewById<TextView>(ViewIds.strikethroughPriceText)?.text = spannable
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showAlertDialog(
        title: String,
        message: String,
        withPayment: Boolean, onConfirm: (() -> String?)?
    ) {
        val builder = DialogHelper
            .createLoadingDialog(requireActivity(), title, message)

        // Pay reads the listing id from ListingPreviewStore when tapped, not when the alert is
        // built, and calls the token supplier at the same moment.
        if (withPayment) {
            builder.setPositiveButton(
                StringIds.payAction,
                DialogInterface.OnClickListener { dialog, which ->
                    viewModel.openPaymentWebView(
                        requireActivity(),
                        onConfirm?.invoke(),
                        ListingPreviewStore.listingIdData?.value
                    )
                    dialog.dismiss()
                })
            builder.setNegativeButton(
                StringIds.cancelAction,
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
        } else {
            builder.setPositiveButton(StringIds.okAction,
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
        }

        builder.show()
    }
}
