package locale

import android.content.Context
import app.auth.UploadPhotosAuthenticator
import app.listing4.AddListingSession
import vi.d0_2
import vi.w_2
import vi.z_2

object LocaleClients {
    private const val HEADER_ACCEPT_LANGUAGE = "accept-language"

    /**
     * Returns a builder, not a built client, so callers can still add to it.
     */
    fun createClient(context: Context, languageIndex: Int): z_2.a_2 {
        val clientBuilder = z_2().C()
        clientBuilder.a(UploadPhotosAuthenticator(context, languageIndex))

        return clientBuilder
    }

    fun currentLanguageCode(): String = AddListingSession.getInstance().baseUrl

    fun installLocaleInterceptor(client: z_2.a_2, languageIndex: Int) {
        client.a(LanguageInterceptor(languageIndex))
    }

    /**
     * Adds the language to every request twice: as an accept-language header and as an "hl" query
     * parameter.
     */
    private class LanguageInterceptor(private val languageIndex: Int) : w_2 {
        @Throws(java.io.IOException::class)
        override fun a(chain: w_2.a_2): d0_2 {
            // Only the English index maps to "en". Every other index, including unknown ones, maps
            // to "ar".
            val language: String =
                if (languageIndex == AddListingSession.Language.English.index) "en" else "ar"
            val original = chain.request()
            val requestBuilder = original.h()
                .a(HEADER_ACCEPT_LANGUAGE, language)
            // The rebuilt URL must be set on the builder before b() is called, or the request
            // keeps the original URL.
            val url = original.j().k()
                .b("hl", language)
                .c()
            requestBuilder.s(url)
            val request = requestBuilder.b()
            return chain.a(request)
        }
    }
}
