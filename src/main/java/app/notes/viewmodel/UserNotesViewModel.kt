/*
 * Holds the notes state for one sourceId in LiveData fields that a screen observes. It sends each
 * add or delete through NoteCache first and then, when UserManager reports a login, through a
 * Retrofit service built in init. Each of the three network calls sets loadingState to Loading
 * before enqueueing and to Finished in both callbacks, then publishes its outcome to one result
 * field. When the user is logged out, add and delete report true at once with no request.
 */
package app.notes.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import auth.ApiClientConfig
import app.usermanagement.UserManager
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNote
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNoteApiResponse
import com.quasavel.app_sections.activitiesScreen.notes.model.UserNotesListPostBody
import com.quasavel.app_sections.activitiesScreen.notes.repository.webService.UserNotesWebService
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.google.gson.GsonBuilder
import notes.cache.NoteCache
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sheets.LoadingState
import java.util.concurrent.TimeUnit

/**
 * Loads, adds and deletes user notes. Notes are kept in the local cache and
 * synced with the backend only when the user is logged in.
 */
class UserNotesViewModel(private val appContext: Context, private val sourceId: Int) {
    /**
     * Overwritten by each load callback; falls back to 0 on failure or when the body has no count.
     */
    private var totalNotes = 0
    private val listings = MutableLiveData<ArrayList<Listing>>()
    private val loadingState = MutableLiveData<LoadingState>()
    private val emptyResult = MutableLiveData<Boolean>()
    private val addNoteResult = MutableLiveData<Boolean>()
    private val deleteResult = MutableLiveData<Boolean>()
    private val userSession = UserManager.getInstance()

    private val notesService: UserNotesWebService

