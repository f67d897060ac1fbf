package com.quasavel.app_sections.search.common;

public interface SearchActivityInjector {
    /**
     * The parameter is a SearchResultsFragment even though the method is named for an activity.
     */
    void injectSearchActivity(SearchResultsFragment searchResultsFragment);
}
