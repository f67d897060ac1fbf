package app.listings

import android.content.Context
import app.listing3.LocalizationManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import vi.b0_2
import vi.b_2
import vi.d0_2
import vi.f0_2

class TokenAuthenticator(val context: Context) : b_2 {
    var token: String? = null

    /**
     * Blocks while the token is reloaded, then rebuilds the failed request.
     */
    override fun a(route: f0_2?, response: d0_2): b0_2? {
        val request: b0_2? = runBlocking {
            refreshToken(context)
            // Sends the token as an "access_token" query parameter, not a header. A null token is
            // passed through as it is.
            response.x().h().s(
                response.x().j().k().b(
                    "access_token", token
                ).c()
            ).b()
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
