/*
 * Builds the app's networking objects: a language interceptor, a token interceptor, an OkHttp
 * client that runs both, and a Retrofit instance on that client. The token interceptor and
 * Retrofit both take their base URL from ServerConfig for the given context. Build order follows
 * the parameters: create the two interceptors, pass them to provideOkHttpClient, then pass that
 * client to provideRetrofit.
 */
package app.di

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.network2.NetworkManager
import app.network2.NetworkRequester
import app.network2.ParametersInterceptor
import app.network2.ServerConfig
import app.network2.TokenInterceptor

/**
 * 1. [provideOkHttpClient] -> Creates the OkHttpClient
 *    Adds the language interceptor
 *    Adds the token interceptor
 *
 * 2. [provideTokenInterceptor] -> Creates the token interceptor from the server config
 *
 * 3. [provideLanguageInterceptor] -> Creates the language interceptor
 */
object NetworkModule {
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        languageInterceptor: ParametersInterceptor,
        tokenInterceptor: TokenInterceptor
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Interceptors run in the order added, so the token interceptor sees each request after
        // the language interceptor has handled it. Connecting may take up to 120 seconds, while
        // reads and writes each allow 60 seconds.
        return builder.addInterceptor(languageInterceptor)
            .addInterceptor(tokenInterceptor)
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Returns a NetworkManager as the NetworkRequester; it is not attached to the OkHttp client
     * built here.
     */
    fun provideDefaultInterceptor(): NetworkRequester {
        return NetworkManager()
    }

    fun provideLanguageInterceptor(
        @ApplicationContext context: Context
    ): ParametersInterceptor {
        return ParametersInterceptor(context)
    }

    fun provideTokenInterceptor(
        @ApplicationContext context: Context
    ): TokenInterceptor {

        // Client id, client secret and base URL all come from ServerConfig for the same context.
        return TokenInterceptor(
            context,
            ServerConfig.baseUrl(context),
            ServerConfig.clientId(context),
            ServerConfig.clientSecret(context)
        )
    }



    fun provideRetrofit(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // Response bodies are decoded with Gson, and relative paths resolve against the same
        // ServerConfig base URL that the token interceptor receives.
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ServerConfig.baseUrl(context))
            .build()
    }

}
