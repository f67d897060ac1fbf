package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import app.network2.TokenInterceptor;

import th.a_2;

public final class ProvideClientProvider implements a_2 {
  /**
   * The token interceptor is built from the Context by NetworkModule's factory.
   */
  public static TokenInterceptor provide(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenInterceptor(context));
  }
}
