package app.sections.search;

/**
 * Hilt view-model key of the search results view model of the app sections: Hilt looks view models
 * up by their fully qualified class name.
 */
public final class SectionsSearchResultKeyBinding {
  private SectionsSearchResultKeyBinding() {}

  public static String key() {
    return "com.quasavel.app_sections.search.searchResult.viewModel.SearchResultViewModel";
  }
}
