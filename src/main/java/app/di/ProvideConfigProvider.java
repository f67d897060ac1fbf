package app.di;

import dagger.internal.Preconditions;

import app.network2.NetworkRequester;

import th.a_2;

public final class ProvideConfigProvider implements a_2 {
  /**
   * Takes no inputs; the requester comes from NetworkModule's default interceptor factory.
   */
  public static NetworkRequester provide() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDefaultInterceptor());
  }
}
