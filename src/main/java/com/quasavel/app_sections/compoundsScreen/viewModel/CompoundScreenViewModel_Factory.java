package com.quasavel.app_sections.compoundsScreen.viewModel;

import data.source.DataSource2;

import provider.SortKeyProvider;

import validation.EmailValidator;
import validation.UsernameValidator;

/**
 * Each get() builds a new CompoundScreenViewModel, taking a fresh value from each of the three
 * providers.
 */
public final class CompoundScreenViewModel_Factory implements SortKeyProvider {
  private final SortKeyProvider<DataSource2> feedbackUseCaseInterfaceProvider;

  private final SortKeyProvider<EmailValidator> validateEmailProvider;

  private final SortKeyProvider<UsernameValidator> validateUsernameProvider;

  public CompoundScreenViewModel_Factory(
      SortKeyProvider<DataSource2> feedbackUseCaseInterfaceProvider,
      SortKeyProvider<EmailValidator> validateEmailProvider,
      SortKeyProvider<UsernameValidator> validateUsernameProvider) {
    this.feedbackUseCaseInterfaceProvider = feedbackUseCaseInterfaceProvider;
    this.validateEmailProvider = validateEmailProvider;
    this.validateUsernameProvider = validateUsernameProvider;
  }

  @Override
  public CompoundScreenViewModel get() {
    // Arguments follow the constructor order: data source, email validator, then username
    // validator.
    return newInstance(feedbackUseCaseInterfaceProvider.get(), validateEmailProvider.get(), validateUsernameProvider.get());
  }

  public static CompoundScreenViewModel_Factory create(
      SortKeyProvider<DataSource2> feedbackUseCaseInterfaceProvider,
      SortKeyProvider<EmailValidator> validateEmailProvider,
      SortKeyProvider<UsernameValidator> validateUsernameProvider) {
    return new CompoundScreenViewModel_Factory(feedbackUseCaseInterfaceProvider, validateEmailProvider, validateUsernameProvider);
  }

  /**
   * Builds the ViewModel directly from values the caller has already resolved, without using the
   * providers.
   */
  public static CompoundScreenViewModel newInstance(DataSource2 feedbackUseCaseInterface,
      EmailValidator validateEmail, UsernameValidator validateUsername) {
    return new CompoundScreenViewModel(feedbackUseCaseInterface, validateEmail, validateUsername);
  }
}
