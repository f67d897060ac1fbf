package networking

import android.content.Context
import app.listing4.AddListingSession
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response as Response2
import okhttp3.Route

class TokenAuthenticator(val context: Context) : Authenticator {

    var token: String? = null

    /**
     * Blocks until the token is read, then retries the failed request with access_token appended
     * as a query parameter. A request is always returned.
     */
    override fun authenticate(route: Route?, response: Response2): Request? {
        return runBlocking {
            fetchToken(context)
            val newRequest = response.request.newBuilder()
                .url(response.request.url.newBuilder().addQueryParameter("access_token", token).build())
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
