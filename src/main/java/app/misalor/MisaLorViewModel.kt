/*
 * Loads the feature options for one listing in the current language and publishes them through
 * LiveData. Each entry in the response becomes a SpecialGroupsVallaToDataModel holding its label,
 * a details model of six numbers turned into strings, and its featured type as a string. A null
 * response posts an empty list. Failure and token callbacks post nothing, so observers receive no
 * value in those cases.
 */
package app.misalor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing3.LocalizationManager
import app.listing.GetSpecialAddListingFeaturesQuery
import app.listings.ListingFetcher
import app.listings.TokenCallback
import java.util.ArrayList

class MisaLorViewModel(private val context: Context) : ViewModel() {

    /**
     * getProducts and productsLiveData both return this same object.
     */
    private var products = MutableLiveData<ArrayList<SpecialGroupsVallaToDataModel>>()


    fun loadMisaLor(listingID: Int) {

        ListingFetcher.fetchListingByLocale(context, listingID, LocalizationManager.getInstance().languageCode, object :
            TokenCallback<GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData?> {
            override fun onSuccess(result: GetSpecialAddListingFeaturesQuery.GetSpecialAddListingFeaturesData?) {
                // A missing result, response or data at any level yields an empty ArrayList rather
                // than null.
                val list = result?.response?.data?.map { vallaTo ->
                    SpecialGroupsVallaToDataModel(
                        vallaTo.listingFeatureLabel ?: "",
                        vallaTo.toDetails(),
                        vallaTo.listingFeaturedType.toString()
                    )
                }?.let { ArrayList(it) } ?: ArrayList<SpecialGroupsVallaToDataModel>()
                // postValue can be called from any thread. If it is posted several times before
                // the main thread runs, only the latest list is delivered.
                getProducts().postValue(list)
            }

            override fun onFailure(error: String?) {
           }

            override fun onToken(token: String?) {
             }
        })

    }

    /**
     * Each number is turned into text through a string template, for example fees of 150 becomes
     * "150", in the order fees, live duration, duration, impressions, views, leads.
     */
    private fun GetSpecialAddListingFeaturesQuery.SpecialAddFeatureData.toDetails(): SpecialGroupsVallaToModel {
        return SpecialGroupsVallaToModel(
            "$fees",
            "$listingLiveDuration",
            "$duration",
            "$impressionsCount",
            "$viewsCount",
            "$leadsCount"
        )
    }


    fun getProducts(): MutableLiveData<ArrayList<SpecialGroupsVallaToDataModel>> {
        return products
    }

    val productsLiveData: MutableLiveData<ArrayList<SpecialGroupsVallaToDataModel>>
        get() = products


}
