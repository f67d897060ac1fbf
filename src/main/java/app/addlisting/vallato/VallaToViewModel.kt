/*
 * Holds the state for the options screen: a header string, a loading flag and a LiveData list of
 * options for one listing. loadMisaLor runs the MisaLor query through ApolloQueries. On success it
 * maps each result to a VallaToDataModel wrapping a FeatureInfoDataModel, then posts the list from
 * the callback. loadData must run before header is read, because header is lateinit. The loading
 * flag is not owned here; it is ListingPreviewStore's.
 */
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

    /**
     * The getter returns the mutable type, so observers can also set values into the same holder
     * that loadMisaLor posts to.
     */
    internal val misaLorList: MutableLiveData<ArrayList<VallaToDataModel>>
        get() = misaLor
    internal lateinit var header: String
    internal val loadingState: MutableLiveData<Boolean>
        get() = ListingPreviewStore.loadingState()

    private var misaLor = MutableLiveData<ArrayList<VallaToDataModel>>()

    fun loadData(context: Context) {
        header = context.getString(R.string.increase_your_leads)
    }

    fun loadMisaLor(listingId: Int) {
        // The fetch uses the context given to the constructor, not the one passed to loadData.
        ApolloQueries.fetchMisaLor(context, listingId, object : OperationCallback<MisaLorQuery.MisaLorData> {
            override fun onSuccess(data: MisaLorQuery.MisaLorData?) {
                // A missing result yields an empty list.
                val options = data?.misaLorResult?.data?.mapNotNull { vallaTo ->
                    val name = vallaTo.name ?: ""
                    // Name, image and type fall back to empty strings, so their absence never
                    // drops an option.
                    val sampleImage = vallaTo.sampleImage ?: ""
                    val currency = vallaTo.type ?: ""
                    // Points, duration, impressions, views and leads must all be present; an option
                    // missing any of them is skipped.
                    val points = vallaTo.points ?: return@mapNotNull null
                    val duration = vallaTo.duration ?: return@mapNotNull null
                    val impressions = vallaTo.impressions ?: return@mapNotNull null
                    val views = vallaTo.views ?: return@mapNotNull null
                    val leads = vallaTo.leads ?: return@mapNotNull null

                    val feature = FeatureInfoDataModel(
                        points,
                        duration,
                        impressions,
                        views,
                        leads
                    )
                    VallaToDataModel(name, feature, sampleImage, currency)
                }?.let { ArrayList(it) } ?: ArrayList<VallaToDataModel>()
                // postValue is used because the callback may run off the main thread; if several
                // posts happen before delivery, observers see only the last list.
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
