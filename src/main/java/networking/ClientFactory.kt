/*
 * Shared factory that builds a Retrofit2 client from session values, with an OkHttp client that
 * adds headers and a TokenAuthenticator.
 */
package networking

import android.content.Context
import app.callback.Retrofit2
import app.listing4.AddListingSession
import okhttp3.OkHttpClient as HttpClients

class ClientFactory {

    companion object {
        private val INSTANCE = ClientFactory()

        fun getInstance(): ClientFactory {
            return INSTANCE
        }
    }

    /**
     * Returns the session's language code, which is passed to AddTokenInterceptor as its
     * Accept-Language value.
     */
    private fun getBaseUrl(): String {
        // Language code sent with each request
        return AddListingSession.getInstance().languageCode
    }

    /**
     * Builds a new OkHttp client and Retrofit2 instance on every call, reading the session values
     * current at that moment.
     */
    fun createRetrofit(context: Context): Retrofit2 {
        // Build the Retrofit instance with base URL and interceptors
        val okHttpClient = HttpClients.Builder()
            .addInterceptor(AddTokenInterceptor(context, getBaseUrl()))
            .authenticator(TokenAuthenticator(context))
            .build()

        return Retrofit2.builder()
            .baseUrl(AddListingSession.getInstance().baseUrl)
            .client(okHttpClient)
            .build()
    }
}
