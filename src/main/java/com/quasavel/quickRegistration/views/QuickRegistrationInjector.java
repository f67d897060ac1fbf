/*
 * Declares the injection entry point that InjectableQuickRegistrationActivity calls.
 */
package com.quasavel.quickRegistration.views;

public interface QuickRegistrationInjector {
    void injectQuickRegistrationActivity(QuickRegistrationActivity activity);
}