    /**
     * Each apply returns the same builder, so the interceptors are added in this order and the
     * timeouts are applied to that same builder before build().
     */
    init {
        val apiVersion = QuasavelApplication.apiVersion
        val environment = QuasavelApplication.environment
        val client = ApiClientConfig.createClientBuilder(environment)

            .apply { ApiClientConfig.addAuthInterceptor(this, apiVersion) }

            .apply { ApiClientConfig.addLoggingInterceptor(this) }

            .apply { ApiClientConfig.addCommonHeaders(this) }

            // Sets timeouts for connect, read, and write operations
            .apply {
                connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
            }

        // The base URL and the client both come from the same environment value. The Gson date
        // pattern's Z expects an offset without a colon, such as -0800.
        val baseUrl = ApiClientConfig.getBaseUrl(environment)
        val retrofit = Retrofit.Builder()
            .client(client.build())
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                        .create()
                )
            )
            .baseUrl(baseUrl)
            .build()

        // Created once per view model, so all three calls share one client and one set of
        // interceptors.
        notesService = retrofit.create(UserNotesWebService::class.java)

    }

    private fun isLoggedIn(): Boolean = userSession.isLoggedIn()

    private fun clearListings() {
        listings.value = ArrayList()
    }
    /**
     * Returns null either when logged out or when UserManager yields no id. It asks
     * UserManager.getInstance() again rather than using userSession.
     */
    fun getSessionUserId(): Int? {
        return if (isLoggedIn()) {
            UserManager.getInstance().getUserId()?.toInt()
        } else {
            null
        }
    }

    /**
     * When logged in but the id is null, nothing happens: listings keeps its old value and
     * loadingState is untouched.
     */
    fun loadNotes() {
        if (isLoggedIn()) {
            val userId = getSessionUserId()
            if (userId != null) {
                fetchNotesPage(userId)
            }
        } else {
            clearListings()
        }
    }

    /**
     * The cache entry is removed whatever the server later answers, so a failed remote delete
     * leaves deleteResult false while the local note is already gone.
     */
    fun deleteNote(id: Long) {

        // Delete from local cache immediately
        removeLocalNote(id)
        if (isLoggedIn()) {
            deleteRemoteNote(id)
        } else {
            deleteResult.value = true
        }
    }

    /**
     * When logged in, this uploads every cached note for sourceId, not only the one just saved.
     * addNoteResult is then set from that upload's callback.
     */
    fun addNote(userNote: UserNote) {
        // Add to local cache immediately
        saveLocalNote(userNote)
        if (isLoggedIn()) {
            uploadLocalNotes()
        } else {
            addNoteResult.value = true
        }
    }
    /**
     * Public, so it can also be called on its own to push notes cached while logged out.
     */
    fun uploadLocalNotes() {
        loadingState.setValue(LoadingState.Loading)

        // Fetch and prepare list of notes to upload
        val localNotes = NoteCache.getNotesForCountry(sourceId)

        // Emptiness is judged on the built body's notes list rather than on localNotes.
        val notesPostList = UserNotesListPostBody.fromUserNotes(localNotes)

        // If no notes to upload, mark as empty and finish
        if(notesPostList.notes.isEmpty()) {
            // Here true means there was nothing to send; in the callbacks below, emptyResult
            // instead mirrors whether the upload succeeded.
            emptyResult.value = true
            loadingState.value = LoadingState.Finished
            return
        }

        // Upload notes to backend
        notesService.addNoteToUserNotes(notesPostList).apply {
            enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    loadingState.value = LoadingState.Finished
                    // isSuccessful covers codes 200 to 299, so a 204 counts as success and a 401
                    // as failure.
                    val success = response.isSuccessful

                    emptyResult.value = success
                    addNoteResult.value = success
                    // The sent notes leave the cache only after a 2xx response. On failure they
                    // stay cached, so the next upload sends them again.
                    if (success) {
                        // Drop only the notes this upload sent; other countries' notes stay
                        localNotes.forEach { NoteCache.deleteNote(it.listingId, it.countryCode) }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    loadingState.value = LoadingState.Finished
                    emptyResult.value = false
                    addNoteResult.value = false
                }
            })
        }
    }
    /**
     * Sends one request with its argument and a fixed 1; loadNotes passes the session user id as
     * that argument.
     */
    private fun fetchNotesPage(page: Int) {
        loadingState.value = LoadingState.Loading
        notesService.getUserListingsWithNotes(page, 1).enqueue(object :
            Callback<UserNoteApiResponse> {
            override fun onResponse(
                call: Call<UserNoteApiResponse>,
                response: Response<UserNoteApiResponse>
            ) {
                loadingState.value = LoadingState.Finished
                if (response.isSuccessful) {
                    // A successful response can still have a null body; then totalNotes becomes 0
                    // and listings becomes null.
                    totalNotes = response.body()?.userNotePageResponse?.totalUserNotedListings ?: 0
                    listings.value = response.body()?.userNotePageResponse?.listingWithNotes
                } else {
                    totalNotes = 0
                    // Null marks a failed load, unlike the empty list that clearListings sets when
                    // logged out.
                    listings.value = null
                }
            }

            override fun onFailure(call: Call<UserNoteApiResponse>, t: Throwable) {
                totalNotes = 0
                loadingState.value = LoadingState.Finished
                listings.value = null
            }
        })
    }
    private fun deleteRemoteNote(id: Long) {
        loadingState.setValue(LoadingState.Loading)
        // Only the id is sent; the cache was already updated by deleteNote before this call.
        notesService.deleteNote(id).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                loadingState.value = LoadingState.Finished
                deleteResult.value = response.isSuccessful
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                loadingState.value = LoadingState.Finished
                deleteResult.value = false
            }
        })
    }

    /**
     * These return the mutable holders themselves, so observers share the exact objects the
     * callbacks write to.
     */
    fun getLoadingState(): MutableLiveData<LoadingState> = loadingState
    fun getDeleteResult(): MutableLiveData<Boolean> = deleteResult
    fun getListings(): MutableLiveData<ArrayList<Listing>> = listings
    fun getAddNoteResult(): MutableLiveData<Boolean> = addNoteResult
    fun getEmptyResult(): MutableLiveData<Boolean> = emptyResult
    fun getTotalNotes(): Int = totalNotes
    /**
     * A value set here lasts only until the next load callback overwrites it.
     */
    fun setTotalNotes(total: Int) {
        totalNotes = total
    }
    private fun saveLocalNote(note: UserNote) {
        NoteCache.saveNote(note)
    }

    private fun removeLocalNote(id: Long) {
        // Passes the value of getUserId(), which reads a country id from UserPreferences, in the
        // same argument position where uploadLocalNotes passes each note's countryCode.
        NoteCache.deleteNote(id, getUserId())
    }


    /**
     * Reads from UserPreferences through appContext; it does not consult UserManager or the
     * session.
     */
    private fun getUserId(): Int =
        UserPreferences.getInstance().getCountryId(appContext)

}
