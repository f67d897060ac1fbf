/*
 * Hands Dagger the view-model key from CompoundScreenViewModel_HiltModules.KeyModule, and get()
 * just forwards to the static provide().
 */
package com.quasavel.app_sections.compoundsScreen.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the view-model key that CompoundScreenViewModel_HiltModules.KeyModule declares.
 */
public final class CompoundScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // A null from the module's provide() throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(CompoundScreenViewModel_HiltModules.KeyModule.provide());
  }
}
