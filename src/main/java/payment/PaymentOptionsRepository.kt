/*
 * Builds the payment choices from string resources and publishes them through a LiveData, together
 * with a sheet title. Which choices appear depends on the section currently in the listing preview
 * store. Section id 2 yields cash alone. Any other id, or no section at all, yields cash,
 * installment and cash-or-installment.
 */
package payment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing4.ListingPreviewStore
import app.listing4.StringIds

class PaymentOptionsRepository {

    val options = MutableLiveData<ArrayList<PaymentOptionDataModel>>()
    /**
     * Assigned only by loadOptions, so reading it earlier throws.
     */
    lateinit var title:String
    fun loadOptions(context: Context) {
        title = context.getString(StringIds.payment_method_title)
        // section type 2 only offers cash payment
        if (ListingPreviewStore.sectionData?.value?.getId() == 2) {
            options.value = arrayListOf(
                PaymentOptionDataModel(
                    id = "cash",
                    title = context.getString(StringIds.payment_method_cash),
                ))}
        else{
        options.value = arrayListOf(
            PaymentOptionDataModel(
                id = "cash",
                title = context.getString(StringIds.payment_method_cash),
            ),
            PaymentOptionDataModel(
                id = "installment",
                title = context.getString(StringIds.payment_method_installment),
            ),
            PaymentOptionDataModel(
                id = "cash_or_installment",
                title = context.getString(StringIds.payment_method_cash_or_installment),
            )
        )}
    }


}
