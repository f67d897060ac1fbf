/*
 * Builds CompoundScreenViewModel instances from three providers, which are stored at construction
 * and first resolved in get().
 */
package com.quasavel.app_sections.compoundsScreen.viewModel;

import data.source.DataSource2;

import javax.inject.Provider;

import app.validation.EmailValidator;
import app.validation.UsernameValidator;

public final class CompoundScreenViewModel_Factory implements Provider {
  private final Provider<DataSource2> feedbackUseCaseInterfaceProvider;

  private final Provider<EmailValidator> validateEmailProvider;

  private final Provider<UsernameValidator> validateUsernameProvider;

  public CompoundScreenViewModel_Factory(
      Provider<DataSource2> feedbackUseCaseInterfaceProvider,
      Provider<EmailValidator> validateEmailProvider,
      Provider<UsernameValidator> validateUsernameProvider) {
    this.feedbackUseCaseInterfaceProvider = feedbackUseCaseInterfaceProvider;
    this.validateEmailProvider = validateEmailProvider;
    this.validateUsernameProvider = validateUsernameProvider;
  }

  @Override
  public CompoundScreenViewModel get() {
    // Each call asks all three providers again, so whether the dependencies are shared between
    // view models depends on how the providers themselves are scoped.
    return newInstance(feedbackUseCaseInterfaceProvider.get(), validateEmailProvider.get(), validateUsernameProvider.get());
  }

  /**
   * Static factory with the same arguments as the constructor. It only stores the providers and
   * resolves nothing until get() runs.
   */
  public static CompoundScreenViewModel_Factory create(
      Provider<DataSource2> feedbackUseCaseInterfaceProvider,
      Provider<EmailValidator> validateEmailProvider,
      Provider<UsernameValidator> validateUsernameProvider) {
    return new CompoundScreenViewModel_Factory(feedbackUseCaseInterfaceProvider, validateEmailProvider, validateUsernameProvider);
  }

  /**
   * Lets callers pass dependencies they already hold, skipping the providers. get() also goes
   * through here, so construction happens in one place.
   */
  public static CompoundScreenViewModel newInstance(DataSource2 feedbackUseCaseInterface,
      EmailValidator validateEmail, UsernameValidator validateUsername) {
    return new CompoundScreenViewModel(feedbackUseCaseInterface, validateEmail, validateUsername);
  }
}
