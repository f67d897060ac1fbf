package app.listings

import android.content.Context
import app.listing3.LocalizationManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import vi.b0_2
import vi.d0_2
import vi.w_2

class TokenInterceptor(
    private val context: Context,
    val languages: String
) : w_2 {
    private var token: String? = null

    /**
     * Runs for every request and adds Authorization and Accept-Language headers.
     */
    override fun a(chain: w_2.a_2): d0_2 {

        val original: b0_2 = chain.request()
        val requestBuilder = original.h()
        requestBuilder.h(original.g(), original.a())
        // Blocks the calling thread until the token has been read. The header then reads the token
        // field that fetchToken set.
        runBlocking {
            fetchToken()
            requestBuilder
                .a("Authorization", "Bearer $token")
                .a("Accept-Language", languages)
        }

        val request1 = requestBuilder.b()

        return chain.a(request1)
    }

    /**
     * Stores the token in the field as a side effect. A missing callback leaves the field null.
     */
    private suspend fun fetchToken(): String = suspendCoroutine { continuation ->
        val localizationManager = LocalizationManager.getInstance()
        token = localizationManager.stringCallback?.invoke()
        try {
            continuation.resume(token ?: "")
        } catch (e: Exception) {
        }
    }
}
