/*
 * Provider that builds a DeleteUserAccountRemoteDataSource from a Retrofit instance: get asks
 * retrofitProvider each time, create wraps a provider, and newInstance builds directly from a
 * given Retrofit.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.dataSource;

import retrofit2.Retrofit;

import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DeleteUserAccountRemoteDataSource_Factory implements Provider<DeleteUserAccountRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public DeleteUserAccountRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteUserAccountRemoteDataSource get() {
    // Returns a new data source on every call; any reuse of the Retrofit depends on
    // retrofitProvider.
    return newInstance(retrofitProvider.get());
  }

  public static DeleteUserAccountRemoteDataSource_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new DeleteUserAccountRemoteDataSource_Factory(retrofitProvider);
  }

  public static DeleteUserAccountRemoteDataSource newInstance(Retrofit retrofit) {
    return new DeleteUserAccountRemoteDataSource(retrofit);
  }
}
