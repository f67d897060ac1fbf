package network

import android.content.Context
import app.auth.graphql.OAuth2Manager
import app.auth.graphql.TokenCallback
import app.auth.graphql.TokenResponse
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Adds the client's OAuth token, from OAuth2Manager, to every request as the access_token query
 * parameter. When no token can be had the request goes out unchanged.
 */
class OAuthInterceptor(
    private val context: Context,
    private val baseUrl: String,
    private val clientId: String,
    private val clientSecret: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the request thread until OAuth2Manager answers.
        val token = runBlocking { requestToken() }
        val request = chain.request()
        if (token.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder().addQueryParameter("access_token", token).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    private suspend fun requestToken(): String? {
        return suspendCoroutine { continuation ->
            OAuth2Manager.authenticate(context, baseUrl, clientId, clientSecret, object : TokenCallback {
                override fun onSuccess(token: String, refreshToken: String, expiresIn: Long) {
                    continuation.resume(token)
                }

                override fun onError(statusCode: Int, tokenResponse: TokenResponse) {
                    continuation.resume(null)
                }
            }, false)
        }
    }
}
