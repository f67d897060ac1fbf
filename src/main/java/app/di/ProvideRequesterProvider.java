/*
 * Returns NetworkModule's provideDefaultInterceptor result as the NetworkRequester, throwing if it
 * is null.
 */
package app.di;

import dagger.internal.Preconditions;

import app.network2.NetworkRequester;


public final class ProvideRequesterProvider {
  public static NetworkRequester provide() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDefaultInterceptor());
  }
}
