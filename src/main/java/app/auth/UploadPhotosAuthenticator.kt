/*
 * Attaches a listing-session token to every outgoing OkHttp request, both as an Authorization
 * header and as an access_token query parameter. While the cached token is null, intercept blocks
 * the calling thread to read it from the AddListingSession provider. Once stored, the token is
 * reused for later requests.
 */
package app.auth

import android.content.Context
import java.io.IOException
import app.listing4.AddListingSession
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class UploadPhotosAuthenticator(
    private val context: Context,
    private val retries: Int
) : Interceptor {

    /**
     * Cache shared by all requests through this interceptor; null means no token yet, so every
     * intercept retries the lookup.
     */
    private var token: String? = null

    fun getToken(): String? {
        return token
    }

    fun setToken(token: String?) {
        this.token = token
    }

    /**
     * Stores the provider's value in the field, including null; intercept ignores the returned
     * string and rereads the field.
     */
    private suspend fun requestToken(): String {
        return suspendCoroutine { continuation ->
            setToken(AddListingSession.sessionInstance.stringData?.invoke())
            try {
                continuation.resume(getToken() ?: "")
            } catch (e: Exception) {
            }
        }
    }

    private suspend fun fetchToken(): String {
        return requestToken()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // intercept is not a suspend function, so runBlocking waits for the lookup.
        return runBlocking {
            if (getToken() == null) {
                fetchToken()
            }
            // If the token is still null, no request is built and the call fails with an IOException.
            val request =
                getToken()?.let { chain.request().newBuilder().addHeader("Authorization", it) }
            val url = chain.request().url.newBuilder().addQueryParameter("access_token", getToken()).build()
            // Swaps in the URL that carries the token parameter, so the header and the parameter
            // are both sent.
            request?.url(url)
            val response = request?.let { chain.proceed(it.build()) }
            response ?: throw IOException("No listing session token available")
        }
    }
}
