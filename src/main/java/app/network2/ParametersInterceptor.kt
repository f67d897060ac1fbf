/*
 * OkHttp interceptor that copies each outgoing request and sets its Accept-Language header from
 * the language code stored in user preferences, read again on every call.
 */
package app.network2

import android.content.Context
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ParametersInterceptor(private val context: Context) :
    Interceptor {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
        requestBuilder.method(original.method, original.body)
        // runBlocking holds the OkHttp thread until the header is set, so the request is built
        // only afterwards.
        runBlocking {
            requestBuilder
                .header("Accept-Language", currentLanguage())
        }



        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    private fun currentLanguage() =
        UserPreferences.getInstance().getLanguageCode(context)

}
