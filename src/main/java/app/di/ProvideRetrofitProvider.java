/*
 * Builds the Retrofit instance from NetworkModule.INSTANCE using the given context and
 * OkHttpClient, and Dagger's Preconditions rejects a null result.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;


import okhttp3.OkHttpClient;

public final class ProvideRetrofitProvider {
  public static Retrofit provide(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(context, okHttpClient));
  }
}
