package app.vallato

import app.vallato.VallaToDataModel as PaymentItem
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing3.StringRes2
import app.listing6.MisaLorQuery
import app.listings.ListingFetcher
import app.listings.TokenCallback

/**
 * Both getters below return this one LiveData, so an observer of either sees every list that
 * onSuccess posts.
 */
class VallaToViewModel(private val context: Context) : ViewModel() {

    lateinit var header: String

    private var misaLor = MutableLiveData<ArrayList<PaymentItem>>()
    fun getVallaToList(): MutableLiveData<ArrayList<PaymentItem>> = misaLor
    fun getProductsLiveData(): MutableLiveData<ArrayList<PaymentItem>> = misaLor

    fun getLoadingState(): MutableLiveData<Boolean> = MutableLiveData(false)

    fun fetchMisaLor(listingId: Int) {
        ListingFetcher.fetchListingSummary(context, listingId, object : TokenCallback<MisaLorQuery.MisaLorData> {

            override fun onToken(token: String?) {

            }

            override fun onSuccess(data: MisaLorQuery.MisaLorData?) {
                // A missing response or product list fails the cast below
                val list = data?.misaLor?.data?.map {
                    val title = it.name ?: ""
                    // All five stats must be non-null; any null throws NullPointerException inside
                    // onSuccess, and nothing is posted.
                    val typeInfo = FeatureInfoDataModel(
                            it.points!!,
                            it.duration!!,
                            it.impressions!!,
                            it.views!!,
                            it.leads!!
                    )
                    val imageUrl = it.sampleImage ?: ""
                    // A missing name, image or type becomes an empty string instead of failing.
                    PaymentItem(title, typeInfo, imageUrl, it.type ?: "")
                } as ArrayList<PaymentItem>

                // postValue can be called from any thread; observers get the list on the main
                // thread.
                getVallaToList().postValue(list)
            }

            override fun onFailure(error: String?) {

            }
        })
    }

    /**
     * Must run before header is read, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    fun loadData(context: Context) {
        header = context.getString(StringRes2.increase_your_leads)
    }


}
