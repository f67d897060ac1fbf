/*
 * Injection entry point that a component implements for SearchResultsFragment instances.
 */
package com.quasavel.app_sections.search.common;

public interface SearchActivityInjector {
    void injectSearchResultsFragment(SearchResultsFragment searchResultsFragment);
}
