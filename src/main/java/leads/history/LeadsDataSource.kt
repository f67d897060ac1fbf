/*
 * Pages the signed-in user's lead listings from the leads history API for the Paging library,
 * reporting load progress back through the given ListingsViewModel. Each instance builds its own
 * Retrofit client in init and then serves two requests. loadInitial fetches page 1 and updates the
 * loading, error and empty LiveData and currentPage. loadAfter fetches the page named by its key.
 * Only forward paging is served, because loadBefore does nothing.
 */
package leads.history

import androidx.paging.PageKeyedDataSource

import app.listings3.ListingsViewModel
import auth.ApiClientConfig
import com.quasavel.app_sections.activitiesScreen.leadsHistory.model.UserLeadsApiResponse
import com.quasavel.app_sections.activitiesScreen.leadsHistory.repository.webService.LeadsHistoryApiCall
import com.quasavel.application.QuasavelApplication
import com.quasavel.listings.details.model.Listing
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LeadsDataSource(
    private val repository: ListingsViewModel
) : PageKeyedDataSource<Int, Listing>() {

    companion object
    private val leadsApi: LeadsHistoryApiCall

    /**
     * The HTTP client is built from the application's environment and SSL resource through
     * ApiClientConfig, then given 60-second connect, read and write timeouts. The base URL comes
     * from the same environment.
     */
    init {
        val sslCertRes = QuasavelApplication.sslCertRes
        val environment = QuasavelApplication.environment
        val builder = ApiClientConfig.createClientBuilder(environment)
        ApiClientConfig.configureSsl(builder, sslCertRes)
        ApiClientConfig.addInterceptors(builder)
        ApiClientConfig.addLogging(builder)
        builder.connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        val baseUrl = ApiClientConfig.getBaseUrl(environment)
        // Gson parses dates in this pattern, with a numeric zone offset such as +0000.
        val retrofit = Retrofit.Builder()
            .client(builder.build())
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
                )
            )
            .baseUrl(baseUrl)
            .build()

        leadsApi = retrofit.create(LeadsHistoryApiCall::class.java)
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, Listing>
    ) { /* not used */
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, Listing>
    ) {
        // postValue is used so the flag can be set from whatever thread the paging call runs on.
        // Every path through the callbacks below posts false again.
        repository.loadingState.postValue(true)
        leadsApi.getUserLeadsListings(page = 1).enqueue(object : Callback<UserLeadsApiResponse?> {
            override fun onFailure(call: Call<UserLeadsApiResponse?>, t: Throwable) {
                repository.loadingState.postValue(false)
                repository.errorState.postValue(true)
                // A failed first page leaves currentPage at 0, the same value set for a missing
                // body or an empty list.
                repository.currentPage = 0
            }

            override fun onResponse(
                call: Call<UserLeadsApiResponse?>,
                response: Response<UserLeadsApiResponse?>
            ) {
                repository.loadingState.postValue(false)
                val body = response.body()
                // A response with no body, for example one whose HTTP status is not a success, is
                // reported as an error rather than as an empty list.
                if (body == null) {
                    repository.currentPage = 0
                    repository.errorState.postValue(true)
                    return
                }

                // A null leadsListings does not count as empty here. It goes to the else branch,
                // where let skips onResult.
                if (body.leadsListings?.isEmpty() == true) {
                    repository.currentPage = 0
                    repository.emptyState.postValue(true)
                } else {
                    repository.emptyState.postValue(false)
                    body.leadsListings?.let { list ->
                        repository.currentPage = body.userLeadsPageResponse?.totalUserLeadsListings ?: 0
                        // The previous key is 0 and the next key is 2, so the first loadAfter
                        // requests page 2.
                        callback.onResult(list, 0, 2)
                    }
                }
            }
        })
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, Listing>
    ) {
        // The requested page is the key from the previous result. After the initial load that key
        // is 2.
        leadsApi.getUserLeadsListings(page = params.key)
            .enqueue(LoadAfterCallback(callback, params))
    }

    /**
     * This class is nested, not inner, so it cannot reach repository, and loadAfter posts no
     * loading, error or empty state. Each page's list is passed on with params.key + 1 as the next
     * key: page 2 leads to key 3, then 4. A null body or a null list produces no onResult call.
     */
    private class LoadAfterCallback(
        private val callback: PageKeyedDataSource.LoadCallback<Int, Listing>,
        private val params: PageKeyedDataSource.LoadParams<Int>
    ) : Callback<UserLeadsApiResponse?> {

        override fun onFailure(call: Call<UserLeadsApiResponse?>, t: Throwable) {
            // no-op
        }

        override fun onResponse(
            call: Call<UserLeadsApiResponse?>,
            response: Response<UserLeadsApiResponse?>
        ) {
            if (response.body() != null) {
                response.body()?.leadsListings?.let { list ->
                    callback.onResult(list, params.key + 1)
                }
            }
        }
    }
}
