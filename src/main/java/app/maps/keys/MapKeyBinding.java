package app.maps.keys;

/**
 * Hilt view-model key of the map listings view model: Hilt looks view models up by their fully qualified
 * class name.
 */
public final class MapKeyBinding {
  private MapKeyBinding() {}

  public static String key() {
    return "com.quasavel.maps.viewModel.MapViewModel";
  }
}
