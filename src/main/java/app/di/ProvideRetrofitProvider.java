package app.di;

import android.content.Context;

import ag.b_2;

import retrofit2.Retrofit;

import th.a_2;

import vi.z_2;

public final class ProvideRetrofitProvider implements a_2 {
  /**
   * Retrofit is built on the given client, so that client must be provided first.
   */
  public static Retrofit provide(Context context, z_2 okHttpClient) {
    return b_2.d(NetworkModule.INSTANCE.provideRetrofit(context, okHttpClient));
  }
}
