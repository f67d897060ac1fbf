/*
 * Adds Authorization bearer and Accept-Language headers to every outgoing OkHttp request, reading
 * the token from the session again for each request.
 */
package networking

import android.content.Context
import app.listing4.AddListingSession
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AddTokenInterceptor(private val context:Context, val languages: String) : Interceptor {

    private var token: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()
        val requestBuilder = original.newBuilder()
            .method(original.method, original.body)

        // runBlocking holds the calling OkHttp thread until the session's token has been read, so
        // the header uses the value loaded for this request.
        runBlocking {
            loadToken()

            requestBuilder
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Accept-Language", languages)
        }

        return chain.proceed(requestBuilder.build())
    }

    /**
     * Overwrites token with whatever the session's stringData function returns.
     */
    private suspend fun loadToken(): String {
        // Load the token from the session
       val stringData = AddListingSession.getInstance().stringData
        return stringData?.invoke().also { token=it }?: ""
    }
}
