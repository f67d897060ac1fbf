package app.addlisting.vallato

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import networking.OperationCallback
import app.listing.MisaLorQuery
import app.listing4.ApolloQueries
import app.listing4.ListingPreviewStore
import com.quasavel.android.R

class VallaToViewModel(private val context: Context) : ViewModel() {

    internal val misaLorList: MutableLiveData<ArrayList<VallaToDataModel>>
        get() = misaLor
    internal lateinit var header: String
    /**
     * Read from the shared ListingPreviewStore, not held by this instance.
     */
    internal val loadingState: MutableLiveData<Boolean>
        get() = ListingPreviewStore.loadingState()

    private var misaLor = MutableLiveData<ArrayList<VallaToDataModel>>()

    fun loadData(context: Context) {
        // header is lateinit; reading it before loadData throws
        // UninitializedPropertyAccessException.
        header = context.getString(R.string.increase_your_leads)
    }

    fun loadMisaLor(listingId: Int) {
        ApolloQueries.fetchMisaLor(context, listingId, object : OperationCallback<MisaLorQuery.MisaLorData> {
            override fun onSuccess(data: MisaLorQuery.MisaLorData?) {
                // A missing result fails the cast to ArrayList.
                val options = data?.misaLorResult?.data?.map { vallaTo ->
                    val name = vallaTo.name ?: ""
                    val sampleImage = vallaTo.sampleImage ?: ""
                    val currency = vallaTo.type ?: ""
                    // Points, duration, impressions, views and leads must all be present; any null
                    // throws NullPointerException inside the callback.
                    val points = vallaTo.points!!
                    val duration = vallaTo.duration!!
                    val impressions = vallaTo.impressions!!
                    val views = vallaTo.views!!
                    val leads = vallaTo.leads!!

                    val feature = FeatureInfoDataModel(
                        points,
                        duration,
                        impressions,
                        views,
                        leads
                    )
                    VallaToDataModel(name, feature, sampleImage, currency)
                } as ArrayList<VallaToDataModel>
                // postValue can be called from any thread; observers get only the latest value, on
                // the main thread.
                misaLor.postValue(options)
            }

            override fun onToken(token: String?) {

            }


            // Errors and token events leave misaLor untouched, so observers get no new
            // value.
            override fun onError(errorMessage: String?) {
            }
        })
    }

}
