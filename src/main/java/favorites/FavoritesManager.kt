/*
 * Keeps a user's favorite listings in a local store and syncs them with the favorites web service,
 * publishing results through LiveData. Adding always writes locally; when the session is logged
 * in, it then uploads the whole local id list and clears the store on success. Removing deletes
 * locally, then remotely when logged in. refreshFavoritePage fetches the first page for the
 * session's user into favoritePageData and totalFavorites. Requests set loadingState to Loading
 * before they start and to Finished when they end.
 */
package favorites

import android.content.Context
import androidx.lifecycle.MutableLiveData
import auth.ApiClientConfig
import com.quasavel.app_sections.activitiesScreen.favorites.model.UserFavoriteApiResponse
import com.quasavel.app_sections.activitiesScreen.favorites.model.UserFavoriteListPostBody
import com.quasavel.app_sections.activitiesScreen.favorites.model.UserFavoritePage
import com.quasavel.app_sections.activitiesScreen.favorites.repository.webService.UserFavoritesWebService
import com.quasavel.application.QuasavelApplication
import com.google.gson.GsonBuilder
import app.favorites.LocalFavorites
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sheets.ActivityTracker
import sheets.LoadingState
import app.usermanagement.UserManager
import java.util.concurrent.TimeUnit

class FavoritesManager(val context: Context, private val userId: Int) {

    /**
     * Null after a failed fetch or an error status; otherwise the first page from the server.
     */
    val favoritePageData = MutableLiveData<UserFavoritePage>()
    val loadingState = MutableLiveData<LoadingState>()
    /**
     * True when there was nothing to upload or the upload succeeded; false when it failed.
     */
    val emptyState = MutableLiveData<Boolean>()
    /**
     * Outcome of a removal: true for a logged-out local removal, otherwise whether the delete
     * request succeeded.
     */
    val actionResult = MutableLiveData<Boolean>()
    private var session = UserManager.getInstance()
    private val webService: UserFavoritesWebService

    /**
     * Builds the Retrofit service once per instance from the environment's client builder, with
     * headers, authentication, logging and a Gson converter for the base URL.
     */
    init {
        val headerOption = QuasavelApplication.getHeaderOption()
        val environment = QuasavelApplication.environment
        val clientBuilder = ApiClientConfig.newClientBuilder(environment)
        ApiClientConfig.addHeaders(clientBuilder, headerOption)
        ApiClientConfig.configureAuthentication(clientBuilder)
        ApiClientConfig.configureLogging(clientBuilder)
        // 60-second timeouts on the HTTP client
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(60L, unit).readTimeout(60L, unit).writeTimeout(60L, unit)
        val baseUrl = ApiClientConfig.getBaseUrl(environment)
        val builder = Retrofit.Builder().client(clientBuilder.build())
        // Date fields are parsed with a pattern that ends in a numeric zone offset such as +0000.
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
            )
        ).baseUrl(baseUrl)
        webService = builder.build().create(UserFavoritesWebService::class.java)
    }

    /**
     * Total from the last fetch; reset to 0 on failure, an error status or a missing body.
     */
    var totalFavorites: Int = 0

    fun uploadLocalFavorites() {
        loadingState.value = LoadingState.Loading

        // Sends every id stored locally for the constructor's userId, not only the newest one.
        val favoriteBody = UserFavoriteListPostBody(LocalFavorites.getFavoriteIds(userId))

        if (favoriteBody.listing.isNotEmpty()) {
            webService.addListingsToUserFavorites(favoriteBody).enqueue(object : Callback<String> {
                // Retrofit delivers these callbacks on the Android main thread, which assigning
                // LiveData value requires.
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    loadingState.value = LoadingState.Finished
                    if (response.isSuccessful) {
                        emptyState.value = true
                        LocalFavorites.clear()
                    } else {
                        emptyState.value = false
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    loadingState.value = LoadingState.Finished
                    emptyState.value = false
                }
            })
        } else {
            // With no local ids, no request is made and the state is reported as empty at once.
            emptyState.value = true
            loadingState.value = LoadingState.Finished
        }
    }

    fun refreshFavoritePage() {
        if (isLoggedIn()) {
            // Uses the session's user id rather than the constructor's userId; a missing id skips
            // the fetch.
            val userId = getUserId() ?: return
            fetchFavoritesPage(userId)
        }
    }

    private fun fetchFavoritesPage(userId: Int) {
        loadingState.value = LoadingState.Loading
        // Only page 1 is ever requested here.
        webService.getUserFavorites(userId, 1).enqueue(object :
            Callback<UserFavoriteApiResponse> {
            override fun onResponse(
                call: Call<UserFavoriteApiResponse>,
                response: Response<UserFavoriteApiResponse>
            ) {
                loadingState.value = LoadingState.Finished
                if (response.isSuccessful) {
                    totalFavorites =
                        response.body()?.favoritePageResponse?.totalUserFavoriteListings ?: 0
                    favoritePageData.value = response.body()?.favoritePageResponse
                } else {
                    totalFavorites = 0
                    favoritePageData.value = null
                }
            }

            override fun onFailure(call: Call<UserFavoriteApiResponse>, t: Throwable) {
                totalFavorites = 0
                loadingState.value = LoadingState.Finished
                favoritePageData.value = null
            }
        })
    }

    /**
     * Null when logged out or when the session has no id.
     */
    fun getUserId(): Int? {
        if (isLoggedIn()) {
            return UserManager.getInstance().getUserId()?.toInt()
        }
        return null
    }

    fun addFavorite(listingId: Long) {
        when {
            isLoggedIn() -> {
                // Stored locally first so that the upload below includes the new id.
                addLocalFavorite(listingId)
                uploadLocalFavorites()
            }

            else -> {
                addLocalFavorite(listingId)
            }
        }
    }

    fun removeFavorite(listingId: Long) {
        // The local entry is removed first in both cases, so it is gone even if the remote delete
        // later fails.
        removeLocalFavorite(listingId)
        if (isLoggedIn()) {
            deleteRemoteFavorite(listingId)
        } else {
            actionResult.value = true
        }
    }

    private fun addLocalFavorite(listingId: Long) {
        LocalFavorites.add(listingId, userId)
        ActivityTracker.getInstance(context).trackAddFavorite()
    }

    private fun isLoggedIn(): Boolean {
        return session.isLoggedIn()
    }

    private fun removeLocalFavorite(listingId: Long) {
        LocalFavorites.remove(listingId, userId)
        ActivityTracker.getInstance(context).trackRemoveFavorite()
    }

    private fun deleteRemoteFavorite(listingId: Long) {
        loadingState.value = LoadingState.Loading
        webService.deleteListing(listingId).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Every HTTP response, including error statuses, is tracked as a removal;
                // actionResult carries whether the status was successful.
                ActivityTracker.getInstance(context).trackRemoveFavorite()
                loadingState.value = LoadingState.Finished
                actionResult.value = response.isSuccessful
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                loadingState.value = LoadingState.Finished
                actionResult.value = false
            }
        })
    }
}
