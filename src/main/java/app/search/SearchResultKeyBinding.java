package app.search;

/**
 * Hilt view-model key of the older search results view model (com.quasavel.search): Hilt looks
 * view models up by their fully qualified class name.
 */
public final class SearchResultKeyBinding {
  private SearchResultKeyBinding() {}

  public static String key() {
    return "com.quasavel.search.searchResult.viewModel.SearchResultViewModel";
  }
}
