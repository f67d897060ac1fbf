/*
 * Builds a new ApolloClient on each call, aimed at LocalizationManager's baseUrl, over OkHttp
 * where TokenInterceptor adds headers and TokenAuthenticator retries rejected requests.
 */
package app.listings

import android.content.Context
import app.listing3.LocalizationManager
import com.apollographql.apollo.ApolloClient
import okhttp3.OkHttpClient

class ClientFactory {

    companion object {
        private val instance = ClientFactory()
        fun getInstance() = instance
    }

    fun createApiClient(context: Context): ApolloClient {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(context, getAuthToken()))
            .authenticator(TokenAuthenticator(context))

            .build()

        return ApolloClient.builder()
            .serverUrl(LocalizationManager.getInstance().baseUrl)
            .okHttpClient(okHttpClient)
            .build()
    }
    /**
     * The language code returned here becomes TokenInterceptor's languages value, which it sends
     * as Accept-Language.
     */
    private fun getAuthToken(): String = LocalizationManager.getInstance().languageCode
}
