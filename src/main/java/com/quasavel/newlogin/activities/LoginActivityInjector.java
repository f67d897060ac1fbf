/*
 * Declares the hook through which the component injects a LoginActivity.
 */
package com.quasavel.newlogin.activities;

public interface LoginActivityInjector {
  void injectLoginActivity(LoginActivity activity);
}
