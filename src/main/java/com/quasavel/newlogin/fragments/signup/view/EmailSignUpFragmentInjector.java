/*
 * Declares the hook through which the component injects an EmailSignUpFragment.
 */
package com.quasavel.newlogin.fragments.signup.view;

public interface EmailSignUpFragmentInjector {
  void injectEmailSignUpFragment(EmailSignUpFragment fragment);
}
