package app.maps.keys;

/**
 * Hilt view-model key of the map view view model: Hilt looks view models up by their fully qualified
 * class name.
 */
public final class MapViewKeyBinding {
  private MapViewKeyBinding() {}

  public static String key() {
    return "com.quasavel.maps.viewModel.MapViewViewModel";
  }
}
