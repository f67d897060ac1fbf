/*
 * Fetches one listing by id over HTTP and exposes it as observable data. The init block builds an
 * OkHttp client and a Retrofit instance from the application's country id and header option, then
 * creates the web service. fetchListing enqueues the request, and its callbacks write the result
 * into the private mutable holder that listingData exposes read-only. Observers receive null both
 * on network failure and when the response carries no body or no listing.
 */
package app.listingdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.ApiClientConfig
import com.quasavel.application.QuasavelApplication
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.ListingDetailsResponse
import com.quasavel.listings.details.repository.webservice.ListingDetailsWebService
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ListingDetailsViewModel(private val listingId: Long) {

    private var mutableListingData: MutableLiveData<Listing>
    private var webService: ListingDetailsWebService

    init {
        val versionCode = QuasavelApplication.getHeaderOption()
        val countryId = QuasavelApplication.countryId
        // The same country id is used for both the client builder and the base URL.
        val client = ApiClientConfig.createClientBuilder(countryId)
            .also { okHttpClient ->
                ApiClientConfig.addHeaders(okHttpClient, versionCode)
                ApiClientConfig.addLogging(okHttpClient)
                ApiClientConfig.addInterceptors(okHttpClient)
                // These timeouts are set after the helper calls, so on the builder they override
                // any timeouts those helpers may have set.
                okHttpClient.connectTimeout(60, TimeUnit.SECONDS)
                okHttpClient.readTimeout(60, TimeUnit.SECONDS)
                okHttpClient.writeTimeout(60, TimeUnit.SECONDS)
            }

        val domainUrl = ApiClientConfig.getBaseUrl(countryId)
        // Date fields in responses are parsed with a fixed ISO-like pattern that has a numeric
        // zone offset.
        val retrofit = Retrofit.Builder()
            .client(client.build())
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                        .create()
                )
            )
            .baseUrl(domainUrl)
            .build()

        webService = retrofit.create(ListingDetailsWebService::class.java)
        mutableListingData = MutableLiveData()
    }

    val listingData: LiveData<Listing>
        get() = mutableListingData

    /**
     * Each call starts a new asynchronous request. The result arrives later through the callback,
     * not as a return value.
     */
    fun fetchListing() {
        webService.getListingDetails(listingId).enqueue(object : Callback<ListingDetailsResponse> {
            override fun onFailure(call: Call<ListingDetailsResponse>, t: Throwable) {
                // A failed request sets the value to null, so observers cannot tell it apart from
                // a response without a listing.
                mutableListingData.value = null
            }

            override fun onResponse(
                call: Call<ListingDetailsResponse>,
                response: Response<ListingDetailsResponse>
            ) {
                // In Retrofit, non-2xx responses have a null body, so they also yield null here.
                mutableListingData.value = response.body()?.listing
            }
        })
    }
}
