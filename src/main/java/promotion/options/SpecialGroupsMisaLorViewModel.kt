/*
 * Loads the promotion options for a listing through ApolloQueries and exposes them, plus a shared
 * dismiss flag, as LiveData for the dialog fragment. A successful load maps each returned feature
 * into a SpecialGroupsVallaToDataModel and posts the whole list; error and token callbacks leave
 * the list unchanged.
 */
package promotion.options

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.listing.GetSpecialAddListingFeaturesQuery
import app.listing4.AddListingSession
import app.listing4.ApolloQueries
import app.listing4.ListingPreviewStore
import networking.OperationCallback

class SpecialGroupsMisaLorViewModel(private val context: Context) : ViewModel() {
    private var misaLor = MutableLiveData<ArrayList<SpecialGroupsVallaToDataModel>>()



    fun loadMisaLor(listingId: Int) {

        ApolloQueries.fetchLocalizedListing(context,
            listingId,
            AddListingSession.getInstance().languageCode,

            object :
                OperationCallback<GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData> {

                override fun onSuccess(response: GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData?) {
                    // A missing label becomes an empty title; a null response or data list leads
                    // to posting an empty list, which the fragment ignores.
                    val misaLor =
                        response?.response?.data?.map { dataModel ->
                            SpecialGroupsVallaToDataModel(dataModel.listingFeatureLabel
                                ?: "",
                                mapToProductModel(dataModel),
                                dataModel.listingFeaturedType.toString(),
                            )
                        }
                    // postValue instead of setValue lets this callback run on any thread;
                    // observers receive the list on the main thread.
                    this@SpecialGroupsMisaLorViewModel.getMisaLor().postValue(
                        ArrayList(misaLor.orEmpty())
                    )

                }

                override fun onError(msg: String?) {
                }

                override fun onToken(token: String?) {
                }
            })
    }

    fun getMisaLor(): MutableLiveData<ArrayList<SpecialGroupsVallaToDataModel>> {
        return misaLor
    }

    /**
     * Returns the same LiveData as getMisaLor().
     */
    val misaLorObservable : MutableLiveData<ArrayList<SpecialGroupsVallaToDataModel>>
    get() = misaLor


    /**
     * Fetched from ListingPreviewStore on each access, so it is shared with any other code that
     * uses that store's dismiss LiveData.
     */
    val dismissStatus: MutableLiveData<Boolean>
    get() = ListingPreviewStore.getDismissLiveData()




    /**
     * Each figure is turned into text with toString; if a field is null, the result is the text
     * "null" rather than a null string.
     */
    private fun mapToProductModel(
        dataModel: GetSpecialAddListingFeaturesQuery.SpecialAddFeatureData,
    ) = SpecialGroupsVallaToModel(dataModel.fees.toString(),
        dataModel.listingLiveDuration.toString(),
        dataModel.duration.toString(),
        dataModel.impressionsCount.toString(),
        dataModel.viewsCount.toString(),
        dataModel.leadsCount.toString()
    )


}
