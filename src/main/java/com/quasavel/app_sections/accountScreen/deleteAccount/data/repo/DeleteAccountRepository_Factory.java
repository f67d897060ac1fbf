/*
 * Provider of DeleteAccountRepository for dependency injection: it keeps one provider for the
 * remote data source and one for the NetworkRequester. Each get pulls a value from both and passes
 * them to newInstance, which calls the repository constructor.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.data.repo;

import com.quasavel.app_sections.accountScreen.deleteAccount.data.repo.dataSource.DeleteUserAccountRemoteDataSourceInterface;

import javax.inject.Provider;

import app.network2.NetworkRequester;

@SuppressWarnings({"rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DeleteAccountRepository_Factory implements Provider<DeleteAccountRepository> {
  private final Provider<DeleteUserAccountRemoteDataSourceInterface> deleteAccountRemoteDataSourceProvider;

  private final Provider<NetworkRequester> networkManagerProvider;

  public DeleteAccountRepository_Factory(
      Provider<DeleteUserAccountRemoteDataSourceInterface> deleteAccountRemoteDataSourceProvider,
      Provider<NetworkRequester> networkManagerProvider) {
    this.deleteAccountRemoteDataSourceProvider = deleteAccountRemoteDataSourceProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DeleteAccountRepository get() {
    // Nothing is cached here, so each call builds a new repository; whether the two dependencies
    // are shared depends on the providers passed in.
    return newInstance(deleteAccountRemoteDataSourceProvider.get(), networkManagerProvider.get());
  }

  // Static equivalent of the constructor that keeps both providers as given.
  public static DeleteAccountRepository_Factory create(
      Provider<DeleteUserAccountRemoteDataSourceInterface> deleteAccountRemoteDataSourceProvider,
      Provider<NetworkRequester> networkManagerProvider) {
    return new DeleteAccountRepository_Factory(deleteAccountRemoteDataSourceProvider, networkManagerProvider);
  }

  // Builds a repository straight from ready values with no providers involved; the argument order
  // matches the repository constructor.
  public static DeleteAccountRepository newInstance(
      DeleteUserAccountRemoteDataSourceInterface deleteAccountRemoteDataSource,
      NetworkRequester networkManager) {
    return new DeleteAccountRepository(deleteAccountRemoteDataSource, networkManager);
  }
}
