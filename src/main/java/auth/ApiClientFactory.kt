/*
 * Builds a new Apollo GraphQL client on every call. The client sits on an OkHttp client that sends
 * each request through the OAuth interceptor and answers auth challenges through
 * TokenAuthenticator.
 */
package auth

import android.content.Context
import com.apollographql.apollo.ApolloClient
import network.OAuthInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ApiClientFactory {
    private val timeoutSeconds : Long = 60
    fun createApolloClient(context: Context): ApolloClient {
        // Each ServerConfig reads the stored country id when called, so the base URL and
        // credentials follow the country set at build time. Connect, read and write timeouts are
        // all 60 seconds.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(OAuthInterceptor(context, ServerConfig(context).getBaseUrl(),ServerConfig(context).getClientId(), ServerConfig(context).getClientSecret()))
            .authenticator(TokenAuthenticator(context))
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
        return ApolloClient.builder()
            .serverUrl(ServerConfig(context).getBaseUrl())
            .okHttpClient(okHttpClient)
            .build()

    }

    companion object {
        val instance = ApiClientFactory()
        }

}
