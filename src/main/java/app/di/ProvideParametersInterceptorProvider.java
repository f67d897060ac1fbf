/*
 * Gets a ParametersInterceptor for the given context from NetworkModule.INSTANCE, and Dagger's
 * Preconditions rejects a null result.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import app.network2.ParametersInterceptor;


public final class ProvideParametersInterceptorProvider {
  public static ParametersInterceptor provide(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLanguageInterceptor(context));
  }
}
