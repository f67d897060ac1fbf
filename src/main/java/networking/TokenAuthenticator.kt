package networking

import android.content.Context
import app.listing4.AddListingSession
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(val context: Context) : Authenticator {

    var token: String? = null

    /**
     * Blocks until the token is read, then retries the failed request with access_token set
     * as a query parameter. Returns null when no token is available or it was already rejected.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return runBlocking<Request?> {
            fetchToken(context)
            val newToken = token
            if (newToken == null || newToken == response.request.url.queryParameter("access_token")) {
                return@runBlocking null
            }
            val newRequest = response.request.newBuilder()
                .url(response.request.url.newBuilder().setQueryParameter("access_token", newToken).build())
                .build()
            newRequest
        }

    }

    /**
     * The return value is unused. The request is built from the token field, which is null when
     * the session has no stringData.
     */
    private suspend fun fetchToken(context: Context): String {
        // Reads the token from the session and stores it
        return AddListingSession.getInstance().stringData?.invoke().also { token = it }.orEmpty()
    }
}
