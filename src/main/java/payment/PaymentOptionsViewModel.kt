/*
 * Connects the payment sheet to its repository for loading and to ListingPreviewStore for the
 * chosen option, so the choice outlives this model. options is the repository's own LiveData, so
 * loadData updates it directly.
 */
package payment

import android.content.Context
import androidx.lifecycle.ViewModel
import app.listing4.ListingPreviewStore

class PaymentOptionsViewModel : ViewModel() {
    private val repository = PaymentOptionsRepository()
    val options = repository.options
    lateinit var title:String
    fun getSelectedOption(): PaymentOptionDataModel? {
        return ListingPreviewStore.paymentOptionData?.value
    }

    fun selectPaymentOption(paymentOptionsDataModel: PaymentOptionDataModel?) {
        ListingPreviewStore.setPaymentOption(paymentOptionsDataModel)
    }
    fun loadData(context: Context) {
        repository.loadOptions(context)
        title = repository.title
    }
}
