/*
 * OkHttp interceptor that fetches an OAuth2 token before every request and sends it as a Bearer
 * Authorization header. intercept blocks the calling thread with runBlocking while requestToken
 * bridges the callback of OAuth2Manager.authenticate into a suspend call. The success callback
 * stores the token through TokenManager and writes it to accessToken, which the header then reads.
 */
package app.network2

import android.content.Context
import app.auth.graphql.OAuth2Manager
import app.auth.graphql.TokenCallback
import app.auth.graphql.TokenResponse
import auth.token.TokenManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TokenInterceptor(
    val context: Context,
    private val baseUrl: String,
    val clientId: String,
    val clientSecret: String
) : Interceptor {


    /**
     * Shared across all requests through this interceptor; set only inside the token callback, to
     * an empty string on error.
     */
    private var accessToken: String? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
        requestBuilder.method(original.method, original.body)
        runBlocking {
            // Runs before the header line, so the header carries the token from this call, or
            // "Bearer " with an empty value after an error.
            requestToken(clientId = clientId, clientSecret = clientSecret, baseUrl = baseUrl)
            requestBuilder
                .header("Authorization", "Bearer $accessToken")
        }



        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    private suspend fun requestToken(
        baseUrl: String,
        clientId: String,
        clientSecret: String
    ): String {
        return suspendCoroutine {
            OAuth2Manager.authenticate(
                context, baseUrl,
                clientId,
                clientSecret,
                object : TokenCallback {
                    override fun onError(statusCode: Int, tokenResponse: TokenResponse) {

                        accessToken = ""

                        // Resume so the blocked request does not wait forever
                        try {
                            // Resuming a continuation twice throws, so the catch ignores any
                            // repeat callback after the first.
                            it.resume("")
                        } catch (_: Exception) {

                        }
                    }

                    override fun onSuccess(
                        tokenValue: String,
                        refreshToken: String,
                        expiryDate: Long
                    ) {
                        // Persists token, refresh token and expiry through the TokenManager
                        // singleton before resuming.
                        storeToken(context, tokenValue, refreshToken, expiryDate)
                        accessToken = tokenValue.ifEmpty { "" }

                        try {
                            it.resume(accessToken ?: "")
                        } catch (_: Exception) {

                        }


                    }


                },
                false
            )

        }


    }

    fun storeToken(
        context: Context?,
        tokenValue: String?,
        refreshToken: String?,
        expiryDate: Long?
    ) {
        TokenManager.getInstance().saveUserToken(context, tokenValue, refreshToken, expiryDate)
    }

}
