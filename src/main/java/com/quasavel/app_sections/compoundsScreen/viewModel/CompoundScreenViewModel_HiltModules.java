/*
 * Registers CompoundScreenViewModel in Hilt's view model map. BindsModule binds it as a ViewModel,
 * and KeyModule supplies its fully qualified class name as the key set entry.
 */
package com.quasavel.app_sections.compoundsScreen.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CompoundScreenViewModel_HiltModules {
  private CompoundScreenViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    @HiltViewModelMap
    public abstract ViewModel binds(CompoundScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.quasavel.app_sections.compoundsScreen.viewModel.CompoundScreenViewModel";
    }
  }
}
