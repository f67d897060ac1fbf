/*
 * Adds a Bearer Authorization header and an Accept-Language header to every outgoing request. The
 * token is re-read from LocalizationManager.stringCallback on each call and stored in a field, so
 * each request uses the callback's current value.
 */
package app.listings

import android.content.Context
import app.listing3.LocalizationManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenInterceptor(
    private val context: Context,
    val languages: String
) : Interceptor {
    /**
     * A null token renders as "Bearer null" in the header.
     */
    private var token: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {

        val original: Request = chain.request()
        val requestBuilder = original.newBuilder()
        requestBuilder.method(original.method, original.body)
        runBlocking {
            fetchToken()
            // addHeader appends, so a request already carrying either header leaves with two
            // values for it.
            requestBuilder
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Accept-Language", languages)
        }

        val request1 = requestBuilder.build()

        return chain.proceed(request1)
    }

    private suspend fun fetchToken(): String = suspendCoroutine { continuation ->
        val localizationManager = LocalizationManager.getInstance()
        token = localizationManager.stringCallback?.invoke()
        try {
            continuation.resume(token ?: "")
        } catch (e: Exception) {
        }
    }
}
