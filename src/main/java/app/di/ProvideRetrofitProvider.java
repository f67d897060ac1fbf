package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import th.a_2;

import vi.z_2;

public final class ProvideRetrofitProvider implements a_2 {
  /**
   * Retrofit is built on the given client, so that client must be provided first.
   */
  public static Retrofit provide(Context context, z_2 okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(context, okHttpClient));
  }
}
