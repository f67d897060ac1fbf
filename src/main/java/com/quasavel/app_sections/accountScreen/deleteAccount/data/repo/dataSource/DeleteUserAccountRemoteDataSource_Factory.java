package com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.dataSource;

import retrofit2.Retrofit;

import providers.SortKeyProvider;

/**
 * Each get() resolves Retrofit again and returns a new data source.
 */
@SuppressWarnings({"rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DeleteUserAccountRemoteDataSource_Factory implements SortKeyProvider<DeleteUserAccountRemoteDataSource> {
  private final SortKeyProvider<Retrofit> retrofitProvider;

  public DeleteUserAccountRemoteDataSource_Factory(SortKeyProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteUserAccountRemoteDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static DeleteUserAccountRemoteDataSource_Factory create(
      SortKeyProvider<Retrofit> retrofitProvider) {
    // Only stores the provider; Retrofit is not resolved here.
    return new DeleteUserAccountRemoteDataSource_Factory(retrofitProvider);
  }

  public static DeleteUserAccountRemoteDataSource newInstance(Retrofit retrofit) {
    return new DeleteUserAccountRemoteDataSource(retrofit);
  }
}
