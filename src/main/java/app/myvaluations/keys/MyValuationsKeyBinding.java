package app.myvaluations.keys;

/**
 * Hilt view-model key of the my valuations view model: Hilt looks view models up by their fully qualified
 * class name.
 */
public final class MyValuationsKeyBinding {
  private MyValuationsKeyBinding() {}

  public static String key() {
    return "com.quasavel.valuationNew.myValuations.view.viewmodel.MyValuationsViewModel";
  }
}
