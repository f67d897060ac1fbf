/*
 * Activity-scoped view model that supplies the payment dialogs' texts and runs the credit
 * deduction request for the current listing. loadData copies localized strings into read-only
 * properties that the dialogs read, so it must run before they bind. deductPoints sends the
 * request with the listing id from ListingPreviewStore and maps the returned status onto
 * PointDeductionListener. It stores the server message in paymentReference, which
 * PendingListingDialog later shows as its title. openPaymentWebView launches the web payment
 * screen with a listing id and an access token.
 */
package app.listing.payment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import networking.OperationCallback
import app.listing.DeductCreditMutation
import app.listing4.AddListingSession
import app.listing4.ApolloQueries
import app.listing4.Listing
import app.listing4.ListingPreviewStore
import app.listing4.PropertyStats
import app.listing4.StringIds
import com.quasavel.addlisting.PaymentWebViewActivity

class PaymentViewModel(application: Application) : AndroidViewModel(application) {

    var title: String = ""
        private set
    var balanceNote: String = ""
        private set
    var payLabel: String = ""
        private set
    var nextLabel: String = ""
        private set
    var deductionNote: String = ""
        private set
    var freeMessage: String = ""
        private set
    /**
     * Publicly settable and nullable; holds the deductCredit message from the latest successful
     * response, or null when the response lacks one.
     */
    var paymentReference : String? = ""
    var credits: Double = 0.0
        private set

    private var lastError: String = ""


    fun deductPoints(context: Context, pointDeductionListener: PointDeductionListener) {
        // Requires a listing id in ListingPreviewStore; a null store or value throws before any
        // request is sent.
        val listingId = ListingPreviewStore.listingIdData
            ?.value!!


        ApolloQueries.fetchListing(
            context,
            listingId,
            object : OperationCallback<DeductCreditMutation.Data> {
                override fun onError(message: String?) {
                    pointDeductionListener.onDeductionError(message)
                }

                override fun onToken(token: String?) {
                    pointDeductionListener.onDeductionError(token)
                }

                override fun onSuccess(data: DeductCreditMutation.Data?) {
                    val status = data?.deductCredit?.status
                    // Stored before the status check, so the pending dialog and the failure alert
                    // both read this same message.
                    paymentReference = data?.deductCredit?.message
                    if (status == PaymentStatus.CREDIT_DEDUCTED_SUCCESSFULLY.value) {
                        pointDeductionListener.onDeductionSuccess(status)
                        // After the listener runs, the session's errorHandler, if set, receives
                        // the stored listing copy; nothing happens when either is null.
                        ListingPreviewStore.listingStateCopy
                            ?.let {
                                val  errorHandler: ((Listing) -> Unit)? =
                                    AddListingSession.instance.errorHandler
                                errorHandler?.invoke(it)
                            }
                    }

                    else if (status == PaymentStatus.ALREADY_PAID.value ||
                        status == PaymentStatus.NO_ENOUGH_CREDITS.value ||
                        status == PaymentStatus.CREDIT_CAN_NOT_USE.value
                    ) {
                        pointDeductionListener.onDeductionFailed(status,paymentReference)
                    }
                }
            })
    }

    fun getPoints(context: Context): Double{
        return PropertyStats.getScore(context)

    }

    /**
     * value holds the exact status strings compared against the server response.
     */
    enum class PaymentStatus(val value: String) {
        ALREADY_PAID("already_paid"),
        NO_ENOUGH_CREDITS("not_enough_credits"),
        CREDIT_DEDUCTED_SUCCESSFULLY("credit_deducted_successfully"),
        CREDIT_CAN_NOT_USE("credit_can_not_use")
    }

    /**
     * If activity is null, the intent is built but never started.
     */
    fun openPaymentWebView(activity: Activity?, accessToken: String?, listingId: Int?) {
        val intent = Intent(activity, PaymentWebViewActivity::class.java)
        intent.putExtra("listingID", listingId)
        intent.putExtra("accessToken", accessToken)
        activity?.startActivity(intent)
    }


    /**
     * Every text property stays an empty string until this runs.
     */
    fun loadData(context: Context) {
        title = context.getString(StringIds.paymentForListing)
        balanceNote = context.getString(StringIds.paidAreasNote)
        payLabel = context.getString(StringIds.continueToPay)
        nextLabel = context.getString(StringIds.next)
        deductionNote = context.getString(StringIds.deductedFromBalance)
        freeMessage = context.getString(StringIds.freeListingMessage)
    }
}
