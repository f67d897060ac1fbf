/*
 * Builds an OkHttpClient through NetworkModule.INSTANCE from the context and both interceptors. It
 * then passes that client to b_2.d and returns the result as z_2, with no null check on either
 * step.
 */
package app.di;

import android.content.Context;

import ag.b_2;

import app.network2.ParametersInterceptor;
import app.network2.TokenInterceptor;

import th.a_2;

import vi.z_2;

public final class ProvideServiceProvider implements a_2 {
  public static z_2 provide(Context context, ParametersInterceptor contextConfig, TokenInterceptor tokenInterceptor) {
    return b_2.d(NetworkModule.INSTANCE.provideOkHttpClient(context, contextConfig, tokenInterceptor));
  }
}
