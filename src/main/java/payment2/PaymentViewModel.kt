/*
 * Holds the display texts and the credit deduction flow for one listing's payment, shared by
 * PaymentDialogFragment and PaymentSuccessSheet. loadData fills the texts. deductPoints sends the
 * request through ListingFetcher, stores the server message in accessToken, and maps the status
 * string onto a PaymentDeductionListener call. startPaymentWebView opens the payment page for the
 * listing.
 */
package payment2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.listing3.StringRes2
import app.listing6.DeductCreditMutation
import app.listings.ListingFetcher
import app.listings.TokenCallback
import com.quasavel.aqarmapmylistings.PaymentWebViewActivity

class PaymentViewModel(private val listingId: Int, val publicationFees: Double): ViewModel(){

    var title: String = ""
        private set
    var description: String = ""
        private set
    var continueText: String = ""
        private set
    var balanceNote: String = ""
        private set
    /**
     * Public and settable; each server answer in deductPoints overwrites it with the response
     * message, which PaymentSuccessSheet then displays.
     */
    var accessToken: String? = ""
    private var extraText: String = ""

    fun deductPoints(context: Context, pointDeductionListener: PaymentDeductionListener){
        ListingFetcher.fetchListingById(context, listingId, object:
            TokenCallback<DeductCreditMutation.DeductCreditData> {
            override fun onFailure(message: String?) {
                pointDeductionListener.onUnexpectedError(message)
            }
            override fun onSuccess(data: DeductCreditMutation.DeductCreditData?) {
                // Null data leaves status and message null, so accessToken becomes null and no
                // listener method is called.
                val status = data?.deductCredit?.status
                val message = data?.deductCredit?.message
                accessToken = message
                if (status == PaymentStatus.CREDIT_DEDUCTED_SUCCESSFULLY.value){
                    // Passes the status string, such as "credit_deducted_successfully", and not
                    // the message.
                    pointDeductionListener.onSuccess(status)
                } else if (status == PaymentStatus.ALREADY_PAID.value || status == PaymentStatus.NO_ENOUGH_CREDITS.value || status == PaymentStatus.CREDIT_CAN_NOT_USE.value) {
                   // For example, status "already_paid" with message "m" sets accessToken to "m"
                   // and calls onPaymentError("already_paid", "m").
                   pointDeductionListener.onPaymentError(status, accessToken)
                }
            }
            override fun onToken(message: String?) {
                // A token callback is reported the same way as a failure.
                pointDeductionListener.onUnexpectedError(message)
            }
        })
    }

    fun startPaymentWebView(activity: Activity?, accessToken: String?, listingId: Int?) {
        val intent = Intent(activity, PaymentWebViewActivity::class.java).apply {
            putExtra("listingID", listingId)
            putExtra("accessToken", accessToken)
        }
        activity?.startActivity(intent)
    }

    fun loadData(context: Context){
        title = context.getString(StringRes2.h0)
        description = context.getString(StringRes2.K0)
        continueText = context.getString(StringRes2.a)
        balanceNote = context.getString(StringRes2.J0)
    }

    /**
     * Values compared with the status string in the server's deduction response.
     */
    enum class PaymentStatus(val value: String) {
        ALREADY_PAID("already_paid"),
        NO_ENOUGH_CREDITS("not_enough_credits"),
        CREDIT_DEDUCTED_SUCCESSFULLY("credit_deducted_successfully"),
        CREDIT_CAN_NOT_USE("credit_can_not_use")
    }
}
