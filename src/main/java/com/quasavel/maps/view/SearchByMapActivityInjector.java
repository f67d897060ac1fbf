/*
 * Declares the hook through which the component injects a SearchByMapActivity.
 */
package com.quasavel.maps.view;

public interface SearchByMapActivityInjector {
  void injectSearchByMapActivity(SearchByMapActivity activity);
}
