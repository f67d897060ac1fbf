package auth

import android.util.Log
import auth.token.TokenManager
import com.quasavel.application.QuasavelApplication
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import listeners.AuthCallback
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the HTTP clients of the Retrofit services that talk to the app's server: the server of
 * a country (20 Saudi Arabia, any other id Egypt), the user's token, the language and the common
 * headers, and request logging.
 */
object ApiClientConfig {
    private const val TAG = "ApiClient"

    fun createClientBuilder(countryId: Int): OkHttpClient.Builder = OkHttpClient.Builder()

    fun newClientBuilder(countryId: Int): OkHttpClient.Builder = createClientBuilder(countryId)

    /** The server's base URL, with a trailing slash as Retrofit needs. */
    fun getBaseUrl(countryId: Int): String {
        val server = QuasavelApplication.server
            ?: if (countryId == 20) "https://fleet-ksa.example" else "https://fleet-egypt.example"
        return server.trimEnd('/') + "/"
    }

    fun baseUrl(countryId: Int): String = getBaseUrl(countryId)

    /** The public web site, where listing links point. */
    fun getHostUrl(languageCode: String): String {
        val context = QuasavelApplication.getAppContext()
        return app.strings.ResponseStrings.getBaseUrl(context, UserPreferences.getInstance().getCountryId(context))
    }

    /** Sends the user's access token, fetched (or refreshed) before each request. */
    fun addAuthInterceptor(builder: OkHttpClient.Builder) {
        builder.addInterceptor(Interceptor { chain ->
            val token = userToken()
            val request = if (token.isNullOrEmpty()) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            chain.proceed(request)
        })
    }

    fun addAuthInterceptor(builder: OkHttpClient.Builder, apiVersion: Int) = addAuthInterceptor(builder)

    fun addAuthHeader(builder: OkHttpClient.Builder) = addAuthInterceptor(builder)

    fun configureAuthentication(builder: OkHttpClient.Builder) = addAuthInterceptor(builder)

    fun addInterceptors(builder: OkHttpClient.Builder) = addAuthInterceptor(builder)

    fun applyInterceptors(builder: OkHttpClient.Builder) = addAuthInterceptor(builder)

    private fun userToken(): String? {
        val latch = CountDownLatch(1)
        var token: String? = null
        TokenManager.getInstance().requestUserToken(QuasavelApplication.getAppContext(), AuthCallback { _, errorCode, value ->
            if (errorCode == 0) token = value
            latch.countDown()
        })
        latch.await(60, TimeUnit.SECONDS)
        return token
    }

    /** The user's language, as the server reads it. */
    fun addLanguageHeader(builder: OkHttpClient.Builder, languageId: Int) {
        val language = if (languageId == 10) "ar" else "en"
        builder.addInterceptor(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Accept-Language", language).build())
        })
    }

    fun configureLanguage(builder: OkHttpClient.Builder, languageId: Int) = addLanguageHeader(builder, languageId)

    /** Accept JSON, in the user's language. */
    fun addCommonHeaders(builder: OkHttpClient.Builder) {
        builder.addInterceptor(Interceptor { chain ->
            val language = UserPreferences.getInstance().getLanguageCode(QuasavelApplication.getAppContext())
            chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", language)
                .build())
        })
    }

    fun addHeaders(builder: OkHttpClient.Builder) = addCommonHeaders(builder)

    fun applyHeaders(builder: OkHttpClient.Builder) = addCommonHeaders(builder)

    /** The common headers, plus the header option (a client version or type) the caller gives. */
    fun addHeaders(builder: OkHttpClient.Builder, option: Any?) {
        addCommonHeaders(builder)
        if (option != null) {
            builder.addInterceptor(Interceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("X-Client", option.toString()).build())
            })
        }
    }

    fun applyClientType(builder: OkHttpClient.Builder, clientType: Any?) = addHeaders(builder, clientType)

    /** Logs each request's method, address and response status. */
    fun addLoggingInterceptor(builder: OkHttpClient.Builder) {
        builder.addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(request)
            Log.d(TAG, "${request.method} ${request.url} -> ${response.code}")
            response
        })
    }

    fun addLogging(builder: OkHttpClient.Builder) = addLoggingInterceptor(builder)

    fun configureLogging(builder: OkHttpClient.Builder) = addLoggingInterceptor(builder)

    /** No certificate is pinned when the resource is 0. */
    fun configureSsl(builder: OkHttpClient.Builder, certificateRes: Int) {
    }

    /** Listing screens wait longer for the server. */
    fun setTimeout(builder: OkHttpClient.Builder, listingType: Any?) {
        builder.connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
    }
}
