/*
 * Attaches a basic access token to each outgoing request, fetching one through TokenManager when
 * none is held. intercept blocks the OkHttp thread until requestToken's callback has run. It then
 * rebuilds the request with the cached token and passes it along the chain; later requests reuse
 * the same token.
 */
package auth

import callback.AuthCallback
import com.quasavel.application.QuasavelApplication
import kotlinx.coroutines.runBlocking
import auth.token.TokenManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.Interceptor
import okhttp3.Response
class TokenInterceptor(private val authMode: Int) : Interceptor {
    var token : AccessTokenResponse? = null

    private var tokenExpiry : Long = 0

    override fun intercept(chain: Interceptor.Chain): Response {

        return runBlocking {

            // Only a missing token triggers a fetch, and a held token is reused as is. If the
            // fetch fails, the request still proceeds.
            if (token == null) {
                requestToken()
            }

            val builder = chain.request().h()
            val urlBuilder = chain.request().j().k()

            // The Authorization value is the token type and access token joined by a space. It is
            // passed only when the app is not in debug mode.
            if (!QuasavelApplication.isDebug()) {
                builder.a("Authorization",  "${token?.tokenType} ${token?.accessToken}")
            }

            builder.s(
                urlBuilder
                    .b("access_token", token?.accessToken)
                    .c()
            )


            val newRequest = builder.b()

            chain.a(newRequest)
        }
    }

    private suspend fun requestToken (
    ): String? {

        return suspendCoroutine { continuation ->
            TokenManager.getInstance().requestBasicToken(
                QuasavelApplication.getContext(),
                object : AuthCallback {
                    override fun onResult(
                        status: Int,
                        code: Int,
                        accessToken: String?
                    ) {
                        // A null accessToken or a failure code leaves token null, so the next
                        // request fetches again.
                        if (accessToken != null && code == 0)
                            token = AccessTokenResponse(
                                accessToken, "",
                            "bearer ", tokenExpiry
                            )

                        try {
                            // intercept reads the fetched token from the field, not from this
                            // return value. The catch guards against a second resume.
                            continuation.resume(accessToken)

                        } catch (_: Exception) {
                        }
                    }
                }
            )
        }
    }
}
