/*
 * Supplies the network module's token interceptor for the given context, failing when it returns
 * null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import app.network2.TokenInterceptor;


public final class ProvideTokenInterceptorProvider {
  public static TokenInterceptor provide(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenInterceptor(context));
  }
}
