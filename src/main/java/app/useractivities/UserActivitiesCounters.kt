/*
 * Keeps process-wide counts of the user's favorites, notes, leads and pending items, and refreshes
 * the first three from the server. Three Retrofit services are built once, when the object is
 * first accessed, from the country and language stored at that moment. loadCounters runs the three
 * fetches one after another on an IO coroutine, and each fetch overwrites its field. It then calls
 * the caller's callback on the main thread. The pending count is never fetched; only
 * setPendingCount changes it.
 */
package app.useractivities

import android.content.Context
import auth.ApiClientConfig
import com.quasavel.app_sections.activitiesScreen.favorites.repository.webService.UserFavoritesWebService
import com.quasavel.app_sections.activitiesScreen.leadsHistory.repository.webService.LeadsHistoryApiCall
import com.quasavel.app_sections.activitiesScreen.notes.repository.webService.UserNotesWebService
import com.quasavel.application.QuasavelApplication
import com.google.gson.GsonBuilder
import app.usermanagement.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Fields start at 0 and keep their last value for the life of the process; the getters return
 * these cached values without any network call.
 */
object UserActivitiesCounters {
    private var favoritesCount = 0
    private var leadsCount = 0
    private var notesCount = 0
    private var pendingCount = 0

    /**
     * Configures an OkHttp client with a language header, logging, auth and 60-second
     * connect/read/write timeouts. It points Retrofit at the country's base URL and parses dates
     * in the given pattern.
     */
    private fun fromConfig(): UserFavoritesWebService {
        val languageId = QuasavelApplication.getStoredLanguageId()
        val countryId = QuasavelApplication.getStoredCountryId()

        val clientBuilder = ApiClientConfig.createClientBuilder(countryId)
        ApiClientConfig.addLanguageHeader(clientBuilder, languageId)
        ApiClientConfig.addLoggingInterceptor(clientBuilder)
        ApiClientConfig.addAuthInterceptor(clientBuilder)

        clientBuilder
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        val baseUrl = ApiClientConfig.getBaseUrl(countryId)
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()

        val retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .build()

        return retrofit.create(UserFavoritesWebService::class.java)
    }

    /**
     * Runs fromConfig during object initialization, so a later change of stored country or
     * language does not reach this service.
     */
    private val favoritesWebService: UserFavoritesWebService = fromConfig()

    /**
     * Same client and Retrofit setup as fromConfig, repeated inline for the notes service.
     */
    private val notesWebService: UserNotesWebService = run {
        val languageId = QuasavelApplication.getStoredLanguageId()
        val countryId = QuasavelApplication.getStoredCountryId()

        val clientBuilder = ApiClientConfig.createClientBuilder(countryId)
        ApiClientConfig.addLanguageHeader(clientBuilder, languageId)
        ApiClientConfig.addLoggingInterceptor(clientBuilder)
        ApiClientConfig.addAuthInterceptor(clientBuilder)

        clientBuilder
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        val baseUrl = ApiClientConfig.getBaseUrl(countryId)
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()

        val retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .build()

        retrofit.create(UserNotesWebService::class.java)
    }

    /**
     * Same setup again for the leads service; changes to timeouts or interceptors must be made in
     * all three places.
     */
    private val leadsApiCall: LeadsHistoryApiCall = run {
        val languageId = QuasavelApplication.getStoredLanguageId()
        val countryId = QuasavelApplication.getStoredCountryId()

        val clientBuilder = ApiClientConfig.createClientBuilder(countryId)
        ApiClientConfig.addLanguageHeader(clientBuilder, languageId)
        ApiClientConfig.addLoggingInterceptor(clientBuilder)
        ApiClientConfig.addAuthInterceptor(clientBuilder)

        clientBuilder
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        val baseUrl = ApiClientConfig.getBaseUrl(countryId)
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()

        val retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .build()

        retrofit.create(LeadsHistoryApiCall::class.java)
    }

    fun getFavoritesCount(): Int = favoritesCount
    fun getLeadsCount(): Int = leadsCount
    fun getNotesCount(): Int = notesCount
    fun getPendingCount(): Int = pendingCount

    /**
     * Leads has no setter; only fetchLeadsCount changes leadsCount.
     */
    fun setFavoritesCount(count: Int) {
        favoritesCount = count
    }

    fun setNotesCount(count: Int) {
        notesCount = count
    }

    fun setPendingCount(count: Int) {
        pendingCount = count
    }

    /**
     * The context argument is not used; login state comes only from UserManager.
     */
    private fun isUserLoggedIn(context: Context): Boolean {
        val userManager = UserManager.getInstance()
        return userManager.isLoggedIn()
    }

    /**
     * execute() is a blocking call, so this must run off the main thread, as loadCounters does.
     * Only the total from the response is read. A null body or page response sets the count to 0,
     * while a thrown exception leaves the previous count unchanged.
     */
    private fun fetchLeadsCount() {
        leadsApiCall.getUserLeadsListings(1, 1).run {
            try {
                val response = this.execute()
                leadsCount = response.body()?.userLeadsPageResponse?.totalUserLeadsListings ?: 0
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Same pattern as fetchLeadsCount, but keyed by userId, which is -1 when UserManager has no
     * id.
     */
    private fun fetchFavoritesCount(userId: Int) {
        favoritesWebService.getUserFavorites(userId, 1, 1).run {
            try {
                val response = this.execute()
                favoritesCount = response.body()?.favoritePageResponse?.totalUserFavoriteListings ?: 0
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Same pattern for notes: a missing total becomes 0, and an exception keeps the old value.
     */
    private fun fetchNotesCount(userId: Int) {
        notesWebService.getUserListingsWithNotes(userId, 1, 1).run {
            try {
                val response = this.execute()
                notesCount = response.body()?.userNotePageResponse?.totalUserNotedListings ?: 0
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Returns the logged-in user's id (-1 for none); the context is not used.
     */
    fun getUserId(context: Context): Int {
        val userManager = UserManager.getInstance()
        return userManager.getUserId()?.toInt() ?: -1
    }

    // Fetches the counters in the background, then invokes the callback on the main thread.
    fun loadCounters(context: Context, onFinishCallback: () -> Unit) {
        // When the user is logged out, nothing is launched and onFinishCallback is never called.
        if (isUserLoggedIn(context)) {
            // GlobalScope is not tied to any lifecycle, so the fetches finish even if the caller
            // is gone. getUserId is read separately for each fetch.
            GlobalScope.launch(Dispatchers.IO) {
                fetchFavoritesCount(getUserId(context))
                fetchNotesCount(getUserId(context))
                fetchLeadsCount()
                // Reached after all three fetches, even failed ones, because each fetch catches
                // its own exceptions.
                withContext(Dispatchers.Main) {
                    onFinishCallback.invoke()
                }
            }
        }
    }
}
