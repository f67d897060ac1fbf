/*
 * Answers OkHttp authentication challenges by re-reading the token from
 * LocalizationManager.stringCallback and retrying the request with it as the access_token query
 * parameter. Returning null tells OkHttp to give up, which happens when the failed request already
 * carried that same token.
 */
package app.listings

import android.content.Context
import app.listing3.LocalizationManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(val context: Context) : Authenticator {
    var token: String? = null

    override fun authenticate(route: Route?, response: Response): Request? {
        val request: Request? = runBlocking {
            refreshToken(context)
            // Example: the request had access_token=abc and the callback still gives abc, so there
            // is no retry; a null token with no such parameter also compares equal.
            if (response.request.url.queryParameter("access_token") == token) return@runBlocking null
            response.request.newBuilder().url(
                response.request.url.newBuilder().setQueryParameter(
                    "access_token", token
                ).build()
            ).build()
        }

        return request
    }

    /**
     * Stores the token supplied by the [LocalizationManager] callback and returns it,
     * or an empty string when there is none.
     */
    private suspend fun refreshToken(context: Context): String = suspendCoroutine { continuation ->

        val localizationManager = LocalizationManager.getInstance()
        token = localizationManager.stringCallback?.invoke()
        try {
            continuation.resume(token ?: "")
        } catch (e: Exception) {
        }
    }
}
