/*
 * Manages saved searches and exposes results through LiveData that callers observe. For logged-in
 * users, calls go through a Retrofit web service and are queued; their callbacks set loadingState,
 * savedSearches, totalItems and the boolean result channels. Logged-out users read from
 * SavedSearchStore and get success results straight away. Adding a search first puts it into the
 * local store, and uploadSavedSearches then posts the stored entries for listId. Results are set
 * with LiveData.setValue, which requires the main thread, so the public methods must be called
 * from it.
 */
package app.savedsearch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.savedsearch.store.SavedSearchStore
import app.usermanagement.UserManager
import auth.ApiClientConfig
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearch
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearchApiResponse
import com.quasavel.app_sections.activitiesScreen.savedSearch.model.SavedSearchesPostBody
import com.quasavel.app_sections.activitiesScreen.savedSearch.repository.webService.SavedSearchWebService
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sheets.LoadingState
import java.util.concurrent.TimeUnit

class SavedSearchRepository(private val context: Context, private val listId: Int) {

    /**
     * Becomes Loading when a request starts and Finished when it ends, including on failure.
     */
    private val loadingState = MutableLiveData<LoadingState>()
    private val savedSearches = MutableLiveData<ArrayList<SavedSearch>>()
    private val saveResult = MutableLiveData<Boolean>()
    private val addResult = MutableLiveData<Boolean>()
    private val deleteResult = MutableLiveData<Boolean>()

    /**
     * Item count reported by the last fetch. It is reset to 0 on any failure or error response,
     * and callers can overwrite it through setTotalItems.
     */
    private var totalItems: Int = 0
    private val session = UserManager.getInstance()

    private val webService: SavedSearchWebService

    /**
     * Builds the HTTP client with the stored country and language ids through ApiClientConfig and
     * raises the connect, read and write timeouts to 60 seconds. Gson parses dates in the given
     * pattern, where Z is a numeric zone offset such as +0200.
     */
    init {
        val clientBuilder = ApiClientConfig.newClientBuilder(QuasavelApplication.getStoredCountryId())

        ApiClientConfig.addLanguageHeader(clientBuilder, QuasavelApplication.getStoredLanguageId())
        ApiClientConfig.applyInterceptors(clientBuilder)

        clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                        .create()
                )
            )
            .baseUrl(ApiClientConfig.getBaseUrl(QuasavelApplication.getStoredCountryId()))
            .build()

        webService = retrofit.create(SavedSearchWebService::class.java)
    }

    /**
     * Returns the country id from UserPreferences, which loadLocalSavedSearches uses to pick
     * stored searches.
     */
    private fun getStoredUserId(): Int =
        UserPreferences.getInstance().getCountryId(context)

    private fun isLoggedIn(): Boolean = session.isLoggedIn()

    private fun loadLocalSavedSearches() {
        val searches = SavedSearchStore.getSearchesByCountry(getStoredUserId())
        savedSearches.value = searches
    }

    /**
     * Always requests page 1. On a successful response, totalItems and the list come from the
     * body, defaulting to 0 and null when parts are missing. On a network failure or a non-2xx
     * response, the count is reset and the list is set to null, so observers must handle null.
     */
    private fun fetchSavedSearches(userId: Int) {
        loadingState.value = LoadingState.Loading
        webService.getSavedSearches(userId, 1).enqueue(object : Callback<SavedSearchApiResponse> {
            override fun onFailure(call: Call<SavedSearchApiResponse>, t: Throwable) {
                totalItems = 0
                loadingState.value = LoadingState.Finished
                savedSearches.value = null
            }

            override fun onResponse(
                call: Call<SavedSearchApiResponse?>,
                response: Response<SavedSearchApiResponse?>
            ) {
                loadingState.value = LoadingState.Finished
                if (response.isSuccessful) {
                    totalItems = response.body()?.savedSearchesResponse?.totalItems ?: 0
                    savedSearches.value = response.body()?.getSavedSearches()
                } else {
                    totalItems = 0
                    savedSearches.value = null
                }
            }
        })
    }

    /**
     * deleteResult is true only for a 2xx response; a network failure sets false.
     */
    private fun deleteSavedSearchRemote(id: Int) {
        webService.deleteSavedSearch(id).enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String?>, t: Throwable) {
                deleteResult.value = false
            }

            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                deleteResult.value = response.isSuccessful
            }

        })
    }

    private fun removeLocalSavedSearch(search: SavedSearch) {
        SavedSearchStore.addSearch(search)
    }

    /**
     * These return the mutable LiveData itself, so callers can also set values on it.
     */
    fun getLoadingState(): MutableLiveData<LoadingState> = loadingState
    fun getDeleteResult(): MutableLiveData<Boolean> = deleteResult
    fun getAddResult(): MutableLiveData<Boolean> = addResult
    fun getSavedSearches(): MutableLiveData<ArrayList<SavedSearch>> = savedSearches
    fun getSaveResult(): MutableLiveData<Boolean> = saveResult

    fun getTotalItems(): Int {
        return totalItems
    }

    /**
     * Null when logged out, or when UserManager gives no user id.
     */
    fun getLoggedInUserId(): Int? {
        return if (isLoggedIn()) {
            UserManager.getInstance().getUserId()?.toInt()
        } else {
            null
        }
    }

    /**
     * If a logged-in user has no id, no request is made and no observer is notified.
     */
    fun loadSavedSearches() {
        if (isLoggedIn()) {
            val userId = this.getLoggedInUserId()
            userId?.let { fetchSavedSearches(it) }
        } else {
            loadLocalSavedSearches()
        }
    }

    /**
     * For a logged-out user nothing is removed; success is reported and id goes unused.
     */
    fun deleteSavedSearchEntry(id: Int) {
        if (isLoggedIn()) {
            deleteSavedSearchRemote(id)
        } else {
            deleteResult.value = true
        }
    }

    fun addSavedSearch(search: SavedSearch) {
        // The search is stored locally in both branches. Logged-in users then upload the store's
        // contents, while logged-out users get a true addResult at once.
        removeLocalSavedSearch(search)
        if (isLoggedIn()) {
            this.uploadSavedSearches()
        } else {
            getAddResult().value = true
        }
    }

    fun setTotalItems(total: Int) {
        this.totalItems = total
    }

    /**
     * Sends every locally stored search for listId in one POST. If there is nothing to send, it
     * reports success without a request, and that path sets only saveResult, not addResult. A
     * reply sets both saveResult and addResult, so callers of addSavedSearch and of this method
     * are both notified. On success clearSearches is called on the store. On failure the local
     * entries remain for a later call.
     */
    fun uploadSavedSearches() {
        loadingState.value = LoadingState.Loading
        val searches = SavedSearchStore.getSearchesByCountry(listId)
        val postBody = SavedSearchesPostBody.fromSavedSearches(searches)
        if (postBody.search.isEmpty()) {
            saveResult.value = true
            loadingState.value = LoadingState.Finished
            return
        }

        webService.addSavedSearches(postBody).enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String?>, t: Throwable) {
                loadingState.value = LoadingState.Finished
                saveResult.value = false
                addResult.value = false
            }

            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                loadingState.value = LoadingState.Finished
                if (response.isSuccessful) {
                    saveResult.value = true
                    addResult.value = true
                    SavedSearchStore.clearSearches()
                } else {
                    saveResult.value = false
                    addResult.value = false
                }
            }
        })
    }

}
