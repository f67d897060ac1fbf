/*
 * Answers an OkHttp auth challenge by fetching a new access token through OAuth2Manager and
 * retrying the request once with that token as its access_token query parameter. authenticate
 * blocks the calling OkHttp thread with runBlocking while requestToken waits for the
 * callback-based token request.
 */
package auth

import android.content.Context
import kotlinx.coroutines.runBlocking
import app.auth.graphql.OAuth2Manager
import app.auth.graphql.TokenCallback
import app.auth.graphql.TokenResponse
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TokenAuthenticator(val context: Context) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A prior response means this response already came from a retry. Returning null stops
        // OkHttp from retrying again and hands the failed response back to the caller.
        if (response.priorResponse != null) return null
        return runBlocking {
            // The rebuilt request uses the token just fetched. With no token it gives up.
            val fetched = requestToken(context)?.takeIf { it.isNotEmpty() }
                ?: return@runBlocking null
            return@runBlocking response

                .request
                .newBuilder()
                .url(
                    response.request.url.newBuilder().setQueryParameter("access_token", fetched)
                        .build()
                )
                .build()
        }
    }

    /**
     * Holds the access token from the latest successful fetch.
     */
    var token: String? = null

    private suspend fun requestToken(
        context: Context,
    ): String? {
        return suspendCoroutine { continuation ->

            OAuth2Manager.authenticate(
                context,
                /*authUrl*/ServerConfig(context).getBaseUrl(),
                ServerConfig(context).getClientId(),
                ServerConfig(context).getClientSecret(), object : TokenCallback {
                    override fun onSuccess(
                        accessToken: String,
                        refreshToken: String,
                        expiredIn: Long
                    ) {
                        // An empty accessToken stays empty here, and authenticate treats an empty
                        // result like no token and gives up.
                        token = accessToken.ifEmpty { "" }

                        // resume may run only once per continuation; the catch swallows the
                        // exception a second callback would cause.
                        try {
                            continuation.resume(token ?: "")
                        } catch (_: Exception) {
                        }
                    }

                    override fun onError(i: Int, authError: TokenResponse) {
                        // Resumes with no token, so the waiting request goes on instead of hanging.
                        try {
                            continuation.resume(null)
                        } catch (_: Exception) {
                        }
                    }
                }, false
            )
        }
    }
}
