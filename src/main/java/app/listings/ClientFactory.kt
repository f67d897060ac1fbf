package app.listings

import android.content.Context
import app.listing3.LocalizationManager
import app.callback.b_2
import vi.z_2

class ClientFactory {

    companion object {
        private val instance = ClientFactory()
        fun getInstance() = instance
    }

    /**
     * Builds a new client on every call. The base URL and language are read from
     * LocalizationManager at that moment.
     */
    fun createApiClient(context: Context): b_2 {
        val okHttpClient = z_2.a_2()
            .a(TokenInterceptor(context, getAuthToken()))
            .b(TokenAuthenticator(context))

            .c()

        // Requests go through TokenInterceptor for headers and through TokenAuthenticator on
        // retries.
        return b_2.a()
            .f(LocalizationManager.getInstance().baseUrl)
            .e(okHttpClient)
            .b()
    }
    private fun getAuthToken(): String = LocalizationManager.getInstance().languageCode
}
