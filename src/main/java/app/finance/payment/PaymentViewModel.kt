/*
 * Holds payment screen state: live data for a search result and a message, index and term
 * defaults, installment and loan year limits, and a payment method code.
 */
package app.finance.payment

import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import searchresults.SearchResultResponse

class PaymentViewModel {
    private val resultLiveData = MutableLiveData<SearchResultResponse>()
    private val messageLiveData = MutableLiveData<String>()


    private var selectedIndex = -1
    private var defaultTermIndex = 3
    private var maxInstallmentYears = 5
    private var minLoanYears = 5
    private val maxLoanYears = 5
    private val paymentMethodCode = "7"

    /**
     * A fixed English locale keeps the year/month/day output the same whatever the device's
     * default locale is.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)



    companion object {


    }
}
