/*
 * Builds OkHttp client builders for a language index: createClient adds UploadPhotosAuthenticator,
 * and installLocaleInterceptor adds an interceptor that tags each request with "en" or "ar" in the
 * accept-language header and the hl query parameter. Builders are returned unbuilt so these steps
 * can be combined before build().
 */
package locale

import android.content.Context
import app.auth.UploadPhotosAuthenticator
import app.listing4.AddListingSession
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object LocaleClients {
    private const val HEADER_ACCEPT_LANGUAGE = "accept-language"

    fun createClient(context: Context, languageIndex: Int): OkHttpClient.Builder {
        val clientBuilder = OkHttpClient().newBuilder()
        clientBuilder.addInterceptor(UploadPhotosAuthenticator(context, languageIndex))

        return clientBuilder
    }

    fun currentLanguageCode(): String = AddListingSession.sessionInstance.baseUrl

    /**
     * Application interceptors run in the order added, so after createClient this one runs second.
     */
    fun installLocaleInterceptor(client: OkHttpClient.Builder, languageIndex: Int) {
        client.addInterceptor(LanguageInterceptor(languageIndex))
    }

    private class LanguageInterceptor(private val languageIndex: Int) : Interceptor {
        @Throws(java.io.IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Only English's index yields "en"; any other value, even an out-of-range one, yields
            // "ar".
            val language: String =
                if (languageIndex == AddListingSession.Language.English.index) "en" else "ar"
            val original = chain.request()
            val requestBuilder = original.newBuilder()
                .addHeader(HEADER_ACCEPT_LANGUAGE, language)
            // The rebuilt URL must be set on the builder before build() is called, or the request
            // keeps the original URL.
            val url = original.url.newBuilder()
                .addQueryParameter("hl", language)
                .build()
            requestBuilder.url(url)
            val request = requestBuilder.build()
            return chain.proceed(request)
        }
    }
}
