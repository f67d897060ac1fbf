package app.lanriria.keys;

/**
 * Hilt view-model key of the valuation location view model: Hilt looks view models up by their fully qualified
 * class name.
 */
public final class ValuationLocationKeyBinding {
  private ValuationLocationKeyBinding() {}

  public static String key() {
    return "com.quasavel.valuationNew.searchLanriRia.view.viewModel.ValuationLocationViewModel";
  }
}
