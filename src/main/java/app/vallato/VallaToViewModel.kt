/*
 * Loads a listing's products through ListingFetcher and exposes them as LiveData, along with a
 * loading flag and a header string. fetchMisaLor starts the request. On success, the callback maps
 * each product to a PaymentItem and posts the list. On failure, it posts true to the loading flag.
 * getVallaToList and getProductsLiveData return the same LiveData.
 */
package app.vallato

import app.vallato.VallaToDataModel as PaymentItem
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing3.StringRes2
import app.listing6.MisaLorQuery
import app.listings.ListingFetcher
import app.listings.TokenCallback

class VallaToViewModel(private val context: Context) : ViewModel() {

    /**
     * lateinit, so reading it before loadData throws.
     */
    lateinit var header: String

    private var misaLor = MutableLiveData<ArrayList<PaymentItem>>()
    fun getVallaToList(): MutableLiveData<ArrayList<PaymentItem>> = misaLor
    fun getProductsLiveData(): MutableLiveData<ArrayList<PaymentItem>> = misaLor

    /**
     * Starts false; only onFailure changes it.
     */
    private val loadingState = MutableLiveData(false)
    fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    fun fetchMisaLor(listingId: Int) {
        ListingFetcher.fetchListingSummary(context, listingId, object : TokenCallback<MisaLorQuery.MisaLorData> {

            override fun onToken(token: String?) {

            }

            override fun onSuccess(data: MisaLorQuery.MisaLorData?) {
                // A missing response or product list gives an empty list
                val list = data?.misaLor?.data?.mapNotNull {
                    // A missing name, image or type becomes an empty string and does not drop the
                    // item.
                    val title = it.name ?: ""
                    // A product lacking any of the five stats is left out of the list.
                    val typeInfo = FeatureInfoDataModel(
                            it.points ?: return@mapNotNull null,
                            it.duration ?: return@mapNotNull null,
                            it.impressions ?: return@mapNotNull null,
                            it.views ?: return@mapNotNull null,
                            it.leads ?: return@mapNotNull null
                    )
                    val imageUrl = it.sampleImage ?: ""
                    PaymentItem(title, typeInfo, imageUrl, it.type ?: "")
                }?.let { ArrayList(it) } ?: ArrayList<PaymentItem>()

                // postValue suits a callback off the main thread. For example, if three products
                // arrive and one has no views value, a two-item list is posted.
                getVallaToList().postValue(list)
            }

            override fun onFailure(error: String?) {
                // The sheet closes on true, so a failed fetch does not leave it loading.
                loadingState.postValue(true)
            }
        })
    }

    fun loadData(context: Context) {
        header = context.getString(StringRes2.increase_your_leads)
    }


}
