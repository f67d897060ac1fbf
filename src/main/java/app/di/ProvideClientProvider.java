/*
 * Builds the app's OkHttpClient by delegating to NetworkModule.INSTANCE with the context and both
 * interceptors. Dagger's Preconditions throws if the module returns null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import app.network2.ParametersInterceptor;
import app.network2.TokenInterceptor;


import okhttp3.OkHttpClient;

public final class ProvideClientProvider {
  public static OkHttpClient provide(Context context, ParametersInterceptor contextConfig, TokenInterceptor tokenInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(context, contextConfig, tokenInterceptor));
  }
}
