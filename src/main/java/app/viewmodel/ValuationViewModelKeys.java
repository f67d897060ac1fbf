package app.viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Defines the key of the valuation view model.
 */
public final class ValuationViewModelKeys {

  /**
   * Returns the key of the valuation view model.
   */
  @HiltViewModelMap.KeySet
  public static String key() {
    // Must equal the view model's fully qualified class name, since Hilt looks it up by this
    // string.
    return "com.quasavel.valuationNew.createValuation.view.viewModel.ValuationViewModel";
  }
}
